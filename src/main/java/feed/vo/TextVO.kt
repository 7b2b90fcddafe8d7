/*
 * Holds display text together with its description string.
 */
package feed.vo

import dev.drewhamilton.poko.Poko
import inv.feature.feed.composite.api.composite.model.Text

@Poko class TextVO(
    val text: String,
    val desc: String
) {
    /**
     * A null source or null fields become empty strings, so neither property is ever null.
     */
    constructor(source: Text?) : this(
        text = source?.text ?: "",
        desc = source?.contentDescription ?: ""
    )
}
