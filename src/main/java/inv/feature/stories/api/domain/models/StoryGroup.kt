/*
 * Plain data holder pairing a group id and title with its story packs.
 */
package inv.feature.stories.api.domain.models

import androidx.annotation.Keep

@Keep
data class StoryGroup(
    val id: Int,
    val title: String,
    val packs: List<StoryPack>
)
