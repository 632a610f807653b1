/*
 * Starts the Umeng SDK and push registration from a key and secret that writeUmengInfoToLocal
 * stores in preferences. That call must come first, because initUmeng does nothing while the key
 * is empty. Pre-initialization runs on the calling thread; the full init runs on a new thread in
 * the main process and inline in any other process.
 */
package com.wp.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UmengManager {
    public static final String CHANNEL = "Umeng";

    public static void initUmeng(Context context) {
        String umengKey = PreferenceHelper.INSTANCE.readString("umeng_key");
        if (TextUtils.isEmpty(umengKey))
            return;
        UMConfigure.setLogEnabled(true);
        boolean mainProgress = UMUtils.isMainProgress(context);
        UMConfigure.preInit(context, umengKey, CHANNEL);
        if (mainProgress) {
            new Thread(() -> {
                init(context);
            }).start();
        } else {
            init(context);
        }

    }

    private static void init(Context context) {
        // Reads both preference entries again rather than reusing the key from initUmeng, so the
        // stored names must match those written in writeUmengInfoToLocal exactly.
        UMConfigure.init(context, PreferenceHelper.INSTANCE.readString("umeng_key"), CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PreferenceHelper.INSTANCE.readString("umeng_SERCRET"));
        UMConfigure.setLogEnabled(true);

        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.setNotificationPlayLights(0);
        mPushAgent.setNotificationPlayVibrate(0);
        UMConfigure.setLogEnabled(true);
        // Registration results are only logged; the device token is not stored or passed on
        // anywhere.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("umeng_push", "注册成功：deviceToken：-------->  " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("umeng_push", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
    }

    public static void writeUmengInfoToLocal(String key, String secret) {
        PreferenceHelper.INSTANCE.write("umeng_key", key);
        PreferenceHelper.INSTANCE.write("umeng_SERCRET", secret);
    }
}
