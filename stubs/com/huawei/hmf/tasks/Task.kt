// Stand-in for the Huawei Mobile Services task type (the HMS SDK is not served by any registry
// here): a finished task that holds either its result or the exception that it failed with.
package com.huawei.hmf.tasks

class Task<T> internal constructor(private val result: T?, val exception: Exception?) {

    val isSuccessful: Boolean get() = exception == null

    fun getResult(): T? = result
}
