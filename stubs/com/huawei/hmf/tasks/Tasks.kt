// Stand-in for the Huawei Mobile Services task helpers (the HMS SDK is not served by any registry
// here): only await, which the push core calls. Tasks here are already finished, so the timeout is
// never reached; a failed task throws ExecutionException as the real helper does.
package com.huawei.hmf.tasks

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

object Tasks {

    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Task(result, null)

    @JvmStatic
    fun <T> forException(exception: Exception): Task<T> = Task(null, exception)

    @JvmStatic
    @Throws(ExecutionException::class)
    fun <T> await(task: Task<T>, timeout: Long, unit: TimeUnit): T? {
        val exception = task.exception
        if (exception != null) throw ExecutionException(exception)
        return task.getResult()
    }
}
