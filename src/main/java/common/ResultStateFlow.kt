package common

import app.result2.LoadResult
import kotlinx.coroutines.flow.MutableStateFlow

/** A result state that starts as Loading. */
fun <T> newResultStateFlow(): MutableStateFlow<LoadResult<T>> = MutableStateFlow(LoadResult(LoadResult.Loading))
