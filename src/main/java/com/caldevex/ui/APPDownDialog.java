/*
 * Dialog that builds its own views in code, starts a background download when shown, and writes
 * the file into the cache directory. Progress is posted back to the main thread through mHandler,
 * both for each buffer and once at the end. On success the file goes to the installer; on failure
 * a toast appears, and the dialog is closed only when the update is not forced.
 */
package com.caldevex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK from appUrl while showing the progress, then hands the file to the system
 * installer. compatibility 1 (forced update) makes the dialog impossible to cancel.
 */
public class APPDownDialog extends Dialog {
    private Context mContext;
    private String appUrl;
    private int compatibility;
    private ProgressBar progressBar;
    private TextView textProgress;
    /**
     * Bound to the main looper, so Runnables posted from the download thread can touch the
     * progress views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public APPDownDialog(@NonNull Context context, @StyleRes int themeResId, String appUrl, int compatibility) {
        super(context, themeResId);
        mContext = context;
        this.appUrl = appUrl;
        this.compatibility = compatibility;
        // 1 强制更新：不能取消
        setCancelable(compatibility != 1);
        // Even when the dialog can be cancelled, a tap outside it does not close it; only the back
        // key can.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        // 20 dp converted to pixels. For example, density 3.0 gives 60 px of padding and a 30 px
        // gap above the bar.
        int padding = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);
        TextView textTitle = new TextView(mContext);
        textTitle.setText("正在下载新版本");
        textTitle.setTextSize(16);
        textTitle.setTextColor(0xFF333333);
        layout.addView(textTitle);
        // The horizontal style turns the default spinner into a bar that can show a value; max 100
        // lets the integer percent be used directly.
        progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = padding / 2;
        layout.addView(progressBar, barParams);
        textProgress = new TextView(mContext);
        textProgress.setText("0%");
        textProgress.setTextColor(0xFF666666);
        layout.addView(textProgress);
        // Width is 80% of the screen, for example 864 px on a 1080 px display; height wraps the
        // three views.
        setContentView(layout, new ViewGroup.LayoutParams(
                (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        super.show();
        // Starts the download in each call to show, after the dialog is visible, so the first
        // progress update has views to draw on.
        onDownload();
    }

    private void onDownload() {
        // getExternalCacheDir returns null when external storage is unavailable; the internal
        // cache directory is used instead. Every run writes to the same update.apk name.
        final File apkFile = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir()
                : mContext.getCacheDir(), "update.apk");
        // Network I/O runs on a new thread, because the main thread may not do it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(appUrl).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    // Returns -1 when the server sends no length. In that case no progress is
                    // shown during the loop, and only the final 100 appears.
                    int total = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    OutputStream os = new FileOutputStream(apkFile);
                    byte[] buffer = new byte[8192];
                    // A long, so count * 100 stays exact for files over 21,474,836 bytes, where an
                    // int would overflow. Example: 5,000,000 of 20,000,000 bytes gives 500,000,000
                    // / 20,000,000 = 25.
                    long count = 0;
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                        count += len;
                        if (total > 0) {
                            // Posts one UI update for every buffer read, up to 8192 bytes each.
                            onProgress((int) (count * 100 / total));
                        }
                    }
                    os.close();
                    is.close();
                    conn.disconnect();
                    // Runs on the main thread only after the streams are closed, so the installer
                    // reads a complete file.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(100);
                            installApk(apkFile);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a timeout after 15 s, lands here. With
                    // compatibility 1 the dialog stays on screen after the toast.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            if (compatibility != 1) {
                                dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Safe to call from any thread, because it only posts to the main looper and never touches the
     * views directly.
     */
    private void onProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                textProgress.setText(progress + "%");
            }
        });
    }

    private void installApk(File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The app declares no FileProvider, so the file:// check is lifted for this intent.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
