// Stand-in for the JiGuang JShare SDK's Platform (cn.jiguang.share.android.api), which no registry
// serves: the platform a sign-in went to.
package cn.jiguang.share.android.api;

public class Platform {
}
