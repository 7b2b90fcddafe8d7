package inv.feature.feed.composite.impl.presentation.cell

import android.content.Context
import app.cells.BindableItem
import feed.vo.TextVO

/**
 * The forms that FilterChipGroupCell reads: a filter's name as the chip's text and its
 * description as the chip's content description, and the bound view's context.
 */

/** The chip's text: the filter's name. */
internal val TextVO.category: String
    get() = text

/** The chip's content description: the filter's description. */
internal val TextVO.value: String
    get() = desc

/** The bound view's context; throws like BindableItem.getHolder before binding. */
internal fun BindableItem<*>.getContext(): Context = requireContext()
