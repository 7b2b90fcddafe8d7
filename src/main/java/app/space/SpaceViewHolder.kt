package app.space

import android.view.View
import app.recycler.BaseViewHolder

/**
 * An empty row as tall as its state's spacing resource.
 */
class SpaceViewHolder(view: View) : BaseViewHolder<SpaceViewState>(view) {

    override fun bindItem(item: SpaceViewState) {
        val params = itemView.layoutParams
        params.height = context.resources.getDimensionPixelSize(item.spacingRes)
        itemView.layoutParams = params
    }
}
