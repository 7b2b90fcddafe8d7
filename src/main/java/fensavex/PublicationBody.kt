/*
 * Holds what a publication body needs for display. The title, label and body text each come with
 * their own visibility flag. It also carries the image URLs, date, link, an optional provider, and
 * the attached instrument, audio and video cells.
 */
package fensavex

import feed.vo.ProviderVO
import feed.vo.TextVO
import inv.feature.feed.composite.impl.presentation.cell.AudioCell
import inv.feature.feed.composite.impl.presentation.cell.InstrumentChipCell
import inv.feature.feed.composite.impl.presentation.cell.VideoCell

data class PublicationBody(
    val id: String,
    val title: TextVO,
    val titleIsVisible: Boolean,
    val label: TextVO,
    val labelUrl: String?,
    val labelIsVisible: Boolean,
    val body: TextVO,
    val bodyIsVisible: Boolean,
    val imageUrls: List<String>,
    val publicationDate: TextVO,
    val publicationLink: String,
    val provider: ProviderVO?,
    val instruments: List<InstrumentChipCell>,
    val audios: List<AudioCell>,
    val videos: List<VideoCell>
)
