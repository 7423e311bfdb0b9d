package com.norlavio.reader.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.norlavio.reader.baselib.R;
import com.norlavio.reader.baselib.bean.VersionInfoBean;
import com.norlavio.reader.baselib.statistic.StatisticUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UpdateDialog extends Dialog {

    /**
     * Callbacks for the host: topClick fires just before the download starts, and bottomClick
     * fires after the later button has dismissed the dialog.
     */
    public interface OnUpdateDialogClick{
        void bottomClick();
        void topClick();
    }

    TextView mCodeTv;
    HorizontalProgressBar mHorizontalProgressBar;
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTopTv;
    TextView mLaterButton;
    private OnUpdateDialogClick mButtonClickListener;
    VersionInfoBean mVersionInfoBean;
    /**
     * Set from is_constraint == 1 in onCreate; it is only used to label the show event.
     */
    boolean forceUpdate;
    /**
     * Holds the last finished download, so the progress bar can launch the installer again without
     * downloading.
     */
    private File fileApk;
    /**
     * Stays at its default 0 until a download starts, so tapping the bar before then does nothing.
     */
    int downloadType; // 0:下载中;1:失败；2：完成

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.warning_dialog);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 修改文件权限
     *
     * @param permission
     * @param path
     */
    public static void chmod(String permission, String path) {
        try {
            // The started process is not waited for and its exit status is not read; only an
            // IOException from starting it is caught.
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载apk
     */
    private void downloadApk(String url) {
        // Each call writes to the app's internal files directory under a timestamped name such as
        // norlavio_<millis>.apk, so repeated downloads land in separate files.
        OkDownload.request("apk", OkGo.get(url))
                .folder(getContext().getFilesDir().getAbsolutePath())
                .fileName("norlavio_" + System.currentTimeMillis() + ".apk")
                .save()
                .register(new DownloadListener("apk") {
                    @Override
                    public void onStart(Progress progress) {
                        downloadType = 0;
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // The update button is hidden on the first progress callback; a fraction
                        // of 0.376 is cut to 37 by the int cast.
                        mTopTv.setVisibility(View.GONE);
                        mHorizontalProgressBar.setStatusText("应用更新中...");
                        mHorizontalProgressBar.setProgress((int) (progress.fraction * 100));
                        mHorizontalProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Progress progress) {
                        downloadType = 1;
                        mHorizontalProgressBar.setStatusText("下载失败，请重试！");
                        mHorizontalProgressBar.setProgress(0);
                        // A file kept from an earlier finished download in this dialog is still
                        // handed to the installer when a later attempt fails.
                        if (fileApk != null && fileApk.exists()) {
                            install(fileApk);
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        downloadType = 2;
                        // Stored so that a later tap on the progress bar, with downloadType 2, can
                        // install it again.
                        fileApk = file;
                        mHorizontalProgressBar.setStatusText("下载完成，请安装！");
                        mHorizontalProgressBar.setProgress(100);
                        install(file);
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .start();
    }

    /**
     * 安装
     *
     * @param fileApk
     */
    private void install(File fileApk) {
        try {
            // Sets mode 644 (owner read/write, everyone read) on the file before the installer is
            // launched.
            chmod("644", fileApk.getPath());
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileprovider", fileApk);
                in.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                in.setDataAndType(Uri.fromFile(fileApk), "application/vnd.android.package-archive");
            }
            // Any failure, such as an undeclared provider path or no activity handling the intent,
            // is caught and only printed.
            getContext().startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnUpdateDialogClick getButtonClickListener() {
        return mButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        mHorizontalProgressBar = findViewById(R.id.progress_bar);
        mTvTitle = findViewById(R.id.tv_title);
        mCodeTv = findViewById(R.id.code_tv);
        mTvContent = findViewById(R.id.tv_content);
        mTopTv = findViewById(R.id.top_button);
        mLaterButton = findViewById(R.id.later_button);
        // If setInfoBean was not called first, only the later button's listener is installed and
        // the texts stay as the layout defines them.
        if (mVersionInfoBean != null) {
            mCodeTv.setText(mVersionInfoBean.getVersion());
            forceUpdate = mVersionInfoBean.getIs_constraint()==1;
            Map<String, String> map = new HashMap<>();
            map.put("update_style", forceUpdate ? "force" : "ordinary");
            StatisticUtils.umengEvent("update_pop_show", map);
            // The update button is made visible only when the bean supplies a label for it.
            if (!TextUtils.isEmpty(mVersionInfoBean.getUpgrade_button())) {
                mTopTv.setVisibility(View.VISIBLE);
                mTopTv.setText(mVersionInfoBean.getUpgrade_button());
            }
            if (!TextUtils.isEmpty(mVersionInfoBean.getNeglect_button())) {
                mLaterButton.setText(mVersionInfoBean.getNeglect_button());
            }
            if (mVersionInfoBean.getIs_constraint()==1) {
                mLaterButton.setVisibility(View.GONE);
            } else {
                mLaterButton.setVisibility(View.VISIBLE);
            }
            // With no description, both the content and its title are hidden.
            if (!TextUtils.isEmpty(mVersionInfoBean.getDesc())) {
                mTvContent.setText(mVersionInfoBean.getDesc());
            } else {
                mTvContent.setVisibility(View.GONE);
                mTvTitle.setVisibility(View.GONE);
            }
            mTopTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("item", "update");
                    StatisticUtils.umengEvent("update_pop_click", map);
                    if (mButtonClickListener != null) {
                        mButtonClickListener.topClick();
                    }
                    // Runs on every tap, after the host's topClick.
                    downloadApk(mVersionInfoBean.getDownload_url());
                }
            });
            mHorizontalProgressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // State 0, downloading, is ignored, so tapping the bar mid-download does
                    // nothing.
                    if (downloadType == 1) { // 下载失败
                        downloadApk(mVersionInfoBean.getDownload_url());
                    } else if (downloadType == 2) { // 下载成功，调起安装
                        if (fileApk != null) {
                            install(fileApk);
                        }
                    }
                }
            });
        }
        mLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("item", "later");
                StatisticUtils.umengEvent("update_pop_click", map);
                // The dialog is dismissed before bottomClick, so the host's callback runs with the
                // dialog already closed.
                dismiss();
                if (mButtonClickListener != null) {
                    mButtonClickListener.bottomClick();
                }
            }
        });
    }

    public void setButtonClickListener(OnUpdateDialogClick buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
    }

    public void setInfoBean(VersionInfoBean infoBean) {
        this.mVersionInfoBean = infoBean;
    }
}
