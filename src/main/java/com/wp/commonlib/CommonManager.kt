package com.wp.commonlib

import android.app.Application
import com.wp.commonlib.http.api.Url
import com.wp.location.LocationHandler
import com.wp.location.LocationService

/**
 * The library's settings: the application, the address of the server's API list, the app's
 * version, name and colours.
 */
object CommonManager {
    lateinit var application: Application
    var baseUrl = ""
        private set
    var versionCode = 0
        private set
    var versionName = ""
        private set
    var colorRes = 0
        private set
    /** A colour resource id. */
    var normalButtonColor = 0
        private set
    var appName = ""
        private set

    fun init(app: Application, baseUrl: String, versionCode: Int, versionName: String, colorRes: Int) {
        application = app
        this.baseUrl = baseUrl
        this.versionCode = versionCode
        this.versionName = versionName
        this.colorRes = colorRes
    }

    /**
     * Points the app at another server; its API list is loaded again on the next request.
     */
    fun setBaseUrl(url: String) {
        baseUrl = url
        Url.clear()
    }

    fun setNormalButtonColor(colorRes: Int) {
        normalButtonColor = colorRes
    }

    fun setAppName(name: String) {
        appName = name
    }

    fun startLocation(handler: LocationHandler?) {
        LocationService.location(application, handler)
    }
}
