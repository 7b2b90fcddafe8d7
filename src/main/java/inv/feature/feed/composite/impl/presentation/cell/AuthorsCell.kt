/*
 * A feed cell that shows a title and an authors text. The binding finds the body and title views
 * in the inflated layout, and each bind writes the two TextVO values into them.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bindings.AuthorsBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import app.ui.scroll.bindText
import androidx.viewbinding.ViewBindings
import feed.vo.TextVO
import views.ViewFinder

data class AuthorsCell(
    val cellTitle: TextVO,
    val authors: TextVO
) : BindableItem<AuthorsBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_authors_cell

    override fun createBinding(view: View): AuthorsBinding {
        // Id of the view that is looked up, reported if it is missing
        var id = R.id.body
        // Views are looked up body first, then title, so the thrown message names the first one
        // missing. For example, with body present and title absent, id is R.id.title when the
        // exception is built.
        val bodyView = ViewBindings.findChildViewById(view, R.id.body) as TextView?
        if (bodyView != null) {
            id = R.id.title
            val titleView = ViewBindings.findChildViewById(view, R.id.title) as TextView?
            if (titleView != null) {
                return AuthorsBinding(view as LinearLayout, bodyView, titleView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bind2(binding: AuthorsBinding, position: Int) {
        binding.title bindText cellTitle
        binding.body bindText authors
    }
}
