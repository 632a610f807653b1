// Stand-in for the JiGuang JShare SDK's BaseResponseInfo (cn.jiguang.share.android.model), which no
// registry serves: a sign-in's answer; the stand-in never gives one.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {
}
