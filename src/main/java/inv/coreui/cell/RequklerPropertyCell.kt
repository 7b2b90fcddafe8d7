package inv.coreui.cell

import android.view.View
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.PropertyCellViewHolder
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R

/**
 * Content descriptions in PropertyCellVO default to their visible text. subtitleText defaults to
 * empty and is hidden unless isSubtitleVisible is true.
 */
class RequklerPropertyCell(
    val cellData: PropertyCellVO
) : BindableItem<ViewBinding>() {
    /**
     * Constant false, so bind2 always hides the divider and isSameItem never differs on it.
     */
    val dividerVisible = false

    override fun getLayoutRes(): Int {
        return R.layout.requkler_property_cell
    }

    override fun createBinding(rootView: View): ViewBinding {
        return (rootView as DesignPropertyCell).let {
            PropertyCellViewHolder(it, it)
        }
    }

    override fun bind2(vh: ViewBinding, position: Int) {
        (vh as PropertyCellViewHolder).secondPropertyCell.apply {
            setTextWithHint(cellData.titleText)
            setTextWithHintContentDescription(cellData.titleTextContentDescription)
            // The appearances and the vertical margin are applied only when non-null. Otherwise
            // the view keeps whatever style or margin it already has.
            cellData.titleAppearance?.let {
                setTextWithHintAppearance(it)
            }
            setPropertyText(cellData.propertyText)
            setPropertyTextContentDescription(cellData.propertyTextContentDescription)
            cellData.propertyAppearance?.let {
                setPropertyAppearance(it)
            }
            setSubtitleText(cellData.subtitleText)
            setSubtitleTextContentDescription(cellData.subtitleTextContentDescription)
            cellData.subtitleAppearance?.let {
                setSubtitleAppearance(it)
            }
            setSubtileVisible(cellData.isSubtitleVisible)
            cellData.verticalMargin?.let {
                setMarginVertical(it)
            }
            // Null or blank tooltip text is passed as null.
            setTooltipData(cellData.tooltipText.takeIf { !it.isNullOrBlank() })
            setDividerVisible(dividerVisible)
            setIconType(cellData.iconType)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        // The class is final, so the is check matches only this exact type. cellData is compared
        // field by field as a data class.
        if (other !is RequklerPropertyCell) return false
        return (cellData == other.cellData) && (dividerVisible == other.dividerVisible)
    }

    /**
     * @param titleText Текст титулки
     * @param titleTextContentDescription Текст содержимого заголовка
     * @param titleAppearance Стиль, применяемый к тексту с заголовоком
     * @param propertyText Текста свойства
     * @param propertyTextContentDescription Текст описания имущества
     * @param propertyAppearance Стиль, применяемый к тексту имущества
     * @param subtitleText Subtitle
     * @param subtitleTextContentDescription Текстовое сообщение для доступности Subtitle
     * @param subtitleAppearance Стиль, применяемый к тексту Subtitle
     * @param tooltipText Текст подсказки
     * @param verticalMargin Вертикальный отступ
     * @param isSubtitleVisible Признак видимости Subtitle
     * @param iconType Тип иконки подсказки
     * */
    data class PropertyCellVO(
        val titleText: String,
        val titleTextContentDescription: String = titleText,
        @StyleRes val titleAppearance: Int? = null,
        val propertyText: String,
        val propertyTextContentDescription: String = propertyText,
        @StyleRes val propertyAppearance: Int? = null,
        val subtitleText: String = "",
        val subtitleTextContentDescription: String = subtitleText,
        @StyleRes val subtitleAppearance: Int? = null,
        val tooltipText: String? = null,
        val verticalMargin: Int? = null,
        val isSubtitleVisible: Boolean = false,
        val iconType: DesignPropertyCell.IconType = DesignPropertyCell.IconType.Info
    ) {
        /**
         * A title and its value, each in its style, with an optional tooltip and [marginTopRes]
         * (a dimension) as the vertical margin: the form the bond placement's result rows take.
         */
        constructor(
            title: String,
            @StyleRes titleStyleRes: Int,
            value: String,
            @StyleRes valueStyleRes: Int,
            tooltipText: String? = null,
            marginTopRes: Int,
        ) : this(
            titleText = title,
            titleAppearance = titleStyleRes,
            propertyText = value,
            propertyAppearance = valueStyleRes,
            tooltipText = tooltipText,
            verticalMargin = marginTopRes,
        )
    }
}
