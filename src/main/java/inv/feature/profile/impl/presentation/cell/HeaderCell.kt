/*
 * Shows a section title in the profile account list using the design header field, and installs
 * SelectedStateDelegate as its accessibility delegate.
 */
package inv.feature.profile.impl.presentation.cell

import app.accessibility3.SelectedStateDelegate
import android.view.View
import app.cells.BindableItem
import androidx.core.view.ViewCompat
import app.ui.binding6.HeaderBasicBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

internal class HeaderCell(
    private val title: String
) : BindableItem<HeaderBasicBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_header_cell

    override fun createBinding(view: View): HeaderBasicBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return HeaderBasicBinding(view as DesignHeaderBasicField)
    }

    override fun bind2(viewBinding: HeaderBasicBinding, position: Int) {
        viewBinding.header.setTitleText(title)
        // Set again on every bind, so each reused header view gets the delegate regardless of what
        // it had before.
        ViewCompat.setAccessibilityDelegate(viewBinding.header, SelectedStateDelegate())
    }
}
