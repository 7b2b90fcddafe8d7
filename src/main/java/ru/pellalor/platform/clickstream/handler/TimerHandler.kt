/*
 * Runs delayed runnables on the given looper's thread, keyed by message code. startTimer replaces
 * any pending message and runnable for that code, and handleMessage runs the stored runnable when
 * the delayed message arrives.
 */
package ru.pellalor.platform.clickstream.handler

import android.os.Handler
import android.os.Looper
import android.os.Message

class TimerHandler internal constructor(looper: Looper) : Handler(looper), ITimerHandler {
    private val runnableMap: MutableMap<Int, Runnable> = LinkedHashMap()

    override fun handleMessage(msg: Message) {
        val what = msg.what
        if (runnableMap.containsKey(what)) {
            val runnable = runnableMap[what]
            if (runnable != null) {
                runnable.run()
            }
        } else super.handleMessage(msg)
    }

    override fun startTimer(runnable: Runnable, message: Int, delay: Long) {
        // Removing first makes a restart reset the delay instead of firing twice; the runnable
        // stays mapped after it runs until stopped or replaced.
        this.removeMessages(message)
        runnableMap[message] = runnable
        this.sendEmptyMessageDelayed(message, delay)
    }

    override fun stopTimer(message: Int) {
        this.removeMessages(message)
        runnableMap.remove(message)
    }
}
