package results

import app.result2.LoadResult

/** A finished call as screen state: its value, or its failure as LoadResult.Failure. */
fun <T> Result<T>.toLoadResult(): LoadResult<T> =
    fold({ LoadResult(it) }, { LoadResult(LoadResult.Failure(it)) })
