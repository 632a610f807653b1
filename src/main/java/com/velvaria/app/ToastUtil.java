/*
 * Static helpers that show long Toasts, with either caller text or fixed network-error messages,
 * placed at the top or the centre of the screen.
 */
package com.velvaria.app;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showTopToast(Context activity, String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        // Zero x and y offsets keep the Toast at the gravity position with no shift.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }


    public static void showNetError(Context activity) {
        // The fixed message says there is no network connection.
        Toast toast = Toast.makeText(activity, "无网络连接", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showRequestFaildError(Context activity) {
        // The fixed message says the network request failed.
        Toast toast = Toast.makeText(activity, "网络请求失败", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCenterToast(Context activity, String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
