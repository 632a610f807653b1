/*
 * Drives MainActivity under Robolectric against a StandInServer that is started fresh for each
 * test. The tests cover the state and menu the screen loads, connecting and closing the VPN, the
 * account-expiry watch and the links to web pages. Each test signs in and chooses a line only as
 * far as it needs, launches the screen and then polls with waitFor. waitFor idles the main looper
 * between short sleeps, so answers arriving on network threads reach the views. stop tears the
 * screen down before it stops the server.
 */
package com.velvaria.app

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.velvaria.app.server.StandInServer
import com.velvaria.app.unblockcn.view.MainDialog
import com.velvaria.app.velvaria.line.LineActivity
import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.CommonManager
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.ApiServiceTest
import com.wp.commonlib.resp.CheckLoginResp
import com.wp.commonlib.resp.ForgetPwdResp
import com.wp.commonlib.utils.AppManager
import com.wp.commonlib.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val user = "main@test.com"
    private lateinit var server: StandInServer
    /**
     * Stays null until launch runs; stop uses it to pause, stop and destroy the screen, and a test
     * that never launches skips that.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun startServer() {
        server = StandInServer().start()
        // Every request the app makes from here on goes to this test's own server.
        CommonManager.setBaseUrl(server.url())
    }

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        server.stop()
    }

    @Test
    fun loadsStateMenuAndZeroTraffic() {
        signIn(paid = true)
        val a = launch()
        // With no connection yet, the state shows the prompt to connect and all four speed and
        // traffic counters read 0B; the account line and the first llVip row come from the paid
        // account the server holds.
        assertEquals("点击连接", a.binding.tvState.text.toString())
        assertEquals("$user(VIP,剩余30天)", a.binding.tvAccountName.text.toString())
        assertEquals("剩余流量:100GB", (a.binding.llVip.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, a.binding.tvPurchase.visibility)
        assertEquals(View.VISIBLE, a.binding.tvGetVip.visibility)
        assertEquals("上传速度:0B/s", a.binding.tvTx.text.toString())
        assertEquals("下载速度:0B/s", a.binding.tvRx.text.toString())
        assertEquals("上传流量:0B", a.binding.tvTxTotal.text.toString())
        assertEquals("下载流量:0B", a.binding.tvRxTotal.text.toString())
    }

    @Test
    fun connectWithPaidAccountRunsVpnAndIpCheck() {
        // A login check that leaves out its timing starts no watch and lets the connection stand.
        server.interval = null
        signIn(paid = true)
        chooseLine()
        val a = launch()
        a.binding.rlFab.performClick()
        // The wait is stretched from waitFor's default of 10 seconds to 15, to cover the VPN start
        // and the checks that follow it.
        waitFor(15000) { dialogShown(a, "连接成功,可以返回屏幕使用") }
        assertEquals(BaseService.State.Connected, VpnManager.getInstance().state)
        // A sweep of 360 degrees, a full circle, marks a finished connection.
        assertEquals(360, a.binding.circle.sweepAngle)
        assertEquals(View.VISIBLE, a.binding.tvClose.visibility)
        // await blocks until the login check answers; idle then runs whatever the screen queued in
        // reply, and the VPN must still be connected afterwards.
        ApiServiceTest.await<CheckLoginResp> { ApiService.getInstance(a).getIslogin(user, it) }
        idle()
        assertEquals(BaseService.State.Connected, VpnManager.getInstance().state)
    }

    @Test
    fun connectWithUnpaidAccountShowsExpiry() {
        signIn(paid = false)
        chooseLine()
        val a = launch()
        a.binding.rlFab.performClick()
        waitFor { dialogShown(a, "账号未充值或已过期,请充值") }
        // The button is enabled again once the refused attempt is over, so the state and the
        // circle are read only after that.
        waitFor { a.binding.rlFab.isEnabled }
        assertEquals(BaseService.State.Stopped, VpnManager.getInstance().state)
        assertEquals(0, a.binding.circle.sweepAngle)
    }

    @Test
    fun connectBeforeChoosingLineOffersRechargeAndLogin() {
        // A fresh paid account: no cloud and no line chosen yet.
        signIn(paid = true)
        val a = launch()
        a.binding.rlFab.performClick()
        // The refusal arrives as a dialog, and the VPN never leaves Stopped.
        waitFor { dialogShown(a, "请先登录,或充值后连接") }
        assertEquals(BaseService.State.Stopped, VpnManager.getInstance().state)
    }

    @Test
    fun failedStateRequestShowsNetworkFailure() {
        signIn(paid = true)
        chooseLine()
        val a = launch()
        // The state and menu have already loaded by now, so only the request made by the click
        // meets the stopped server.
        server.stop()
        a.binding.rlFab.performClick()
        waitFor { dialogShown(a, "网络异常,请检查网络后重试") }
    }

    @Test
    fun closeStopsVpnAndResetsCircle() {
        chooseLine()
        val a = launch()
        // There is no sign-in here: run starts the VPN directly from the chosen profile, and
        // circle.open fills the circle by hand, so only what close does is under test.
        VpnManager.getInstance().run(a)
        waitFor { VpnManager.getInstance().state == BaseService.State.Connected }
        a.binding.circle.open()
        a.binding.tvClose.performClick()
        waitFor { a.binding.rlFab.isEnabled && a.binding.circle.sweepAngle == 0 }
        assertEquals(BaseService.State.Stopped, VpnManager.getInstance().state)
        assertEquals(View.GONE, a.binding.tvClose.visibility)
    }

    @Test
    fun expiryWatchClosesVpnWhenAccountStopsBeingValid() {
        // An interval of 1 makes the login check report a timing, which starts the watch.
        server.interval = 1
        signIn(paid = true)
        chooseLine()
        val a = launch()
        a.binding.rlFab.performClick()
        // The VPN must be connected and isLockuccess set before the password is changed below.
        waitFor(15000) { VpnManager.getInstance().state == BaseService.State.Connected && a.isLockuccess }
        // The password is reset elsewhere, so the watch's next login fails.
        var reset = false
        // ForgetPwd has the server reset the password; the flag is set from its answer, so the
        // wait below knows the reset has happened.
        ApiService.getInstance(a).ForgetPwd(user, object : ApiService.OnFinishListener<ForgetPwdResp>() {
            override fun onResp(t: ForgetPwdResp?) {
                reset = true
            }
        })
        waitFor { reset }
        // The watch's next login then fails, and the VPN stops without any click.
        waitFor { VpnManager.getInstance().state == BaseService.State.Stopped }
        waitFor { a.binding.rlFab.isEnabled && a.binding.circle.sweepAngle == 0 }
    }

    @Test
    fun linkEntriesOpenWebPages() {
        signIn(paid = true)
        val a = launch()
        val pages = server.url().replace("new_api.php", "page.php?p=")
        // The first three entries pass an empty title; the agent page and the personal page also
        // carry the signed-in username.
        assertPage(a, a.binding.tvPurchase, pages + "pay", "")
        assertPage(a, a.binding.tvCooperate, pages + "cooperate", "")
        assertPage(a, a.binding.tvGetVip, pages + "vip", "")
        assertPage(a, a.binding.ll4, pages + "agent&username=$user", "代充")
        assertPage(a, a.binding.llRecharge, pages + "personal&username=$user", "个人中心")
    }

    @Test
    fun menuSlotsFollowTheMenusClickType() {
        signIn(paid = true)
        chooseLine()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val pages = server.url().replace("new_api.php", "page.php?p=")
        // The help link is stored ending in username=, and the expected URL below has the user
        // appended, so the app adds it.
        server.moreLinks["帮助"] = pages + "help&username="
        val a = launch()
        // With clickType 1, slot 1 opens the line screen.
        menu(a, "1")
        a.binding.ll1.performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(LineActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        menu(a, "2")
        a.binding.ll2.performClick()
        // With clickType 2, slot 2 shows a list dialog of the server's extra links; item 0 is the
        // help link set above, and assertPage gets null because the click has already been made.
        val links = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        links.performItemClick(links, 0, 0)
        assertPage(a, null, pages + "help&username=$user", "帮助")
        // With clickType 3, slot 3 opens the personal page.
        menu(a, "3")
        assertPage(a, a.binding.ll3, pages + "personal&username=$user", "个人中心")
    }

    /** Has the server answer this clickType and waits until the screen has read the menu again. */
    private fun menu(a: MainActivity, clickType: String) {
        server.clickType = clickType
        // The count is taken before getMenu runs; the wait ends only when llVip has more children
        // than this, so a reply that added no rows would time out.
        val rows = a.binding.llVip.childCount
        a.getMenu()
        waitFor { a.binding.llVip.childCount > rows }
    }

    private fun assertPage(a: MainActivity, entry: View?, url: String, title: String) {
        entry?.performClick()
        // idle lets the click's work run; nextStartedActivity removes the intent it returns, so
        // each call checks the next screen that was started.
        idle()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("url"))
        assertEquals(title, intent.getStringExtra("title"))
    }

    /**
     * Creates user on the server through ApiServiceTest, as a paid or unpaid account.
     */
    private fun signIn(paid: Boolean) = ApiServiceTest.signIn(server, user, paid)

    private fun chooseLine() {
        val profile = Profile()
        profile.name = "香港 1"
        profile.host = "127.0.0.1"
        profile.remotePort = 8388
        DataStore.profileId = ProfileManager.createProfile(profile).id
        // The cloud and network the choose-network popups store.
        PreferenceHelper.write("net_cloud", "&cloud=hk&env=")
        PreferenceHelper.write("net_env", "wifi")
    }

    /** Starts the screen and waits until the state and menu answers are shown. */
    private fun launch(): MainActivity {
        // setup takes the activity through create, start and resume; the controller is kept so
        // that stop can tear the screen down.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller!!.get()
        // The launcher screen registers with AppManager on the way in; dialogs then open on the top screen.
        AppManager.getInstance().addActivity(a)
        // Both the state and the account name must be non-empty before the test goes on.
        waitFor { a.binding.tvState.text.isNotEmpty() && a.binding.tvAccountName.text.isNotEmpty() }
        return a
    }

    private fun dialogShown(a: MainActivity, content: String): Boolean {
        // Matches only MainDialogs whose view already exists and shows exactly this text; a dialog
        // that is still being built counts as not shown.
        return a.fragmentManager.fragments.filterIsInstance<MainDialog>().any {
            it.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString() == content
        }
    }

    private fun idle() {
        // Runs the tasks queued on the main looper, including callbacks posted from network
        // threads.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the condition, idling the main looper and sleeping 10 ms between tries so that other
     * threads can deliver answers. After the deadline, check throws IllegalStateException with the
     * message timed out. With the default 10000 ms that is at most about a thousand tries.
     */
    private fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }
}
