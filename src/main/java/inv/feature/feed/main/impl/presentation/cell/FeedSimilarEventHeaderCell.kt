/*
 * Static header cell whose root TextView gets a SelectedStateDelegate as its accessibility
 * delegate; bind2 sets no data.
 */
package inv.feature.feed.main.impl.presentation.cell

import app.accessibility3.SelectedStateDelegate
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import ui.binding.TextPairBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FeedSimilarEventHeaderCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_main_similar_event_header

    /**
     * The delegate is attached once, when the binding is created rather than in bind2, so it stays
     * on the view across rebinds. The same TextView fills both slots of TextPairBinding.
     */
    override fun createBinding(view: View): ViewBinding {
        val titleView = view as TextView
        val viewBinding = TextPairBinding(titleView, titleView)
        ViewCompat.setAccessibilityDelegate(titleView, SelectedStateDelegate())
        return viewBinding
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as TextPairBinding
    }

}
