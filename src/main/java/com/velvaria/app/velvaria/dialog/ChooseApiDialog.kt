/*
 * Supplies a fixed list of selectable API hosts to BaseChooseApiDialog, each entry a display label
 * paired with a hostname. The caller's network-choice listener is passed to the base class
 * unchanged. This subclass only decides which hosts are offered and in what order.
 */
package com.velvaria.app.velvaria.dialog

import android.content.Context

import com.wp.commonlib.dialog.BaseChooseApiDialog
import com.wp.commonlib.dialog.LineCheckNetworkDialog
import com.wp.commonlib.resp.ChooseApiEntity

class ChooseApiDialog(context: Context, listener: LineCheckNetworkDialog.OnChooseNetListener) :
    BaseChooseApiDialog(context, listener) {
    /**
     * A new ArrayList is built on every call, so a caller that edits the returned list does not
     * change what later calls return.
     */
    override fun getApiList(): MutableList<ChooseApiEntity> {
        val list = arrayListOf<ChooseApiEntity>()
        // The default host comes first, followed by six general-area hosts; the last four of those
        // six name a cloud provider in parentheses.
        list.add(ChooseApiEntity("默认区域", "app.appsvc.example"))
        list.add(ChooseApiEntity("通用区域", "any-app-1.appsvc.example"))
        list.add(ChooseApiEntity("通用区域", "any-app-2.appsvc.example"))
        list.add(ChooseApiEntity("通用区域(亚马逊云)", "amazon-cloudfront-app.appsvc.example"))
        list.add(ChooseApiEntity("通用区域(腾讯云)", "qcloud-ecdn-app.appsvc.example"))
        list.add(ChooseApiEntity("通用区域(阿里云)", "aliyun-dcdn-app.appsvc.example"))
        list.add(ChooseApiEntity("通用区域(百度云)", "baiduyun-drcdn-app.appsvc.example"))

        // From here on, each region gets two numbered hosts under the same label, so labels repeat
        // and only the hostname tells entries apart.
        list.add(ChooseApiEntity("中国大陆", "mainland-app-1.appsvc.example"))
        list.add(ChooseApiEntity("中国大陆", "mainland-app-2.appsvc.example"))

        list.add(ChooseApiEntity("港澳台(中国·香港)", "hongkong-app-1.appsvc.example"))
        list.add(ChooseApiEntity("港澳台(中国·香港)", "hongkong-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太东南(新加坡·新加坡)", "singapore-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太东南(新加坡·新加坡)", "singapore-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太东南(泰国·曼谷)", "bangkok-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太东南(泰国·曼谷)", "bangkok-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太东南(印尼·雅加达)", "jakarta-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太东南(印尼·雅加达)", "jakarta-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太南部(印度·孟买)", "mumbai-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太南部(印度·孟买)", "mumbai-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太东北(韩国·首尔)", "seoul-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太东北(韩国·首尔)", "seoul-app-2.appsvc.example"))

        list.add(ChooseApiEntity("亚太东北(日本·东京)", "tokyo-app-1.appsvc.example"))
        list.add(ChooseApiEntity("亚太东北(日本·东京)", "tokyo-app-2.appsvc.example"))

        list.add(ChooseApiEntity("美国东部(美国·弗吉尼亚)", "virginia-app-1.appsvc.example"))
        list.add(ChooseApiEntity("美国东部(美国·弗吉尼亚)", "virginia-app-2.appsvc.example"))

        list.add(ChooseApiEntity("美国西部(美国·硅谷)", "siliconvalley-app-1.appsvc.example"))
        list.add(ChooseApiEntity("美国西部(美国·硅谷)", "siliconvalley-app-2.appsvc.example"))

        list.add(ChooseApiEntity("南美地区(巴西·圣保罗)", "saintpaul-app-1.appsvc.example"))
        list.add(ChooseApiEntity("南美地区(巴西·圣保罗)", "saintpaul-app-2.appsvc.example"))

        list.add(ChooseApiEntity("北美地区(加拿大·多伦多)", "toronto-app-1.appsvc.example"))
        list.add(ChooseApiEntity("北美地区(加拿大·多伦多)", "toronto-app-2.appsvc.example"))

        list.add(ChooseApiEntity("欧洲地区(德国·法兰克福)", "frankfurt-app-1.appsvc.example"))
        list.add(ChooseApiEntity("欧洲地区(德国·法兰克福)", "frankfurt-app-2.appsvc.example"))

        list.add(ChooseApiEntity("欧洲地区(俄罗斯·莫斯科)", "moscow-app-1.appsvc.example"))
        list.add(ChooseApiEntity("欧洲地区(俄罗斯·莫斯科)", "moscow-app-2.appsvc.example"))

        // Four backup hosts close the list, two per label, on domains separate from the regular
        // ones.
        list.add(ChooseApiEntity("备用区域(中国·香港)", "app.backup-one.example"))
        list.add(ChooseApiEntity("备用区域(中国·香港)", "app.backup-two.example"))
        list.add(ChooseApiEntity("备用区域(美国·硅谷)", "app.backup-three.example"))
        list.add(ChooseApiEntity("备用区域(美国·硅谷)", "app.backup-four.example"))

        // The list holds 39 entries: 7 default and general, 28 regional in 14 pairs, and 4
        // backups.
        return list
    }
}
