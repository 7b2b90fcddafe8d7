/*
 * Holds the list of audio entries carried as section content, read from and written to the JSON
 * key audioFiles.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Audio
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AudioContentItemContent(
    @Json(name = "audioFiles") val audioFiles: List<Audio>,
) : CompositeSection.SectionData
