/*
 * Robolectric tests of LineActivity, the line list opened from MainActivity. Each test signs in
 * through ApiServiceTest.signIn against a StandInServer, writes the network preferences, launches
 * MainActivity, and opens the list by calling LineActivity.startUs and building the intent it
 * started. Lines are read from the LineAdapter's data, rows from the RecyclerView, and dialogs as
 * MainDialog fragments. The "hk" lines get two local ports, one listening and one closed, so their
 * pings differ. waitFor polls with looper idling and real sleeps because network, ping and
 * connection work runs on other threads.
 */
package com.velvaria.app.velvaria.line

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.acl.Acl
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.velvaria.app.MainActivity
import com.velvaria.app.R
import com.velvaria.app.server.StandInServer
import com.velvaria.app.unblockcn.view.MainDialog
import com.velvaria.app.velvaria.login.LoginActivity
import com.velvaria.app.velvaria.web.WebViewActivity
import com.wp.commonlib.CommonManager
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.http.ApiServiceTest
import com.wp.commonlib.http.api.Url
import com.wp.commonlib.resp.ForgetPwdResp
import com.wp.commonlib.utils.AppManager
import com.wp.commonlib.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LineActivityTest {
    private val user = "line@test.com"
    private lateinit var server: StandInServer
    private lateinit var lineHost: ServerSocket
    /**
     * Every built activity is kept here so that tear-down can end it.
     */
    private val controllers = ArrayList<ActivityController<out Activity>>()

    @Before
    fun startServer() {
        server = StandInServer().start()
        CommonManager.setBaseUrl(server.url())
        // The first line's port answers; the second one's is closed.
        lineHost = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        val closed = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        closed.close()
        server.linePorts["hk"] = intArrayOf(lineHost.localPort, closed.localPort)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stop() {
        // Reversed, so each LineActivity is torn down before the MainActivity that started it, and
        // all of them before the server and socket close.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
        lineHost.close()
    }

    @Test
    fun openingListLoadsLinesOfModeWithProfilesAndPings() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        val lines = lines(a)
        // Each line's acl must carry the current rule mode, and each line must have a stored
        // profile with a non-zero id whose remotePort is the port at the line's index.
        assertEquals(listOf("香港 1", "香港 2"), lines.map { it.lineName })
        lines.forEach {
            assertTrue(it.acl!!.contains("mode=list"))
            assertNotEquals(0L, it.profile!!.id)
            assertEquals(it.profile, ProfileManager.getProfile(it.profile!!.id))
            assertEquals(server.linePorts["hk"]!![lines.indexOf(it)], it.profile!!.remotePort)
        }
        // The listening port yields a delay ending in "ms", and the closed port yields "超时";
        // isOpen follows the same split.
        waitFor { rowText(a, 0, R.id.tv_delay).endsWith("ms") && rowText(a, 1, R.id.tv_delay) == "超时" }
        assertEquals("香港 1", rowText(a, 0, R.id.tv_name))
        assertTrue(lines[0].isOpen)
        assertTrue(!lines[1].isOpen)
    }

    @Test
    fun switchingRuleModeStoresItReloadsAndShowsItsMessage() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        // The click must store "transit" under "rule_mode" and reload, after which every acl
        // carries mode=transit and a dialog shows "全部中转".
        a.findViewById<RadioButton>(R.id.rb_transit).performClick()
        assertEquals("transit", PreferenceHelper.readString("rule_mode"))
        waitFor { lines(a).all { it.acl!!.contains("mode=transit") } && dialogShown(a, "全部中转") }
    }

    @Test
    fun failedLoadShowsRetryDialog() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        // The first load has already succeeded, so it is the reload triggered by rb_direct that
        // fails and raises the retry dialog.
        server.stop()
        a.findViewById<RadioButton>(R.id.rb_direct).performClick()
        waitFor { dialogShown(a, "应用接口加载失败\n请您检查手机网络") }
    }

    @Test
    fun answerWithoutLinesShowsRetryDialog() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        // The login check answers an object with no accounts list.
        Url.api.DIRECT = server.url() + "?act=islogin&username="
        a.findViewById<RadioButton>(R.id.rb_direct).performClick()
        waitFor { dialogShown(a, "应用接口加载失败\n请您检查手机网络") }
    }

    @Test
    fun lineWithoutRuleAddressConnectsWithoutCustomRules() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        // The test waits for the ping so that row 0 counts as open before it is tapped.
        waitFor { rowText(a, 0, R.id.tv_delay).endsWith("ms") }
        val line = lines(a)[0]
        // With acl null, the tap must still select the profile and finish the list, but leave the
        // custom rule URLs empty.
        line.acl = null
        row(a, 0).performClick()
        assertEquals(line.profile!!.id, DataStore.profileId)
        assertTrue(Acl.customRules.urls.isEmpty())
        assertTrue(a.isFinishing)
    }

    @Test
    fun tappingOpenLineSelectsItsProfileAndConnects() {
        signIn(paid = true)
        chooseNetwork()
        val a = openList(launchMain())
        waitFor { rowText(a, 0, R.id.tv_delay).endsWith("ms") }
        val line = lines(a)[0]
        row(a, 0).performClick()
        assertEquals(line.profile!!.id, DataStore.profileId)
        // A line's acl becomes the only custom rules URL. The connection that follows may take up
        // to 15 s, after which the stored profile's route must be "custom-rules".
        assertEquals(listOf(URL(line.acl)), Acl.customRules.urls)
        assertTrue(a.isFinishing)
        waitFor(15000) { VpnManager.getInstance().state == BaseService.State.Connected }
        assertEquals("custom-rules", ProfileManager.getProfile(DataStore.profileId)!!.route)
    }

    @Test
    fun expiredLineLeadsToUserPage() {
        // An unpaid sign-in makes the tap finish the list, and MainActivity, not the list, starts
        // WebViewActivity with the personal page.
        signIn(paid = false)
        chooseNetwork()
        val main = launchMain()
        val a = openList(main)
        row(a, 0).performClick()
        assertTrue(a.isFinishing)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("url")!!.contains("p=personal"))
    }

    @Test
    fun lineOfEndedSessionLeadsToLogin() {
        signIn(paid = true)
        chooseNetwork()
        // A password reset elsewhere ends the session, so the server marks the lines "deny".
        var reset = false
        // Resetting the password for the same user makes the server mark the lines "deny". waitFor
        // holds until the callback has run, so the list loads after the reset.
        ApiService.getInstance(RuntimeEnvironment.getApplication()).ForgetPwd(user,
            object : ApiService.OnFinishListener<ForgetPwdResp>() {
                override fun onResp(t: ForgetPwdResp?) {
                    reset = true
                }
            })
        waitFor { reset }
        val a = openList(launchMain())
        assertEquals("deny", lines(a)[0].status)
        row(a, 0).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // A denied line sends the user to LoginActivity and leaves no profile selected (id 0).
        assertEquals(0L, DataStore.profileId)
    }

    @Test
    fun startUsWithoutLoginGoesToLoginAndRecordsAction() {
        // No sign-in here, so startUs must go to LoginActivity and set main.action to 1.
        val main = launchMain()
        LineActivity.startUs(main)
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(1, main.action)
    }

    @Test
    fun runningVpnIsOfferedToBeClosedFirst() {
        signIn(paid = true)
        chooseNetwork()
        val profile = Profile()
        profile.name = "香港 1"
        // A profile is stored and selected, and the VPN is connected before the list opens;
        // openList skips its wait for lines in that state, because the list then shows the
        // close-first dialog, whose btn1 must stop the VPN.
        DataStore.profileId = ProfileManager.createProfile(profile).id
        val main = launchMain()
        VpnManager.getInstance().run(main)
        waitFor { VpnManager.getInstance().state == BaseService.State.Connected }
        val a = openList(main)
        waitFor { dialogShown(a, "解锁已经开启\n不能查看线路\n如果需要查看\n请你关闭解锁") }
        dialog(a).view!!.findViewById<TextView>(R.id.btn1).performClick()
        waitFor { VpnManager.getInstance().state == BaseService.State.Stopped }
    }

    private fun signIn(paid: Boolean) = ApiServiceTest.signIn(server, user, paid)

    /** The cloud and network the choose-network popups store. */
    private fun chooseNetwork() {
        // The cloud value carries cloud=hk, the key under which linePorts was filled in
        // startServer.
        PreferenceHelper.write("net_cloud", "&cloud=hk&env=")
        PreferenceHelper.write("net_env", "wifi")
    }

    private fun launchMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers.add(controller)
        val main = controller.get()
        // The activity is registered with AppManager, and launchMain returns only once tvState has
        // text, that is, after the main screen has set its state.
        AppManager.getInstance().addActivity(main)
        waitFor { main.binding.tvState.text.isNotEmpty() }
        return main
    }

    /** Opens the list the way the main screen does and waits until its lines are loaded. */
    private fun openList(main: MainActivity): LineActivity {
        LineActivity.startUs(main)
        // peekNextStartedActivity waits without consuming the intent; nextStartedActivity then
        // takes it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LineActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(LineActivity::class.java, intent).setup()
        controllers.add(controller)
        val a = controller.get()
        if (VpnManager.getInstance().state != BaseService.State.Connected) {
            // Waits until the adapter has data and the RecyclerView has laid out one child per
            // line, so that row() finds a view holder for each position.
            waitFor { lines(a).isNotEmpty() && a.findViewById<RecyclerView>(R.id.list).childCount == lines(a).size }
        }
        return a
    }

    private fun lines(a: LineActivity): List<LProfile> {
        return (a.findViewById<RecyclerView>(R.id.list).adapter as LineAdapter).data
    }

    private fun row(a: LineActivity, position: Int) =
        a.findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(position)!!.itemView

    private fun rowText(a: LineActivity, position: Int, id: Int) =
        row(a, position).findViewById<TextView>(id).text.toString()

    private fun dialogs(a: Activity) = a.fragmentManager.fragments.filterIsInstance<MainDialog>()

    /**
     * The most recently added MainDialog.
     */
    private fun dialog(a: Activity) = dialogs(a).last()

    private fun dialogShown(a: Activity, content: String): Boolean {
        return dialogs(a).any { it.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString() == content }
    }

    /**
     * The default timeout is 10 s. Each round advances the main looper clock 10 ms and sleeps 10
     * ms of real time, so both delayed main-thread tasks and background threads make progress;
     * check throws "timed out" once the deadline passes.
     */
    private fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
