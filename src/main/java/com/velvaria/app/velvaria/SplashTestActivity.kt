package com.velvaria.app.velvaria

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.velvaria.app.App
import com.velvaria.app.MainActivity

/**
 * Reached once consent is given: starts the analytics SDKs, then opens the main screen.
 */
class SplashTestActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.app.initThirdSdk()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
