// Stand-in for the unserved monitoring agent (not served by any registry here): the agent's
// wrappers around OkHttp calls, which here run the call itself and record nothing.
package com.dynatrace.android.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The call wrappers that the HTTP clients go through: [a] enqueues a call with its callback, [b]
 * executes a call and returns its response.
 */
object d_2 {

    @JvmStatic
    fun a(call: Call, callback: Callback) {
        call.enqueue(callback)
    }

    @JvmStatic
    fun b(call: Call): Response = call.execute()

    /** The agent's note of a failed call, from inside the callback: the stand-in records none. */
    @JvmStatic
    fun c(call: Call, e: IOException) = Unit

    /** The agent's note of a call's response, from inside the callback: the stand-in records none. */
    @JvmStatic
    fun d(call: Call, response: Response) = Unit
}
