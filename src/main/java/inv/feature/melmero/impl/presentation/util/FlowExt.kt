package inv.feature.melmero.impl.presentation.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile

/**
 * Take all nulls, and the first non-null item, and then stop emitting
 */
internal fun <T> Flow<T>.takeAllNullsAndFirstNonNull(): Flow<T> =
    transformWhile {
        emit(it)
        // Returning false ends the flow right after the first non-null item, which has already
        // been emitted above.
        it == null
    }
