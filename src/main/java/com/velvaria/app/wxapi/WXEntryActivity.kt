package com.velvaria.app.wxapi

import com.wp.commonlib.third.BaseWXEntryActivity

/**
 * WeChat delivers its answers to <package>.wxapi.WXEntryActivity; the base class handles them.
 */
class WXEntryActivity : BaseWXEntryActivity()
