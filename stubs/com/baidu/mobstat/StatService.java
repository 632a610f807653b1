// Stand-in for Baidu Mobstat's StatService (com.baidu.mobstat), a statistics service.
// Statistics have no server here, so nothing is recorded.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void setAppKey(String appKey) {
    }

    public static void start(Context context) {
    }

    public static void autoTrace(Context context) {
    }
}
