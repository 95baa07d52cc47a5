/*
 * Looks up parts by an OE code. initViews builds a PecJsonBean holding only the oeCode extra,
 * shows a progress dialog and sends the JSON through OEHelper. The list-based onSuccess closes the
 * dialog, appends the results to mList and builds an adapter showing each part's name and OE.
 * Tapping a row opens PartsDetailsActivity with that SearchOEBean. On error, a toast shows the
 * message and the empty image becomes the list's empty view.
 */
package com.caldevex.activity.epc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telbefen.inface.BaseCallback;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.epc.DataEntity;
import com.caldevex.bean.epc.PecJsonBean;
import com.caldevex.bean.epc.SearchOEBean;
import com.caldevex.hj.R;
import com.caldevex.presenter.OEHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EPCSearchOEActivity extends BaseActivity implements BaseCallback{

    private CommonAdapter adapter;
    private ListView listView;
    private List<SearchOEBean> mList = new ArrayList<>();
    private Intent intent;
    private String oeCode;
    private OEHelper oeHelper;
    private PecJsonBean pecJsonBean;
    private DataEntity dataEntity;
    private ImageView imgEmty;
    @Override
    public int getLayoutId() {
        return R.layout.activity_epcsearch_oe;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        oeCode = intent.getStringExtra("oeCode");
        oeHelper = new OEHelper(mActivity,this);
        listView = (ListView) findView(R.id.search_oecode_listview);
        imgEmty = (ImageView) findView(R.id.search_oecode_img_emty);

        // Only oe is set on the data entity here; no brand code is supplied, unlike the
        // adaptive-car request.
        pecJsonBean = new PecJsonBean();
        dataEntity = new DataEntity();
        dataEntity.setOe(oeCode);
        pecJsonBean.setData(dataEntity);
        // The request starts inside initViews, so everything its callbacks touch (oeHelper,
        // listView, imgEmty) is created above this point.
        showProgressDialog();
        oeHelper.onSearchOECode(JSON.toJSON(pecJsonBean).toString());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onSuccess(int typeCode, Object string) {

    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
        // mList is never cleared, so results from any later success would be appended after
        // earlier ones.
        mList.addAll(dataList);
        onAdapter();
    }

    private void onAdapter() {
        adapter = new CommonAdapter<SearchOEBean>(mActivity,R.layout.item_parts,mList) {
            @Override
            protected void convert(ViewHolder viewHolder, SearchOEBean item, int position) {
                ImageView img = viewHolder.getView(R.id.item_part_img);
                // Every row gets the launcher icon whatever the item is; no image is read from the
                // bean.
                Glide.with(mActivity).load(R.mipmap.ic_launcher).into(img);
                viewHolder.setText(R.id.item_part_text_name,item.getOeName());
                viewHolder.setText(R.id.item_part_text_oe_name,item.getOe());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity,PartsDetailsActivity.class);
                // The cast requires SearchOEBean to implement Serializable; otherwise the click
                // would throw a ClassCastException.
                intent.putExtra("SearchOEBean",(Serializable) mList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onError(int errCode, String string) {
        dismissProgressDialog();
        showToast(string);
        // The empty view shows while the list has no adapter or an empty one, and it is set only
        // on this error path.
        listView.setEmptyView(imgEmty);
    }
}
