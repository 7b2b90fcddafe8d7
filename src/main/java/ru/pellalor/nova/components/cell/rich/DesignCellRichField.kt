/*
 * A composite row view that inflates a fixed layout of icon, text views, button, label and
 * divider, and exposes them through properties that mostly forward to those child views. The
 * CellRichStyle chosen in styleType decides which children some setters actually affect: several
 * visibility setters force views GONE or redirect to a different view depending on the current
 * style. The constructor reads styleType from XML first and only then applies the other
 * attributes, so their style-dependent setters see the right style. In the BASE style,
 * adjustTextLines reruns after every layout pass to rebalance title and subtitle line counts
 * against the measured title width.
 */
package ru.pellalor.nova.components.cell.rich

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.view.isVisible
import text.SpanTextBuilder
import app.ui.segment.AccessibilityInfo
import app.ui.segment.SpanItem
import app.ui.segment.TextSegment
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt
import ru.melrano.investor.R
import ui.color.ColorFilterFactory
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt

/**
 * Компонент ячейка с данными
 *
 * @constructor
 * @param context контекст, для работы с ресурсами
 * @param attrs атрибуты, в которых указываются цвет и дизайн, а также отображение каждого из визуальных компонентов.
 */
class DesignCellRichField(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0, R.style.Widget_DS_Field_DesignCellRichBase) {

    val iconView: ImageView
    val acceptTitleView: TextView
    val titleView: TextView
    val subtitleView: TextView
    val detailView: TextView
    val detailSubtitleView: TextView
    val buttonView: Button
    val linearLayout: LinearLayout
    val labelView: TextView
    val detailLabelView: TextView
    val dividerView: View
    private val accessibilityHelper: AccessibilityInfo

    /**
     * Current layout variant; defaults to BASE when the XML gives no matching style id. Assigning
     * it changes some child views immediately, but visibility setters only consult it when they
     * run, so set it before them. Changes made for one style, such as the removed background for
     * PICKLE, are not undone when a different style is assigned later.
     */
    var styleType: CellRichStyle = CellRichStyle.BASE
        set(value) {
            field = value
            // The params are read and assigned back unchanged so that setLayoutParams is called on
            // the linear layout, which requests a new layout after the style change.
            val constraintSet = linearLayout.layoutParams as LayoutParams
            when (value) {
                CellRichStyle.BASE -> {
                    adjustTextLines()
                }
                CellRichStyle.SCALE -> Unit
                CellRichStyle.PICKLE -> {
                    // Inside this branch the condition is always true, so the button is made
                    // visible.
                    buttonView.visibility = if (styleType == CellRichStyle.PICKLE) View.VISIBLE else View.GONE
                    background = null
                }
                CellRichStyle.LABEL, CellRichStyle.EXTEND_LABEL -> {
                    subtitleView.apply {
                        // Only the top padding is replaced with the extra-small dimension; left,
                        // right and bottom keep their current values.
                        setPadding(
                            paddingLeft, resources.getDimension(R.dimen.ds_padding_xxxsmall).toInt(), paddingRight, paddingBottom,
                        )
                    }
                    detailView.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Brand2)
                }
            }
            linearLayout.layoutParams = constraintSet
        }

    /**
     * Rich alternative to detailText: assigning a list rebuilds the detail view's text as a
     * spannable from the segments, and assigning null clears the text. The getter returns the last
     * list assigned, not what the view currently shows.
     */
    var detailTextSegments: List<SpanItem>? = null
        set(value) {
            field = value
            detailView.text = value?.let { spanItems ->
                SpanTextBuilder.buildSpannableWithDescription(spanItems, context, detailView)
            }
        }

    init {
        // The child lookups below depend on this inflation; each !! throws if the inflated layout
        // lacks that id.
        inflate(context, R.layout.ds_cell_rich, this)

        iconView = findViewById<ImageView>(R.id.dcr_image_view)!!
        acceptTitleView = findViewById<TextView>(R.id.dcr_accent_title_text_view)!!
        titleView = findViewById<TextView>(R.id.dcr_title_text_view)!!
        subtitleView = findViewById<TextView>(R.id.dcr_subtitle_text_view)!!
        detailView = findViewById<TextView>(R.id.dcr_detail_text_view)!!
        detailSubtitleView = findViewById<TextView>(R.id.dcr_detail_subtitle_text_view)!!
        buttonView = findViewById<Button>(R.id.dcr_button)!!
        linearLayout = findViewById<LinearLayout>(R.id.dcr_linear_layout)!!
        labelView = findViewById<TextView>(R.id.dcr_title_label_text_view)!!
        detailLabelView = findViewById<TextView>(R.id.dcr_detail_label_text_view)!!
        dividerView = findViewById<View>(R.id.dcr_divider_view)!!
        // The talkback description starts as null and is later replaced by setOnClickListener; the
        // icon and all seven text views are handed to the helper.
        accessibilityHelper = AccessibilityInfo(
            talkbackDescription = null,
            iconView = iconView,
            textViews = listOf(
                acceptTitleView,
                titleView,
                labelView,
                subtitleView,
                detailLabelView,
                detailView,
                detailSubtitleView,
            ),
        )

        // Kept so that an unknown style id in XML falls back to the default style instead of
        // failing.
        val typedValue = styleType
        context.obtainStyledAttributes(attrs, R.styleable.DesignCellRichField, 0, R.style.Widget_DS_Field_DesignCellRichBase).use {
            // Must run before the visibility assignments below. Example: a stored value of 3
            // matches LABEL(3); a value of 9 matches no entry, so the style stays BASE.
            styleType = CellRichStyle.values().find { style -> style.styleId == it.getInt(7, 0) } ?: typedValue
            icon = it.getDrawable(0)
            iconContentDescription = it.getString(11)
            acceptTitleText = it.getText(3)
            acceptTitleVisibility = it.getInt(4, View.GONE)
            titleText = it.getText(16)
            titleVisibility = it.getInt(17, View.VISIBLE)
            titleMaxLine = it.getInt(15, 1)
            subtitleText = it.getText(13)
            subtitleVisibility = it.getInt(14, View.GONE)
            subtitleMaxLine = it.getInt(12, 1)
            detailText = it.getText(8)
            detailVisibility = it.getInt(9, View.GONE)
            buttonText = it.getText(6)
            buttonContentDescription = it.getText(5)
            dividerVisibility = it.getInt(10, View.GONE)
            // Tints are applied only when the attribute is present, so the fallback theme colours
            // passed to getColor are never used here.
            if (it.hasValue(2)) {
                setIconTintLocal(
                    it.getColor(2, ThemeAttrs.resolveColor(R.attr.ds_iconAccent, context)),
                )
            }
            if (it.hasValue(1)) {
                setIconBackgroundTintLocal(
                    it.getColor(1, ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)),
                )
            }
        }
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper)
    }

    /**
     * styleId is the integer stored in the XML attribute and matched when the view is constructed.
     */
    enum class CellRichStyle(val styleId: Int) {
        BASE(0), SCALE(1), PICKLE(2), LABEL(3), EXTEND_LABEL(4)
    }

    /** текст акцентного заголовка */
    var acceptTitleText: CharSequence?
        set(value) {
            acceptTitleView.text = value
        }
        get() = acceptTitleView.text

    /** описание кнопки */
    var buttonContentDescription: CharSequence?
        set(value) {
            buttonView.contentDescription = value
        }
        get() = buttonView.contentDescription

    /** Слушатель нажатий на кнопку */
    var buttonOnClickListener: OnClickListener?
        set(value) {
            buttonView.setOnClickListener(value)
        }
        get() = null

    /** Текст кнопки */
    var buttonText: CharSequence?
        set(value) {
            buttonView.text = value
        }
        get() = buttonView.text

    /** Текст либо сумма */
    var detailText: CharSequence?
        set(value) {
            detailView.text = value
        }
        get() = detailView.text

    /** Иконка изображения */
    var icon: Drawable?
        set(value) {
            iconView.setImageDrawable(value)
        }
        get() = iconView.drawable

    /** Фон иконки */
    var iconBackgroundTint: ColorFilter?
        set(value) {
            iconView.background.colorFilter = value
        }
        get() = iconView.background.colorFilter

    var iconTint: ColorFilter?
        set(value) {
            iconView.colorFilter = value
        }
        get() = iconView.colorFilter

    /** Текст лейбла */
    var labelText: CharSequence?
        set(value) {
            labelView.text = value
            detailLabelView.text = value
        }
        get() = labelView.text

    /** Видимость лейбла */
    var labelVisibility: Int
        set(value) {
            if (styleType == CellRichStyle.LABEL) {
                detailLabelView.visibility = value
            }
            else if (styleType == CellRichStyle.EXTEND_LABEL) {
                labelView.visibility = value
            }
        }
        get() {
            return if (styleType == CellRichStyle.LABEL) {
                detailLabelView.visibility
            }
            else {
                labelView.visibility
            }
        }

    /** текст подзаголовка */
    var subtitleText: CharSequence?
        set(value) {
            detailSubtitleView.text = value
            subtitleView.text = value
        }
        get() = subtitleView.text

    /** текст заголовка */
    var titleText: CharSequence?
        set(value) {
            titleView.text = value
        }
        get() = titleView.text

    /** видимость для accept_title view */
    var acceptTitleVisibility: Int
        set(value) {
            // The accent title can only appear in SCALE or PICKLE; any other style forces it GONE
            // regardless of the requested value.
            val visibilityTitle = if (styleType == CellRichStyle.SCALE || styleType == CellRichStyle.PICKLE) value else View.GONE
            acceptTitleView.visibility = visibilityTitle
        }
        get() = acceptTitleView.visibility

    var detailVisibility: Int
        set(value) {
            // PICKLE always hides the detail view; every other style uses the requested value.
            detailView.visibility = if (styleType != CellRichStyle.PICKLE) value else View.GONE
        }
        get() = detailView.visibility

    /** видимость для визуального разделителя dividerView */
    var dividerVisibility: Int
        set(value) {
            // Like the accent title, the divider is shown only in SCALE or PICKLE and forced GONE
            // otherwise.
            val visibilityDivider = if (styleType == CellRichStyle.SCALE || styleType == CellRichStyle.PICKLE) value else View.GONE
            dividerView.visibility = visibilityDivider
        }
        get() = dividerView.visibility

    /** видимость для title */
    var titleVisibility: Int
        set(value) {
            titleView.visibility = value
        }
        get() = titleView.visibility

    /** макс. к-во строк для title */
    var titleMaxLine: Int
        set(value) {
            titleView.maxLines = value
        }
        get() = titleView.maxLines

    /** видимость для subtitle */
    var subtitleVisibility: Int
        set(value) {
            // In LABEL the subtitle under the detail is the one toggled; otherwise the subtitle
            // under the title is used.
            if (styleType == CellRichStyle.LABEL) {
                detailSubtitleView.visibility = value
            }
            else {
                subtitleView.visibility = value
            }
        }
        get() = subtitleView.visibility

    /** макс. к-во строк для subtitle */
    var subtitleMaxLine: Int
        set(value) {
            subtitleView.maxLines = value
        }
        get() = if (styleType == CellRichStyle.LABEL) detailSubtitleView.maxLines else subtitleView.maxLines

    /** Описание иконки */
    var iconContentDescription: CharSequence?
        set(value) {
            iconView.contentDescription = value
            // The icon is exposed to accessibility services only when it has a non-blank
            // description, so decorative icons are skipped.
            if (!value.isNullOrBlank()) {
                iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
            else {
                iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
        get() = iconView.contentDescription

    /** Описание текста сверху */
    fun setAcceptTitleContentDescription(contentDescription: CharSequence?) {
        acceptTitleView.contentDescription = contentDescription
    }

    /** Описание основного поля */
    fun setDetailContentDescription(contentDescription: CharSequence?) {
        detailView.contentDescription = contentDescription
    }

    /** Описание заголовка */
    fun setTitleContentDescription(contentDescription: CharSequence?) {
        titleView.contentDescription = contentDescription
    }

    /** Описание подзаголовка */
    fun setSubtitleContentDescription(contentDescription: CharSequence?) {
        subtitleView.contentDescription = contentDescription
        detailSubtitleView.contentDescription = contentDescription
    }

    /** Описание лейбла(тултипа) */
    fun setLabelContentDescription(labelContentDescription: CharSequence?) {
        detailLabelView.contentDescription = labelContentDescription
        labelView.contentDescription = labelContentDescription
    }

    fun setAcceptTitleText(@StringRes acceptText: Int) {
        acceptTitleText = resources.getString(acceptText)
    }

    fun setButtonText(@StringRes buttonText: Int) {
        this.buttonText = resources.getString(buttonText)
    }

    /**
     * Goes through detailTextSegments with a single plain segment, so the text is built by the
     * span builder rather than set directly as with detailText.
     */
    fun setDetailText(text: Int) {
        detailTextSegments = listOf(TextSegment(resources.getString(text)))
    }

    /** иконка изображения */
    fun setIcon(@DrawableRes iconId: Int) {
        // A resource id of 0 is ignored and the current icon is kept.
        iconId.takeIf { it != 0 }?.let { iconIdInside ->
            icon = ViewResourcesKt.getDrawableSafe(context, iconIdInside)
        }
    }

    /** Задание цвета для фона иконки */
    fun setIconBackgroundTint(@AttrRes filter: Int) {
        // An attribute id of 0 falls back to the brand icon colour attribute.
        iconBackgroundTint =
            ColorFilterFactory.fromAttr(filter.takeIf { it != 0 } ?: R.attr.ds_iconBrand, context)
    }

    /** задание цвета для иконки */
    fun setIconTint(@AttrRes filter: Int) {
        iconTint =
            ColorFilterFactory.fromAttr(filter.takeIf { it != 0 } ?: R.attr.ds_iconBrand, context)
    }

    fun setTitleText(@StringRes text: Int) {
        titleText = resources.getString(text)
    }

    fun setLabelText(@StringRes text: Int) {
        labelText = resources.getString(text)
    }

    fun setSubtitleText(@StringRes text: Int) {
        subtitleText = resources.getString(text)
    }

    /**
     * SRC_IN keeps the icon's shape and alpha but paints every pixel in the given colour.
     */
    private fun setIconTintLocal(@ColorInt filter: Int) {
        iconView.setColorFilter(filter, PorterDuff.Mode.SRC_IN)
    }

    private fun setIconBackgroundTintLocal(@ColorInt filter: Int) {
        // Unlike iconBackgroundTint, this tints the background through a tint list instead of a
        // colour filter; the constructor uses this path for XML colours.
        iconView.backgroundTintList = ColorStateList.valueOf(filter)
    }

    fun setIconBackgroundTintColorRes(@ColorRes filter: Int) {
        iconBackgroundTint = ColorFilterFactory.createFilter(filter, context)
    }

    fun setIconTintColorRes(@ColorRes filter: Int) {
        iconTint = ColorFilterFactory.createFilter(filter, context)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        // A non-null listener gives the accessibility helper the button talkback string; passing
        // null replaces it with empty text.
        accessibilityHelper.talkbackDescription = listener?.let {
            resources.getString(R.string.ds_talkback_button)
        }.orEmpty()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after children are measured and placed, so titleView.measuredWidth reflects the
        // real width used below.
        adjustTextLines()
    }

    /** Подбирает количество строк заголовка и подзаголовка для базового стиля */
    fun adjustTextLines() {
        // Only BASE rebalances lines; other styles keep whatever max lines were set explicitly or
        // from XML.
        if (styleType == CellRichStyle.BASE) {
            val titleViewWidth = titleView.measuredWidth
            // Width the title text would need on a single unwrapped line, rounded to whole pixels.
            val titleViewTextWidth = Layout.getDesiredWidth(titleView.text, titleView.paint).roundToInt()

            // With both subtitle and detail shown, each text row is limited to a single line.
            if (subtitleView.isVisible && detailView.isVisible) {
                titleMaxLine = 1
                subtitleMaxLine = 1
            }
            else if (subtitleVisibility == View.VISIBLE) {
                // Example: a 300 px title holding text that needs 250 px fits on one line, so the
                // subtitle may use 2 lines and the title limit is left unchanged. Text needing 420
                // px does not fit, so the title gets 2 lines and the subtitle 1.
                if (titleViewWidth - titleViewTextWidth >= 0) {
                    subtitleMaxLine = 2
                }
                else {
                    titleMaxLine = 2
                    subtitleMaxLine = 1
                }
            }
            else {
                // No visible subtitle leaves the title room for up to three lines.
                titleMaxLine = 3
            }
        }
    }
}
