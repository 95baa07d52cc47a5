/*
 * Turns the flat part-group list passed in the launching intent into a two-level list. Each group
 * at level "1" becomes a heading, with the groups whose parent id matches its id listed beneath
 * it. The result is shown through PartsTabAdapter together with the succStr extra.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caldevex.adapter.epc.PartsTabAdapter;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.PartGroupBean;
import com.caldevex.bean.epc.PartTabBean;
import com.caldevex.hj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 零件分组的分类树列表
 */

public class PartsTabActivity extends BaseActivity {
    private Intent intent;
    private List<PartGroupBean> testList = new ArrayList<>();
    private List<PartTabBean> tabList = new ArrayList<>();
    private ListView listView;
    private PartsTabAdapter tabAdapter;
    private String succStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parts_tab;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        testList = (List<PartGroupBean>) intent.getSerializableExtra("groupList");
        succStr = intent.getStringExtra("succStr");
        listView = (ListView) findView(R.id.part_tab_structure);
        //筛选  父节点下的子数据
        for (int i = 0; i < testList.size(); i++) {
            if (testList.get(i).getLevel().equals("1")) {
                PartTabBean tabBean = new PartTabBean();
                List<PartGroupBean> forList = new ArrayList<>();
                tabBean.setTopName(testList.get(i).getName());
                for (int j = 0; j < testList.size(); j++) {
                    if (testList.get(j).getPId().equals(testList.get(i).getId())) {
                        forList.add(testList.get(j));
                    }
                }
                tabBean.setGroupBean(forList);
                tabList.add(tabBean);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tabAdapter = new PartsTabAdapter(mActivity, tabList,succStr);
        listView.setAdapter(tabAdapter);
    }

    @Override
    public void processClick(View v) {

    }
}
