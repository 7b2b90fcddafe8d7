/*
 * Shows a header field with a fixed title resource; it holds no data of its own, so every instance
 * binds the same way.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import app.bindings.HeaderBasicBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class HeaderCell : BindableItem<ViewBinding>(0) {
    private val titleRes = R.string.topup_title_bankroll_text
    private val layoutId: Int = R.layout.cell_briritia_header

    /**
     * The layout root must be a DesignHeaderBasicField, or the cast throws.
     */
    override fun createBinding(view: View): ViewBinding = HeaderBasicBinding(view as DesignHeaderBasicField)

    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as HeaderBasicBinding).rootView.setTitleText(titleRes)
    }

    override fun getLayoutRes(): Int = layoutId
}
