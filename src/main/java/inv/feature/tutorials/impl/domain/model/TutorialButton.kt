/*
 * Pairs a link with a button label, as a Parcelable that can be put in a Bundle.
 */
package inv.feature.tutorials.impl.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TutorialButton(
  val link: String,
  val buttonName: String
): Parcelable
