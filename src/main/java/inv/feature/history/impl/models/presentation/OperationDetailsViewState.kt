/*
 * Parcelable sealed type shared by every entry in OperationDetailsFragmentViewState.items.
 */
package inv.feature.history.impl.models.presentation

import android.os.Parcelable

sealed interface OperationDetailsViewState : Parcelable
