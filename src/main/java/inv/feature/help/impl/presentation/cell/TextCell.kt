/*
 * Binds a help-menu text row that has a title, a brand-tinted icon, an optional divider and a
 * click action. It writes everything into a DesignSimpleTextField. Click handling and the
 * accessibility delegate are set on the field itself, so the whole row reacts to them.
 */
package inv.feature.help.impl.presentation.cell

import android.view.View
import android.widget.Button
import androidx.annotation.DrawableRes
import app.accessibility3.ContentDescriptionDelegate
import app.binding3.SimpleTextFieldHolder
import app.cells.BindableItem
import app.clicks2.ClickListeners
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R
import androidx.core.view.ViewCompat

internal class TextCell(
    private val text: CharSequence,
    @DrawableRes private val iconRes: Int,
    private val isDividerVisible: Boolean,
    @JvmField val clickAction: () -> Unit
) : BindableItem<SimpleTextFieldHolder>(0) {

    override fun getLayoutRes(): Int = R.layout.help_text_cell

    override fun createBinding(view: View) = SimpleTextFieldHolder(view as DesignSimpleTextField)

    override fun bind2(holder: SimpleTextFieldHolder, position: Int) = with(holder) {
        textField.run {
            // The label qualifier picks the cell's text property, because inside textField.run a
            // bare text could resolve to a member of the text field.
            setTitleText(this@TextCell.text)
            setIcon(iconRes)
            // The tint is passed as a theme attribute id (R.attr), not a color resource or a color
            // value.
            setIconTintImageColor(R.attr.ds_iconBrand)

            ClickListeners.setThrottledClickListener({ clickAction() }, this)

            // GONE removes the divider from layout entirely, so a row without a divider takes no
            // space for it, unlike INVISIBLE.
            if (isDividerVisible) {
                setDividerVisibility(View.VISIBLE)
            } else {
                setDividerVisibility(View.GONE)
            }

            ViewCompat.setAccessibilityDelegate(
                this,
                ContentDescriptionDelegate(Button::class.java.name)
            )
        }
    }
}
