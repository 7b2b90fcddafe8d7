/*
 * Holds a parcelable title and body pair carried by the entry screen.
 */
package inv.feature.entrypoint.presentation.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Message(
    val title: String,
    val body: String,
) : Parcelable
