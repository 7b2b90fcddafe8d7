/*
 * Parcelable order outcome: either success with an optional message, or rejection with a required
 * message.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IboOrderState : Parcelable {

    @Parcelize
    data class Success(val message: String? = null) : IboOrderState()

    @Parcelize
    data class Rejected(val message: String) : IboOrderState()
}
