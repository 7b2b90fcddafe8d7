/*
 * Shows one offer condition row in a design text field, setting its title, divider, title colour,
 * and optional subtitle and background from the constructor values. isSameItem compares all five
 * values, so a change in any of them makes two cells different items.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.annotation.ColorInt
import cells.ViewBindingCell
import databinding.IpoOfertaConditionBinding
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class IpoOfertaConditionCell(
    private val value: String,
    private val isDividerVisible: Boolean,
    @ColorInt
    private val titleTextColor: Int,
    private val subtitle: String?,
    @ColorInt
    private val backgroundColor: Int? = null,
) : ViewBindingCell<IpoOfertaConditionBinding>() {

    /**
     * The layout root must itself be the DesignSimpleTextField, because the binding wraps it
     * directly and looks up no child views.
     */
    override fun createViewBinding(view: View): IpoOfertaConditionBinding =
        IpoOfertaConditionBinding(view as DesignSimpleTextField)

    override fun getLayoutRes(): Int = R.layout.ipo_oferta_conditions_item

    override fun isSameItem(other: ViewBindingCell<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as IpoOfertaConditionCell

        if (value != other.value) return false
        if (isDividerVisible != other.isDividerVisible) return false
        if (titleTextColor != other.titleTextColor) return false
        if (subtitle != other.subtitle) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun bindViewHolder(viewBinding: IpoOfertaConditionBinding, position: Int) {
        viewBinding.root.apply {
            setTitleText(value)
            // INVISIBLE is used instead of GONE, so the divider keeps its space and the row height
            // stays the same with or without it.
            setDividerVisibility(
                when (isDividerVisible) {
                    true -> View.VISIBLE
                    false -> View.INVISIBLE
                },
            )
            titleView.setTextColor(titleTextColor)
            // When subtitle or backgroundColor is null, its setter is skipped, and the view keeps
            // whatever subtitle or background it already has.
            subtitle?.let { setSubtitleText(subtitle) }
            backgroundColor?.let { setBackgroundColor(it) }
        }
    }

}
