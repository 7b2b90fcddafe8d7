/*
 * Holds one FAQ entry: its id, its title and its ordered text blocks.
 */
package inv.feature.profile.impl.presentation.model

import androidx.annotation.Keep

@Keep
data class FaqInfo(
    val id: String,
    val title: String,
    val blocks: List<FaqTextBlock>
)
