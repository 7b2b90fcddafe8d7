/*
 * A list cell view that inflates a fixed layout with an icon, two titles, a subtitle and detail
 * pair, and a second subtitle and detail pair. Each public property forwards to one child view, so
 * reading a property returns the child's current state rather than a stored copy. The constructor
 * reads XML attributes and applies them through those same setters, so XML and code take the same
 * path. Setting a subtitle or detail visibility also recomputes the visibility of the row that
 * holds it. An AccessibilityInfo built over the icon and all six text views becomes the
 * accessibility delegate, and setOnClickListener updates its role description.
 */
package ru.pellalor.nova.components.cell.rich

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.currency3.UiHelpers
import app.ui.segment.AccessibilityInfo
import app.ui.segment.SpanItem
import app.ui.segment.TextSegment
import ru.melrano.investor.R
import ui.common.getDrawableSafe
import ui.common.ThemeAttrs.resolveColor
import ui.color.ColorFilterFactory

class DesignCellRichComboField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
)
    : ConstraintLayout(context, attrs, 0) {

    /**
     * code is matched against the integer dcrc_type_style attribute in init. An unknown code falls
     * back to DEFAULT.
     */
    enum class CellRichComboStyle(val code: Int) {
        DEFAULT(0),
        ACCENT(1)
    }

    /**
     * Its visibility is derived from subtitleView and detailView by their visibility setters and
     * is not set anywhere else.
     */
    private val middleLayout: LinearLayout
    /**
     * Its visibility is derived from subtitle2View and detail2View by their visibility setters and
     * is not set anywhere else.
     */
    private val bottomLayout: LinearLayout
    private val iconView: ImageView
    private val titleView: TextView
    private val title2View: TextView
    private val subtitleView: TextView
    private val subtitle2View: TextView

    private val detailView: TextView
    private val detail2View: TextView
    /**
     * Built in init over the icon and the text views, and installed as the view's accessibility
     * delegate. setOnClickListener later changes its roleDescription.
     */
    private val accessibility: AccessibilityInfo

    /**
     * Текущий стиль тайтла ячейки
     */
    var styleType: CellRichComboStyle = CellRichComboStyle.DEFAULT
        set(value) {
            // The declared DEFAULT initializer writes the backing field without running this
            // setter, so title2View keeps the layout's appearance until init assigns styleType
            // from the attribute.
            field = value
            // Only title2View's text appearance changes. titleView keeps its layout style in both
            // cases.
            when (value) {
                CellRichComboStyle.DEFAULT -> {
                    title2View.setTextAppearance(R.style.TextAppearance_DS_Body1)
                }
                CellRichComboStyle.ACCENT -> {
                    title2View.setTextAppearance(R.style.TextAppearance_DS_Title1)
                }
            }

        }

    /**
     * Форматированный дополнительный текст
     */
    var detailTextSegments: List<SpanItem>? = null
        set(value) {
            // The list is kept in the field, but detailText writes detailView directly without
            // touching it. After a detailText call this getter can therefore return segments that
            // are no longer shown.
            field = value
            // A null list sets null text and clears the view. Otherwise the segments are turned
            // into a spannable by UiHelpers.
            detailView.text = value?.let {
                UiHelpers.buildSpannable(context, it)
            }
        }

    /**
     * Форматированный второй дополнительный текст
     */
    var detail2TextSegments: List<SpanItem>? = null
        set(value) {
            // Works like detailTextSegments, but for detail2View. detail2Text can likewise make
            // the stored list stale.
            field = value
            detail2View.text = value?.let {
                UiHelpers.buildSpannable(context, it)
            }
        }

    /**
     * Возможность задать дополнительный текст для ячейки
     */
    var detail2Text: CharSequence?
        get() = detail2View.text
        set(value) {
            detail2View.text = value
        }

    var detail2Visibility: Int
        get() = detail2View.visibility
        set(value) {
            detail2View.visibility = value
            // The bottom row is shown only if at least one of its two texts is VISIBLE. For
            // example, detail2 GONE and subtitle2 INVISIBLE gives GONE for the row. The
            // detail2Visibility getter reads the view that was just updated.
            bottomLayout.visibility = if (subtitle2Visibility == View.VISIBLE || detail2Visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Возможность задать дополнительный текст для ячейки
     */
    var detailText: CharSequence?
        get() = detailView.text
        set(value) {
            detailView.text = value
        }

    var detailVisibility: Int
        get() = detailView.visibility
        set(value) {
            detailView.visibility = value
            // The same rule applies to the middle row with subtitle and detail. INVISIBLE counts
            // as not shown, so the whole row collapses when both children are INVISIBLE.
            middleLayout.visibility = if (subtitleVisibility == View.VISIBLE || detailVisibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Иконка детальная ячейки
     */
    var icon: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
        }

    /**
     * Фильтр тинта для фона ImageView
     */
    var iconBackgroundTint: ColorFilter?
        get() = iconView.background.colorFilter
        set(value) {
            // Writes a color filter onto iconView's background drawable. This is separate from the
            // backgroundTintList that init applies from dcrc_image_background_tint, so both can
            // affect the background at once.
            iconView.background.colorFilter = value
        }

    /**
     * Контентное описание для иконки (для talkback)
     */
    var iconContentDescription: CharSequence?
        get() = iconView.contentDescription
        set(value) {
            iconView.contentDescription = value
            // A null or blank description excludes the icon from accessibility traversal. Any
            // non-blank text makes it important for accessibility.
            if (!value.isNullOrBlank()) {
                iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

    /**
     * Тинт иконки
     */
    var iconTint: ColorFilter?
        get() = iconView.colorFilter
        set(value) {
            iconView.colorFilter = value
        }

    /**
     * Максимально допустимое количество строк для последней текстовой области строки
     */
    var subtitle2MaxLine: Int
        get() = subtitle2View.maxLines
        set(value) {
            var inputValue = value
            // Int.MAX_VALUE means unlimited and is passed through unscaled, which also keeps the
            // multiplication below from overflowing. Example at fontScale 1.3: 2 becomes 4. At 1.0
            // it stays 2. At 2.0 it becomes 10.
            if (inputValue != Int.MAX_VALUE) {
                // при увеличенном масштабе шрифта лимит строк растёт
                val fontScale = context.resources.configuration.fontScale
                inputValue = when {
                    fontScale < 1.2f -> inputValue
                    fontScale < 1.4f -> inputValue * 2
                    fontScale < 1.6f -> inputValue * 3
                    fontScale < 1.8f -> inputValue * 4
                    else -> inputValue * 5
                }
            }

            // The getter returns this scaled value, so reading the property and writing it back
            // scales it again. For example, 2 becomes 4 and then 8 at fontScale 1.3.
            subtitle2View.maxLines = inputValue
        }

    /**
     * Текст дополнительной области текста снизу
     */
    var subtitle2Text: CharSequence?
        get() = subtitle2View.text
        set(value) {
            subtitle2View.text = value
        }

    var subtitle2Visibility: Int
        get() = subtitle2View.visibility
        set(value) {
            subtitle2View.visibility = value
            // Uses the same bottom-row rule as detail2Visibility, so the order in which the two
            // visibilities are set does not matter.
            bottomLayout.visibility = if (subtitle2Visibility == View.VISIBLE || detail2Visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Максимально допустимое количество строк для текстовой области подзаголовка строки
     */
    var subtitleMaxLine: Int
        get() = subtitleView.maxLines
        set(value) {
            // Uses the same font-scale multiplier as subtitle2MaxLine, so the getter again returns
            // the scaled limit.
            var inputValue = value
            if (inputValue != Int.MAX_VALUE) {
                // при увеличенном масштабе шрифта лимит строк растёт
                val fontScale = context.resources.configuration.fontScale
                inputValue = when {
                    fontScale < 1.2f -> inputValue
                    fontScale < 1.4f -> inputValue * 2
                    fontScale < 1.6f -> inputValue * 3
                    fontScale < 1.8f -> inputValue * 4
                    else -> inputValue * 5
                }
            }

            subtitleView.maxLines = inputValue
        }

    /**
     * Текст подзаголовка
     */
    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    var subtitleVisibility: Int
        get() = subtitleView.visibility
        set(value) {
            subtitleView.visibility = value
            // Uses the same middle-row rule as detailVisibility.
            middleLayout.visibility = if (subtitleVisibility == View.VISIBLE || detailVisibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    /**
     * Возможность задать второй заголовок для ячейки
     */
    var title2Text: CharSequence?
        get() = title2View.text
        set(value) {
            title2View.text = value
        }

    var title2Visibility: Int
        get() = title2View.visibility
        set(value) {
            // No row depends on title2View, so only the view itself changes.
            title2View.visibility = value
        }

    /**
     * Максимально допустимое количество строк для заголовка строки
     */
    var titleMaxLine: Int
        get() = titleView.maxLines
        set(value) {
            // Uses the same font-scale multiplier as subtitle2MaxLine. The attribute default of 1
            // becomes 3 at fontScale 1.5.
            var inputValue = value
            if (inputValue != Int.MAX_VALUE) {
                // при увеличенном масштабе шрифта лимит строк растёт
                val fontScale = context.resources.configuration.fontScale
                inputValue = when {
                    fontScale < 1.2f -> inputValue
                    fontScale < 1.4f -> inputValue * 2
                    fontScale < 1.6f -> inputValue * 3
                    fontScale < 1.8f -> inputValue * 4
                    else -> inputValue * 5
                }
            }

            titleView.maxLines = inputValue
        }

    /**
     * Текст заголовка
     */
    var titleText: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * Видимость заголовка
     */
    var titleVisibility: Int
        get() = titleView.visibility
        set(value) {
            titleView.visibility = value
        }



    /**
     * The child views must be found before any property setter runs, because every setter writes
     * to them.
     */
    init {
        // Passing this as root attaches the layout's children directly to this ConstraintLayout.
        inflate(context, R.layout.ds_cell_rich_combo, this)
        // If an id is missing from ds_cell_rich_combo, !! throws during construction.
        iconView = findViewById<ImageView>(R.id.dcrc_image_view)!!
        titleView = findViewById<TextView>(R.id.dcrc_title_text_view)!!
        title2View = findViewById<TextView>(R.id.dcrc_title2_text_view)!!
        subtitleView = findViewById<TextView>(R.id.dcrc_subtitle_text_view)!!
        subtitle2View = findViewById<TextView>(R.id.dcrc_subtitle2_text_view)!!
        detailView = findViewById<TextView>(R.id.dcrc_detail_text_view)!!
        detail2View = findViewById<TextView>(R.id.dcrc_detail2_text_view)!!
        middleLayout = findViewById<LinearLayout>(R.id.dcrc_middle_linear_layout)!!
        bottomLayout = findViewById<LinearLayout>(R.id.dcrc_bottom_linear_layout)!!

         // The text views are passed in this fixed order: title, title2, subtitle, detail,
         // subtitle2, detail2.
         accessibility = AccessibilityInfo(
             icon = iconView,
             texts = listOf(titleView, title2View, subtitleView, detailView, subtitle2View, detail2View)
        )

        // Attributes not set in XML are taken from Widget_DS_Field_DesignCellRichCombo, because
        // the default style attribute is 0.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignCellRichComboField,
            0,
            R.style.Widget_DS_Field_DesignCellRichCombo
        )
        try {
            val styleId = a.getInt(R.styleable.DesignCellRichComboField_dcrc_type_style, 0)
            // styleId 1 gives ACCENT. 0 or any unmatched value such as 5 gives DEFAULT.
            styleType = CellRichComboStyle.values().firstOrNull { it.code == styleId } ?: CellRichComboStyle.DEFAULT
            icon = a.getDrawable(R.styleable.DesignCellRichComboField_dcrc_image)
            iconContentDescription = a.getString(R.styleable.DesignCellRichComboField_dcrc_image_content_description)
            titleText = a.getText(R.styleable.DesignCellRichComboField_dcrc_title)
            title2Text = a.getText(R.styleable.DesignCellRichComboField_dcrc_title2)
            titleMaxLine = a.getInt(R.styleable.DesignCellRichComboField_dcrc_title_maxLines, 1)

            // Visibility attributes are read as raw ints and passed straight to View.visibility.
            // They default to GONE, so these texts stay hidden unless the attribute is set.
            title2Visibility = a.getInt(R.styleable.DesignCellRichComboField_dcrc_title2_visibility, View.GONE)
            subtitleText = a.getText(R.styleable.DesignCellRichComboField_dcrc_subtitle)
            subtitle2Text = a.getText(R.styleable.DesignCellRichComboField_dcrc_subtitle2)
            subtitle2Visibility = a.getInt(R.styleable.DesignCellRichComboField_dcrc_subtitle2_visibility, View.GONE)
            subtitleMaxLine = a.getInt(R.styleable.DesignCellRichComboField_dcrc_subtitle_maxLines, 1)
            subtitle2MaxLine = a.getInt(R.styleable.DesignCellRichComboField_dcrc_subtitle2_maxLines, 1)
            detailText = a.getText(R.styleable.DesignCellRichComboField_dcrc_detail)
            detail2Text = a.getText(R.styleable.DesignCellRichComboField_dcrc_detail2)
            // subtitleVisibility is never read from attributes, so the middle row here is computed
            // from detail's value and subtitleView's visibility from the layout.
            detailVisibility= a.getInt(R.styleable.DesignCellRichComboField_dcrc_detail_visibility, View.GONE)
            detail2Visibility= a.getInt(R.styleable.DesignCellRichComboField_dcrc_detail2_visibility, View.GONE)
            // The tint is applied only when the attribute is present. Otherwise the icon keeps its
            // drawable's own colors.
            if (a.hasValue(R.styleable.DesignCellRichComboField_dcrc_image_tint)) {
                setIconTintLocal(
                    a.getColor(
                        R.styleable.DesignCellRichComboField_dcrc_image_tint,
                        resolveColor(R.attr.ds_iconAccent, context)
                    )
                )
            }
            // The background tint is also applied only when present. It uses backgroundTintList,
            // not the iconBackgroundTint color filter.
            if (a.hasValue(R.styleable.DesignCellRichComboField_dcrc_image_background_tint)) {
                setIconBackgroundTintLocal(
                    a.getColor(
                        R.styleable.DesignCellRichComboField_dcrc_image_background_tint,
                        resolveColor(R.attr.ds_iconSecondary, context)
                    )
                )
            }


        } finally {
            // The finally block releases the TypedArray even if a setter above throws.
            a.recycle()
        }
        // The delegate is installed last, after accessibility and every child view have been
        // assigned.
        ViewCompat.setAccessibilityDelegate(this, accessibility)
    }


    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // A non-null listener gives the button role string, and removing the listener resets it to
        // an empty string. The click listener itself is still stored by super first.
        val hint = when (l != null) {
            true -> resources.getString(R.string.ds_talkback_button)
            false -> ""
        }
        accessibility.roleDescription = hint

    }

    private fun setIconTintLocal(tintColor: Int) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with tintColor.
        iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    private fun setIconBackgroundTintLocal(tintColor: Int) {
        iconView.backgroundTintList = ColorStateList.valueOf(tintColor)
    }


    /**
     * Функция установки текста дополнительного текста для ячейки
     */
    fun setDetailText(@StringRes textRes: Int) {
        // Goes through detailTextSegments, so the stored list becomes a single TextSegment holding
        // the resource string.
        detailTextSegments = listOf(TextSegment(resources.getString(textRes)))
    }

    /**
     * Функция установки текста второго дополнительного текста для ячейки
     */
    fun setDetail2Text(@StringRes textRes: Int) {
        // Same as setDetailText, but for detail2TextSegments.
        detail2TextSegments = listOf(TextSegment(resources.getString(textRes)))
    }

    /**
     * Функция установки иконки детальной ячейки
     */
    fun setIcon(@DrawableRes drawableRes: Int) {
        // Id 0 is ignored, so the current icon stays and this method cannot clear it. Use the icon
        // property with null for that.
        if (drawableRes != 0) icon = getDrawableSafe(context, drawableRes)
    }

    /**
     * Функция установки фильтра тинта для фона ImageView
     */
    fun setIconBackgroundTint(@AttrRes backgroundColor: Int) {
        // An attribute id of 0 falls back to ds_iconBrand. The resolved filter goes through
        // iconBackgroundTint onto the background drawable.
        iconBackgroundTint = ColorFilterFactory.fromAttr(if (backgroundColor == 0) R.attr.ds_iconBrand else backgroundColor, context)

    }

    /**
     * Функция установки тинта иконки ImageView
     */
    fun setIconTint(@AttrRes tintColor: Int) {
        // An attribute id of 0 falls back to ds_iconBrand, and the filter replaces any tint set
        // earlier through iconTint or XML.
        iconTint = ColorFilterFactory.fromAttr(if (tintColor == 0) R.attr.ds_iconBrand else tintColor, context)
    }

    /**
     * Функция установки текста дополнительной области текста снизу
     */
    fun setSubtitle2Text(@StringRes textRes: Int) {
        // Stores the resolved plain string, unlike the detail setters, which go through segments.
        subtitle2Text = resources.getString(textRes)
    }

    /**
     * Функция установки текста подзаголовка
     */
    fun setSubtitleText(@StringRes textRes: Int) {
        subtitleText = resources.getString(textRes)
    }

    /**
     * Функция установки текста второго заголовка
     */
    fun setTitle2Text(@StringRes textRes: Int) {
        title2Text = resources.getString(textRes)
    }

    /**
     * Функция установки текста заголовка
     */
    fun setTitleText(@StringRes textRes: Int) {
        titleText = resources.getString(textRes)
    }

    /**
     * Функция установки контентного описания для второго дополнительного текста
     */
    fun setDetail2ContentDescription(contentDescription: CharSequence?) {
        // Written straight to the view. Nothing else in this class keeps or recomputes it.
        detail2View.contentDescription = contentDescription
    }

    /**
     * Функция установки контентного описания для дополнительного текста
     */
    fun setDetailContentDescription(contentDescription: CharSequence?) {
        detailView.contentDescription = contentDescription
    }

    /**
     * Функция установки фильтра тинта для фона ImageView
     */
    fun setIconBackgroundTintColorRes(@ColorRes backgroundColorRes: Int) {
        // Takes a color resource instead of a theme attribute and has no fallback for 0, unlike
        // setIconBackgroundTint.
        iconBackgroundTint = ColorFilterFactory.fromColorRes(backgroundColorRes, context)
    }

    /**
     * Функция установки тинта иконки ImageView
     */
    fun setIconTintColorRes(@ColorRes tintColorRes: Int) {
        // Same as setIconBackgroundTintColorRes, but for the icon's own color filter. It replaces
        // any tint applied earlier.
        iconTint = ColorFilterFactory.fromColorRes(tintColorRes, context)
    }

    /**
     * Функция установки контентного описания для тайтла
     */
    fun setTitleContentDescription(contentDescription: CharSequence?) {
        titleView.contentDescription = contentDescription
    }

    /**
     * Функция установки контентного описания для подзаголовка
     */
    fun setSubtitleContentDescription(contentDescription: CharSequence?) {
        subtitleView.contentDescription = contentDescription
    }

    /**
     * Функция установки контентного описания для второго подзаголовка
     */
    fun setSubtitle2ContentDescription(contentDescription: CharSequence?) {
        subtitle2View.contentDescription = contentDescription
    }

    /**
     * Функция установки контентного описания для второго заголовка
     */
    fun setTitle2ContentDescription(contentDescription: CharSequence?) {
        title2View.contentDescription = contentDescription
    }
}
