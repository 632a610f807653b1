/*
 * Screen that lists lines supplied by LinePresenter and lets the user switch the rule mode.
 * initView registers on EventBus, builds the adapter, starts loading through initData, restores
 * the saved rule mode and warns if a connection is active. The presenter answers through setData
 * or onLoadFail. Each mode change writes the preference, reloads and shows a server-supplied
 * explanation. The companion's startUs requests location permission, then checks for a local
 * login, then requires a saved env and cloud before MainActivity starts this screen.
 */
package com.velvaria.app.velvaria.line

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.velvaria.app.MainActivity
import com.velvaria.app.R
import com.velvaria.app.velvaria.base.mvp.MvpActivity
import com.velvaria.app.velvaria.event.LoginEvent
import com.velvaria.app.velvaria.utils.DialogHelper
import com.velvaria.app.velvaria.utils.YoukuAccountChecker
import com.velvaria.app.databinding.ActivityLineBinding
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.enum_.RuleMode
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.LoginResp
import com.wp.commonlib.resp.NoChooseLineResp
import com.wp.commonlib.utils.BaseAccountChecker
import com.wp.commonlib.utils.EnvManager
import com.wp.commonlib.utils.NetUtils
import com.wp.commonlib.utils.PreferenceHelper
import com.wp.permission.OnCheckPermissionHandler
import com.wp.permission.PermissionManager
import com.wp.permission.WpPermission
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LineActivity : MvpActivity<LinePresenter, ActivityLineBinding>(), LineView {

    /**
     * Created in initView; setData dereferences it with !!, so data arriving before initView would
     * throw.
     */
    private var adapter: LineAdapter? = null

    /**
     * Fetches the no-choose-line response and shows its message for the given mode (1 custom, 2
     * direct, 3 transit) in a one-button dialog; the loading dialog is hidden on both success and
     * failure.
     */
    fun showModeDialog(position: Int) {
        val loading = LoadingDialog.showLoading(this)

        ApiService.getInstance(this).getNoChooseLine(object : ApiService.OnFinishListener<NoChooseLineResp>() {
            override fun onResp(resp: NoChooseLineResp?) {

                var intelligentMsg: String? = null
                var directMsg: String? = null
                var transitMsg: String? = null
                val methodMsg = resp?.method_msg
                // Only the first map of method_msg is read; a missing key leaves that message
                // null.
                if (resp != null && methodMsg != null && methodMsg.isNotEmpty()) {
                    val msgMap = methodMsg[0]
                    intelligentMsg =
                        if (msgMap.containsKey("method_intelligent_msg")) msgMap["method_intelligent_msg"] else null
                    directMsg = if (msgMap.containsKey("method_direct_msg")) msgMap["method_direct_msg"] else null
                    transitMsg =
                        if (msgMap.containsKey("method_transit_msg")) msgMap["method_transit_msg"] else null
                }

                // A position outside 1–3 keeps this empty string, while a known position whose key
                // is absent yields null.
                var msg: String? = ""
                when (position) {
                    1 -> {
                        //自定义
                        msg = intelligentMsg
                    }
                    2 -> {
                        //原地址
                        msg = directMsg
                    }
                    3 -> {
                        //中转
                        msg = transitMsg
                    }
                }

                val dialog = DialogHelper.getInstance()
                dialog.loadDialog(
                    this@LineActivity,
                    1,
                    "提示",
                    msg,
                    "确定",
                    ""
                )
                dialog.setOnBtn1ClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })
                dialog.show()

                // Hidden only after the result dialog is shown, so the spinner covers the whole
                // response handling.
                LoadingDialog.hideLoading(loading)
            }

            override fun onFail(e: Throwable?) {
                super.onFail(e)
                LoadingDialog.hideLoading(loading)
            }
        })
    }

    /**
     * Acts only while the VPN state is Connected or Connecting; in any other state nothing is
     * shown.
     */
    private fun showCannotChooseLineDialog() {
        val cannotChooseLine =
            (VpnManager.getInstance().state == BaseService.State.Connected
                    || VpnManager.getInstance().state == BaseService.State.Connecting)

        if (cannotChooseLine) {
            val dialog = DialogHelper.getInstance()
            dialog.loadDialog(
                this,
                2,
                "提示",
                "解锁已经开启\n不能查看线路\n如果需要查看\n请你关闭解锁",
                "关闭解锁",
                "取消关闭"
            )
            dialog.setOnBtn1ClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // If the current state does not report canStop, the click does nothing and the
                    // dialog stays open.
                    if (VpnManager.getInstance().state.canStop) {
                        MainActivity.mainActivity.closeCircle()
                        VpnUtil.run(this@LineActivity)
                        dialog.dismiss()
                    }
                }
            })
            dialog.setOnBtn2ClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Declining closes the whole screen rather than just the dialog.
                    finish()
                }
            })
            dialog.show(false)
        }
    }

    /**
     * Each call creates and starts a new LinePresenter and also refreshes MainActivity.stateResp;
     * a null response makes the !! below throw. Runs from initView, after every mode change and on
     * each LoginEvent.
     */
    private fun initData() {
        setPresenter(LinePresenter(this)).start()

        ApiService.getInstance(this)
            .getNoChooseLine(object : ApiService.OnFinishListener<NoChooseLineResp>() {
                override fun onResp(resp: NoChooseLineResp?) {
                    MainActivity.mainActivity.stateResp = resp!!
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView; a registered, destroyed activity would
        // otherwise keep receiving LoginEvents.
        EventBus.getDefault().unregister(this)
        NetUtils.clearPing()
    }

    /**
     * Order matters: the adapter must exist before initData, because the presenter's setData uses
     * adapter!!.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        addRightView("选择网络", View.OnClickListener {
            EnvManager.chooseEnvAndCloud(this@LineActivity, object : EnvManager.OnChooseEnvHandler {
                override fun onChoose() {
                    // After a new env or cloud is chosen, the existing presenter is restarted to
                    // reload the lines.
                    presenter!!.start()
                }
            })
        })
        // Assumes addRightView has just created mRightTextView; otherwise !! throws.
        mRightTextView!!.nextFocusDownId = R.id.group
        setTitle(MainActivity.mainActivity.lineTitle)

        // Publishes this instance through the companion, replacing any earlier one.
        line = this

        adapter = LineAdapter()
        binding!!.list.adapter = adapter

        initData()
        //本地化规则模式
        val mode =
            RuleMode.getMode(PreferenceHelper.readString("rule_mode", RuleMode.CUSTOMER_RULE.string))
        // The radio button is checked before the listener is attached below, so restoring the
        // saved mode neither rewrites the preference nor pops a mode dialog.
        when (mode) {
            RuleMode.CUSTOMER_RULE -> binding?.rbCustomerRule?.isChecked = true
            RuleMode.DIRECT -> binding?.rbDirect?.isChecked = true
            RuleMode.TRANSIT -> binding?.rbTransit?.isChecked = true
            else -> {
            }
        }
        // Every user change persists the mode, reloads the data, and then explains the mode; for
        // example, choosing rb_direct stores DIRECT and calls showModeDialog(2).
        binding?.group?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_customer_rule -> {
                    //规则模式-设置为自定义
                    PreferenceHelper.write(
                        "rule_mode",
                        RuleMode.CUSTOMER_RULE.string
                    )
                    initData()

                    showModeDialog(1)
                }
                R.id.rb_direct -> {
                    //规则模式-设置为原地址
                    PreferenceHelper.write("rule_mode", RuleMode.DIRECT.string)
                    initData()

                    showModeDialog(2)
                }
                R.id.rb_transit -> {
                    //规则模式-设置为中转
                    PreferenceHelper.write("rule_mode", RuleMode.TRANSIT.string)
                    initData()

                    showModeDialog(3)
                }
                else -> {
                }
            }
        }

        // Runs after loading has already started, so data is requested even when this dialog then
        // blocks the screen.
        showCannotChooseLineDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_line
    }

    override fun needScrollView(): Boolean {
        return false
    }

    /**
     * Called by the presenter with the loaded lines; cached pings are cleared before the list is
     * replaced so old results are not reused.
     */
    override fun setData(list: ArrayList<LProfile>) {
        NetUtils.clearPing()
        adapter!!.setNewData(list)

        // Every handler is empty, so the check's outcome has no effect on this screen.
        YoukuAccountChecker.check(
            this,
            true,
            object : BaseAccountChecker.OnCheckAccountHandler {
                override fun valid() {
                }

                override fun onAccountExpire(loginResp: LoginResp) {
                }

                override fun unValid() {
                }
            })
    }

    /**
     * Retry replaces the presenter with a fresh one and starts it again; cancel just closes the
     * dialog.
     */
    override fun onLoadFail() {
        val dialog = DialogHelper.getInstance()
        dialog.loadDialog(
            this@LineActivity,
            2,
            "提示",
            "应用接口加载失败\n请您检查手机网络",
            "重试",
            "取消"
        )
        dialog.setOnBtn1ClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                setPresenter(LinePresenter(this@LineActivity)).start()
            }
        })
        dialog.setOnBtn2ClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Reloads on any LoginEvent, whatever its isLogin value.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        initData()
    }

    companion object {

        /**
         * Set in initView and never cleared; reading it before any instance has been created
         * throws UninitializedPropertyAccessException.
         */
        lateinit var line: LineActivity

        /**
         * Only onFinish drives the flow. After the permission request, a valid local login leads
         * on to the env and cloud check; an invalid one never starts the screen.
         */
        fun startUs(activity: FragmentActivity) {
            PermissionManager.requestPermission(activity, false, object :
                OnCheckPermissionHandler {
                override fun onFinish() {
                    YoukuAccountChecker.checkLoginLocal(activity, object : BaseAccountChecker.OnCheckLoginHandler {
                        override fun valid() {
                            val env = PreferenceHelper.readString("net_env")
                            val cloud = PreferenceHelper.readString("net_cloud")

                            // If either preference is empty, the user must choose both before the
                            // screen opens; the return prevents a second start.
                            if (TextUtils.isEmpty(env) || TextUtils.isEmpty(cloud)) {
                                EnvManager.chooseEnvAndCloud(activity, object : EnvManager.OnChooseEnvHandler {
                                    override fun onChoose() {
                                        // The activity is started from MainActivity.mainActivity,
                                        // not from the activity passed in.
                                        val intent = Intent(MainActivity.mainActivity, LineActivity::class.java)
                                        MainActivity.mainActivity.startActivity(intent)
                                    }
                                })
                                return
                            }

                            val intent = Intent(MainActivity.mainActivity, LineActivity::class.java)
                            MainActivity.mainActivity.startActivity(intent)
                        }

                        override fun unValid() {
                            // Records action 1 on MainActivity instead of opening this screen.
                            MainActivity.mainActivity.action = 1
                        }
                    })
                }

                // These callbacks are empty; whether permissions are granted or denied does not
                // change the flow.
                override fun onAllGranted() {

                }

                override fun onAtLeastOneDeniedNotRemind() {

                }

                override fun onAtLeastOneDeniedCanRemind() {

                }
            }, WpPermission.ACCESS_FINE_LOCATION,
                WpPermission.ACCESS_COARSE_LOCATION)
        }
    }
}
