/*
 * Runs the app's main screen: a side drawer plus a content area whose tab fragments are shown and
 * hidden rather than replaced. Startup takes one of two paths, chosen by the "logType" extra. With
 * "isLog", cached token and shop credentials are cleared and a login runs with stored credentials;
 * the login callback then adds the drawer fragment, registers push, and selects the first tab.
 * Otherwise initData adds the drawer fragment and initViews selects the first tab directly. Taps
 * go through processClick to setSelect, and a two-press back sequence, reset by a delayed handler
 * message, clears user info and closes all activities.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telbefen.inface.BaseCallback;
import com.telbefen.ui.CircleImageView;
import com.telbefen.utils.ActivityUtils;
import com.telbefen.utils.JsonUtils;
import com.telbefen.utils.SPUtils;
import com.caldevex.CQDValue;
import com.caldevex.activity.shopping.CommodityManagementActivity;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.APPUpdateBean;
import com.caldevex.callback.JsonCallback;
import com.caldevex.fragment.ChartFragment;
import com.caldevex.fragment.FunctionFragment;
import com.caldevex.fragment.MainLeftFragment;
import com.caldevex.fragment.OrderFragment;
import com.caldevex.hj.R;
import com.caldevex.presenter.LoginHelper;
import com.caldevex.ui.APPUpdateDialog;
import com.caldevex.ui.ShowToastDialog;
import com.caldevex.utils.MySelfInfo;
import com.caldevex.utils.PushIntentUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.tencent.bugly.beta.Beta;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;

public class MainActivity extends BaseActivity implements BaseCallback {
    private DrawerLayout drawerLayout;
    private TextView topRigthText, textReport, textFunction, topText, textShop;
    private CircleImageView topImg;
    private FrameLayout framDraw, topFrame;
    private LinearLayout linReport, linFunction, linBom, linShop;
    private Fragment mReportFrag, mOrderFrag, mFunctionFrag, shopFrag;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Intent intent;
    private ImageView imgShop, imgReport, imgFunction;
    private ShowToastDialog toastDialog;
    private LoginHelper loginHelper;
    private String strUser, strPwd, strCode;
    /**
     * True from the first back press until mHandler receives its delayed message, and while true a
     * second press exits.
     */
    private boolean isExits;
    private APPUpdateDialog appUpdateDialog;
    private APPUpdateBean updateBean;
    private String jurStr = "023,013,003,031,022,012,002,030,021,020,011,010,001,000,221,202,220,211,210,412,402,401,400,113,103,121,112,102,120,111,110,101,100,301,300,5,610,60";
    /**
     * Receives the message that exit() sends 2000 ms after the first back press, and clears
     * isExits so that a later press starts the sequence over.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExits = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        intent = getIntent();
        loginHelper = new LoginHelper(mActivity, this);
        topRigthText = (TextView) findView(R.id.main_top_right_text);
        drawerLayout = (DrawerLayout) findView(R.id.drawer_layout);
        framDraw = (FrameLayout) findView(R.id.main_left_drawer);
        linReport = (LinearLayout) findView(R.id.report_lin);
        linFunction = (LinearLayout) findView(R.id.function_lin);
        linShop = (LinearLayout) findView(R.id.shopping_lin);
        imgShop = (ImageView) findView(R.id.shopping_img);
        imgReport = (ImageView) findView(R.id.report_img);
        imgFunction = (ImageView) findView(R.id.function_img);
        textReport = (TextView) findView(R.id.report_text);
        textFunction = (TextView) findView(R.id.function_text);
        topText = (TextView) findView(R.id.main_top_text);
        topImg = (CircleImageView) findView(R.id.main_top_img);
        linBom = (LinearLayout) findView(R.id.main_bom_lin);
        textShop = (TextView) findView(R.id.shopping_text);
        topFrame = (FrameLayout) findView(R.id.main_top_view);

        // The launching intent must carry a "logType" extra, because getStringExtra returns null
        // without it and the equals call then throws.
        if (intent.getStringExtra("logType").equals("isLog")) {
            // Clearing the shop name here means setSelect(3) shows the binding dialog unless the
            // login sets the name again.
            MySelfInfo.getInstance().setStrToken("");
            MySelfInfo.getInstance().setMyShopName("");
            MySelfInfo.getInstance().setMyShopPass("");
            onLogin();
        } else {
            setSelect(0);
            onSetPush();
        }
        // The upgrade check runs on both startup paths, with its notification turned off.
        Beta.enableNotification = false;
        Beta.checkUpgrade();
        // Builds the permission list from the stored rights; on the login path onSuccess builds it
        // again from the rights of the login reply.
        MySelfInfo.getInstance().setJurisdictionList(JsonUtils.getJurisdictionList(MySelfInfo.getInstance().getMyRights()));
    }

    /**
     * Registers the alias as code, login ID and user name joined by underscores, for example code
     * "A1", ID "7" and name "bob" give "A1_7_bob". The same three values become tags; the HashSet
     * drops duplicates, so equal values yield fewer than three tags.
     */
    private void onSetPush() {
        JPushInterface.resumePush(mActivity);
        JPushInterface.setAlias(mActivity, 1, SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE) + "_" + MySelfInfo.getInstance().getLoginID() + "_" + MySelfInfo.getInstance().getMyUserName());
        Set<String> arrTag = new HashSet<>();
        arrTag.add(SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE));
        arrTag.add(MySelfInfo.getInstance().getLoginID());
        arrTag.add(MySelfInfo.getInstance().getMyUserName());
        JPushInterface.setTags(mActivity, 1, arrTag);
    }

    private void onUpdate() {
        updateBean = new APPUpdateBean();
        updateBean.setCompatibility(0);
        updateBean.setAppUrl("http://imtt.dd.qq.com/16891/E18C5DF369B87805005FDA1B97F25DC1.apk?fsname=com.tencent.mm_6.5.16_1120.apk&csr=1bbd");
        updateBean.setImgUrl("http://pp.myapp.com/ma_pic2/0/shot_10910_1_1509764316/550");
        appUpdateDialog = new APPUpdateDialog(mActivity, R.style.update_dialog, updateBean, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                if (appUpdateDialog != null) {
                    appUpdateDialog.show();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Reads the saved user name, password and code from preferences and passes type code 1. The
     * progress dialog shown here is dismissed by whichever callback the helper invokes.
     */
    private void onLogin() {
        showProgressDialog();
        strUser = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.USERNAME);
        strPwd = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.PASSWORD);
        strCode = SPUtils.getInstance(CQDValue.SP_NAME).getString(CQDValue.CODE);
        loginHelper.onLogin(strUser, strPwd, strCode, 1);
    }

    @Override
    public void initListener() {
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl httpUrl = HttpUrl.parse(CQDValue.HTTP_SERVICE);
        cookieStore.getCookie(httpUrl);

        // Each tab is wired through its container, icon and label, so a tap on any of the three
        // reaches processClick.
        linReport.setOnClickListener(this);
        linFunction.setOnClickListener(this);
        imgReport.setOnClickListener(this);
        imgFunction.setOnClickListener(this);
        textReport.setOnClickListener(this);
        textFunction.setOnClickListener(this);
        topImg.setOnClickListener(this);
        topRigthText.setOnClickListener(this);
        linShop.setOnClickListener(this);
        imgShop.setOnClickListener(this);
        textShop.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // On the login path, onSuccess adds the drawer fragment instead, so either path adds it
        // only once.
        if (!intent.getStringExtra("logType").equals("isLog")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            MainLeftFragment leftFragment = new MainLeftFragment();
            transaction.add(R.id.main_left_drawer, leftFragment);
            transaction.commit();
        }
    }

    @Override
    public void processClick(View v) {
        // The report and function tabs reset every tab to its off look before selecting. The
        // shopping tab skips the reset because setSelect(3) opens another screen or a dialog and
        // leaves the current tab highlighted.
        switch (v.getId()) {
            case R.id.report_lin:
            case R.id.report_img:
            case R.id.report_text:
                reseImages();
                setSelect(0);
                break;
            case R.id.function_lin:
            case R.id.function_img:
            case R.id.function_text:
                reseImages();
                setSelect(1);
                break;
            case R.id.shopping_lin:
            case R.id.shopping_img:
            case R.id.shopping_text:
                setSelect(3);
                break;
            case R.id.main_top_img:
                drawerLayout.openDrawer(framDraw);
                break;
        }
    }

    /**
     * Index 0 shows the report tab, 1 the function tab, 2 the order tab, and 3 opens shop
     * management. Fragments are created on first selection and afterwards only shown or hidden, so
     * each keeps its state between switches.
     */
    private void setSelect(int index) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // For index 3 nothing is hidden, so the current tab stays visible behind the launched
        // activity or dialog.
        if (index != 3)
            hideFragment(fragmentTransaction);
        switch (index) {
            case 0:
                // First selection adds the fragment, which is then visible because hideFragment
                // ran before it. Later selections only show the existing instance.
                if (mReportFrag == null) {
                    mReportFrag = new ChartFragment();
                    fragmentTransaction.add(R.id.main_content_frame, mReportFrag);
                } else {
                    fragmentTransaction.show(mReportFrag);
                }
                topFrame.setVisibility(View.VISIBLE);
                linBom.setVisibility(View.VISIBLE);
                imgReport.setImageResource(R.drawable.bom_report_on_img);
                textReport.setTextColor(mActivity.getResources().getColor(R.color.mainColor));
                topText.setText(mActivity.getResources().getString(R.string.str_report));
                break;
            case 1:
                if (mFunctionFrag == null) {
                    mFunctionFrag = new FunctionFragment();
                    fragmentTransaction.add(R.id.main_content_frame, mFunctionFrag);
                } else {
                    fragmentTransaction.show(mFunctionFrag);
                }
                topFrame.setVisibility(View.VISIBLE);
                linBom.setVisibility(View.VISIBLE);
                imgFunction.setImageResource(R.drawable.bom_function_on_img);
                textFunction.setTextColor(mActivity.getResources().getColor(R.color.mainColor));
                topText.setText(mActivity.getResources().getString(R.string.str_function));
                break;
            case 2:
                // The order fragment receives "isBack" = "0", and this tab hides both the top bar
                // and the bottom bar.
                if (mOrderFrag == null) {
                    mOrderFrag = new OrderFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("isBack", "0");
                    mOrderFrag.setArguments(bundle);
                    fragmentTransaction.add(R.id.main_content_frame, mOrderFrag);
                } else {
                    fragmentTransaction.show(mOrderFrag);
                }
                topFrame.setVisibility(View.GONE);
                linBom.setVisibility(View.GONE);
                break;
            case 3:
                // Shop management opens only when a non-null, non-empty shop name is stored;
                // otherwise the binding dialog explains what is missing.
                if (MySelfInfo.getInstance() != null && MySelfInfo.getInstance().getMyShopName() != null && !MySelfInfo.getInstance().getMyShopName().equals("")) {
                    intent = new Intent(mActivity, CommodityManagementActivity.class);
                    startActivity(intent);
                } else {
                    onShowDia();
                }
                break;
        }
        // Commits on every index, with an empty transaction for index 3. Allowing state loss lets
        // the login callback switch tabs even after the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Centres the dialog and sets its layout width to the display width less 60, so a 1080-pixel
     * display gives 1020.
     */
    private void onShowDia() {
        toastDialog = new ShowToastDialog(mActivity, R.style.floag_dialog, "商品管理模块需要绑定示例云商的用户名和密码,您尚未绑定,请先在示例ERP电脑端的用户管理中绑定");
        WindowManager windowManager = mActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = toastDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.CENTER);
        lp.width = display.getWidth() - 60;
        toastDialog.show();
    }

    /**
     * Each fragment is null until its tab is first selected, so only the fragments that already
     * exist are hidden.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (mReportFrag != null) {
            fragmentTransaction.hide(mReportFrag);
        }
        if (mFunctionFrag != null) {
            fragmentTransaction.hide(mFunctionFrag);
        }
        if (mOrderFrag != null) {
            fragmentTransaction.hide(mOrderFrag);
        }
        if (shopFrag != null) {
            fragmentTransaction.hide(shopFrag);
        }
    }

    /**
     * Turns every tab's icon and label to the off state. Callers must run it before setSelect,
     * because setSelect only turns the chosen tab on.
     */
    private void reseImages() {
        imgReport.setImageResource(R.drawable.bom_report_off_img);
        imgFunction.setImageResource(R.drawable.bom_function_off_img);
        imgShop.setImageResource(R.drawable.bom_shop_off_img);
        textReport.setTextColor(mActivity.getResources().getColor(R.color.textColor));
        textFunction.setTextColor(mActivity.getResources().getColor(R.color.textColor));
        textShop.setTextColor(mActivity.getResources().getColor(R.color.textColor));
    }

    /**
     * Handles a successful login. It adds the drawer fragment and rebuilds the permission list
     * from the rights now stored. It then registers push and selects the report tab. If a pending
     * route string is non-empty it forwards it through PushIntentUtils, and that string must not
     * be null.
     */
    @Override
    public void onSuccess(int typeCode, Object data) {
        if (mActivity != null) {
            dismissProgressDialog();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            MainLeftFragment leftFragment = new MainLeftFragment();
            transaction.add(R.id.main_left_drawer, leftFragment);
            transaction.commitAllowingStateLoss();
            MySelfInfo.getInstance().setJurisdictionList(JsonUtils.getJurisdictionList(MySelfInfo.getInstance().getMyRights()));
            onSetPush();
            setSelect(0);
            if (!MySelfInfo.getInstance().getStrArouter().equals(""))
                PushIntentUtils.sendIntent();
        }
    }

    /**
     * These callbacks only dismiss the progress dialog. After a login error the screen stays
     * without a drawer fragment or a selected tab.
     */
    @Override
    public void onSuccess(Object bean) {
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(int typeCode, List dataList) {
        dismissProgressDialog();
    }

    @Override
    public void onError(int errCode, String message) {
        dismissProgressDialog();
    }

    /**
     * Dismisses any progress dialog still showing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
    }

    /**
     * The back-key down event is not passed to super, so the default back handling never sees it;
     * exit() decides instead. All other events go through unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    // 如果两次按键时间间隔大于2秒，则不退出
    private void exit() {
        // For presses at 0 s and 1.5 s, the second finds isExits still true, clears user info and
        // finishes every activity. For presses at 0 s and 2.5 s, the handler has already cleared
        // the flag, so the second press only shows the toast again.
        if (!isExits) {
            isExits = true;
            showToast(getString(R.string.str_back_two));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MySelfInfo.getInstance().onClear();
            ActivityUtils.finishAllActivities(true);
        }
    }
}
