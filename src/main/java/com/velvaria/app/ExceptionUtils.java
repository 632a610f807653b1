/*
 * Turns a throwable's full stack trace, captured through an in-memory PrintStream, into a prefixed
 * string, and logs the one-line summary under a fixed tag.
 */
package com.velvaria.app;

import android.util.Log;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExceptionUtils {
    public static String showErrorMsg(Throwable error) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        error.printStackTrace(ps);
        String content = baos.toString();
        String string = "错误信息" + content + "\n";
        Log.v("wifiProxy", error.toString());
        return string;
    }
}
