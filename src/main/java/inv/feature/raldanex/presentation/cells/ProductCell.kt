/*
 * Shows one security as a product row: the cell holds ready-made texts and styles, and bind2
 * pushes them into the DesignProductCell that createBinding wraps. Each optional text first sets
 * its view's visibility from whether the text is null, and only then writes it, so a hidden part
 * keeps whatever text it had before. A tap passes the row's SecurityData to onClickListener, and
 * with no item the tap does nothing.
 */
package inv.feature.raldanex.presentation.cells

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import app.binding6.ProductCellHolder
import app.display.DisplayText
import inv.design.components.cell.DesignProductCell
import app.cells.BindableItem
import app.models.banner.SecurityData
import ru.melrano.investor.R

class ProductCell(
    private val ticker: String,
    private val title: String,
    private val subtitle: String?,
    private val additionalSubtitle: String?,
    @StyleRes private val additionalSubtitleStyle: Int,
    private val info: String?,
    @StyleRes private val infoStyle: Int,
    private val additionalInfo: String?,
    @ColorRes private val additionalInfoColor: Int,
    val item: SecurityData?,
    @JvmField val onClickListener: (SecurityData) -> Unit
) : BindableItem<ProductCellHolder>(0) {

    /**
     * One listener per cell, reused on every bind; it reads item at click time, so a null item
     * makes the tap a no-op.
     */
    private val clickHandler = View.OnClickListener {
        item?.let { onClickListener.invoke(it) }
    }

    override fun getLayoutRes() = R.layout.cp_layout_product_cell

    /**
     * The layout's root must be a DesignProductCell; any other view type fails this cast.
     */
    override fun createBinding(view: View) = ProductCellHolder(view as DesignProductCell)

    override fun bind2(holder: ProductCellHolder, position: Int) {
        val binding = holder.productCell
        // The row's own texts: inside with(binding) the view's properties of these names would win.
        val title = title; val subtitle = subtitle; val additionalSubtitle = additionalSubtitle; val info = info

        with(binding) {
            // Stores the security on the view so it can be read back from the view's tag.
            tag = item

            setOnClickListener(clickHandler)
            setLogo(ticker, title)
            setTitleText(title, title)
            setSubtitleVisible(subtitle != null)

            subtitle?.let {
                setSubtitleText(it, it)
            }

            setAdditionalSubtitleVisible(additionalSubtitle != null)

            additionalSubtitle?.let {
                // The span runs from 0 to the full length, so the whole additional subtitle takes
                // additionalSubtitleStyle; the same styled text is also used as the content
                // description.
                val span = SpannableStringBuilder()
                val appearance = TextAppearanceSpan(context, additionalSubtitleStyle)
                val start = span.length
                span.append(it)
                span.setSpan(appearance, start, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val text = SpannedString(span)
                binding.binding.additionalSubtitle.text = text
                binding.binding.additionalSubtitle.contentDescription = text
            }

            setInfoVisible(info != null)

            info?.let {
                setInfoWithAppearance(it, textAppearanceId = infoStyle)
            }

            setAdditionalInfoVisible(additionalInfo != null)

            additionalInfo?.let {
                setAdditionalInfo(
                    DisplayText.CommonTextAppearance(
                        text = additionalInfo,
                        textAppearance = additionalInfoColor
                    )
                )
            }
        }
    }
}
