// Stand-in for the JiGuang JShare SDK's Wechat (cn.jiguang.share.wechat), which no registry serves:
// the WeChat platform's name.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
