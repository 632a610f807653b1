// Stand-in for Umeng push's PushAgent (com.umeng.message), a push service.
// There is no push server here: nothing is set up and registration never completes.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setNotificationPlayLights(int mode) {
    }

    public void setNotificationPlayVibrate(int mode) {
    }

    public void register(IUmengRegisterCallback callback) {
    }
}
