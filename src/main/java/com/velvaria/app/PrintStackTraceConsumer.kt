/*
 * RxJava error consumer that only prints the stack trace of each throwable it receives.
 */
package com.velvaria.app

import io.reactivex.functions.Consumer

internal object PrintStackTraceConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
