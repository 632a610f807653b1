package com.velvaria.app

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The native recharge screen: it shows the title it is started with. Paying is not part of it.
 */
class ChooseTimeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.left_img).setOnClickListener { finish() }
    }
}
