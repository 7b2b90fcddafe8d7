/*
 * A section header whose title is a string resource. The title and its content description are
 * applied only once, when the binding is created, because bind2 does nothing.
 */
package inv.feature.market.main.presentation.cell

import android.view.View
import androidx.annotation.StringRes
import app.ui.bindings3.HeaderFieldBinding
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class HeaderCell(@StringRes private val titleRes: Int) : BindableItem<HeaderFieldBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.market_header_cell

    override fun createBinding(view: View): HeaderFieldBinding = HeaderFieldBinding(
        view as DesignHeaderBasicField,
        view
    ).apply {
        headerField.setTitleText(titleRes)
        // The content description is the resolved text of the same title resource.
        headerField.contentDescription = "${view.getContext().getString(titleRes)}"
    }

    override fun bind2(viewBinding: HeaderFieldBinding, position: Int) = Unit
}
