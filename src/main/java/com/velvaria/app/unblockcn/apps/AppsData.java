/*
 * Builds, on each call, a new list of three app categories for the app list screen. Each category
 * is an Apps node whose children are Apps leaves. Each leaf is made from a names array and an
 * icons array read side by side by index.
 */
package com.velvaria.app.unblockcn.apps;

import com.velvaria.app.R;

import java.util.ArrayList;
import java.util.List;

public class AppsData {
    /**
     * Each names array pairs by index with the icons array of the same category. getDatas loops
     * over the length of the names array, so an icons array shorter than its names array throws
     * ArrayIndexOutOfBoundsException, while extra icons are ignored.
     */
    public static String[] videoNames = {"爱奇艺","优酷","腾讯视频","乐视TV","搜狐视频","土豆网","PPTV","芒果TV","哔哩哔哩","暴风影音"};
    public static String[] musicNames = {"QQ音乐", "酷狗音乐", "酷我音乐", "网易云音乐", "百度音乐", "音悦台", "豆瓣音乐", "喜马拉雅", "全民K歌"};
    public static String[] liveNames = {"CCTV5体育", "新浪直播", "乐视体育", "腾讯直播", "NBA直播", "新英体育", "企鹅直播", "章鱼直播", "聚力体育"};
    public static int[] videoPics = {R.mipmap.aiqiyi,R.mipmap.youku,R.mipmap.tengxunvideo,R.mipmap.leshitv,R.mipmap.souhuvideo,R.mipmap.tudou,R.mipmap.pptv,R.mipmap.mangguotv,R.mipmap.bilibili,R.mipmap.baofeng};
    public static int[] musicPics = {R.mipmap.qqmusic, R.mipmap.kugoumusic, R.mipmap.kuwomusic, R.mipmap.wangyimusic, R.mipmap.baidumusic, R.mipmap.yinyuetai, R.mipmap.doubanmusic, R.mipmap.ximalaya, R.mipmap.qqkg};
    public static int[] livePics = {R.mipmap.cctv5, R.mipmap.sinasports, R.mipmap.leshisports, R.mipmap.tengxunsports, R.mipmap.nba, R.mipmap.xinying, R.mipmap.qiezhibo, R.mipmap.zytv, R.mipmap.julisports};
    public static List<Apps> getDatas(){
        List<Apps> datas = new ArrayList<>();
        Apps app = new Apps();
        app.setIcon(R.mipmap.vadio);
        app.setName("视频");
        List<Apps> apps = new ArrayList<>();
        // Example: i = 0 pairs videoNames[0] with videoPics[0]; with ten entries in each array,
        // the loop makes ten leaves.
        for (int i = 0;i<videoNames.length;i++){
            Apps a = new Apps();
            a.setName(videoNames[i]);
            a.setIcon(videoPics[i]);
            apps.add(a);
        }
        app.setApps(apps);

        Apps music = new Apps();
        music.setIcon(R.mipmap.masic);
        music.setName("音乐");
        List<Apps> musics = new ArrayList<>();
        for (int i = 0;i<musicNames.length;i++){
            Apps a = new Apps();
            a.setName(musicNames[i]);
            a.setIcon(musicPics[i]);
            musics.add(a);
        }
        music.setApps(musics);

        Apps live = new Apps();
        live.setIcon(R.mipmap.zabo);
        live.setName("直播");
        List<Apps> lives = new ArrayList<>();
        for (int i = 0;i<liveNames.length;i++){
            Apps a = new Apps();
            a.setName(liveNames[i]);
            a.setIcon(livePics[i]);
            lives.add(a);
        }
        live.setApps(lives);

        // The categories are added only at the end, in this fixed order, which becomes the row
        // order of the list.
        datas.add(app);
        datas.add(music);
        datas.add(live);
        return datas;
    }


    /**
     * Serves both as a category, holding a name, an icon and a child list, and as a leaf, whose
     * child list stays null because getDatas never sets it.
     */
    public static class Apps{
        private List<Apps> apps;
        private String name;
        private int icon;

        public void setApps(List<Apps> apps) {
            this.apps = apps;
        }

        public List<Apps> getApps() {
            return apps;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }
}
