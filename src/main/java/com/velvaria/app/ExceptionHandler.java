/*
 * Installed as a thread's uncaught-exception handler, it reports a crash in three ways: a
 * background Looper thread copies the formatted stack trace to the clipboard and shows it in a
 * long Toast, a log file is written under the app's files directory, and after a one-second pause
 * the top activity is handed to AppManager and the process is killed. saveCrashInfoToFile and
 * collectCrashDeviceInfo share the StringBuffer sb: the first clears it, the second appends
 * package and device details, and then the first adds the timestamp and stack trace.
 * saveCrashInfoToFile is public, so it can also be called for caught errors, which get a different
 * file-name prefix.
 */
package com.velvaria.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.wp.commonlib.utils.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * SimpleDateFormat is built without a Locale, so the timestamp follows the device's default
 * locale.
 */
@SuppressLint("SimpleDateFormat")
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * These constants are the keys written before '=' in the key=value lines of the report.
     */
    private static final String PET_NAME = "petName";// 机型

    private static final String VERSION_NAME = "versionName";// 版本名

    private static final String VERSION_CODE = "versionCode";// 版本号

    private static final String CRASH_TIME = "crashTime";// 奔溃时间

    /**
     * The report buffer is reused for every report rather than made per call, and
     * saveCrashInfoToFile is the only method that clears it.
     */
    private StringBuffer sb = new StringBuffer();

    private static final String CRASH_REPORTER_EXTENSION = ".log";

    /**
     * The Application is set once in the constructor and supplies the context, the files directory
     * and the Toast context.
     */
    private Application softApp;

    /**
     * 提供一个构造方法
     *
     * @param softApp 传入Application对象
     */
    public ExceptionHandler(Application softApp) {
        this.softApp = softApp;
    }

    /**
     * This runs on the thread that threw, and the order matters: the Toast thread starts first,
     * and the sleep gives it about a second to show before killProcess ends the whole process,
     * that thread included.
     */
    public void uncaughtException(Thread thread, Throwable throwable) {
        // 弹出异常信息并复制到剪切板
        handleException("程序运行异常,即将退回上一界面！",throwable);
        // 保存奔溃日志到文件
        saveCrashInfoToFile(throwable, 1);
        // If the sleep is interrupted, the empty catch swallows it, and neither killTopActivity
        // nor killProcess runs.
        try {
            // 延迟1秒
            Thread.sleep(1000);
            AppManager.getInstance().killTopActivity();
            // 杀死进程
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns the log file name, e.g. yinzhen 1 gives crash-<timestamp>.log and any other value
     * gives error-<timestamp>.log; it returns null if any step of writing the file throws.
     */
    public String saveCrashInfoToFile(Throwable ex, int yinzhen) {
        // 把奔溃信息转换成String
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // The trace goes to the in-memory writer for the log and also to standard error.
        ex.printStackTrace(printWriter);
        ex.printStackTrace();
        // printStackTrace already prints the Caused by chain, so this loop adds each cause again
        // as its own full trace; a chain of two causes yields three top-level traces.
        Throwable cause = ex.getCause();
        // 循环处理异常的cause
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // 获取完整的奔溃崩溃信息
        String exception = info.toString();
        printWriter.close();
        // Each log holds only this report.
        sb.setLength(0);
        // 调用该方法，就收集了部分手机信息
        collectCrashDeviceInfo(softApp.getApplicationContext());
        // 规定特定的时间格式
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd_HH-mm-ss");
        // 将手机信息和奔溃信息都存到可变字符串sb中
        sb.append(CRASH_TIME + "=" + formatter.format(new Date()) + "\n");
        // The trace comes last, so the file reads as key=value lines ending with STACK_TRACE= and
        // the multi-line trace.
        sb.append("STACK_TRACE" + "=" + exception);
        try {
            // 按照特定时间格式生成日志文件
            String fileName;
            // The time is formatted again here, so the file name can be a second later than
            // crashTime in the body.
            if (yinzhen == 1)
                fileName = "crash-" + formatter.format(new Date())
                        + CRASH_REPORTER_EXTENSION;
            else
                fileName = "error-" + formatter.format(new Date())
                        + CRASH_REPORTER_EXTENSION;
            File file = null;
            // 保存日志文件到应用私有目录中 (other apps cannot read the device ids in it)
            File filesDir = softApp.getFilesDir();

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The log directory is <filesDir>/CrashLog, and mkdirs below creates it on first
                // use.
                file = new File(filesDir.getAbsolutePath() + File.separator
                        + "CrashLog");
            }
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
            File myFile = new File(file, fileName);
            // FileOutputStream opens without append, so a file already holding that name is
            // overwritten; try-with-resources closes it even when the write throws.
            try (FileOutputStream outStream = new FileOutputStream(myFile)) {
                // The report is encoded as UTF-8, so non-ASCII text in traces and device values
                // survives.
                outStream.write(sb.toString().getBytes("utf-8"));
                outStream.flush();
            }
            return fileName;
        } catch (Exception e) {
            // 写文件失败
            return null;
        }
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx 上下文
     */
    public void collectCrashDeviceInfo(Context ctx) {
        // If NameNotFoundException is thrown, the model and version lines are left out, but the
        // telephony and Build sections below still run.
        try {
            // Class for retrieving various kinds of information related to the
            // application packages that are currently installed on the device.
            PackageManager pm = ctx.getPackageManager();
            // getPackageInfo(String packageName, int flags)
            // Retrieve overall information about an application package that is
            // installed on the system.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // 获取机型
                sb.append(PET_NAME + "=" + Build.MODEL + "\n");
                // 获取应用程序版本名
                sb.append(VERSION_NAME + "="
                        + (pi.versionName == null ? "not set" : pi.versionName)
                        + "\n");
                // 获取应用程序版本号
                sb.append(VERSION_CODE + "=" + pi.versionCode + "\n");
                // SDK_INT is the numeric API level, and RELEASE is the user-visible OS version
                // string.
                sb.append("SDK_VERSION" + "=" + Build.VERSION.SDK_INT
                        + "\n");
                sb.append("RELEASE" + "=" + Build.VERSION.RELEASE
                        + "\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The subscriber id and device id are each written as 'unknow' when the getter returns
        // null; if no TelephonyManager is returned, both lines are left out.
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String imsi, imei;
            if (tm.getSubscriberId() != null) {
                imsi = tm.getSubscriberId();
            } else {
                imsi = "unknow";
            }
            if (tm.getDeviceId() != null) {
                imei = tm.getDeviceId();
            } else {
                imei = "unknow";
            }

            sb.append("Globe.REQUEST_HEADER_IMSI" + "=" + imsi + "\n");
            sb.append("Globe.REQUEST_HEADER_IMEI" + "=" + imei + "\n");
        }
        // 通过反射收集Build类的所有字段
        Field[] fields = Build.class.getDeclaredFields();
        // Every declared field of Build, private ones included, is written as name=value;
        // get(null) reads static fields, and an instance field throws there and is skipped
        // silently, like any other field that fails.
        for (Field field : fields) {
            // setAccessible(boolean flag), Set the accessible flag for this
            // object to the indicated boolean value.
            // 设置是否允许访问，不是修改封装属性
            try {
                field.setAccessible(true);
                // 变量名称=值
                sb.append(field.getName() + "=").append(field.get(null) + "\n");
            } catch (Exception e) {
            }
        }
    }

    /**
     * A Toast needs a thread with a Looper, so a fresh thread prepares one, copies the text and
     * shows the Toast. The method always returns true, and uncaughtException ignores the result.
     */
    private boolean handleException(final String msg, final Throwable ex) {

        ex.printStackTrace();
        if (ex == null) {
            return true;
        }
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                copy(softApp.getApplicationContext(),
                        ExceptionUtils.showErrorMsg(ex));
                Toast.makeText(softApp.getApplicationContext(),
                        ExceptionUtils.showErrorMsg(ex), Toast.LENGTH_LONG)
                        .show();
                // loop() blocks this thread; nothing here quits the Looper, so the thread lives
                // until the process is killed.
                Looper.loop();
            }
        }.start();
        return true;
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip labelled error, replacing the
     * current clip.
     */
    @SuppressLint("NewApi")
    public static void copy(Context context, String string) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("error", string));// 将异常信息复制到剪切板
    }
}
