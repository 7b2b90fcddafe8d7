/*
 * Empty spacer cell inflated from nf_filter_padding and wrapped as SpaceBinding; it carries no
 * model.
 */
package inv.feature.notification.feed.impl.presentation.cell.filter

import android.view.View
import android.widget.Space
import app.cells.BindableItem
import app.notification.binding.SpaceBinding
import ru.melrano.investor.R

internal class FilterPaddingCell : BindableItem<SpaceBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.nf_filter_padding

    override fun createBinding(view: View): SpaceBinding {
        return SpaceBinding(view as Space)
    }

    /**
     * Nothing to bind, since the Space has no content and its size comes from the layout alone.
     */
    override fun bind2(binding: SpaceBinding, position: Int) {
    }
}
