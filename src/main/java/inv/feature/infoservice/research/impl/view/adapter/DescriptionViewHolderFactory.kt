/*
 * Wraps an inflated view in a DescriptionViewHolder and hands it the Markwon renderer given at
 * construction, so every holder from one factory shares that renderer.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import io.noties.markwon.Markwon as MarkdownRenderer
import research.review.ui.DescriptionViewHolder

internal class DescriptionViewHolderFactory(private val owner: MarkdownRenderer) : (View) -> DescriptionViewHolder {

	override fun invoke(view: View): DescriptionViewHolder {
		return DescriptionViewHolder(view, owner)
	}
}
