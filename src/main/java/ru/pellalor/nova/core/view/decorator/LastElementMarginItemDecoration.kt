/*
 * Adds a bottom offset, taken from a dimension resource chosen by the enum, only to the adapter's
 * last item, so the list ends with extra space. All other items and the other sides of the rect
 * are left as passed.
 */
package ru.pellalor.nova.core.view.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.investor.R

class LastElementMarginItemDecoration(
    private val margin: LastElementMargin
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is not bound to an adapter position yields NO_POSITION (-1), which matches
        // the last index only when itemCount is 0.
        val currentPosition = parent.getChildAdapterPosition(view)
        parent.adapter?.let { adapter: RecyclerView.Adapter<*> ->
            if (currentPosition == (adapter.itemCount - 1)) {
                rect.bottom = view.context.resources.getDimensionPixelOffset(margin.resId)
            }
        }
    }

    /**
     * Each constant maps to a dimension resource that getDimensionPixelOffset turns into pixels.
     */
    enum class LastElementMargin(val resId: Int) {
        NONE(R.dimen.ds_no_margin),
        SMALL(R.dimen.ds_margin_small),
        MEDIUM(R.dimen.ds_margin_medium),
        LARGE(R.dimen.ds_margin_large);
    }
}
