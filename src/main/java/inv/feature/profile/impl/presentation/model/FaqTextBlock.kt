/*
 * One FAQ text block; hasBackground is nullable but defaults to false.
 */
package inv.feature.profile.impl.presentation.model

import androidx.annotation.Keep

@Keep
data class FaqTextBlock(
    val id: String,
    val value: String,
    val hasBackground: Boolean? = false
)
