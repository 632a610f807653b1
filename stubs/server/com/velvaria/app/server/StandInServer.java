/*
 * Runs a loopback HTTP server on a free port in which one synchronized handler parses the query
 * string, picks a reply by path (and by the "act" value for the API list), then writes maps and
 * lists as JSON and strings as plain text, with 404 for any path or act it does not know. start
 * must run before url or stop, since both read the server it creates, and accounts and WeChat
 * codes are kept in memory only, keyed by username and by code.
 */
package com.velvaria.app.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the app's backend server (its API list at /biz/android/new_api.php, the
 * endpoints that list names, /biz/android/status.php, the IP check) and for WeChat's exchange of
 * a sign-in code. JDK only, on 127.0.0.1 and a free port. Accounts live in memory and start
 * unpaid; only {@link #pay} makes one VIP. Everything else is built from the fields below.
 */
public class StandInServer {
    public String packageName = "com.velvaria.app";
    /** Cloud id to name; each cloud's lines are on 127.0.0.1 at these ports. */
    public Map<String, String> clouds = new LinkedHashMap<>(Map.of("hk", "香港"));
    public Map<String, int[]> linePorts = new HashMap<>(Map.of("hk", new int[]{8388, 8389}));
    /** Network environment value to name. */
    public Map<String, String> envs = new LinkedHashMap<>(Map.of("wifi", "WiFi"));
    public String linePassword = "stand-in", lineMethod = "aes-256-cfb";
    /** The login check's timing: seconds before the expiry watch, seconds between its logins, and how many. */
    public Integer interval = 30;
    public int rotation = 5, delay = 12;
    public boolean trial = true;
    public int latestVersion = 21, trafficGb = 100;
    public boolean forceUpdate;
    /** The push message is shown between these times. */
    public Date pushFrom = new Date(), pushTo = pushFrom;
    public String pushMessage = "";
    /** Callers from addresses starting with this pass the IP check. */
    public String homeNet = "127.";
    public List<String> messages = new ArrayList<>(List.of("欢迎使用"));
    /**
     * Per-app proxy defaults: the list shown (1 this list, 2 the installed apps, 3 both), the first
     * mode (1 all apps, 2 only the chosen, 3 all but the chosen), whether "all apps" may be chosen.
     */
    public String appshow = "2", appmode = "2";
    public boolean selectGlobal = true;
    public List<Object> proxyApps = new ArrayList<>(List.of(proxyApp(packageName, "本应用", false, false, "本应用不能代理")));
    /**
     * The main screen's menu: which slot a tap reaches (clickType 1 lines, 2 the more-links or their
     * page, 3 recharge, 4 the proxy-recharge page), the more-links (title to url) and the titles.
     */
    public String clickType = "4", menuText = "代充", menu2Title = "更多", menuTitle2 = "更多";
    public Map<String, String> moreLinks = new LinkedHashMap<>();
    /** The app catalogue: tab (cctv, live, video, music, tools) to the names of its apps. */
    public Map<String, List<String>> catalogue = new LinkedHashMap<>();

    {
        catalogue.put("cctv", List.of("cctv", "cntv"));
        catalogue.put("live", List.of("douyu"));
        catalogue.put("video", List.of("iqiyi", "youku", "bilibili"));
        catalogue.put("music", List.of("qqmusic"));
        catalogue.put("tools", List.of("maps", "mail"));
    }

    /** An entry of proxyApps: open means chosen at first; select false refuses the user's choice with msg. */
    public static Map<String, Object> proxyApp(String packageName, String name, boolean open, boolean select, String msg) {
        return obj("packageName", packageName, "appname", name, "isopen", String.valueOf(open),
                "select", select, "select_true_msg", select ? msg : "", "select_false_msg", select ? "" : msg);
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;

    private static class Account {
        String password;
        boolean signedIn, vip;
        int days;
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    /** The API list's address, for CommonManager.setBaseUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/biz/android/new_api.php";
    }

    public void stop() {
        http.stop(0);
    }

    /** Makes an account VIP for some more days. */
    public synchronized void pay(String user, int days) {
        Account account = accounts.get(user);
        account.vip = true;
        account.days += days;
    }

    /** The account's password, as the reset mail would tell it. */
    public synchronized String password(String user) {
        return accounts.get(user).password;
    }

    /** A sign-in code that WeChat would hand the app for this user. */
    public synchronized String wechatCode(String unionid) {
        String code = Long.toHexString(random.nextLong());
        wechatCodes.put(code, unionid);
        return code;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/biz/android/";
        Object answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/biz/android/new_api.php":
                answer = api(q, base);
                break;
            case "/biz/android/status.php":
                answer = true;
                break;
            case "/biz/android/ip.php":
                answer = exchange.getRemoteAddress().getAddress().getHostAddress().startsWith(homeNet) ? "true" : "false";
                break;
            case "/biz/android/app.apk":
                // The update's download; its bytes name the build it stands for.
                answer = packageName + " " + latestVersion;
                break;
            case "/biz/android/page.php":
                answer = "<html><body><h1>" + q.get("p") + "</h1>" + q.getOrDefault("username", "") + "</body></html>";
                break;
            // Unlike WeChat's real token exchange, which also takes appid, secret and grant_type,
            // this one reads only the code. It answers without expires_in, refresh_token or scope,
            // and it gives openid the same value as unionid, where WeChat gives each app its own
            // openid.
            case "/sns/oauth2/access_token":
                String unionid = wechatCodes.remove(q.get("code"));
                answer = unionid == null ? obj("errcode", 40029, "errmsg", "invalid code")
                        : obj("openid", unionid, "unionid", unionid, "access_token", Long.toHexString(random.nextLong()));
                break;
            default:
                answer = null;
        }
        byte[] body = (answer instanceof String ? (String) answer : json(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object api(Map<String, String> q, String base) {
        String act = q.getOrDefault("act", "");
        String user = q.getOrDefault("username", "");
        String pwd = q.getOrDefault("pwd", "");
        Account account = accounts.get(user);
        switch (act) {
            case "":
                // The API list; the ping reports sent to this address get it too.
                Map<String, Object> api = new LinkedHashMap<>();
                for (String key : new String[]{"LOGIN", "REGIEST", "FORGET", "ISLOGIN", "STATE", "MENU", "PUSH",
                        "STATS", "PAYMENT", "UPDATE", "MODE", "JSON", "MESSAGE", "SHARE", "APP"}) {
                    api.put(key, base + "new_api.php?act=" + key.toLowerCase());
                }
                for (String key : new String[]{"LIST", "DIRECT", "TRANSIT"}) {
                    api.put(key, base + "new_api.php?act=" + key.toLowerCase() + "&username=");
                }
                for (String key : new String[]{"MAIN", "RULE", "PRIVACY", "SERVICE", "HELP", "COOPERATE",
                        "CUSTOMIZE", "PROMOTION", "PAY"}) {
                    api.put(key, base + "page.php?p=" + key.toLowerCase());
                }
                return obj("api", List.of(api));
            case "regiest":
                String refusal = user.isEmpty() ? "用户名不能为空" : pwd.isEmpty() ? "密码不能为空"
                        : account != null ? "用户名已存在" : null;
                if (refusal != null) {
                    return obj("code", "400", "info", refusal, "data", obj("error", refusal));
                }
                account = new Account();
                account.password = pwd;
                accounts.put(user, account);
                return obj("code", "200", "info", user, "data", obj("error", ""));
            case "login":
                if (user.isEmpty() || account == null || !account.password.equals(pwd)) {
                    return obj("status", "0", "msg", user.isEmpty() ? "用户名不能为空" : "用户名或密码错误");
                }
                account.signedIn = true;
                return obj("status", "1", "msg", account.vip ? "登录成功" : "账号未充值或已过期,请充值",
                        "vip", account.vip ? "3" : "0", "days", String.valueOf(account.days), "expire", !account.vip);
            case "islogin":
                return obj("status", account != null && account.signedIn ? "1" : "0",
                        "interval", interval, "rotation", String.valueOf(rotation), "delay", String.valueOf(delay));
            case "forget":
                if (account == null) {
                    return obj("message", user.isEmpty() ? "用户名不能为空" : "用户不存在");
                }
                account.password = String.valueOf(100000 + random.nextInt(900000));
                account.signedIn = false;
                return obj("message", "新密码已发送到您的邮箱");
            case "state":
                List<Object> idc = new ArrayList<>(), env = new ArrayList<>();
                clouds.forEach((id, name) -> idc.add(obj("idc_name", name, "idc_parm", "&cloud=" + id + "&env=")));
                if (clouds.containsKey(q.get("cloud"))) {
                    envs.forEach((value, name) -> env.add(obj("env_name", name, "env_parm", value)));
                }
                return obj("code", 1, "ischooseLine", account != null && clouds.containsKey(q.get("cloud")), "showtrial", account == null && trial,
                        "clickurl", base + "ip.php", "start", "点击连接", "check", "正在连接", "success", "连接成功",
                        "failure", "连接失败", "netfail", "网络异常", "successinfo", "连接成功,可以返回屏幕使用",
                        "failureinfo", "连接失败,请选择其他线路", "netfailinfo", "网络异常,请检查网络后重试",
                        "selectinfo", "请先登录,或充值后连接", "eye_protection_mode_msg", "请在设置中关闭护眼模式",
                        "one_click_lock_net_msg1", "请在系统设置中打开VPN", "one_click_lock_net_msg2", "并关闭始终开启的VPN",
                        "guest_login_msg1", "用设备号登录", "guest_login_msg2", "用Android ID登录", "guest_login_msg3", "用图片登录",
                        "guest_login_title1", "设备号登录", "guest_login_title2", "Android ID登录", "guest_login_title3", "图片登录",
                        "method_msg", List.of(obj("method_intelligent_msg", "按规则分流", "method_direct_msg", "直连原地址",
                                "method_transit_msg", "全部中转")),
                        "idc", idc, "env", env);
            case "menu":
                int traffic = account == null ? -1 : account.vip ? trafficGb : 0;
                List<Object> more = new ArrayList<>();
                moreLinks.forEach((title, url) -> more.add(obj("menu_title", title, "menu_url", url)));
                return obj("code", 1, "text", menuText, "title", "", "clickType", clickType, "url", base + "page.php?p=agent&username=",
                        "menu", List.of(
                                obj("menu_id", "1", "type", "1", "menu_title", "个人中心", "menu_url", base + "page.php?p=personal&username=",
                                        "menu_des1", account == null ? "未登录" : account.vip ? "VIP,剩余" + account.days + "天" : "未充值"),
                                obj("menu_id", "2", "menu_title", "购买流量", "menu_url", base + "page.php?p=traffic"),
                                obj("menu_id", "3", "menu_title", "升级VIP", "menu_url", base + "page.php?p=vip")),
                        "lefttraffic", traffic, "lefttrafficdes", traffic < 0 ? "" : traffic + "GB",
                        "moreText2", more, "menu2Title", menu2Title, "menuTitle2", menuTitle2);
            case "push":
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return obj("push", obj("start", format.format(pushFrom), "end", format.format(pushTo), "message", pushMessage),
                        "umeng", obj("AppKey", "umeng-" + packageName, "UmengMessageSecret", "umeng-secret"),
                        "baidu", obj("AppKey", "baidu-" + packageName));
            case "stats":
                return obj("baidu", obj("AppKey", "baidu-" + packageName));
            case "payment":
                return obj("qq", List.of(obj("packageName", packageName, "APPID", "qq-app")),
                        "weibo", List.of(obj("packageName", packageName, "APPKEY", "weibo-app", "REDIRECT_URL", base + "page.php?p=weibo")),
                        "wechat", List.of(obj("packageName", packageName, "APPID", "wx-app", "APPSECRET", "wx-secret")),
                        "alipay", List.of(obj("packageName", packageName, "APP_ID", "alipay-app")),
                        "paypal_mainland", List.of(obj("packageName", packageName, "CLIENTID", "paypal-cn")),
                        "paypal_overseas", List.of(obj("packageName", packageName, "CLIENTID", "paypal")));
            case "update":
                return obj("update", List.of(obj("packageName", packageName, "currentVersionCode", String.valueOf(latestVersion),
                        "isForceUpdate", String.valueOf(forceUpdate), "showDownload", "true",
                        "updatedInfo", "新版本 " + latestVersion, "downloadUrl", base + "app.apk")));
            case "mode":
                return obj("appshow", obj("appshow", appshow), "appmode", obj("appmode", appmode),
                        "select_global", obj("select_global", selectGlobal, "select_global_true_msg", "已选择全部应用",
                                "select_global_false_msg", "不能选择全部应用"),
                        "applist", proxyApps);
            case "app":
                Map<String, Object> tabs = new LinkedHashMap<>();
                catalogue.forEach((tab, names) -> {
                    List<Object> entries = new ArrayList<>();
                    for (String name : names) {
                        entries.add(obj("name", name, "url", base + "page.php?p=icon", "webUrl", base + "page.php?p=" + name,
                                "appUrl", name + "://open", "padAppUrl", name + "hd://open"));
                    }
                    tabs.put(tab, entries);
                });
                return tabs;
            case "json":
                return obj("appinfo", obj("proxyAppsTrue", "全部应用走代理", "byPassTrue", "选中的应用不走代理",
                        "byPassFalse", "只有选中的应用走代理"));
            case "message":
                int page = Integer.parseInt(q.getOrDefault("page", "0"));
                List<Object> list = new ArrayList<>();
                for (int i = page * 10; i < Math.min(messages.size(), page * 10 + 10); i++) {
                    list.add(obj("content", messages.get(i), "url", base + "page.php?p=message" + i));
                }
                return list;
            case "share":
                return List.of(obj("url", base + "page.php?p=share"));
            case "list":
            case "direct":
            case "transit":
                String status = account == null ? "invalid" : !account.signedIn ? "deny" : !account.vip ? "expires" : "ok";
                List<Object> accountsList = new ArrayList<>();
                int[] ports = linePorts.getOrDefault(q.get("cloud"), new int[0]);
                for (int i = 0; i < ports.length; i++) {
                    accountsList.add(obj("status", status, "ssr", obj("name", clouds.get(q.get("cloud")) + " " + (i + 1),
                            "ssr_ip", "127.0.0.1", "ssr_port", String.valueOf(ports[i]), "ssr_password", linePassword,
                            "ssr_encrypt", lineMethod, "remote_dns", "127.0.0.1", "udp_dns", "true",
                            "acl", base + "acl.php?mode=" + act + "&env=" + q.get("env"))));
                }
                return obj("accounts", accountsList);
            default:
                return null;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            ((Map<?, ?>) value).forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(json(k)).append(':').append(json(v)));
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            ((List<?>) value).forEach(v -> sb.append(sb.length() > 1 ? "," : "").append(json(v)));
            return sb.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder sb = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return sb.append('"').toString();
        }
        return String.valueOf(value);
    }
}
