/*
 * Turns flow items and upstream errors into Result values, and unwraps them back.
 */
package inv.util.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.materialize(): Flow<Result<T>> =
    map { item ->
        Result.success(item)
    }.catch { throwable ->
        emit(Result.failure(throwable))
    }

fun <T> Flow<Result<T>>.dematerialize(): Flow<T> {
    // A failure is rethrown here, ending the flow.
    return map { resultItem ->
        resultItem.getOrThrow()
    }
}
