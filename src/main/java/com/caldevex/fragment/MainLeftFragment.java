/*
 * Fills the side menu with the user's name and store, a five-row action list and a logout button.
 * initData rebuilds the row list, binds it through a CommonAdapter whose rows show either a value
 * or an arrow, and routes taps by position to analysis, about, share or dialling. Logout asks for
 * confirmation, then clears push tags and alias, the stored login values and the session fields in
 * MySelfInfo, opens LoginActivity and finishes MainActivity.
 */
package com.caldevex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.SPUtils;
import com.telbefen.utils.ShareWithCancelDialog;
import com.caldevex.CQDValue;
import com.caldevex.activity.AboutActivity;
import com.caldevex.activity.LoginActivity;
import com.caldevex.activity.MainActivity;
import com.caldevex.activity.WebviewActivity;
import com.caldevex.base.BaseFragment;
import com.caldevex.bean.SaleUserMoneyBean;
import com.caldevex.hj.R;
import com.caldevex.ui.BackDialog;
import com.caldevex.utils.MySelfInfo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 左边菜单
 */

public class MainLeftFragment extends BaseFragment {
    private TextView textName;
    private TextView textStore;
    private ListView listView;
    private Button butLog;
    private CommonAdapter adapter;
    /**
     * Backs the adapter; the row order fixes the positions that onItemClick switches on.
     */
    private List<SaleUserMoneyBean> mList = new ArrayList<>();
    private Intent intent;
    private BackDialog backDialog;


    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_main_left;
    }

    @Override
    public void initViews() {
        mBaseLoadService.showSuccess();
        textName = (TextView) findView(R.id.main_left_text_name);
        textStore = (TextView) findView(R.id.main_left_text_store);
        listView = (ListView) findView(R.id.main_left_listview);
        butLog = (Button) findView(R.id.main_left_out_log);
    }

    @Override
    public void initListener() {
        butLog.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Cleared first so that running initData again does not add the five rows twice.
        mList.clear();
        mList.add(new SaleUserMoneyBean(R.drawable.sale_data_img, "数据分析", ""));
        mList.add(new SaleUserMoneyBean(R.drawable.about_img, "关于我们", ""));
        mList.add(new SaleUserMoneyBean(R.drawable.share_img, "分享车起点给好友", ""));
        // A non-empty third argument makes the row show that text instead of an arrow, as convert
        // does below.
        mList.add(new SaleUserMoneyBean(R.drawable.phone_img, "联系我们", "400-000-0000"));
        // Shows "v" followed by the app's version name, for example "v" plus "2.1" gives "v2.1".
        mList.add(new SaleUserMoneyBean(R.drawable.edition_img, "当前版本", "v" + JsonUtils.getVersionName(mActivity)));
        textName.setText(MySelfInfo.getInstance().getMyName());
        textStore.setText(MySelfInfo.getInstance().getMyStore());
        adapter = new CommonAdapter<SaleUserMoneyBean>(mActivity, R.layout.item_main_left, mList) {
            @Override
            protected void convert(ViewHolder viewHolder, SaleUserMoneyBean item, int i) {
                ImageView imgGo = (ImageView) viewHolder.getView(R.id.item_main_right_img);
                ImageView imageView = (ImageView) viewHolder.getView(R.id.item_main_left_imgview);
                TextView textRight = (TextView) viewHolder.getView(R.id.item_main_right_text);
                TextView textLeft = (TextView) viewHolder.getView(R.id.item_main_left_text);
                imageView.setImageResource(mList.get(i).getiRgb());
                // An empty value string marks a navigable row: the arrow shows and the text hides.
                // The phone and version rows have values, so they show text instead.
                if (mList.get(i).getStrMoney().equals("")) {
                    textRight.setVisibility(View.GONE);
                    imgGo.setVisibility(View.VISIBLE);
                } else {
                    textRight.setVisibility(View.VISIBLE);
                    imgGo.setVisibility(View.GONE);
                    textRight.setText(mList.get(i).getStrMoney());
                }
                textLeft.setText(mList.get(i).getStrUser());

            }

        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The version row at position 4 has no case, so tapping it does nothing.
                switch (i) {
                    case 0:
                        intent = new Intent(mActivity, WebviewActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(mActivity, AboutActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        // The share dialog is given empty strings for all five content fields,
                        // then placed at the bottom of the window with its own animation style.
                        ShareWithCancelDialog shareDialog = new ShareWithCancelDialog(mActivity, R.style.floag_dialog, mActivity, "", "", "", "", "");
                        WindowManager windowManager = mActivity.getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        Window dlgwin = shareDialog.getWindow();
                        WindowManager.LayoutParams lp = dlgwin.getAttributes();
                        dlgwin.setGravity(Gravity.BOTTOM);
                        lp.width = (int) display.getWidth(); //设置宽度
                        dlgwin.setWindowAnimations(R.style.mystyle);
                        if (shareDialog != null) {
                            shareDialog.show();
                        }
                        break;
                    case 3:
                        // ACTION_DIAL fills in the number in the dialer without placing the call.
                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    @Override
    protected void onNetReload(View v) {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.main_left_out_log:
                backDialog = new BackDialog(mActivity, R.style.floag_dialog, 1, "确定退出吗？", "取消", "确定");
                backDialog.show();
                backDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        backDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        backDialog.dismiss();
                        //清空极光缓存
                        JPushInterface.cleanTags(mActivity, 1);
                        JPushInterface.deleteAlias(mActivity, 1);

                        // Emptying the stored name, password and code stops them from being used
                        // to log back in automatically.
                        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.USERNAME, "");
                        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.PASSWORD, "");
                        SPUtils.getInstance(CQDValue.SP_NAME).put(CQDValue.CODE, "");
                        MySelfInfo.getInstance().setMyShopPass("");
                        MySelfInfo.getInstance().setMyShopName("");
                        MySelfInfo.getInstance().setStrToken("");
                        // Starts LoginActivity before finishing MainActivity, so the task always
                        // has a screen to show.
                        Intent  intent= new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        ActivityUtils.finishActivity(MainActivity.class);
                    }
                });
                break;
        }
    }

}
