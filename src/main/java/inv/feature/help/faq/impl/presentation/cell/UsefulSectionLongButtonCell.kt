/*
 * Binds one help FAQ link button into a list cell, where the button's logo and name decide which
 * of icon and title are shown, how the icon is sized, and what the button announces to
 * accessibility services. The logo path is mapped through the PathResolver before Coil loads it,
 * and a tap anywhere on the cell's root calls the supplied callback.
 */
package inv.feature.help.faq.impl.presentation.cell

import app.accessibility3.ContentDescriptionDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.cells.BindableItem
import coil.load
import databinding.UsefulSectionButtonBinding
import help.faq2.HelpFaqLinkButton
import ru.melrano.investor.R
import app.format3.PathResolver

internal class UsefulSectionLongButtonCell(
    private val content: HelpFaqLinkButton,
    private val urlMapper: PathResolver,
    private val onClick: () -> Unit,
) : BindableItem<UsefulSectionButtonBinding>(0) {

    private val layoutRes = R.layout.help_faq_useful_section_button
    private val selectable = true

    override fun createBinding(view: View): UsefulSectionButtonBinding =
        UsefulSectionButtonBinding.bind(view)

    override fun getLayoutRes(): Int = layoutRes

    override fun isClickable(): Boolean = selectable

    override fun bind2(viewBinding: UsefulSectionButtonBinding, position: Int) = with(viewBinding) {
        val isIconExist = content.logo.isNotBlank()
        val isTitleExist = content.name.isNotBlank()
        icon.isVisible = isIconExist
        icon.load(urlMapper.resolve(content.logo))

        // With a title, the icon is pinned to the large icon dimension so it lines up beside the
        // text; a logo-only button instead wraps the image's own size and is centred inside its
        // bounds.
        if (isTitleExist) {
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            icon.layoutParams.width = resources.getDimensionPixelSize(R.dimen.ds_icon_size_large)
            icon.layoutParams.height = resources.getDimensionPixelSize(R.dimen.ds_icon_size_large)
        } else {
            icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            icon.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            icon.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        title.isVisible = isTitleExist
        title.text = content.name

        // A button without a name falls back to a generic string from resources, so it is never
        // announced with a blank description.
        button.contentDescription =
            if (isTitleExist) content.name
            else resources.getString(R.string.help_faq_useful_section_button_content_description)
        ViewCompat.setAccessibilityDelegate(button, ContentDescriptionDelegate(Button::class.java.name))

        // The listener is set on the root rather than on the inner button view, so the whole cell
        // area reacts to a tap.
        root.setOnClickListener { onClick() }
    }
}
