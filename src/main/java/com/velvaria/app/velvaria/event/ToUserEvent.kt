package com.velvaria.app.velvaria.event

import android.content.Context

/**
 * Asks MainActivity to open the user page (recharge); context starts the native screen.
 */
class ToUserEvent(val context: Context)
