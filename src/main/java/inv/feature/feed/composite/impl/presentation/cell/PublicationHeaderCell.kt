package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.ui.scroll.bindText
import ex.binding.TitleBinding
import feed.vo.TextVO
import ru.melrano.investor.R

/**
 * A header inside a publication's body: one text in the layout's single TextView.
 */
data class PublicationHeaderCell(
    private val data: TextVO,
) : BindableItem<TitleBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_publication_header_cell

    override fun bind2(binding: TitleBinding, position: Int) {
        binding.title.bindText(data)
    }

    /** The layout root is the TextView. */
    override fun createBinding(view: View) = TitleBinding(view as TextView)
}
