/*
 * Checks the crash handling of the app under Robolectric. An uncaught exception handed to the
 * default handler must put an error report on the clipboard, show a toast naming the exception,
 * and write one log into CrashLog in the app's files directory. Robolectric creates the
 * application before the test runs, so the handler read here is whatever that start set.
 */
package com.velvaria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {
    @Test
    public void theAppsHandlerToastsCopiesAndLogsTheCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The handler is called directly instead of letting an exception escape, so the test
        // thread keeps running and can check the results.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("错误信息"));
        // The toast holds the exception's class name and message, in the form
        // IllegalStateException: boom.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IllegalStateException: boom"));
        // The log, with the device ids in it, stays in the app's private files.
        File[] logs = new File(app.getFilesDir(), "CrashLog").listFiles();
        // listFiles returns null when the folder is absent, which would make this line throw;
        // exactly one file means one crash wrote one log.
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().startsWith("crash-"));
        // The log must hold the fully qualified class name and the message.
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "utf-8")
                .contains("java.lang.IllegalStateException: boom"));
    }
}
