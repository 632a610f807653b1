/*
 * Drives the login, register, success and forgot-password screens against a StandInServer whose
 * URL becomes the base URL before each test. Accounts are made through ApiService first, then each
 * screen is filled and clicked as a user would. idleUntil pumps the main looper until the screen
 * finishes or the expected toast shows. Outcomes are read from UserManager, from the passwords the
 * server holds, and from loginEvents, which onLogin raises for each LoginEvent on the default
 * EventBus.
 */
package com.velvaria.app.velvaria.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.velvaria.app.R
import com.velvaria.app.server.StandInServer
import com.velvaria.app.unblockcn.view.MainDialog
import com.velvaria.app.velvaria.event.LoginEvent
import com.velvaria.app.velvaria.forget.ForgetActivity
import com.velvaria.app.velvaria.register.RegisterActivity
import com.velvaria.app.velvaria.register_success.RegisterSuccessActivity
import com.velvaria.app.wxapi.WXEntryActivity
import com.wp.commonlib.CommonManager
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.ApiServiceTest.idleUntil
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.resp.RegisterResp
import com.wp.commonlib.utils.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var server: StandInServer
    private var loginEvents = 0

    @Before
    fun start() {
        server = StandInServer().start()
        CommonManager.setBaseUrl(server.url())
        // Registering before any screen opens lets onLogin see every LoginEvent posted during the
        // test.
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        // Unregistering stops the process-wide default bus from holding this instance, and
        // counting into it, after the test.
        EventBus.getDefault().unregister(this)
        server.stop()
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        loginEvents++
    }

    @Test
    fun loginWithPrivacyTickedStoresUserPostsEventAndCloses() {
        // The account must exist on the server first. Ticking cb_privacy before the click skips
        // the agree popup that the withoutPrivacy test shows.
        register("a@test.com", "secret")
        val a = launch("a@test.com", "secret")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        click(a, "登录")
        idleUntil { a.isFinishing }
        assertEquals("a@test.com", UserManager.getUserName())
        assertEquals("secret", UserManager.getPassword())
        assertEquals(1, loginEvents)
    }

    @Test
    fun wrongPasswordShowsServersMessage() {
        register("a@test.com", "secret")
        val a = launch("a@test.com", "wrong")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        click(a, "登录")
        // The toast carries the server's refusal text, the same message ApiServiceTest expects for
        // a wrong password.
        idleUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        assertFalse(a.isFinishing)
        assertEquals(0, loginEvents)
    }

    @Test
    fun withoutPrivacyTheAgreePopupShowsFirstThenLogsIn() {
        register("a@test.com", "secret")
        val a = launch("a@test.com", "secret")
        click(a, "登录")
        val popup = ShadowDialog.getLatestDialog()
        // Right after the click only the popup has appeared, and no user name is stored yet.
        assertNull(UserManager.getUserName())
        // Agreeing resumes the same login, which finishes the screen and dismisses the popup.
        popup.findViewById<View>(R.id.tvAgree).performClick()
        idleUntil { a.isFinishing }
        assertFalse(popup.isShowing)
        assertEquals("a@test.com", UserManager.getUserName())
    }

    @Test
    fun guestLoginByAndroidIdRegistersThenLogsIn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val a = launch("", "")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        a.findViewById<View>(R.id.tv_youke).performClick()
        val popup = ShadowDialog.getLatestDialog()
        // The test waits for llRoot to be visible before reading or clicking anything inside the
        // popup.
        idleUntil { popup.findViewById<View>(R.id.llRoot).visibility == View.VISIBLE }
        assertEquals("用Android ID登录", popup.findViewById<TextView>(R.id.tvMsg2).text.toString())
        popup.findViewById<View>(R.id.btnGetAndroidId).performClick()
        idleUntil { a.isFinishing }
        assertEquals("a1b2c3@android.com", UserManager.getUserName())
        assertEquals("a1b2c3", server.password("a1b2c3@android.com"))
        assertEquals(1, loginEvents)
    }

    @Test
    fun photoSignInWithoutAReadablePhotoSignsNobodyIn() {
        // With read permission granted, each btnPhoto click starts a pick for result, which the
        // loop answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = launch("", "")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        a.findViewById<View>(R.id.tv_youke).performClick()
        val popup = ShadowDialog.getLatestDialog()
        // A pick with no path, a file that is gone, and a provider row with no file column.
        for (photo in listOf("x:y", "file:///gone.jpg", "content://com.velvaria.app.fileprovider/update/p.jpg")) {
            popup.findViewById<View>(R.id.btnPhoto).performClick()
            val pick = shadowOf(a).nextStartedActivityForResult
            // Each answer is RESULT_OK with only the URI as data, so the screen has to turn the
            // URI into a readable file itself.
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo)))
            assertEquals(photo, "获取照片失败，请更换其他登录方式", ShadowToast.getTextOfLatestToast())
            // Clearing the last toast keeps the next URI's assert from passing on this one's
            // toast.
            ShadowToast.reset()
        }
        idle()
        assertEquals(0, loginEvents)
        assertTrue(popup.isShowing)
    }

    @Test
    fun qqAnswerRegistersThenLogsIn() {
        val a = launch("", "")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        a.findViewById<View>(R.id.rl_QQ).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "未安装QQ" }
        // A package named com.tencent.mobileqq in the shadow package manager is enough for the
        // second click to start a request for result.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mobileqq"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mobileqq" }
        })
        a.findViewById<View>(R.id.rl_QQ).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivityForResult() != null }
        val request = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("key_response", "{\"openid\":\"qq42\"}"))
        idleUntil { a.isFinishing }
        assertEquals("qq42@qqchat.com", UserManager.getUserName())
        assertEquals("qq42", server.password("qq42@qqchat.com"))
    }

    @Test
    fun wechatAnswerThroughEntryScreenRegistersThenLogsIn() {
        // Swapping the API path in the server URL sends the WX_ACCESS_TOKEN request to the same
        // server, where the code from wechatCode can be traded.
        Url.WX_ACCESS_TOKEN = server.url().replace("biz/android/new_api.php", "sns/oauth2/access_token")
        val a = launch("", "")
        a.findViewById<View>(R.id.cb_privacy).performClick()
        a.findViewById<View>(R.id.rl_wechat).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "未安装微信" }
        // No app for rl_wechat is installed, so the answer is delivered by calling onResp on
        // WXEntryActivity directly.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = server.wechatCode("wx7") })
        assertTrue(entry.isFinishing)
        idleUntil { a.isFinishing }
        assertEquals("wx7@wechat.com", UserManager.getUserName())
    }

    @Test
    fun copyingAnEmptyAccountShowsCopyFailed() {
        val a = launch("", "")
        a.findViewById<View>(R.id.tv_copy_account).performClick()
        // Idling runs the fragment transaction, so MainDialog is found under the tag maindialog
        // with its view built.
        idle()
        val dialog = a.fragmentManager.findFragmentByTag("maindialog") as MainDialog
        assertEquals("复制失败", dialog.view!!.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("账号为空无法复制", dialog.view!!.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    @Test
    fun registerShowsTheNewNameAndLeadsToLogin() {
        val r = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        r.findViewById<EditText>(R.id.et_user).setText("new@test.com")
        r.findViewById<EditText>(R.id.et_pass).setText("pw1")
        r.findViewById<EditText>(R.id.et_pass_repeat).setText("pw1")
        r.findViewById<View>(R.id.cb_privacy).performClick()
        click(r, "注册")
        idleUntil { r.isFinishing }
        // The server holds the password typed in both fields, and UserManager has the new name
        // before the success screen is built.
        assertEquals("pw1", server.password("new@test.com"))
        assertEquals("new@test.com", UserManager.getUserName())
        // The success screen is built from the intent the register screen started, which is how
        // tv_name receives the name.
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, shadowOf(r).nextStartedActivity).setup().get()
        assertEquals("new@test.com", success.findViewById<TextView>(R.id.tv_name).text.toString())
        success.findViewById<View>(R.id.btn_tologin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
        assertTrue(success.isFinishing)
    }

    @Test
    fun registerRefusesAnEmptyNameOrAPasswordNotRepeated() {
        val r = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        r.findViewById<View>(R.id.cb_privacy).performClick()
        r.findViewById<EditText>(R.id.et_pass).setText("pw1")
        r.findViewById<EditText>(R.id.et_pass_repeat).setText("pw1")
        click(r, "注册")
        assertEquals("账号/密码为空", ShadowToast.getTextOfLatestToast())
        r.findViewById<EditText>(R.id.et_user).setText("typo@test.com")
        r.findViewById<EditText>(R.id.et_pass_repeat).setText("pw2")
        click(r, "注册")
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        // After idling runs any queued work the screen is still open, so neither refused click led
        // to a registration that closes it.
        idle()
        assertFalse(r.isFinishing)
    }

    @Test
    fun forgetPasswordShowsServersMessage() {
        register("f@test.com", "old")
        // Storing the name before the screen opens makes ForgetActivity prefill et_username, and
        // the reset then applies to that account.
        UserManager.setUserName("f@test.com")
        val f = Robolectric.buildActivity(ForgetActivity::class.java).setup().get()
        assertEquals("f@test.com", f.findViewById<EditText>(R.id.et_username).text.toString())
        click(f, "重置密码")
        idleUntil { ShadowToast.getTextOfLatestToast() == "新密码已发送到您的邮箱" }
        assertNotEquals("old", server.password("f@test.com"))
    }

    /**
     * The fields are set after setup, so empty strings leave both fields empty whatever the screen
     * showed on creation.
     */
    private fun launch(user: String, pwd: String): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_user).setText(user)
        a.findViewById<EditText>(R.id.et_pass).setText(pwd)
        return a
    }

    private fun register(user: String, pwd: String) {
        // Only onResp sets done, so the wait ends once the server has answered the registration.
        var done = false
        ApiService.getInstance(RuntimeEnvironment.getApplication()).Register(user, pwd,
            object : ApiService.OnFinishListener<RegisterResp>() {
                override fun onResp(t: RegisterResp) {
                    done = true
                }
            })
        idleUntil { done }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** Clicks the button with this text, as a tap would run its android:onClick. */
        fun click(a: Activity, text: String) {
            // The search goes depth-first from the decor view. A Button with exactly this text
            // matches; otherwise children are searched in order and the first match wins. With no
            // match, the !! below throws.
            fun find(v: View): View? = if (v is Button && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(a.window.decorView)!!.performClick()
        }
    }
}
