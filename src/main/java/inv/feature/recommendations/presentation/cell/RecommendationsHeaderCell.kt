/*
 * Binds a recommendations section title into a DesignHeaderBasicField root, setting both its
 * visible title and an accessibility-adjusted content description.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import app.accessibility.asAccessibilityText
import app.cells.BindableItem
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import ui.binding6.HeaderFieldsBinding

class RecommendationsHeaderCell(
    title: String,
) : BindableItem<HeaderFieldsBinding>(0) {
    /**
     * The constructor's String is stored as a CharSequence, so bind2 converts it back with
     * toString before asAccessibilityText.
     */
    val title: CharSequence = title

    override fun getLayoutRes(): Int = R.layout.recommendations_header_cell

    override fun createBinding(view: View): HeaderFieldsBinding {
        // Guard kept from the binding's root view check
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as DesignHeaderBasicField
        // The root field serves both as the binding root and as secondField, the view that bind2
        // writes to.
        return HeaderFieldsBinding(field, field)
    }

    override fun bind2(
        binding: HeaderFieldsBinding,
        position: Int,
    ) {
        binding.secondField.setTitleText(title)
        binding.secondField.contentDescription = buildString { append(title.toString().asAccessibilityText()) }
    }
}
