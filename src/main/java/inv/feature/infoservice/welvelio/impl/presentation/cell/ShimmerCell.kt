/*
 * Placeholder list cell that shows the shimmer layout and binds no data.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import binding.ShimmerCellHolder
import ru.melrano.investor.R
import app.cells.b_2

class ShimmerCell : b_2<ShimmerCellHolder>(0) {

	override fun getLayoutRes(): Int = R.layout.invest_idea_vote_detail_shimmer_item

	/**
	 * The layout's root must be a LinearLayout, or this cast throws.
	 */
	override fun createBinding(view: View): ShimmerCellHolder = ShimmerCellHolder((view as LinearLayout))

	/**
	 * Nothing changes per position.
	 */
	override fun bind2(viewBinding: ShimmerCellHolder, position: Int) = Unit
}
