/*
 * Shows one profile row with an icon, title and subtitle, and makes it clickable only when a click
 * callback is given.
 */
package inv.feature.profile.impl.presentation.cell

import androidx.core.view.ViewCompat
import android.view.View
import app.cells.BindableItem
import app.clicks2.ClickListeners
import app.ui.binding6.SimpleTextFieldBinding
import profile.accessibility.ButtonAccessibilityDelegateAlt
import androidx.appcompat.content.res.AppCompatResources
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

/**
 * Ячейка экрана профиля с реакцией на клики
 */
class ProfileCell @JvmOverloads constructor(
    val title: String,
    val subtitle: String,
    val iconId: Int,
    val onCellClick: (() -> Unit)?,
    val isDividerVisible: Boolean = false
) : BindableItem<SimpleTextFieldBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_cell

    override fun createBinding(view: View): SimpleTextFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The inflated root itself is the text field; any other root type fails the cast.
        return SimpleTextFieldBinding(view as DesignSimpleTextField)
    }

    override fun bind2(binding: SimpleTextFieldBinding, position: Int) {
        with(binding.textField) {
            setIcon(AppCompatResources.getDrawable(context, iconId))
            setIconTintImageColor(R.attr.ds_iconBrand)
            setTitleText(title)
            setSubtitleText(subtitle)
            // The divider stays hidden unless the constructor is given true, since the default is
            // false.
            setDividerVisibility(if (isDividerVisible) View.VISIBLE else View.GONE)
        }

        // With a callback, taps go through a throttled listener and the field gets the button
        // accessibility delegate.
        onCellClick?.let { click ->
            ClickListeners.setThrottledClickListener({ click.invoke() }, binding.textField)

            ViewCompat.setAccessibilityDelegate(binding.textField, ButtonAccessibilityDelegateAlt())
        }
        // Without a callback the listener is cleared and clicking turned off, so a listener left
        // by an earlier bind of the same view does not stay active.
        if (onCellClick == null) {
            binding.textField.setOnClickListener(null)
            binding.textField.isClickable = false
            // The field's own delegate comes back in place of the button one.
            binding.textField.setAccessibilityDelegateEnabled(true)
        }
    }
}
