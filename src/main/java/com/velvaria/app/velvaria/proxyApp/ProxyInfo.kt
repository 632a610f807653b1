package com.velvaria.app.velvaria.proxyApp

/**
 * One row of the per-app proxy list: an installed app (icon a Drawable, uid set) or an entry of the
 * server's list (icon an address, no uid).
 */
class ProxyInfo(val packageName: String, val icon: Any?, val label: String, val uid: String?)
