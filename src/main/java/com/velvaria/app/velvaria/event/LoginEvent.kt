/*
 * Event object for the event bus; LineActivity reloads its line data whenever one arrives.
 */
package com.velvaria.app.velvaria.event

class LoginEvent {
    var isLogin: Boolean = false
}
