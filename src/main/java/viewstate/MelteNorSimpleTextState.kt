/*
 * Describes one text row: a context-provided title, optional right text, left icon and id, plus
 * chevron and divider flags, both shown by default.
 */
package viewstate

import app.clicks2.ResourceText
import ru.pellalor.nova.core.utils.DrawableResProvider
import ui.common.ContextProvider

data class MelteNorSimpleTextState(
    val title: ContextProvider<CharSequence>,
    val rightText: ResourceText? = null,
    val iconLeft: DrawableResProvider? = null,
    val isChevronVisible: Boolean = true,
    val hasDivider: Boolean = true,
    val id: Any? = null
)
