/*
 * Shows one TextVO as a subtitle row, where the layout root is itself the TextView, so
 * createBinding casts it directly and bind2 only sets its text.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import ex.binding.SubtitleBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import app.ui.scroll.bindText
import feed.vo.TextVO

data class PublicationTextCell(
	private val data: TextVO,
) : BindableItem<SubtitleBinding>(0) {

	override fun getLayoutRes(): Int = R.layout.feed_composite_publication_text_cell

	override fun bind2(viewHolder: SubtitleBinding, position: Int) {
		viewHolder.subtitle.bindText(data)
	}

	override fun createBinding(view: View) = SubtitleBinding(view as TextView)
}
