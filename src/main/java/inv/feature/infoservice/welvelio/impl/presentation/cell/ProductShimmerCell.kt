/*
 * Stands in as a loading placeholder for a product card, with nothing to bind. createBinding only
 * checks that the required child views exist.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import cells.BaseCell
import ideabinding.ProductShimmerItemBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class ProductShimmerCell : BaseCell<ProductShimmerItemBinding>(0) {
    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_product_shimmer_item
    override fun createBinding(view: View): ProductShimmerItemBinding {
        // Проверяем, что в разметке есть все обязательные view
        var id = R.id.iv_logo
        // The checks run in a fixed order, and id always holds the view being checked. On the
        // first one missing, control falls through with that id.
        if ((ViewBindings.findChildViewById(view, R.id.iv_logo) as ImageView?) != null) {
            id = R.id.tv_right_subtitle
            if ((ViewBindings.findChildViewById(view, R.id.tv_right_subtitle) as TextView?) != null) {
                id = R.id.tv_right_title
                if ((ViewBindings.findChildViewById(view, R.id.tv_right_title) as TextView?) != null) {
                    id = R.id.tv_subtitle
                    if ((ViewBindings.findChildViewById(view, R.id.tv_subtitle) as TextView?) != null) {
                        id = R.id.tv_title
                        if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                            // The binding is built only when all five children are found, and the
                            // root must be a CardView.
                            return ProductShimmerItemBinding(view as CardView)
                        }
                    }
                }
            }
        }
        // For example, if only tv_right_title is missing, the exception names the tv_right_title
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * A shimmer holds no data, so binding does nothing.
     */
    override fun bind2(viewBinding: ProductShimmerItemBinding, position: Int) = Unit
}
