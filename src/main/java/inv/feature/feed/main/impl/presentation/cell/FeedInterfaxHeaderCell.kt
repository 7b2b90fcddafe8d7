/*
 * Header cell that shows one title string in a layout whose root view is a TextView.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ui.binding.TwoTextViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FeedInterfaxHeaderCell(title: String) : BindableItem<ViewBinding>(0) {

    private val title: CharSequence

    override fun getLayoutRes(): Int
        = R.layout.feed_main_interfax_header

    init {
        this.title = title
    }

    /**
     * The root TextView fills both slots of TwoTextViewBinding, so when bind2 writes to subtitle
     * it sets the text of the root view itself.
     */
    override fun createBinding(view: View): ViewBinding {
        val titleView = view as TextView
        return TwoTextViewBinding(titleView, titleView)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as TwoTextViewBinding
        val titleView = binding.subtitle
        titleView.text = title
    }
}
