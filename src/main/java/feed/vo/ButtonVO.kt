/*
 * Holds a button's display state; Poko-generated equality includes the onClick lambda, which
 * compares by reference.
 */
package feed.vo

import dev.drewhamilton.poko.Poko
import inv.feature.feed.composite.api.composite.model.screen.Button

@Poko class ButtonVO(
    val isVisible: Boolean,
    val text: TextVO,
    val iconUrl: String? = null,
    val defaultResId: Int?,
    val onClick: () -> Unit
) {
    /**
     * Maps a model Button so that it is visible only when its link is non-blank; a null button
     * gives a hidden button with empty text and a null icon.
     */
    constructor(
        button: Button?,
        defaultResId: Int,
        onClick: () -> Unit
    ) : this(
        isVisible = !button?.link.isNullOrBlank(),
        text = TextVO(button?.name),
        iconUrl = button?.iconUrl,
        defaultResId = defaultResId,
        onClick = onClick
    )
}
