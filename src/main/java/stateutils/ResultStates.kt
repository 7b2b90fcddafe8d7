package stateutils

import app.result2.LoadResult

/** A finished [Result] as a screen state: its value, or a [LoadResult.Failure] with its error. */
fun <T> Result<T>.fromResult(): LoadResult<T> =
    fold(onSuccess = { LoadResult(it) }, onFailure = { LoadResult(LoadResult.Failure(it)) })
