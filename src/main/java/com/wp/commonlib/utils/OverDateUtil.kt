/*
 * Polls the account's validity after login. checkIsOverDate asks getIslogin for interval, rotation
 * and delay; if rotation is positive, a background thread waits interval seconds and posts delay
 * and rotation to handlerCheckOverDate. That Handler starts a CountDownTimer whose every tick logs
 * in again with the stored credentials. The first result that is not vip 3 with non-negative days
 * calls handler.onOverDate, shows an AlertDialog with the server message and stops polling. The
 * fields isCancel, timer and loginTimeOutDialog are shared across these callbacks, and stop ends
 * the whole chain.
 */
package com.wp.commonlib.utils

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.CheckLoginResp
import com.wp.commonlib.resp.LoginResp

class OverDateUtil(var activity: Activity, var handler: OnCheckOverDateHandler) {

    /**
     * Non-null once the expiry dialog has been shown; it keeps one check from showing a second
     * dialog until checkIsOverDate resets it.
     */
    private var loginTimeOutDialog: AlertDialog? = null
    private var timer: CountDownTimer? = null
    /**
     * Set by stop and after an invalid result; the getIslogin response, the waiting thread and
     * each login response read it, so late callbacks do nothing.
     */
    private var isCancel = false

    /**
     * Clears the cancel flag and dialog so a new check can show the dialog again; a running timer
     * of an earlier check is cancelled.
     */
    fun checkIsOverDate() {
        timer?.cancel()
        isCancel = false;
        loginTimeOutDialog = null
        ApiService.getInstance(activity)
            .getIslogin(UserManager.getUserName(),
                object : ApiService.OnFinishListener<CheckLoginResp>() {
                    override fun onResp(resp: CheckLoginResp) {
                        if (isCancel) {
                            return
                        }
                        // Each value falls back to 0 when missing or not a number; for example
                        // rotation "abc" gives 0, and then no polling is scheduled.
                        var interval = 0
                        var rotation = 0
                        var delay = 0
                        try {
                            interval = resp.getInterval() ?: 0
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            rotation = Integer.parseInt(resp.getRotation() ?: "0")
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            delay = Integer.parseInt(resp.getDelay() ?: "0")
                        } catch (e: NumberFormatException) {
                        }

                        // With interval 3 the thread sleeps 3000 ms before posting; if delay is 0
                        // or stop is called during the sleep, nothing is posted.
                        if (rotation > 0) {
                            val second = interval * 1000
                            // The wait runs on a plain thread, and the timer is created later in
                            // handleMessage, so its callbacks run on the Handler's looper.
                            Thread(object : Runnable {
                                override fun run() {
                                    try {
                                        Thread.sleep(second.toLong())
                                        if (delay > 0 && !isCancel) {
                                            // arg1 carries delay, arg2 rotation and obj the
                                            // activity, matching the slots handleMessage reads.
                                            val message = Message()
                                            message.arg1 = delay
                                            message.arg2 = rotation
                                            message.obj = activity
                                            handlerCheckOverDate.sendMessage(message)
                                        }
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }
                            }).start()
                        }
                    }

                    // A failed status request schedules nothing and reports nothing to the
                    // handler.
                    override fun onFail(t: Throwable) {
                    }
                })
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     */
    private val handlerCheckOverDate: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = msg.obj as Activity
            val delay = msg.arg1
            val rotation = msg.arg2
            // The total length is rotation*delay seconds and a tick comes every rotation seconds.
            // For example, rotation 5 and delay 12 give 60000 ms with a tick every 5000 ms, about
            // 12 logins. A timer already running is cancelled, so only the newest one logs in.
            timer?.cancel()
            timer = object : CountDownTimer(
                (rotation * delay * 1000).toLong(), (rotation * 1000).toLong()
            ) {
                // Each tick reads the user name and password again at that moment and sends a
                // fresh login.
                override fun onTick(millisUntilFinished: Long) {
                    ApiService.getInstance(activity)
                        .login(
                            UserManager.getUserName(),
                            UserManager.getPassword(),
                            object : ApiService.OnFinishListener<LoginResp>() {
                                override fun onResp(resp: LoginResp) {
                                    if (isCancel) {
                                        return
                                    }
                                    var vip = 0
                                    var days = 0

                                    // If either value is null or not a number, vip is reset to 0
                                    // so the result counts as invalid; for example vip "3" with
                                    // days null.
                                    try {
                                        vip = Integer.parseInt(resp.getVip()!!)
                                        days = Integer.parseInt(resp.getDays()!!)
                                    } catch (ignored: Exception) {
                                        vip = 0
                                    }

                                    // Valid only when vip is exactly 3 and days is zero or more;
                                    // vip 3 with days -1 is invalid.
                                    if (vip == 3 && days >= 0) {
                                        Log.e("检测", "有效")
                                    } else {
                                        Log.e("检测", "无效")

                                        // onOverDate is called only together with showing the
                                        // first dialog, so repeated invalid results within one
                                        // check call it once.
                                        if (loginTimeOutDialog == null) {
                                            handler.onOverDate()
                                            loginTimeOutDialog = AlertDialog.Builder(activity)
                                                .setMessage(resp.getMsg())
                                                .setNegativeButton("确定") { dialog, _ -> dialog.dismiss() }
                                                .show()
                                        }
                                        // Setting isCancel before cancelling makes login responses
                                        // already in flight return early.
                                        isCancel = true;
                                        timer?.cancel()
                                    }
                                }

                                override fun onFail(t: Throwable) {

                                }
                            })
                }

                // When the timer runs out with no invalid result, polling simply stops until
                // checkIsOverDate is called again.
                override fun onFinish() {}
            }
            timer?.start()
        }
    }

    interface OnCheckOverDateHandler {
        fun onOverDate()
    }

    /**
     * Cancels the timer and, through isCancel, stops any pending post or response still in flight;
     * checkIsOverDate clears the flag again.
     */
    fun stop() {
        timer?.cancel()
        isCancel = true
    }
}
