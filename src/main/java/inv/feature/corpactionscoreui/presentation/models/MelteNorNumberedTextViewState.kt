/*
 * Parcelable state for one numbered line of text, with a flag set when the line is a subparagraph.
 */
package inv.feature.corpactionscoreui.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MelteNorNumberedTextViewState(
    val number: String,
    val text: String,
    val isSubparagraph: Boolean,
) : Parcelable
