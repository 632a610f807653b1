/*
 * Exercises the unblockcn screens one at a time, each built directly with Robolectric, against a
 * StandInServer that is started fresh before each test and set as the base URL. The tests drive
 * the screens through their views. They read the outcome from the server's stored passwords, the
 * SharedPreferences, toasts, the next started intent and the maindialog fragment. nextStarted and
 * dialogContent both idle until their target appears, and dialogContent also closes the dialog, so
 * consecutive calls see consecutive dialogs.
 */
package com.velvaria.app.unblockcn

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.velvaria.app.MainActivity
import com.velvaria.app.R
import com.velvaria.app.server.StandInServer
import com.velvaria.app.unblockcn.forget.ForgetActivity
import com.velvaria.app.unblockcn.line.LineActivity
import com.velvaria.app.unblockcn.line.LineManager
import com.velvaria.app.unblockcn.login.LoginActivity
import com.velvaria.app.unblockcn.message.MessageActivity
import com.velvaria.app.unblockcn.register.RegisterActivity
import com.velvaria.app.unblockcn.register_success.RegisterSuccessActivity
import com.velvaria.app.velvaria.about.AboutActivityTest
import com.velvaria.app.velvaria.login.AccountScreensTest.Companion.click
import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.CommonManager
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.ApiServiceTest
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.http.ApiServiceTest.idleUntil
import com.wp.commonlib.resp.RegisterResp
import com.wp.commonlib.utils.AppManager
import com.wp.commonlib.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import com.velvaria.app.unblockcn.about.AboutActivity as OlderAboutActivity

/** The older version's screens, each started directly (nothing routes to them) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so each read goes through the application of the current test; mode 0 is private.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("frame_prefrence", 0)

    @Before
    fun start() {
        server = StandInServer().start()
        // Every request the screens make goes to this test's own server.
        CommonManager.setBaseUrl(server.url())
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun aboutShowsVersionSharesOpensLinksAndInstallsAnUpdateOnceAllowed() {
        val a = Robolectric.buildActivity(OlderAboutActivity::class.java).setup().get()
        assertEquals("v2023.03.30.1313", a.findViewById<TextView>(R.id.tv_version).text.toString())
        a.findViewById<View>(R.id.rl_share).performClick()
        // The share click starts a chooser; the intent to send sits inside it as EXTRA_INTENT and
        // carries the share page as its text.
        val send = nextStarted(a).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page("share"), send.getStringExtra(Intent.EXTRA_TEXT))
        a.findViewById<View>(R.id.rl_help).performClick()
        val help = nextStarted(a)
        assertEquals(WebViewActivity::class.java.name, help.component!!.className)
        assertEquals(page("help"), help.getStringExtra("url"))
        assertEquals("帮助", help.getStringExtra("title"))
        // From here on the server reports version 22, which the check below offers as an update.
        server.latestVersion = 22
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AboutActivityTest.noInstallsAllowedYet(a)
        a.findViewById<View>(R.id.rl_check).performClick()
        // dialogContent closes the update dialog with its button, and the settings request taken
        // next follows from that.
        assertEquals("新版本 22", dialogContent(a))
        // Installs are not allowed yet; once the user allows them and comes back, the installer starts.
        val allow = nextStarted(a)
        // Installs are not allowed yet, so the screen first sends the user to the system setting
        // that allows them.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.action)
        shadowOf(a.packageManager).setCanRequestPackageInstalls(true)
        // Delivers the settings screen's result with RESULT_OK once installs are allowed; the
        // screen then starts the installer with the APK MIME type.
        shadowOf(a).receiveResult(allow, Activity.RESULT_OK, null)
        assertEquals("application/vnd.android.package-archive", nextStarted(a).type)
    }

    @Test
    fun forgetAsksForTheAccountThenSendsTheReset() {
        register("f@test.com", "secret1")
        val a = Robolectric.buildActivity(ForgetActivity::class.java).setup().get()
        // The first press, with no account typed, is refused with a toast and sends nothing.
        click(a, "重置密码")
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.et_username).setText("f@test.com")
        click(a, "重置密码")
        assertEquals("新密码已发送到您的邮箱", dialogContent(a))
        // The server's stored password has changed, so the reset reached it.
        assertNotEquals("secret1", server.password("f@test.com"))
    }

    @Test
    fun registerChecksItsFormThenMakesTheAccountAndLeadsToLogin() {
        val a = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Each form is a username, a password and the repeated password, paired with the refusal
        // it must bring: empty fields, an address the screen rejects, repeats that differ, and a
        // 3-character password under the 6-character minimum.
        val refusals = listOf(
            listOf("", "secret1", "secret1") to "账号/密码为空",
            listOf("no-mail", "secret1", "secret1") to "邮箱地址有误",
            listOf("r@test.com", "secret1", "secret2") to "两次输入的密码不一致",
            listOf("r@test.com", "abc", "abc") to "密码必须由数字、字符、特殊字符三种中的两种组成;密码长度不能少于6个字符")
        // A valid form is appended with an empty refusal, so the loop runs five times; its last
        // pass registers the account and checks no dialog.
        for ((form, refusal) in refusals + (listOf("r@test.com", "secret1", "secret1") to "")) {
            a.findViewById<EditText>(R.id.et_user).setText(form[0])
            a.findViewById<EditText>(R.id.et_pass).setText(form[1])
            a.findViewById<EditText>(R.id.et_pass_repeat).setText(form[2])
            click(a, "注册")
            if (refusal.isNotEmpty()) assertEquals(refusal, dialogContent(a))
        }
        // The screen finishes after registering; the success screen is then built from the intent
        // it started.
        idleUntil { a.isFinishing }
        assertEquals("secret1", server.password("r@test.com"))
        assertEquals("r@test.com", prefs.getString("name", ""))
        val success = Robolectric.buildActivity(RegisterSuccessActivity::class.java, nextStarted(a)).setup().get()
        success.findViewById<TextView>(R.id.btn_tologin).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(success).component!!.className)
    }

    @Test
    fun loginRefusesAWrongPasswordThenStoresTheAccountAndRemembersIt() {
        register("l@test.com", "secret1")
        // login fills the form and presses login; the wrong password brings the error dialog.
        val a = login("l@test.com", "wrong")
        assertEquals("用户名或密码错误", dialogContent(a))
        a.findViewById<EditText>(R.id.et_pass).setText("secret1")
        // Ticking check asks the screen to remember the password for the next visit.
        a.findViewById<CheckBox>(R.id.check).isChecked = true
        click(a, "登录")
        idleUntil { a.isFinishing }
        // The screen returns RESULT_OK to its caller and stores the account as signed in, with vip
        // 0 and expire true for the account register created.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("l@test.com", prefs.getString("name", ""))
        assertEquals("secret1", prefs.getString("pass", ""))
        assertTrue(prefs.getBoolean("isLogin", false))
        assertEquals("0", prefs.getString("vip", ""))
        assertTrue(prefs.getBoolean("expire", false))
        // A fresh login screen reads the remembered password and the ticked box back from the
        // preferences.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("secret1", again.findViewById<EditText>(R.id.et_pass).text.toString())
        assertTrue(again.findViewById<CheckBox>(R.id.check).isChecked)
    }

    @Test
    fun loginGuestControlDoesNothingAndWechatAnswersNotInstalled() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The guest control leaves the screen open.
        a.findViewById<View>(R.id.tv_youke).performClick()
        assertFalse(a.isFinishing)
        a.findViewById<View>(R.id.rl_wechat).performClick()
        // On a device without WeChat, the WeChat sign-in fails at once with this toast.
        assertEquals("授权失败Wechat未安装----1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun messagesLoadTheNextPageAtTheListsEndAndOpenTheirPages() {
        // 15 messages make a first page of 10, as the next test shows, and a second page of 5.
        server.messages = (1..15).map { "公告$it" }
        val a = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = a.findViewById<ListView>(R.id.list)
        idleUntil { list.adapter.count >= 10 && list.childCount > 0 }
        // Selecting the last row scrolls to the end of the list, which loads the second page,
        // until the count reaches 15.
        list.setSelection(list.adapter.count - 1)
        idleUntil { list.adapter.count == 15 }
        // Positions start at 0 and message titles at 1: if the first visible row is position 5, it
        // opens message5 with the title 公告6.
        val first = list.firstVisiblePosition
        list.getChildAt(0).performClick()
        val opened = nextStarted(a)
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals(page("message$first"), opened.getStringExtra("url"))
        assertEquals("公告${first + 1}", opened.getStringExtra("title"))
    }

    @Test
    fun aMessagePageThatFailsIsToldAndStaysTheNextToAsk() {
        server.messages = (1..15).map { "公告$it" }
        val a = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = a.findViewById<ListView>(R.id.list)
        idleUntil { list.adapter.count == 10 && list.childCount > 0 }
        // Nothing listens on port 1, so the next page's request fails.
        Url.api.MESSAGE = "http://127.0.0.1:1/"
        list.setSelection(list.adapter.count - 1)
        idleUntil { ShadowToast.getTextOfLatestToast() == "网络请求失败,请稍后再试" }
        // page stays at 0 after the failure, so the page that failed is the one asked for next.
        assertEquals(0, a.presenter.page)
    }

    @Test
    fun lineListsTheServersLinesProbesThemAndAnOpenOneIsChosen() {
        ApiServiceTest.signIn(server, "line@test.com", true)
        PreferenceHelper.write("net_cloud", "&cloud=hk&env=")
        PreferenceHelper.write("net_env", "wifi")
        // Port 0 lets the system pick a free port; the second socket is closed at once, so its
        // port refuses connections, which gives one reachable line and one unreachable line.
        val open = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val closed = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        closed.close()
        // The server lists the hk lines with these two ports.
        server.linePorts["hk"] = intArrayOf(open.localPort, closed.localPort)
        // The main screen lies beneath, as in the app; it loads the API list.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Registered with AppManager, so it is tracked as the top activity when the line screen
        // opens.
        AppManager.getInstance().addActivity(main)
        idleUntil { main.binding.tvState.text.isNotEmpty() }
        val a = Robolectric.buildActivity(LineActivity::class.java).setup().get()
        val lines = LineManager.lines
        // Waits until both lines are listed, both probes have written a delay, and the second line
        // is marked closed; the open socket has to keep listening until then.
        idleUntil { lines.size == 2 && lines.all { it.delay.isNotEmpty() } && !lines[1].isOpen }
        open.close()
        assertEquals(listOf("香港 1", "香港 2"), lines.map { it.lineName })
        assertTrue(lines[0].isOpen)
        // The first line's profile was saved with the open socket's port.
        assertEquals(open.localPort, ProfileManager.getProfile(lines[0].profile!!.id)!!.remotePort)
        // The closed line's probe ends in the timeout text.
        assertEquals("超时", lines[1].delay)
        val list = a.findViewById<ListView>(R.id.list)
        idleUntil { list.childCount == 2 }
        list.getChildAt(1).performClick()
        // Clicking the closed line leaves the chosen profile unchanged; clicking the open one
        // makes it DataStore.profileId and shows its name on the main screen.
        assertFalse(DataStore.profileId == lines[1].profile!!.id)
        list.getChildAt(0).performClick()
        assertEquals(lines[0].profile!!.id, DataStore.profileId)
        assertEquals("香港 1", main.binding.tvLineName.text.toString())
    }

    /**
     * Same rewrite as the page links; for example, help gives the prefix before new_api.php
     * followed by page.php?p=help.
     */
    private fun page(name: String) = server.url().replace("new_api.php", "page.php?p=$name")

    private fun register(user: String, password: String) {
        // Creates the account on the server through the API and waits for the answer before any
        // screen is built.
        ApiServiceTest.await<RegisterResp> { ApiService.getInstance(RuntimeEnvironment.getApplication()).Register(user, password, it) }
    }

    private fun login(user: String, password: String): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.et_user).setText(user)
        a.findViewById<EditText>(R.id.et_pass).setText(password)
        click(a, "登录")
        return a
    }

    private fun nextStarted(a: Activity): Intent {
        // Waits for a started intent and then removes it, so the next call sees the one after it.
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }

    /** The text of the dialog that shows next; it is then closed with its button. */
    private fun dialogContent(a: Activity): String {
        // Waits until the fragment tagged maindialog has its view; pressing btn1 then closes the
        // dialog, and waiting for its removal keeps the next call from reading this same dialog.
        idleUntil { a.fragmentManager.findFragmentByTag("maindialog")?.view != null }
        val dialog = a.fragmentManager.findFragmentByTag("maindialog")!!.view!!
        val content = dialog.findViewById<TextView>(R.id.tv_content).text.toString()
        dialog.findViewById<TextView>(R.id.btn1).performClick()
        idleUntil { a.fragmentManager.findFragmentByTag("maindialog") == null }
        return content
    }
}
