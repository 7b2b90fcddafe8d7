/*
 * Holds a filter's label, its selection flag and an optional section-click payload.
 */
package feed.vo

import dev.drewhamilton.poko.Poko
import app.events.click.ClickEvent

@Poko class FilterVO(
    val name: TextVO,
    val isSelected: Boolean,
    val clickPayload: ClickEvent.SectionClick?
)
