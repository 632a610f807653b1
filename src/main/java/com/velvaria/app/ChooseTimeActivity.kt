package com.velvaria.app

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for the native recharge (payment) screen: paying is not rebuilt; it shows the title it is
 * started with.
 */
class ChooseTimeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.left_img).setOnClickListener { finish() }
    }
}
