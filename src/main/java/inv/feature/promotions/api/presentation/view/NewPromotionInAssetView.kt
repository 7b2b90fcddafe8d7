/*
 * Inflates the promotion-in-asset layout into this ConstraintLayout and binds its list and title
 * children into a SwitchableRootBinding field. The list is looked up before the title.
 * Construction throws with the missing view's resource name unless both exist.
 */
package inv.feature.promotions.api.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding6.SwitchableRootBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class NewPromotionInAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, DEFAULT_STATE) {

    @JvmField
    val binding: SwitchableRootBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.new_promotion_in_asset_view, this)
        // Id of the view that is checked last; reported when it is missing
        var missingId = R.id.promotionList
        var found: SwitchableRootBinding? = null
        // The lookup searches this view's children, so it only succeeds after the inflate above
        // has attached the layout.
        val promotionList = ViewBindings.findChildViewById(this, R.id.promotionList) as RecyclerView?
        if (promotionList != null) {
            missingId = R.id.promotionTitle
            val promotionTitle = ViewBindings.findChildViewById(this, R.id.promotionTitle) as DesignHeaderBasicField?
            if (promotionTitle != null) {
                found = SwitchableRootBinding(this, promotionList, promotionTitle, 1)
            }
        }
        // Failing here aborts construction, so callers never get an instance whose binding field
        // is unset.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
