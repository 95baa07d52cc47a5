/*
 * Loads the URL from the "webUrl" extra in a bridge WebView with its own back button, title text
 * and right-side action. The WebViewClient intercepts special app URLs: one closes the screen, one
 * carries URL-encoded JSON that is parsed into an H5PartBean and opened in BillingActivity, and
 * payment-scheme URLs go to an external app. The chrome client stores the first page title as the
 * home title, which decides whether the right action is visible and whether back steps the WebView
 * or leaves. File chooser requests store a callback and start a picker whose result
 * onActivityResult hands back to the page.
 */
package com.caldevex.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caldevex.base.BaseActivity;
import com.caldevex.bean.backBean.H5PartBean;
import com.caldevex.hj.R;
import com.caldevex.utils.JsonLogUtils;
import com.caldevex.utils.MySelfInfo;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

public class WebViewNoTitleActivity extends BaseActivity {

    private BridgeWebView mWebView;
    private String loadUrl = "";
    private ImageView imgBack;
    private TextView textTitle, textRight;
    /**
     * Callback for the API 21+ file chooser; set in onShowFileChooser and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Callback for the older openFileChooser signatures; answered in onActivityResult below API
     * 21.
     */
    private ValueCallback<Uri> mUploadMessage;

    private static final int FILE_SELECT_CODE = 0;
    /**
     * Both prefixes are matched with contains; for the part prefix, the text after its length in
     * the decoded URL is parsed as JSON.
     */
    private final String CLOSE_WEBVIEW = "app://portal.example/close";
    private final String PART_ORDER = "app://portal.example/part?";
    /**
     * Stays 0 until the first title arrives, then becomes 1 so only the first page title is stored
     * in strTitle.
     */
    private int onPos = 0;
    /**
     * Title of the first loaded page; comparing the current title with it tells whether the home
     * page is showing.
     */
    private String strTitle = "";
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_no_title;
    }

    @Override
    public void initViews() {
        textTitle = (TextView) findView(R.id.webView_text_title);
        textRight = (TextView) findView(R.id.webView_text_right);
        imgBack = (ImageView) findView(R.id.webView_img_back);

    }

    @Override
    public void initListener() {
        textRight.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        intent = getIntent();
        loadUrl = intent.getStringExtra("webUrl");
        JsonLogUtils.e("url = " + loadUrl);
        mWebView = (BridgeWebView) findView(R.id.no_title_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setVerticalScrollBarEnabled(false);
        // Third-party cookies need an explicit opt-in from API 21, where this method first exists.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is enabled only when the application carries the debuggable flag.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // File URLs may load, but scripts in them may not reach other files or other origins.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setDomStorageEnabled(true);//DOM Storage
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        if (Build.VERSION.SDK_INT >= 16) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // Sets the same false flag again through reflection; any reflection failure is only
        // printed and loading still continues.
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = mWebView.getSettings().getClass();
                Method method = clazz.getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebView.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Loaded after both clients are set so the first navigation already passes through
        // MyWebViewClient.
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.webView_img_back:
                // 返回
                if (mWebView.canGoBack() && !textTitle.getText().equals(strTitle)) {
                    mWebView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.webView_text_right:
                // 查看账单
                mWebView.loadUrl("http://portal.example/vin/bill.html");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick still answers the stored callback with null, so the page's
        // pending file request completes with no file.
        if (resultCode != RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mUploadCallbackAboveL.onReceiveValue(null);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case FILE_SELECT_CODE:
                //  文件
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri result = data.getData();
                    Uri[] results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    Uri result = data.getData();
                    mUploadMessage.onReceiveValue(result);
                }
                break;
            default:
                break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.contains(CLOSE_WEBVIEW)) {
                // 页面关闭
                finish();
            } else if (url != null && url.contains(PART_ORDER)) {
                // 配件开单
                String strMsg = "";
                try {
                    // Decoding first turns percent-encoded JSON characters back into literal text,
                    // so for a URL made of the prefix followed by %7B...%7D the tail parsed is
                    // {...}.
                    strMsg = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                H5PartBean h5Bean = (H5PartBean) JSON.parseObject(strMsg.substring(PART_ORDER.length(), strMsg.length()), H5PartBean.class);
                intent = new Intent(mActivity, BillingActivity.class);
                // Clears the shared request list and code in MySelfInfo so the billing screen
                // starts only from the H5 bean.
                MySelfInfo.getInstance().getReqList().clear();
                MySelfInfo.getInstance().setStrXSCode("");
                intent.putExtra("h5Bean", h5Bean);
                intent.putExtra("mIsAdd", 2);
                startActivity(intent);
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reapplies the JavaScript setting after every finished page load.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Example: the first title "Home" is stored; a later "Detail" hides the right action,
            // and returning to "Home" shows it again.
            if (onPos == 0) {
                onPos = 1;
                strTitle = title;
            }
            if (title.equals(strTitle)) {
                textRight.setVisibility(View.VISIBLE);
            } else {
                textRight.setVisibility(View.GONE);
            }
            textTitle.setText(title);
        }

        // 旧版 WebView 的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Opens an image-only picker with the same request code as the other chooser entries.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        // 旧版 WebView 的文件选择回调
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // Opens a picker for any type; acceptType is not used.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
        }

        // 旧版 WebView 的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Both acceptType and capture are not used; the picker is image-only.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        // Android 5.0 及以上的文件选择回调
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer the callback later, from
            // onActivityResult.
            mUploadCallbackAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILE_SELECT_CODE);
            return true;
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts back presses only off the home title, stepping back in the WebView or
        // finishing; super is skipped there, so the default back action does not also run. On the
        // home title the default handling runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  //表示按返回键
            if (!textTitle.getText().equals(strTitle)) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
