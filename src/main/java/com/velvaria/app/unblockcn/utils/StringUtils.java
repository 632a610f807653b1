package com.velvaria.app.unblockcn.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class StringUtils {
    /** Whether the text is one e-mail address. */
    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
