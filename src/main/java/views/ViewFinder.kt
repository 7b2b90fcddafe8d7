package views

import android.view.View
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

/** Attribute sets that custom views read from their layout tags, and the child lookup that hand-written bindings use. */
object ViewFinder {
    /** A tariff block's texts: description (index 0) and title (index 1). */
    @JvmField
    val tariffInfoBlockAttrs: IntArray = R.styleable.TariffInfoBlock

    /** The descendant of rootView with the given id (rootView itself included), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
