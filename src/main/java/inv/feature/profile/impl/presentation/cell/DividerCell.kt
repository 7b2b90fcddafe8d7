/*
 * Wraps the account divider layout's root view with no data to bind.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.binding6.PlainViewBinding
import ru.melrano.investor.R

class DividerCell : BindableItem<PlainViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_divider_cell

    override fun createBinding(view: View): PlainViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return PlainViewBinding(view)
    }

    override fun bind2(viewBinding: PlainViewBinding, position: Int) = Unit
}
