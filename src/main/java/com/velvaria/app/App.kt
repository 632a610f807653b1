/*
 * Sets up process-wide services when the application starts. It stores a static reference to
 * itself, installs a crash handler, configures the shared common library, then initializes the
 * proxy core and the VPN manager, and stops them on terminate. Analytics setup sits in its own
 * method so callers decide when it runs.
 */
package com.velvaria.app

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.baidu.mobstat.StatService
import com.kyle.shadowsocks.core.BootReceiver
import com.kyle.shadowsocks.core.Core
import com.kyle.shadowsocks.core.VpnManager
import com.wp.commonlib.CommonManager
import com.wp.commonlib.utils.UmengManager
import com.wp.location.LocationService

class App : MultiDexApplication() {
    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: App
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs secondary dex files before onCreate runs.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        app = this

        //init exception handler
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))

        //init common sdk
        CommonManager.init(this, "https://app.vpnservice.example/biz/android/new_api.php", 21, "2023.03.30.1313",
                R.color.colorPrimary)
        CommonManager.setNormalButtonColor(R.color.normalButtonColor)
        CommonManager.setAppName(getString(R.string.app_name))

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        Core.init(this, MainActivity::class)
        BootReceiver.enabled = true
        VpnManager.instance.init(this)
        VpnManager.instance.onStart()
    }

    /**
     * onCreate does not call this, so analytics start only when another component invokes it.
     */
    fun initThirdSdk() {
        //init umeng analysis sdk
        UmengManager.initUmeng(this)
        //init Baidu analysis sdk
        StatService.start(this)
        StatService.autoTrace(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated processes, so on real devices this cleanup
        // does not run.
        LocationService.onDestroy(this)
        VpnManager.instance.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Core.updateNotificationChannels()
    }

}
