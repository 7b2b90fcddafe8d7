/*
 * Sets the shared flag to true when a non-null position state is seen. It never sets it back to
 * false.
 */
package inv.feature.portfolio.core.impl.data.service

import kotlin.jvm.internal.Ref
import positions.PositionState

internal suspend fun markReceived(value: PositionState?, booleanRef: Ref.BooleanRef) {
    if (value != null) {
        booleanRef.element = true
    }
}
