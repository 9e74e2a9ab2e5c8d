/*
 * Passes one value between threads: setValue stores it and opens a one-shot latch, while getValue
 * blocks up to timeout seconds and then returns whatever result holds, null if nothing was set.
 */
package com.torderia.android.xmap.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class DeliverTask<D, V>(var data: D) {
    var result : V? = null
    var countDownLatch = CountDownLatch(1)

    fun setValue(value:V?){
        this.result = value
        countDownLatch.countDown()
    }

    fun getValue(timeout:Long) : V? {
        countDownLatch.await(timeout,TimeUnit.SECONDS)
        return this.result
    }
}
