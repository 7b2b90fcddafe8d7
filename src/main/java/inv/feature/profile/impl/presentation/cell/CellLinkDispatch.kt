package inv.feature.profile.impl.presentation.cell

import android.content.Context
import app.cells.BindableItem
import inv.coreui.extensions.openInBrowserSafely

/**
 * The profile cells' click dispatch as they write it, `selectDispatcher { components { +dispatch { link } } }`:
 * each dispatched link is read when the click happens and opened in the browser from the cell's
 * bound view (a bad link shows the wrong-link alert); a null or empty link opens nothing.
 */
internal class CellLinkDispatch {
    internal val links = mutableListOf<() -> String?>()

    fun components(block: CellLinkDispatch.() -> Unit) = block()

    fun dispatch(link: () -> String?): () -> String? = link

    operator fun (() -> String?).unaryPlus() {
        links += this
    }
}

internal fun BindableItem<*>.selectDispatcher(block: CellLinkDispatch.() -> Unit) {
    CellLinkDispatch().apply(block).links.forEach { link ->
        link()?.takeIf { it.isNotEmpty() }?.let { context.openInBrowserSafely(it) }
    }
}

/** The bound view's context, under the name the profile cells read; throws before binding. */
internal val BindableItem<*>.context: Context
    get() = requireContext()
