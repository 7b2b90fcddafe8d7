package app.result2

/** Whether this holds a loaded value: the call form of [LoadResult.isSuccess] that the market sections use. */
fun LoadResult<*>.isSuccess(): Boolean = isSuccess
