/*
 * Drives the main VPN screen: it wires the buttons, loads state, menu, push and stats data from
 * ApiService, and turns VpnManager status and traffic callbacks into label, button and circle
 * changes. A connect attempt runs toConnect, then getState, then startConnect, then
 * YoukuAccountChecker with a StartConnectAccountHandler, and it ends in successConnect or
 * errorConnect. stateResp holds the texts for the state label and the dialogs, and each successful
 * getState replaces it. Two Rx interval timers animate the circle opening and closing and lock the
 * buttons meanwhile. EventBus events and the action field let a recharge resume after login.
 */
package com.velvaria.app

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.baidu.mobstat.StatService
import com.velvaria.app.velvaria.about.AboutActivity
import com.velvaria.app.velvaria.dialog.OtherLoginDialog
import com.velvaria.app.velvaria.event.LoginEvent
import com.velvaria.app.velvaria.event.ToUserEvent
import com.velvaria.app.velvaria.line.LineActivity
import com.velvaria.app.velvaria.line.VpnUtil
import com.velvaria.app.velvaria.login.LoginActivity
import com.velvaria.app.velvaria.message.MessageActivity
import com.velvaria.app.velvaria.proxyApp.ProxyManager
import com.velvaria.app.velvaria.utils.DialogHelper
import com.velvaria.app.velvaria.utils.Update
import com.velvaria.app.velvaria.utils.UpdateManager
import com.velvaria.app.velvaria.utils.YoukuAccountChecker
import com.velvaria.app.unblockcn.view.CircleView
import com.velvaria.app.velvaria.web.WebViewActivity
import com.velvaria.app.databinding.LayoutMainBinding
import com.gyf.immersionbar.ImmersionBar
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.aidl.TrafficStats
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.umeng.message.inapp.InAppMessageManager
import com.umeng.message.inapp.UmengCardMessage
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.resp.MainMenuResp
import com.wp.commonlib.resp.NoChooseLineResp
import com.wp.commonlib.resp.PushResp
import com.wp.commonlib.resp.StatsResp
import com.wp.commonlib.utils.BaseAccountChecker
import com.wp.commonlib.utils.Constants
import com.wp.commonlib.utils.HomeUtil
import com.wp.commonlib.utils.OverDateUtil
import com.wp.commonlib.utils.PreferenceHelper
import com.wp.commonlib.utils.TVManager
import com.wp.commonlib.utils.UmengManager
import com.wp.commonlib.utils.UserManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainActivity : AppCompatActivity() {
    lateinit var binding: LayoutMainBinding
    lateinit var apiService: ApiService
    var otherLoginDialog: OtherLoginDialog? = null
    /**
     * Subscription for the opening animation. startCircle, successConnect, the over-date handler
     * and onDestroy dispose it, so an old tick stream never keeps drawing over a newer state.
     */
    var startCircleTimer: Disposable? = null
    private var endCircleTimer: Disposable? = null
    /**
     * Set to false at the start of every startConnect and to true only in successConnect.
     */
    var isLockuccess = false //是否解锁成功
    var pushDialog: Dialog? = null
    var start: Long = 0 //进入流程的时间

    companion object {
        /**
         * Holds the instance most recently created in onCreate. onDestroy compares against it so
         * that an older screen being destroyed does not clear the listener a newer one registered.
         */
        lateinit var mainActivity: MainActivity
    }
    var personalTitle = ""
    var daichongTitle = ""
    var lineTitle = ""
    /**
     * "1" opens the personal page as a web view and any other value opens ChooseTimeActivity. The
     * menu item with menu_id "1" overwrites it.
     */
    var menuTypePersonal = "1"
    var overDateChecker: OverDateUtil? = null
    var appTitle = ""
    /**
     * Starts as an empty response until the first getState succeeds. updateState and every dialog
     * below read their texts from whichever response was stored last.
     */
    var stateResp = NoChooseLineResp()
    var personalUrl: String? = null

    /**
     * A single log dialog, created on first use by showLog and reused after that.
     */
    private var dialog: AlertDialog? = null
    /**
     * Log lines gathered since the log dialog was last dismissed. The dismiss listener empties it.
     */
    private var totalLogs = ""
    /**
     * Reacts only to the stopping states: Stopped closes the circle and hides the close button and
     * tick, and Stopping only hides them. Both stop the over-date checker. Connecting and
     * Connected are ignored here because startCircle and successConnect drive that part of the UI.
     */
    val statusChangeListener = object : VpnManager.OnStatusChangeListener {
        override fun onStatusChanged(state: BaseService.State) {
            when (state) {
                BaseService.State.Stopped -> {  //挂断
                    nowStop()
                    hideCloseAndOk()
                    overDateChecker?.stop()
                }
                BaseService.State.Connecting -> {  //正在连接
                }
                BaseService.State.Connected -> {  //已经连接
                }
                BaseService.State.Stopping -> {  //挂断
                    hideCloseAndOk()
                    overDateChecker?.stop()
                }
                else -> {
                }
            }
        }

        // Formats each rate and total with transferFlow. onCreate calls this with all zeros, so
        // the labels start as "上传速度:0B/s" and so on.
        override fun onTrafficUpdated(profileId: Long, stats: TrafficStats) {
            var tx = transferFlow(stats.txRate)
            var rx = transferFlow(stats.rxRate)
            var rxTotal = transferFlow(stats.rxTotal)
            var txTotal = transferFlow(stats.txTotal)
            binding.tvTx.text = "上传速度:$tx/s"
            binding.tvRx.text = "下载速度:$rx/s"
            binding.tvTxTotal.text = "上传流量:$txTotal"
            binding.tvRxTotal.text = "下载流量:$rxTotal"
        }
    }


    /**
     * The order matters: showConnectInfo opens the circle and re-enables the buttons, the
     * Connected text is set, and only then is the opening timer disposed so its ticks stop
     * redrawing. The dialog's first button sends the user to the home screen and keeps the VPN up,
     * while the second stops the VPN.
     */
    fun successConnect() {
        showLog("vpn: 解锁结果:成功")
        showConnectInfo() //显示连接信息
        isLockuccess = true
        updateState(stateResp.success, BaseService.State.Connected)
        startCircleTimer?.dispose()
        nowStart()
        val helper = DialogHelper.getInstance()
        helper.loadDialog(this, 1, "提示", stateResp.successinfo, "返回屏幕", "暂不返回")
        helper.setOnBtn1ClickListener {
            helper.dismiss()
            HomeUtil.goHome(this)
        }
        helper.setOnBtn2ClickListener {
            VpnManager.getInstance().stop()
            helper.dismiss()
        }
        helper.show()
        // Starts the over-date check only after a confirmed connection. Its onOverDate handler set
        // in onCreate closes the VPN again.
        startCancelVpnTimer()
    }


    /**
     * isGet is true when the server answered with a code other than 1 (failure texts) and false
     * when the request itself failed (netfail texts). A live connection is first passed to
     * VpnUtil.run, as closeVpn does, before the circle is rolled back.
     */
    fun errorConnect(isGet: Boolean) {
        showLog("vpn: 解锁结果:失败")
        if (VpnManager.getInstance().state === BaseService.State.Connected) {
            VpnUtil.run(this)
        }
        closeCircle()
        val helper = DialogHelper.getInstance()
        var title: String? = ""
        if (isGet) {
            updateState(stateResp.failure, BaseService.State.Stopped)
            title = stateResp.failureinfo
        } else {
            updateState(stateResp.netfail, BaseService.State.Stopped)
            title = stateResp.netfailinfo
        }
        // Button 1 leads straight to line selection, since a bad or missing line is a likely cause
        // of the failure.
        helper.loadDialog(this, 2, "警告", title, "选择线路", "取消")
        helper.setOnBtn2ClickListener {
            helper.dismiss()
        }
        helper.setOnBtn1ClickListener {
            helper.dismiss()
            LineActivity.startUs(this)
        }
        helper.show()
    }


    /**
     * Uses integer division, so values are truncated rather than rounded. For example, 1536 gives
     * "1KB", and 5000000 gives 5000000/1024 = 4882, then 4882/1024 = 4, so "4MB". Negative input
     * falls into the first branch.
     */
    fun transferFlow(rate: Long): String {
        return if (rate < 1024) {
            "${rate}B"
        } else if (rate < 1024 * 1024) {
            "${rate / 1024}KB"
        } else {
            "${rate / 1024 / 1024}MB"

        }
    }

    /**
     * onFail is a no-op by default, so a caller such as the silent refresh in getApis can ignore
     * errors by not overriding it.
     */
    abstract class OnGetStateListener {
        abstract fun onGetState(t: NoChooseLineResp)
        open fun onFail(t: Throwable) {}
    }

    /**
     * Shown when the server reports that no line is chosen. The empty text makes updateState fall
     * back to stateResp.start. Button 1 is always recharge.
     */
    fun showNoChooseLine(state: NoChooseLineResp) {
        updateState("", BaseService.State.Stopped)
        val helper = DialogHelper.getInstance()
        // showtrial is compared with == true, so null counts as false. The trial layout has three
        // buttons, and its trial button only stops the VPN and closes the dialog.
        if (state.showtrial == true) {
            helper.loadDialog(
                this,
                1,
                "提示",
                stateResp.selectinfo,
                "充值",
                "试用",
                "登录",
                ""
            )
            helper.setOnBtn2ClickListener {
                VpnManager.getInstance().stop()
                helper.dismiss()
            }
            helper.setOnBtn3ClickListener {
                helper.dismiss()
                LoginActivity.commonToLogin(this) //登录
            }
        } else {
            helper.loadDialog(
                this,
                1,
                "提示",
                stateResp.selectinfo,
                "充值",
                "登录",
                "",
                ""
            )
            helper.setOnBtn2ClickListener {
                helper.dismiss()
                LoginActivity.commonToLogin(this) //登录
            }
        }
        helper.setOnBtn1ClickListener {
            toRecharge()
            helper.dismiss()
        }
        helper.show()
    }

    /**
     * Pending step to run after the next LoginEvent: 1 opens the line list, 2 opens the user page,
     * and 0 does nothing. onLoginResp resets it to 0 every time.
     */
    var action = 0
    private fun initNewClick() {
        // On TV devices the rows must be focusable so they can be reached with a D-pad. The
        // connect button swaps its background to show focus.
        if (TVManager.isTv(this)) {
            binding.rlFab.isFocusable = true
            binding.llRecharge.isFocusable = true
            binding.llLine.isFocusable = true
            binding.llConnect.isFocusable = true
            binding.ll1.isFocusable = true
            binding.ll2.isFocusable = true
            binding.ll3.isFocusable = true
            binding.ll4.isFocusable = true
            binding.rlFab.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        binding.flFab.setBackgroundResource(R.drawable.shape_focused)
                    } else {
                        binding.flFab.setBackgroundResource(R.drawable.shape_un_focused)
                    }
                }
        }
        binding.rlFab.setOnClickListener {
            toConnect()
        }
        binding.tvPurchase.setOnClickListener {
            WebViewActivity.startSelf(
                    this,
                    Url.IP163_PURCHASE, ""
            )
        }
        binding.tvCooperate.setOnClickListener {
            WebViewActivity.startSelf(
                    this,
                    Url.IP163_COOPERATE, ""
            )
        }
        binding.tvGetVip.setOnClickListener {
            WebViewActivity.startSelf(
                this,
                    Url.VIP_URL, ""
            )
        }
        binding.tvToVpnSetting.setOnClickListener {
            GoToVpnClickListener(this).onClick(it)
        }
        // Flips the stored IS_HIDE_BOX flag and posts the event that matches the new state, so
        // listeners and the preference stay in step.
        binding.tvCloseEyes.setOnClickListener {
            val isClose = PreferenceHelper.readBoolean(Constants.IS_HIDE_BOX)
            if (isClose) {
                EventBus.getDefault().post(ShowEyesEvent())
                PreferenceHelper.write(Constants.IS_HIDE_BOX, false)
            } else {
                EventBus.getDefault().post(CloseEyesEvent())
                PreferenceHelper.write(Constants.IS_HIDE_BOX, true)
            }
        }
        binding.tvMessage.setOnClickListener {
            val intent = Intent(this, MessageActivity::class.java)
            startActivity(intent)
        }
        binding.tvAbout.setOnClickListener {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }
        binding.llLine.setOnClickListener {
            // The line list opens only once lineTitle holds some text.
            if (!TextUtils.isEmpty(lineTitle)) {
                LineActivity.startUs(this)
            }
        }
        binding.llRecharge.setOnClickListener { //充值
            toRecharge()
        }
        binding.tvAccountManager.setOnClickListener {
            toRecharge()
        }
        binding.llLineName.setOnClickListener { //充值
            toRecharge()
        }
        // Forwards only while rlFab is enabled. startCircle and closeCircle disable it during
        // their animations, so a tap here cannot start a second attempt.
        binding.llConnect.setOnClickListener {
            if (binding.rlFab.isEnabled) {
                toConnect()
            }
        }
        binding.tvClose.setOnClickListener { //关闭加速
            closeVpn()
        }
    }

    /**
     * Does nothing unless the VPN is connecting or connected. Otherwise it stops the VPN through
     * VpnUtil.run, plays the closing animation and hides the close button and tick.
     */
    private fun closeVpn() {
        if (isConnectedOrConnecting()) {
            VpnUtil.run(this)
            closeCircle()
            hideCloseAndOk()
        }
    }

    private fun toConnect() {
        showLog("开始流程")
        showLog("toConnect: 准备获取state接口")
        // Marks when this connect attempt began.
        start = System.currentTimeMillis()
        // The state call shows a loading dialog because showDialog defaults to true. A response
        // with code 1 and a chosen line starts the VPN, code 1 with no line shows the choose-line
        // dialog, and any other code or a transport error ends in errorConnect.
        getState(object : OnGetStateListener() {
            override fun onGetState(state: NoChooseLineResp) {
                if (state.code != 1) {
                    errorConnect(true)
                    return
                }
                if (state.ischooseLine) { //选择了线路
                    startConnect(StartConnectAccountHandler.PING_NORMAL)
                } else { //没有选择线路
                    showNoChooseLine(state)
                }
            }

            override fun onFail(t: Throwable) {
                errorConnect(false)
                t.printStackTrace()
            }
        })
    }

    fun getMenu() {
        // The loading dialog is hidden on both paths before any view is touched.
        var loading = LoadingDialog.showLoading(this)
        apiService.getMainMenu(object : ApiService.OnFinishListener<MainMenuResp>() {
            override fun onFail(t: Throwable?) {
                LoadingDialog.hideLoading(loading)
            }

            override fun onResp(t: MainMenuResp) {
                LoadingDialog.hideLoading(loading)
                daichongTitle = t.text //代充文字
                // With no title, code 0 hides rows ll4 to ll7 and any other code shows ll4. A
                // non-empty title is handed to AllHandler.handlerText instead.
                if (TextUtils.isEmpty(t.title)) {
                    if (t.code == 0) {
                        binding.ll4.visibility = View.GONE
                        binding.ll5.visibility = View.GONE
                        binding.ll6.visibility = View.GONE
                        binding.ll7.visibility = View.GONE
                    } else {
                        binding.ll4.visibility = View.VISIBLE
                    }
                } else {
                    AllHandler.handlerText(t.title!!, binding) //添加充值底部多行字及头部动图
                }
                if (t.menu!!.isNotEmpty()) {
                    for (item in t.menu!!) { //菜单
                        // Menu ids: "1" fills the account label and the personal-page settings
                        // read by toUser, "2" reveals the purchase link, and "3" reveals the VIP
                        // link and stores its URL in the shared Url.VIP_URL that tvGetVip opens.
                        if ("1" == item.menu_id) { //个人中心
                            binding.tvAccountName.text =
                                UserManager.getUserName() + "(" + item.menu_des1 + ")"
                            menuTypePersonal = item.type.toString()
                            personalTitle = item.menu_title!!
                            personalUrl = item.menu_url
                        } else if ("2" == item.menu_id) {  //购买流量
                            binding.tvPurchase.visibility = View.VISIBLE
                        } else if ("3" == item.menu_id) {  //升级vip用户空间
                            binding.tvGetVip.visibility = View.VISIBLE
                            Url.VIP_URL = item.menu_url!!
                        }
                    }
                }
                // 显示剩余流量
                if (t.lefttraffic >= 0 || !TextUtils.isEmpty(t.lefttrafficdes)) {
                    binding.llShow.visibility = View.VISIBLE
                    binding.llVip.visibility = View.VISIBLE
                } else {
                    binding.llShow.visibility = View.GONE
                    binding.llVip.visibility = View.GONE
                }
                // addView appends, so each response adds one more line to each of llVip and
                // llShow.
                val vipRow = layoutInflater.inflate(R.layout.item_text, null)
                val vipText = vipRow.findViewById<TextView>(R.id.tv)
                vipText.textSize = 18f
                vipText.text = "剩余流量:" + t.lefttrafficdes
                binding.llVip.addView(vipRow)

                val showRow = layoutInflater.inflate(R.layout.item_text, null)
                val showText = showRow.findViewById<TextView>(R.id.tv)
                showText.textSize = 18f
                showText.text = "剩余流量:" + t.lefttrafficdes
                binding.llShow.addView(showRow)

                // Binds the click action named by clickType once the menu data is in place.
                check(t)
            }

        })
    }

    /**
     * 开始连接
     */
    fun startConnect(id: Long) {
        // Cancels the requests ApiService holds for this activity before the attempt begins.
        ApiService.disposeAll(this) //停止所有请求
        startCircle()
        hideCloseAndOk()
        showLog("vpn: 连接中,开始检查用户账号情况")
        updateState("", BaseService.State.Connecting)
        isLockuccess = false
        // The check result goes to StartConnectAccountHandler, which receives this activity and
        // the ping mode id passed in.
        YoukuAccountChecker.check(
            this,
            true,
            StartConnectAccountHandler(this, id)
        )
    }

    /**
     * Despite the name, this only asks overDateChecker to check, and it is skipped while the
     * checker is still null.
     */
    private fun startCancelVpnTimer() {
        overDateChecker?.checkIsOverDate()
    }

    /**
     * Reads canStop from the current VPN state. closeVpn and errorConnect-style decisions depend
     * on it.
     */
    fun isConnectedOrConnecting(): Boolean {
        return VpnManager.getInstance().state.canStop
    }


    /**
     * Binds exactly one row, chosen by clickType. Unknown values bind nothing, and a row bound by
     * an earlier response keeps its listener.
     */
    fun check(entity: MainMenuResp) {
        when (entity.clickType) {
            "1" -> {
                binding.ll1.setOnClickListener {
                    LineActivity.startUs(this)
                }
            }
            "2" -> {
                binding.ll2.setOnClickListener {
                    // With sub-items, a bottom list of their titles is shown and the picked
                    // position opens that item's URL through AllHandler.getUrl. With no sub-items,
                    // the single entity URL opens directly.
                    if (entity.moreText2!!.size > 0) {
                        val arrayList: ArrayList<String> = arrayListOf()
                        for (item in entity.moreText2!!) {
                            arrayList.add(item.menu_title!!)
                        }
                        BottomListDialog(this, 0, entity.menu2Title, "", arrayList) { position ->
                            if (entity.moreText2!!.size > 0) {
                                var item = entity.moreText2!![position]
                                WebViewActivity.startSelf(
                                    this,
                                    AllHandler.getUrl(item.menu_url!!),
                                    item.menu_title!!
                                )
                            }
                        }.show()
                    } else {
                        WebViewActivity.startSelf(
                            this,
                            AllHandler.getUrl(entity.url!!),
                            entity.menuTitle2!!
                        )
                    }
                }
            }
            "3" -> {
                binding.ll3.setOnClickListener {
                    toRecharge()
                }
            }
            "4" -> {
                binding.ll4.setOnClickListener {
                    // The user name is appended to the URL as is. For example, a url ending in
                    // "u=" and user "abc" gives "…u=abc".
                    WebViewActivity.startSelf(
                        this,
                        entity.url + UserManager.getUserName(),
                        daichongTitle
                    )
                }
            }
        }
    }

    /**
     * Checks the login locally. If it is valid, the user page opens at once by calling onEvent
     * directly rather than posting to the bus. If it is not, action 2 is stored so that
     * onLoginResp opens the page after login.
     */
    private fun toRecharge() {//充值
        YoukuAccountChecker.checkLoginLocal(this, object : BaseAccountChecker.OnCheckLoginHandler {
            override fun valid() {
                onEvent(ToUserEvent(this@MainActivity))
            }

            override fun unValid() {
                action = 2
            }
        })
    }

    /**
     * Type "1" opens personalUrl plus the user name in a web view tagged "personal". Any other
     * type starts ChooseTimeActivity with personalTitle as the "title" extra.
     */
    fun toUser(context: Context) {
        if (menuTypePersonal == "1") {
            WebViewActivity.startSelf(
                this,
                personalUrl + UserManager.getUserName(),
                personalTitle, "personal"
            )
        } else { //跳原生
            val intent = Intent(context, ChooseTimeActivity::class.java)
            intent.putExtra("title", personalTitle)
            startActivity(intent)
        }
    }


    private fun nowStart() {
        binding.circle.open()
    }

    private fun nowStop() {
        binding.circle.close()
    }

    /**
     * Locks both buttons and then ticks every millisecond on the io scheduler, with each tick
     * delivered on the main thread. CircleTickConsumer receives the sweep angle, a 30 * 1000 =
     * 30000 limit, the start angle and a shared LongRef. Errors are only logged.
     */
    private fun startCircle() {
        startCircleTimer?.dispose()
        endCircleTimer?.dispose()
        binding.rlFab.isEnabled = false
        binding.tvClose.isEnabled = false
        var startAngle = CircleView.defaultStartAngle
        var sweepAngle = CircleView.circleAngle
        var timeWhenConnected = Ref.LongRef()
        startCircleTimer = Observable.interval(1, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CircleTickConsumer(this, sweepAngle, 30 * 1000, startAngle, timeWhenConnected), Consumer {
                showLog("vpn: 出现错误:${it.message}")
                it.printStackTrace()
            })
    }

    /**
     * Rolls the circle back over 500 ticks while both buttons stay locked. The sweep shrinks
     * linearly from the current angle: with maxArg 360 at tick 250, the sweep is 360 * 250 / 500 =
     * 180. At tick 500 or later the circle closes, the buttons unlock, the timer disposes itself
     * and the label shows the Stopped text.
     */
    fun closeCircle() {
        startCircleTimer?.dispose()
        endCircleTimer?.dispose()
        binding.rlFab.isEnabled = false
        binding.tvClose.isEnabled = false
        var startAngle = CircleView.defaultStartAngle
        var maxArg = binding.circle.sweepAngle
        endCircleTimer = Observable.interval(1, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(elapsed: Long) {
                    if (elapsed >= 500) {
                        binding.circle.close()
                        binding.rlFab.isEnabled = true
                        binding.tvClose.isEnabled = true
                        endCircleTimer?.dispose()
                        updateState("", BaseService.State.Stopped)
                    } else {
                        binding.circle.startCircle(
                            startAngle,
                            (maxArg * (500 - elapsed) / 500).toInt()
                        )
                    }
                }
            }, PrintStackTraceConsumer)
    }

    fun hideCloseAndOk() {
        binding.tvClose.visibility = View.GONE
        binding.imgOk.visibility = View.GONE
    }

    /**
     * Unlocks both buttons, which startCircle had disabled, and sets the Connected text.
     */
    fun showGuanbi() {
        binding.tvClose.visibility = View.VISIBLE
        binding.imgOk.visibility = View.VISIBLE
        binding.rlFab.isEnabled = true
        binding.tvClose.isEnabled = true
        updateState(BaseService.State.Connected)
    }


    private fun updateState(state: BaseService.State) {
        updateState("", state)
    }

    /**
     * An empty text picks a state text from stateResp: Idle, Stopping and Stopped all use start,
     * Connecting uses check and Connected uses success. Any other text, including null, is shown
     * exactly as given.
     */
    private fun updateState(text: String?, state: BaseService.State) {
        val hintText = when (state) {
            BaseService.State.Idle -> stateResp.start
            BaseService.State.Connecting -> stateResp.check
            BaseService.State.Connected -> stateResp.success
            BaseService.State.Stopping -> stateResp.start
            BaseService.State.Stopped -> stateResp.start
        }
        val showText = if ("" == text) {
            hintText
        } else {
            text
        }
        binding.tvState.text = showText
    }


    private fun showConnectInfo() {
        nowStart()
        showGuanbi()
    }

    /**
     * Each result is offered to the update manager, the VPN manager and the optional other-login
     * dialog, and each one handles only the request codes it knows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UpdateManager.getInstance().onActivityResult(requestCode, resultCode, data)
        VpnManager.getInstance().onActivityResult(requestCode, resultCode, data)
        otherLoginDialog?.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * profileId 0 means no profile is chosen, and the label is then left unchanged. Because this
     * runs from onResume, the name refreshes after returning from line selection.
     */
    fun initLineName() {
        if (DataStore.profileId != 0L) {
            binding.tvLineName.text = ProfileManager.getProfile(DataStore.profileId)?.name
        }
    }


    private fun getApis() {
        // A silent state refresh with no loading dialog. It only updates the label from the new
        // stateResp and the current VPN state, and any failure is ignored.
        getState(object : OnGetStateListener() {
            override fun onGetState(t: NoChooseLineResp) {
                updateState("", VpnManager.getInstance().state)
            }

        }, false)
        apiService.getPush(object : ApiService.OnFinishListener<PushResp>() {
            override fun onFail(t: Throwable?) {
            }

            // The dialog appears only when the current time is strictly between the push start and
            // end. "同意" just closes it, while "拒绝" uses ExitAppListener. The Umeng keys are stored
            // and Umeng is started whether or not the dialog was shown.
            override fun onResp(pushResp: PushResp?) {
                // The pattern uses HH, the 24-hour field. Parse failures are caught, and the dialog
                // is then not shown.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val now = Date()
                try {
                    if (now.time > simpleDateFormat.parse(pushResp?.push!!.start).time
                        && now.time < simpleDateFormat.parse(pushResp.push!!.end).time
                    ) {
                        pushDialog = AlertDialog.Builder(this@MainActivity)
                            .setMessage(pushResp.push!!.message)
                            .setNegativeButton("同意", EmptyOnClickListener
                            )
                            .setPositiveButton("拒绝", ExitAppListener)
                            .show()
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                UmengManager.writeUmengInfoToLocal(
                    pushResp?.umeng?.appKey,
                    pushResp?.umeng?.umengMessageSecret
                )
                UmengManager.initUmeng(App.app)
            }
        })
        apiService.getStats(object : ApiService.OnFinishListener<StatsResp>() {
            override fun onFail(t: Throwable?) {
            }

            override fun onResp(t: StatsResp?) {
                // Configures the statistics service with the app key from the response, then
                // starts it and turns on automatic tracing for this activity.
                StatService.setAppKey(t?.baidu?.appKey)
                StatService.start(this@MainActivity)
                StatService.autoTrace(this@MainActivity)
            }

        })
        getMenu()
        getUi()
    }

    /**
     * On a response, stateResp and Url.IP163 are stored before the listener runs, so any dialog or
     * label the listener shows already reads the new texts. The loading dialog, if one was shown,
     * is hidden after the listener returns.
     */
    fun getState(listener: OnGetStateListener, showDialog: Boolean = true) {
        var loading = if (showDialog) {
            LoadingDialog.showLoading(this)
        } else {
            null
        }
        apiService.getNoChooseLine(object : ApiService.OnFinishListener<NoChooseLineResp>() {
            override fun onFail(t: Throwable) {
                listener.onFail(t)
                LoadingDialog.hideLoading(loading)
            }

            override fun onResp(t: NoChooseLineResp) {
                stateResp = t
                Url.IP163 = t.clickurl
                listener.onGetState(t)
                LoadingDialog.hideLoading(loading)
            }
        })
    }

    /**
     * Receives posted ToUserEvents and is also called directly by toRecharge and onLoginResp.
     */
    @Subscribe
    fun onEvent(resp: ToUserEvent) {
        toUser(resp.context)
    }

    /**
     * Finishes the step that was waiting on login, then clears action so a later login does not
     * repeat it.
     */
    @Subscribe
    fun onLoginResp(resp: LoginEvent) {
        when (action) {
            1 -> {
                LineActivity.startUs(this)
            }
            2 -> {
                onEvent(ToUserEvent(this))
            }
        }
        action = 0
    }


    private fun getUi() {
    }


    /**
     * Unregisters from EventBus, stops the over-date checker and disposes both animation timers so
     * none of them reaches a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        overDateChecker?.stop()
        startCircleTimer?.dispose()
        endCircleTimer?.dispose()
        // The VPN core lets go of this screen, unless a newer one has taken its place.
        if (mainActivity === this) VpnManager.getInstance().setOnStatusChangeListener(null)
    }

    override fun onPause() {
        super.onPause()
        // Looks up the tag "velvaria", the same tag onCreate passes to showCardMessage, so the
        // card is dismissed when the screen pauses.
        val fragment = fragmentManager.findFragmentByTag("velvaria")
        if (fragment != null && fragment.isAdded) {
            val cardMessage: UmengCardMessage = fragment as UmengCardMessage
            cardMessage.dismiss()
        }
    }

    /**
     * Sends the app to the home screen instead of finishing, so this screen and its VPN listener
     * stay alive.
     */
    override fun onBackPressed() {
        HomeUtil.goHome(this)
    }


    override fun onResume() {
        super.onResume()
        initLineName()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before statusChangeListener is first called below, because the
        // listener writes to binding.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_main)
        apiService = ApiService.getInstance(this)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimaryDark)
            .navigationBarEnable(false)
            .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
            .init()
        InAppMessageManager.getInstance(this)
            .showCardMessage(this, "velvaria", InAppMsgCloseCallback)
        // Set before any callback or event can reach this instance, and onDestroy checks it.
        mainActivity = this
        // 注册
        EventBus.getDefault().register(this)
        // Syncs the UI with the current VPN state once, before the listener is registered for
        // later changes.
        statusChangeListener.onStatusChanged(VpnManager.getInstance().state)//初始化设置
        Update.update(this, false, false)
        VpnManager.getInstance()
            .setOnStatusChangeListener(statusChangeListener)
        statusChangeListener.onTrafficUpdated(1, TrafficStats(0, 0, 0, 0))
        initNewClick()
        getApis()
        // When the checker reports that the plan has run out, the opening timer is disposed and
        // the VPN is closed if it is connecting or connected.
        overDateChecker = OverDateUtil(this, object : OverDateUtil.OnCheckOverDateHandler {
            override fun onOverDate() {
                startCircleTimer?.dispose()
                closeVpn()
            }

        })
        ProxyManager.initProxy(this)
    }

    /**
     * Every message is written to logcat under the tag "log", appended to totalLogs and shown
     * again in the same dialog. Dismissing the dialog starts the text afresh.
     */
    fun showLog(log: String) {
        Log.e("log", log)
        if (dialog == null) {
            dialog = AlertDialog.Builder(this).setOnDismissListener {
                totalLogs = ""
            }.setNegativeButton("确定", DismissDialogListener)
                .create()
        }
        totalLogs += "\n"
        totalLogs += log
        dialog!!.setMessage(totalLogs)
        dialog!!.show()
    }

}
