/*
 * Downloads a package from a URL into the app cache while a non-cancelable dialog shows a progress
 * bar, then opens the system installer. The constructor only stores the context and URL.
 * showDownloadDialog builds and shows the dialog, then starts a background thread. That thread
 * streams the response to a file and reports through mHandler: DOWN_UPDATE moves the bar and
 * DOWN_OVER runs installApk. installApk hands the file to the installer through a FileProvider and
 * closes every activity via AppManager. Errors post downloadFailed, which closes the dialog and
 * shows a toast.
 */
package com.velvaria.app.unblockcn.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.velvaria.app.R;
import com.velvaria.app.ToastUtil;
import com.wp.commonlib.utils.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 版本更新管理类(下载并安装)
 */
public class UpdateManager {
    private Context mContext;
    /**
     * Must be a complete URL with a scheme; otherwise new URL throws MalformedURLException and the
     * failure path runs.
     */
    private String DownloadUrl;
    /**
     * Set by the download thread just before writing and read later by installApk, which needs it
     * to be non-null.
     */
    private String apkFilePath;//APK绝对路径
    /* 下载保存路径 */
    private String path = "www.vpn-updates.example/UpdateApk";
    /* 进度条与通知UI刷新的handler和msg常量 */
    private ProgressBar mProgress;
    /**
     * What codes mHandler handles; any other code falls to its default branch and is ignored.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private int progress;
    private Thread downLoadThread; //下载线程
    private Dialog downloadDialog;
    /**
     * Checked after each write so the copy loop can stop; it is set to true when the end of the
     * stream is reached.
     */
    private boolean interceptFlag = false;

    public UpdateManager(Context context, String downloadUrl) {
        this.mContext = context;
        this.DownloadUrl = downloadUrl;
    }


    /**
     * Handler() with no arguments binds to the Looper of the thread that creates this object, so
     * UpdateManager must be built on a thread with a Looper, normally the main thread;
     * handleMessage then runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 显示软件下载对话框
     */
    public void showDownloadDialog() {
        // 构建软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so the user cannot close the progress dialog; only the download thread
        // or downloadFailed dismisses it.
        builder.setCancelable(false);
        builder.setTitle("软件版本更新");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout must contain a ProgressBar with id mprogress, or mProgress is null and the
        // first progress update throws.
        View v = inflater.inflate(R.layout.dialog_download, null);
        mProgress = v.findViewById(R.id.mprogress);
        builder.setView(v);
        // 显示更新进度
        downloadDialog = builder.create();
        downloadDialog.show();
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        // A new thread starts on each call; nothing stops two downloads from writing the same file
        // at once.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 下载文件线程
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(DownloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks the server not to compress the body, so getContentLength matches the bytes
                // read and the percentage can reach 100.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                // -1 when the server sends no length.
                int length = conn.getContentLength();
                // The package is kept in the app's own cache, where other apps cannot swap it.
                String cachePath = mContext.getCacheDir().getAbsolutePath() + File.separator;
                // Creates the folder and any missing parents under the cache dir; mkdirs does
                // nothing when it already exists.
                File file = new File(cachePath + path);
                if (!file.exists()) {
                    file.mkdirs();
                }

                // Always the same file name, so each download overwrites the previous one.
                apkFilePath = cachePath + path + "/" + "Dcl.apk";
                File apkFile = new File(apkFilePath);
                // try-with-resources closes both streams even when read or write throws, before
                // the catch blocks run.
                try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(apkFile)) {
                    int count = 0;
                    byte[] buf = new byte[1024];
                    while (true) {
                        int numread = is.read(buf);
                        if (numread > 0) {
                            count += numread;
                        }
                        // Without a content length (-1) the bar is left as it is.
                        if (length > 0) {
                            // The float cast avoids integer division, which would give 0 until the
                            // end: 512 of 2048 bytes gives 0.25 × 100 = 25.
                            progress = (int) (((float) count / length) * 100);
                        }
                        // 更新进度
                        mProgress.setProgress(progress);
                        // The handler re-applies the same value on the main thread.
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // read returns -1 at end of stream. This check runs before write so -1 is
                        // never passed as a length.
                        if (numread <= 0) {
                            // 下载完成通知安装
                            downloadDialog.dismiss();
                            // Set with the break so the loop cannot continue after DOWN_OVER is
                            // queued.
                            interceptFlag = true;
                            mHandler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                        fos.write(buf, 0, numread);
                        if (interceptFlag) {
                            break;
                        }
                    }
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                mHandler.post(downloadFailed);
            } catch (IOException e2) {
                e2.printStackTrace();
                mHandler.post(downloadFailed);
            }
        }
    };

    /**
     * A failed download closes the dialog and says so.
     */
    private Runnable downloadFailed = new Runnable() {
        @Override
        public void run() {
            downloadDialog.dismiss();
            ToastUtil.showCenterToast(mContext, "下载失败");
        }
    };

    /**
     * 安装APK文件
     */
    private void installApk() {
        // ACTION_VIEW with the package MIME type opens the system installer.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer reads the cached package through the app's FileProvider.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider",
                new File(apkFilePath)), "application/vnd.android.package-archive");
        // Without this grant the installer cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
        // Closes the app's activities right after the installer starts, leaving the installer in
        // front.
        AppManager.getInstance().killAllActivity();
    }
}
