/*
 * Distinguishes, as parcelable navigation arguments, a testing case that carries a survey code
 * from a single qualification case.
 */
package inv.feature.infoservice.common.presentation.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class DifficultType : Parcelable {

    @Parcelize
    class Testing(val surveyCode: String) : DifficultType()

    @Parcelize
    object Qualification : DifficultType()
}
