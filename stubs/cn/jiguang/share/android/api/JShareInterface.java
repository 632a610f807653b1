// Stand-in for the JiGuang JShare SDK's JShareInterface (cn.jiguang.share.android.api), which no
// registry serves: sign-in only. No WeChat app can be reached here, so a sign-in answers at once
// that the app is not installed.
package cn.jiguang.share.android.api;

public class JShareInterface {
    /** The action a sign-in reports with its answer. */
    private static final int ACTION_AUTHORIZING = 1;

    public static void authorize(String platformName, AuthListener listener) {
        listener.onError(new Platform(), ACTION_AUTHORIZING, -1, new IllegalStateException(platformName + "未安装"));
    }
}
