/*
 * Holds the main screen's menu answer as read-only fields. The top level carries the screen's
 * texts, image, traffic figures and tap action, while menu and moreText2 are both lists of the
 * same MenuBean rows. Nothing here changes after parsing, so a screen can read it as often as it
 * needs.
 */
package com.wp.commonlib.resp;

import java.util.List;

/**
 * The main screen's menu: the menu entries (menu_id "1" personal centre, "2" buy traffic, "3"
 * VIP page), the traffic left (lefttraffic below 0 when unknown), and what a tap on a row does
 * (clickType "1" to "4").
 */
public class MainMenuResp extends Resp {
    private int code;
    private String text, title, image, showType, menuType;
    /**
     * Rows of this list and of moreText2 share MenuBean, so one adapter can show either list.
     */
    private List<MenuBean> menu;
    /**
     * A number, unlike the other figures here, which stay text; lefttrafficdes is the text that
     * goes with it.
     */
    private int lefttraffic;
    private String lefttrafficdes;
    private String clickType;
    private List<MenuBean> moreText2;
    /**
     * menu2Title and menuTitle2 are separate keys, each filled only from its own exact name.
     */
    private String menu2Title, menuTitle2, url;

    public int getCode() { return code; }

    public String getText() { return text; }

    public String getTitle() { return title; }

    public String getImage() { return image; }

    public String getShowType() { return showType; }

    public String getMenuType() { return menuType; }

    public List<MenuBean> getMenu() { return menu; }

    public int getLefttraffic() { return lefttraffic; }

    public String getLefttrafficdes() { return lefttrafficdes; }

    public String getClickType() { return clickType; }

    public List<MenuBean> getMoreText2() { return moreText2; }

    public String getMenu2Title() { return menu2Title; }

    public String getMenuTitle2() { return menuTitle2; }

    public String getUrl() { return url; }

    /**
     * One row of menu or moreText2; menu_id picks the entry as described above, and every value
     * stays text, so compare with "1", not 1.
     */
    public static class MenuBean {
        private String menu_id, menu_des1, type, menu_title, menu_url;

        public String getMenu_id() { return menu_id; }

        public String getMenu_des1() { return menu_des1; }

        public String getType() { return type; }

        public String getMenu_title() { return menu_title; }

        public String getMenu_url() { return menu_url; }
    }
}
