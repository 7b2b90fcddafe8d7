/*
 * Inflates the shared base space layout inside the given parent and passes the new view to the
 * injected factory, which builds the returned view holder.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import unnamed.inflateView

class SpaceInflater(
		private val factory: (View) -> BaseViewHolder<*>
) : (Any?) -> BaseViewHolder<*> {

	override fun invoke(parent: Any?): BaseViewHolder<*> {
		// The parent must be a ViewGroup; null or any other type makes this cast throw.
		val viewGroup = parent as ViewGroup
		val view = viewGroup.inflateView(R.layout.base_space_item, viewGroup, false)
		return factory.invoke(view)
	}
}
