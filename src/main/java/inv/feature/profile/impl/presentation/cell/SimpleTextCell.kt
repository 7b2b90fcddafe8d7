/*
 * Fills a read-only text field with a title, subtitle, status text and color, and a tinted icon.
 * It also sets divider and chevron visibility from flags, and routes taps to ClickHandler when a
 * link is present.
 */
package inv.feature.profile.impl.presentation.cell

import android.view.View
import app.recycler.ClickHandler
import app.cells.BindableItem
import app.ui.binding6.DoubleTextFieldBinding
import app.currency3.UiHelpers
import inv.design.components.readonly.SIMPLE_TEXT_FILED_STATUS_MAP as statusStylesMap
import inv.design.icons.iconAttrsMap
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class SimpleTextCell(
    val title: String,
    val subtitle: String,
    val iconResName: String,
    val iconStyle: String,
    @JvmField
    val link: String?,
    val isDividerVisible: Boolean,
    val isChevronVisible: Boolean,
    val status: String,
    val statusStyle: String,
) : BindableItem<DoubleTextFieldBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.profile_account_content_simple_text_cell

    override fun createBinding(view: View): DoubleTextFieldBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val field = view as DesignSimpleTextField
        // The same field is passed as both views of the binding, and bind2 works only through
        // second.
        return DoubleTextFieldBinding(field, field)
    }

    override fun bind2(binding: DoubleTextFieldBinding, position: Int) {
        binding.second.setTitleText(title)
        binding.second.setSubtitleText(subtitle)

        binding.second.setStatusText(status)
        // A statusStyle missing from the status map falls back to the value 1.
        binding.second.setStatusTextColor(
            statusStylesMap.value.getOrDefault(statusStyle, 1)
        )
        // An unknown iconStyle falls back to the primary icon color attribute, where
        // SimpleCardCell uses the secondary one.
        binding.second.setIconTintImageColor(
            iconAttrsMap.value.getOrDefault(iconStyle, R.attr.ds_iconPrimary)
        )

        // An iconResName that cannot be resolved gives the exclamation icon.
        binding.second.setIcon(
            UiHelpers.findIconByName(iconResName) ?: R.drawable.ds_ic_36_exclamation
        )

        binding.second.setDividerVisibility(if (isDividerVisible) View.VISIBLE else View.GONE)
        binding.second.setChevronVisibility(if (isChevronVisible) View.VISIBLE else View.GONE)

        // A null or empty link clears the listener; otherwise a tap hands the view and the link to
        // ClickHandler.
        if (link.isNullOrEmpty())
            binding.second.setOnClickListener(null)
        else
            binding.second.setOnClickListener { ClickHandler.handle(it, link) }
    }
}
