/*
 * Drives the login screen: password login goes through LoginPresenter, while guest, QQ, Weibo and
 * WeChat logins each first fetch payment settings, then run the platform's authorization and hand
 * the returned id to the companion's thirdLogin. Every login entry point sets loginType and calls
 * checkPrivacy first; if the privacy box is unchecked, the agree dialog later replays that same
 * entry point by its loginType number. The companion chains server calls in callbacks: log in,
 * optionally retry or register, then store the session through onLoginResp. All of these callbacks
 * share the companion-level loading popup. A successful login inside this activity sets RESULT_OK,
 * posts LoginEvent and finishes.
 */
package com.velvaria.app.velvaria.login

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.velvaria.app.App
import com.velvaria.app.R
import com.velvaria.app.velvaria.base.mvp.MvpActivity
import com.velvaria.app.velvaria.dialog.AgreeDialog
import com.velvaria.app.velvaria.dialog.OtherLoginDialog
import com.velvaria.app.velvaria.event.LoginEvent
import com.velvaria.app.velvaria.forget.ForgetActivity
import com.velvaria.app.velvaria.message.MessageActivity
import com.velvaria.app.velvaria.privacy.PrivacyDialog
import com.velvaria.app.velvaria.register.RegisterActivity
import com.velvaria.app.velvaria.utils.DialogHelper
import com.velvaria.app.databinding.ActivityLoginBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.LoginResp
import com.wp.commonlib.resp.PaymentResp
import com.wp.commonlib.resp.RegisterResp
import com.wp.commonlib.third.BaseWXEntryActivity
import com.wp.commonlib.third.QQService
import com.wp.commonlib.third.WeiboService
import com.wp.commonlib.third.WeixinService
import com.wp.commonlib.utils.FocusViewManager
import com.wp.commonlib.utils.PlatformManager
import com.wp.commonlib.utils.PreferenceHelper
import com.wp.commonlib.utils.TVManager
import com.wp.commonlib.utils.ToastUtil
import com.wp.commonlib.utils.UserManager

import org.greenrobot.eventbus.EventBus

/**
 * 登录 页面
 */
class LoginActivity : MvpActivity<LoginPresenter, ActivityLoginBinding>(), LoginView {
    /**
     * Number of the login path the user last started, which checkPrivacy replays after consent: 1
     * password, 2 guest, 3 QQ, 4 Weibo, 5 WeChat.
     */
    private var loginType = 1

    enum class LoginType(var type: String) {
        IMEI("imei"),
        WECHAT("wechat"),
        QQ("qqchat"),
        WEIBO("weibo"),
        ANDROID_ID("android"),
        PHOTO("image")
    }

    override fun getLayoutId() = R.layout.activity_login
    /**
     * Wires every control on the screen; it also creates and starts the presenter here, so login()
     * and onNewIntent depend on this having run first.
     */
    override fun initView() {
        // On TV there is no touch, so these text links and login tiles are made focusable to be
        // reachable with a remote.
        if (TVManager.isTv(this)) {
            binding.tvCopyPassword.setFocusable(true)
            binding.tvCopyAccount.setFocusable(true)
            binding.tvForget.setFocusable(true)
            binding.tvYouke.setFocusable(true)

            binding.rlQQ.setFocusable(true)
            binding.rlWechat.setFocusable(true)
            binding.rlWeibo.setFocusable(true)
        }
        FocusViewManager.setFocusWithRedStroke(binding.rlCopy, binding.rlEye)
        // Flips between plain and masked password text and swaps the eye icon to match;
        // isEyeChecked holds the current state.
        binding.rlEye.setOnClickListener {
            isEyeChecked = !isEyeChecked
            if (isEyeChecked) {
                binding.etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                binding.imgEye.setBackgroundResource(R.mipmap.eye)
            } else {
                binding.etPass.setTransformationMethod(PasswordTransformationMethod.getInstance())
                binding.imgEye.setBackgroundResource(R.mipmap.eye_off)
            }
        }
        binding.rlWeibo.setOnClickListener { weiboLogin(it) }
        binding.rlQQ.setOnClickListener { qqLogin(it) }
        binding.rlWechat.setOnClickListener { wxLogin(it) }
        binding.tvYouke.setOnClickListener { youkeLogin(it) }
        binding.rlCopy.setOnClickListener { copyAccount() }
        binding.tvCopyAccount.setOnClickListener { copyAccount() }
        binding.tvCopyPassword.setOnClickListener {
            // An empty password is not copied; instead a one-button DialogHelper dialog explains
            // the failure, and its only button closes it.
            if ("" == binding.etPass.text.toString()) {
                val dialog: DialogHelper = DialogHelper.getInstance()
                dialog.loadDialog(
                    this@LoginActivity,
                    2,
                    "复制失败",
                    "密码为空无法复制",
                    "确定",
                    ""
                )
                dialog.setOnBtn1ClickListener { dialog.dismiss() }
                dialog.show()
                return@setOnClickListener
            }
            val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText(null, binding.etPass.text.toString())
            cm.setPrimaryClip(clip)
            AlertDialog.Builder(this@LoginActivity)
                .setMessage(
                    "复制成功\n" +
                            "\n" +
                            "已经将密码显示为明文方便您查看\n" +
                            "\n" +
                            "通过ＱＱ发送到电脑:\n" +
                            "联系人→设备→我的电脑→发送\n" +
                            "\n" +
                            "通过微信发送到电脑:\n" +
                            "通讯录→搜索→文件传输助手→发送\n"
                )
                .setNegativeButton(
                    "确定"
                ) { dialog, which -> dialog.dismiss() }
                .show()
            // After copying, the password is unmasked and the eye state and icon are set to match,
            // so the next toggle masks it again instead of getting out of step.
            isEyeChecked = true
            binding.etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            binding.imgEye.setBackgroundResource(R.mipmap.eye)
        }
        presenter = LoginPresenter(this)
        presenter!!.start()
        // Persists the consent choice whenever the box changes, including when checkPrivacy ticks
        // it through the agree dialog.
        binding.cbPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferenceHelper.write("is_choose_privacy", isChecked)
        }
        setBackClickListener { back() }
        setTitle("登录")
        // The span offsets count characters in this exact text. 3 to 9 covers 《用户协议》 (indices 3
        // through 8) and 9 to 15 covers 《隐私政策》 (indices 9 through 14), so editing the text means
        // recomputing these ranges.
        var builder = SpannableStringBuilder()
        builder.append("我同意《用户协议》《隐私政策》")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyDialog.toUserAgreement(this@LoginActivity, null)
            }

            // Keeps the link colour from the span below but removes the default underline of
            // clickable spans.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            3,
            9,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                PrivacyDialog.toPrivacyAgreement(this@LoginActivity, null)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            9,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrivacy.text = builder
        // Without LinkMovementMethod the ClickableSpans would draw but ignore taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Works like the password copy: an empty account shows a failure dialog and returns; otherwise
     * it copies the text and shows instructions, with an extra button that opens MessageActivity.
     */
    private fun copyAccount() {
        if ("" == binding.etUser.text.toString()) {
            val dialog: DialogHelper = DialogHelper.getInstance()
            dialog.loadDialog(this@LoginActivity, 2, "复制失败", "账号为空无法复制", "确定", "")
            dialog.setOnBtn1ClickListener { dialog.dismiss() }
            dialog.show()
            return
        }
        val cm: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(null, binding.etUser.text.toString())
        cm.setPrimaryClip(clip)
        val dialog = AlertDialog.Builder(this@LoginActivity)
            .setMessage(
                "复制成功\n" +
                        "\n" +
                        "此账号可用于电脑端和苹果端登录\n" +
                        "更多说明请查看《公告》对应条目\n" +
                        "\n" +
                        "通过ＱＱ发送到电脑:\n" +
                        "联系人→设备→我的电脑→发送\n" +
                        "\n" +
                        "通过微信发送到电脑:\n" +
                        "通讯录→搜索→文件传输助手→发送\n"
            )
            .setPositiveButton(
                "确定", DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
            )
            .setNegativeButton(
                "公告"
            ) { dialog, which ->
                dialog.dismiss()
                startActivity(Intent(this@LoginActivity, MessageActivity::class.java))
            }
            .show()
        val textView = dialog.findViewById<TextView>(android.R.id.message)
    }

    /**
     * Guest login: after consent, it shows OtherLoginDialog in an XPopup, and whatever account and
     * type the dialog reports is passed straight to thirdLogin.
     */
    fun youkeLogin(view: View?) {
        loginType = 2
        if (!checkPrivacy()) {
            return
        }
        otherLoginDialog = OtherLoginDialog(this@LoginActivity, object :
            OtherLoginDialog.OnOtherLoginHandler {
            override fun onChooseType(account: String, loginType: LoginType) {
                thirdLogin(this@LoginActivity, account, loginType)
            }
        })
        XPopup.Builder(this@LoginActivity)
            .asCustom(otherLoginDialog)
            .show()
    }

    /**
     * Kept as a field so onActivityResult can forward results to the open dialog.
     */
    var otherLoginDialog: OtherLoginDialog? = null
    /**
     * The payment response is not inspected; its arrival alone starts authorization. The handler
     * is registered on BaseWXEntryActivity before WeixinService.wxLogin so the completion callback
     * already has a target.
     */
    fun wxLogin(view: View?) {
        loginType = 5
        if (!checkPrivacy()) {
            return
        }
        PlatformManager.getPayment(this, object : ApiService.OnFinishListener<PaymentResp>() {
            override fun onResp(t: PaymentResp?) {
                BaseWXEntryActivity.setHandler(object : WeiboService.OnAuthHandler {
                    override fun onComplete(userName: String) {
                        thirdLogin(this@LoginActivity, userName, LoginType.WECHAT)
                    }
                })
                WeixinService.wxLogin(this@LoginActivity)
            }
        })
    }

    /**
     * Same flow as wxLogin, but the handler is passed straight to WeiboService, and the Weibo uid
     * is used as the login id.
     */
    fun weiboLogin(view: View?) {
        loginType = 4
        if (!checkPrivacy()) {
            return
        }
        PlatformManager.getPayment(this, object : ApiService.OnFinishListener<PaymentResp>() {
            override fun onResp(t: PaymentResp?) {
                WeiboService.wbLogin(this@LoginActivity, object : WeiboService.OnAuthHandler {
                    override fun onComplete(uid: String) {
                        thirdLogin(this@LoginActivity, uid, LoginType.WEIBO)
                    }
                })
            }
        })
    }

    /**
     * Returns true only when the box is already ticked. Otherwise it shows AgreeDialog and returns
     * false; agreeing ticks the box and re-calls the entry point for loginType, and that second
     * call now passes this check.
     */
    private fun checkPrivacy(): Boolean {
        if (binding.cbPrivacy.isChecked) {
            return true
        }
        XPopup.Builder(this).asCustom(AgreeDialog(this@LoginActivity, View.OnClickListener {
            binding.cbPrivacy.setChecked(true)
            when (loginType) {
                1 -> presenter?.login(this@LoginActivity)
                2 -> youkeLogin(null)
                3 -> qqLogin(null)
                4 -> weiboLogin(null)
                5 -> wxLogin(null)
            }
        })).show()
        return false
    }

    /**
     * QQ variant of the same payment-then-authorize flow, reusing WeiboService.OnAuthHandler as
     * the callback type.
     */
    fun qqLogin(view: View?) {
        loginType = 3
        if (!checkPrivacy()) {
            return
        }
        PlatformManager.getPayment(this, object : ApiService.OnFinishListener<PaymentResp>() {
            override fun onResp(t: PaymentResp?) {
                QQService.qqLogin(this@LoginActivity, object : WeiboService.OnAuthHandler {
                    override fun onComplete(userName: String) {
                        thirdLogin(this@LoginActivity, userName, LoginType.QQ)
                    }
                })
            }
        })
    }

    /**
     * Reruns presenter start when the existing activity receives a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter!!.start()
    }

    /**
     * Tracks whether the password is currently shown as plain text; both the eye button and the
     * password copy action update it.
     */
    var isEyeChecked = false

    override fun setUserAndPwd(username: String?, pwd: String?) {
        binding.etUser.setText(username)
        binding.etPass.setText(pwd)
    }

    override fun getUserName() = binding.etUser.text.toString()

    override fun getPassword() = binding.etPass.text.toString()

    /**
     * Reports the state of the remember checkbox to the presenter.
     */
    override fun getIsRemenber() = binding.check.isChecked

    /**
     * Password login: after consent, the presenter reads the fields through getUserName and
     * getPassword.
     */
    override fun login(view: View) {
        loginType = 1
        if (!checkPrivacy()) {
            return
        }
        presenter!!.login(this)
    }

    override fun register(view: View) {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    override fun forgetPassword(view: View) {
        startActivity(Intent(this, ForgetActivity::class.java))
    }

    /**
     * Delegates to the companion so password and third-party logins store the session the same
     * way.
     */
    override fun onLoginResp(resp: LoginResp, user: String, pwd: String) {
        Companion.onLoginResp(this, resp, user, pwd)
    }

    override fun getState(): Int {
        // Defaults to 2 when the launching intent carries no "type" extra.
        return intent.getIntExtra("type", 2)
    }

    override fun onBackPressed() {
        back()
    }

    fun back() {
        finish()
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Each third-party SDK and the guest dialog gets the result first, so their authorization
     * flows can complete before the base class handles it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        WeiboService.onActivityResult(this, requestCode, resultCode, data)
        QQService.onActivityResult(requestCode, resultCode, data)
        otherLoginDialog?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun commonToLogin(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }

        /**
         * Shows the loading popup, stores it in the shared field, and picks the path by type. Only
         * WeChat tries existing accounts first; every other type goes straight to
         * registerAndLogin. handler lets callers outside this activity react to success.
         */
        fun thirdLogin(
            activity: AppCompatActivity,
            userName: String,
            type: LoginType,
            handler: LoginHandler? = null
        ) {
            val api = ApiService.getInstance(activity)
            loading = LoadingDialog.showLoading(activity)
            // 微信先用两种已有账号后缀尝试登录，都失败再注册
            if (type == LoginType.WECHAT) {
                // The first attempt uses the WeChat id with one fixed suffix as the account and
                // the bare id as the password. The nested call below repeats this with the second
                // suffix.
                api.login(
                    "$userName@sample-app.example",
                    userName,
                    object : ApiService.OnFinishListener<LoginResp>() {
                        override fun onResp(loginResp: LoginResp) {
                            if (loginResp.isNotOk()) {
                                api.login(
                                    "$userName@sample-guest.example",
                                    userName,
                                    object : ApiService.OnFinishListener<LoginResp>() {
                                        override fun onResp(loginResp: LoginResp) {
                                            if (loginResp.isNotOk()) {
                                                // Both suffixed accounts failed, so it falls back to
                                                // the generic account name, and registerAndLogin
                                                // becomes responsible for hiding the loading popup.
                                                registerAndLogin(activity, userName, type, handler)
                                            } else {
                                                LoadingDialog.hideLoading(loading)
                                                // Both WeChat success paths store the bare id as the
                                                // user name rather than the suffixed account.
                                                initLoginResp(
                                                    activity,
                                                    loginResp,
                                                    userName,
                                                    userName
                                                )
                                                handler?.onLogin()
                                            }
                                        }

                                        // Network failures only hide the loading popup here; any
                                        // further reporting is left to the base onFail.
                                        override fun onFail(t: Throwable?) {
                                            super.onFail(t)
                                            LoadingDialog.hideLoading(loading)
                                        }
                                    })
                            } else {
                                LoadingDialog.hideLoading(loading)
                                initLoginResp(activity, loginResp, userName, userName)
                                handler?.onLogin()
                            }
                        }

                        override fun onFail(t: Throwable?) {
                            super.onFail(t)
                            LoadingDialog.hideLoading(loading)
                        }
                    })
            } else {
                registerAndLogin(activity, userName, type, handler)
            }
        }

        // 先登录，失败则注册后再登录
        private fun registerAndLogin(
            activity: AppCompatActivity,
            unid: String,
            type: LoginType,
            handler: LoginHandler? = null
        ) {
            val api = ApiService.getInstance(activity)
            val name = unid + "@" + type.type + ".com"
            api!!.login(name, unid, object : ApiService.OnFinishListener<LoginResp>() {
                override fun onResp(loginResp: LoginResp) {
                    if (loginResp.isNotOk()) {
                        api.Register(
                            name,
                            unid,
                            object : ApiService.OnFinishListener<RegisterResp>() {
                                override fun onResp(registerResp: RegisterResp) {
                                    if (registerResp.code == "200") {
                                        api.login(
                                            name,
                                            unid,
                                            object : ApiService.OnFinishListener<LoginResp>() {
                                                override fun onResp(resp: LoginResp) {
                                                    // A failed login after a successful registration
                                                    // shows the server message, falling back to the
                                                    // default text when it is null.
                                                    if (resp.isNotOk()) {
                                                        showError(resp.msg)
                                                    } else {
                                                        initLoginResp(activity, resp, name, unid)
                                                        handler?.onLogin()
                                                    }
                                                    // Runs on both branches, so the popup is hidden
                                                    // whether or not this final login succeeds.
                                                    LoadingDialog.hideLoading(loading)
                                                }

                                                override fun onFail(t: Throwable?) {
                                                    super.onFail(t)
                                                    LoadingDialog.hideLoading(loading)
                                                }
                                            })
                                    } else {
                                        LoadingDialog.hideLoading(loading)
                                        // A registration that is not "200" is reported from its
                                        // data.error field instead of msg.
                                        val data = registerResp.data
                                        showError(data.error)
                                    }
                                }

                                override fun onFail(t: Throwable?) {
                                    super.onFail(t)
                                    LoadingDialog.hideLoading(loading)
                                }
                            })
                    } else {
                        LoadingDialog.hideLoading(loading)
                        initLoginResp(activity, loginResp, name, unid)
                        handler?.onLogin()
                    }
                }

                override fun onFail(t: Throwable?) {
                    super.onFail(t)
                    LoadingDialog.hideLoading(loading)
                }
            })
        }

        /**
         * Ignores responses that are not ok, so a caller may pass any LoginResp and only
         * successful ones change the stored session.
         */
        fun initLoginResp(
            activity: AppCompatActivity,
            resp: LoginResp,
            user: String,
            pwd: String
        ) {
            if (resp.isOk()) {
                onLoginResp(activity, resp, user, pwd)
            }
        }


        /**
         * Saves credentials and login info through UserManager and toasts the server message. The
         * result, the event and finish apply only when the caller is a LoginActivity; other
         * activities stay open and learn of success through their LoginHandler.
         */
        fun onLoginResp(
            activity: AppCompatActivity,
            resp: LoginResp,
            user: String,
            pwd: String
        ) {
            UserManager.setUserName(user)
            UserManager.setPassword(pwd)
            UserManager.setLoginInfo(resp)
            Toast.makeText(activity, resp.msg, Toast.LENGTH_SHORT).show()
            if (activity is LoginActivity) {
                activity.setResult(Activity.RESULT_OK, Intent())
                EventBus.getDefault().post(LoginEvent())
                activity.finish()
            }
        }

        /**
         * Uses the application context, so errors can still be shown from callbacks after the
         * calling activity is gone.
         */
        private fun showError(msg: String?) {
            ToastUtil.showCenterToast(App.app, msg ?: "登录失败")
        }

        /**
         * Shared by thirdLogin and registerAndLogin so whichever callback finishes the chain can
         * hide the popup opened at its start.
         */
        var loading: BasePopupView? = null
    }

    interface OnGetOpenIdListener {
        fun onGet(openId: String)
        fun onFail(e: Throwable?)
    }
}
