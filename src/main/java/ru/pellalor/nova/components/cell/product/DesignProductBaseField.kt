/*
 * Builds a product cell by inflating a fixed layout into this ConstraintLayout and exposing
 * setters for its children: two icons, six text views, a progress bar, a divider and two line
 * views. Construction runs in three ordered stages: inflation, view lookups, then reading XML
 * attributes. Each attribute value is routed through the same public setters that callers use
 * later, so XML and code take one path. Text styles are chosen by integer keys through per-view
 * maps, and a key missing from a map throws. Font scale is read at construction and in
 * setSubtitleMaxLines to widen line limits, and setOnClickListener keeps the accessibility hint in
 * step with the listener.
 */
package ru.pellalor.nova.components.cell.product

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.t_2
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import ui.common.getDrawableSafe
import ui.common.ThemeAttrs.resolveColor
import ui.color.ColorFilterFactory
import androidx.core.view.ViewCompat
import app.ui.segment.AccessibilityInfo
import app.ui.segment.SpanItem
import ru.pellalor.nova.components.UnsupportedStyleTypeException
import ru.pellalor.nova.components.view.OrderedEllipsizedTextView
import ru.melrano.investor.R

/** Базовая ячейка продукта */
class DesignProductBaseField(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Its key set, in insertion order, is what getCurrentlySparklingViews hands out as a live
     * view.
     */
    private val sparklingViewsMap = LinkedHashMap<Any, Any>()

    /**
     * Maps the integer title style type to a text appearance. Only keys 0, 3, 10 and 12 are
     * accepted, and setTitleTextStyle throws for any other. The XML default 0 is one of them.
     */
    private val titleTextStyles = hashMapOf(
        0 to R.style.TextAppearance_DS_Title2,
        3 to R.style.TextAppearance_DS_Title2_Secondary,
        10 to R.style.TextAppearance_DS_Body1,
        12 to R.style.TextAppearance_DS_Body1_Secondary
    )

    /**
     * Status style keys are 1, 2, 3 and 5, and the XML default 3 resolves here. Keys 3 and 1 map
     * to the same caption styles as in additionalStatusTextStyles.
     */
    private val statusTextStyles = hashMapOf(
        3 to R.style.TextAppearance_DS_Caption_Secondary,
        2 to R.style.TextAppearance_DS_Caption_Brand,
        1 to R.style.TextAppearance_DS_Caption_Warning,
        5 to R.style.TextAppearance_DS_Caption_Critical
    )

    /**
     * This map is narrower than statusTextStyles because it holds only keys 3 and 1. Types 2 and
     * 5, which the status line accepts, throw for the additional status line.
     */
    private val additionalStatusTextStyles = hashMapOf(
        3 to R.style.TextAppearance_DS_Caption_Secondary,
        1 to R.style.TextAppearance_DS_Caption_Warning
    )

    /**
     * Holds the footnote appearances for the detail line under keys 1, 2, 3 and 5.
     */
    private val detailTextStyles = hashMapOf(
        3 to R.style.TextAppearance_DS_Footnote1_Secondary,
        2 to R.style.TextAppearance_DS_Footnote1_Brand,
        1 to R.style.TextAppearance_DS_Footnote1_Warning,
        5 to R.style.TextAppearance_DS_Footnote1_Critical
    )

    /**
     * Holds the same key-to-style pairs as detailTextStyles, in a separate map that only the info
     * line uses.
     */
    private val infoTextStyles = hashMapOf(
        3 to R.style.TextAppearance_DS_Footnote1_Secondary,
        2 to R.style.TextAppearance_DS_Footnote1_Brand,
        1 to R.style.TextAppearance_DS_Footnote1_Warning,
        5 to R.style.TextAppearance_DS_Footnote1_Critical
    )

    /**
     * This block must stay above the view properties. Kotlin runs property initializers and init
     * blocks in source order, so the findViewById calls below find children only after this
     * inflation.
     */
    init {
        // The layout's children are attached directly to this view as their parent.
        inflate(context, R.layout.ds_product_base_internal, this)

        // The dimension is read in pixels and truncated to an Int.
        minHeight = resources.getDimension(R.dimen.ds_field_height_xl).toInt()

        // Animates siblings shifting when a child appears or disappears, for example when status
        // visibility is toggled. setAnimateParentHierarchy(false) keeps the animation inside this
        // cell rather than spreading it to its ancestors.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
        transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
        transition.setAnimateParentHierarchy(false)
        layoutTransition = transition
    }

    /**
     * Every lookup uses !!, so a layout that lacks any of these ids fails with a
     * NullPointerException during construction instead of later.
     */
    private val iconView: ImageView = findViewById(R.id.dpb_icon_view)!!
    private val extraIconView: ImageView = findViewById(R.id.dpb_extra_icon_view)!!
    private val topLineView: ImageView = findViewById(R.id.dpb_top_line_view)!!
    private val bottomLineView: ImageView = findViewById(R.id.dpb_bottom_line_view)!!
    private val titleTextView: OrderedEllipsizedTextView = findViewById(R.id.dbp_value_text_view)!!
    private val detailTextView: OrderedEllipsizedTextView = findViewById(R.id.dpb_detail_text_view)!!
    private val subtitleTextView: OrderedEllipsizedTextView = findViewById(R.id.dpb_subtitle_text_view)!!
    private val infoTextView: OrderedEllipsizedTextView = findViewById(R.id.dpb_info_text_view)!!
    private val statusTextView: OrderedEllipsizedTextView = findViewById(R.id.dpb_status_text_view)!!
    private val additionalStatusTextView: OrderedEllipsizedTextView =
        findViewById(R.id.dpb_additional_status_text_view)!!
    private val progressBar: ProgressBar = findViewById(R.id.dpb_progress_view)!!
    private val dividerView: View = findViewById(R.id.dpb_divider_view)!!

    /**
     * Groups the children for the accessibility delegate installed in the second init block. The
     * icon is the main view, the six text views are secondary, and the extra icon and progress bar
     * are optional. setOnClickListener later updates its talkbackHint.
     */
    private val sparklingHelper = AccessibilityInfo(
        mainView = iconView,
        secondaryViews = listOf(
            titleTextView,
            detailTextView,
            subtitleTextView,
            infoTextView,
            statusTextView,
            additionalStatusTextView
        ),
        optionalViews = listOf(
            extraIconView,
            progressBar
        )
    )

    /**
     * Runs after every view field is assigned, so each setter called below can reach its child.
     */
    init {
        // Tints the track behind the progress with the theme's primary icon color. The progress
        // color itself comes from setProgressStyle.
        progressBar.progressBackgroundTintList =
            ColorStateList.valueOf(resolveColor(R.attr.ds_iconPrimary, context))

        // Indices are positions in the DesignProductBaseField styleable. Each value read is
        // forwarded to the matching public setter.
        context.obtainStyledAttributes(attrs, R.styleable.DesignProductBaseField, 0, 0)
            .apply {
                // The finally block recycles the TypedArray even when a setter throws, for example
                // on an unsupported style type.
                try {
                    setIcon(getDrawable(0))
                    // The filter is applied only when the attribute is present, so otherwise the
                    // drawable keeps its own colors.
                    if (hasValue(3)) {
                        iconView.setColorFilter(
                            getColor(
                                3,
                                resolveColor(R.attr.ds_iconSecondary, context)
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    // Visibility defaults to GONE. setExtraIconVisibility also sets the main
                    // icon's top margin, so this call fixes that margin at construction.
                    setExtraIcon(getDrawable(13))
                    setExtraIconVisibility(
                        getInt(
                            15,
                            GONE
                        )
                    )
                    // Follows the same rule as the main icon: the tint is applied only when the
                    // attribute is present.
                    if (hasValue(14)) {
                        extraIconView.setColorFilter(
                            getColor(
                                14,
                                resolveColor(R.attr.ds_iconSecondary, context)
                            ),
                            PorterDuff.Mode.SRC_IN
                        )
                    }

                    // The style defaults to key 0. An XML value outside titleTextStyles makes the
                    // constructor throw.
                    setTitleText(getText(24))
                    setTitleTextStyle(
                        getInt(
                            12,
                            0
                        )
                    )

                    // Like the detail and info lines, the subtitle is GONE unless XML says
                    // otherwise.
                    setSubtitleText(getText(22))
                    setSubtitleVisibility(
                        getInt(
                            23,
                            GONE
                        )
                    )

                    setDetailText(getText(6))
                    setDetailTextVisibility(
                        getInt(
                            7,
                            GONE
                        )
                    )

                    setInfoText(getText(16))
                    setInfoTextVisibility(
                        getInt(
                            17,
                            GONE
                        )
                    )

                    // The status line defaults to style key 3, one line and GONE.
                    setStatusText(getText(19))
                    setStatusTextStyle(
                        getInt(
                            10,
                            3
                        )
                    )
                    // The line count set here is rescaled again at the end of this block through
                    // t_2.scaleByFontScale.
                    setStatusMaxLines(
                        getInt(
                            20,
                            1
                        )
                    )
                    setStatusTextVisibility(
                        getInt(
                            21,
                            GONE
                        )
                    )

                    setAdditionalStatusText(getText(4))
                    setAdditionalStatusTextStyle(
                        getInt(
                            9,
                            3
                        )
                    )
                    setAdditionalStatusTextVisibility(
                        getInt(
                            5,
                            GONE
                        )
                    )

                    // Goes through setSubtitleMaxLines, which multiplies the count by a font-scale
                    // factor. The default is 1.
                    setSubtitleMaxLines(getInt(11, 1))

                    setProgressbarVisibility(
                        getInt(
                            18,
                            GONE
                        )
                    )

                    // The maximum defaults to 100. Progress is set only when its attribute is
                    // present, so without it the bar keeps ProgressBar's own initial progress.
                    setProgressbarMax(
                        getInt(
                            1,
                            100
                        )
                    )
                    if (hasValue(2)) {
                        setProgressbarProgress(getInt(2, 80))
                    }

                    // The divider defaults to VISIBLE, unlike the optional texts, which default to
                    // GONE.
                    setDividerVisibility(
                        getInt(
                            8,
                            VISIBLE
                        )
                    )
                } finally {
                    recycle()
                }
            }
        // These tags are set before the view is handed to ViewCompat.p, so they are already present when
        // that call runs.
        additionalStatusTextView.setTag(R.id.ds_invisible_while_sparkling, "1")
        progressBar.setTag(R.id.ds_invisible_while_sparkling, "1")
        extraIconView.setTag(R.id.ds_invisible_while_sparkling, "1")
        topLineView.setTag(R.id.ds_invisible_while_sparkling, "1")
        bottomLineView.setTag(R.id.ds_invisible_while_sparkling, "1")
        dividerView.setTag(R.id.ds_exclude_sparkling, "1")

        // Installs sparklingHelper as this cell's accessibility delegate.
        ViewCompat.setAccessibilityDelegate(this, sparklingHelper)

        // At a font scale of 1.2 or more the title may wrap to any number of lines, and below that
        // it is capped at one. The scale is read only once, here.
        if (context.resources.configuration.fontScale >= 1.2f) {
            titleTextView.maxLines = Int.MAX_VALUE
        } else {
            titleTextView.maxLines = 1
        }

        // Rescales the line limit already applied to the status line. The next statement does the
        // same for the additional status line, whose current value is not set by any attribute
        // read above.
        statusTextView.maxLines =
            t_2.scaleByFontScale(statusTextView.maxLines, context)
        additionalStatusTextView.maxLines =
            t_2.scaleByFontScale(additionalStatusTextView.maxLines, context)
    }

    fun setIcon(icon: Drawable?) = iconView.setImageDrawable(icon)

    /**
     * A zero id is ignored and leaves the current drawable. Any other id is loaded through
     * getDrawableSafe.
     */
    fun setIcon(drawableId: Int) {
        if (drawableId != 0)
            setIcon(getDrawableSafe(context, drawableId))
    }

    /**
     * Replaces any filter, including one set from XML. Passing null clears it.
     */
    fun setIconTintImageColor(iconTintImageColorFilter: ColorFilter?) {
        iconView.colorFilter = iconTintImageColorFilter
    }

    /**
     * Меняет цвет иконки на переданный или на iconSecondary, если передан 0
     * при 0 цвет меняется на [R.attr.ds_iconSecondary]
     */
    fun setIconTintImageColor(@AttrRes iconUIId: Int) {
        // Zero selects the secondary icon color attribute. Any other value is taken as a theme
        // attribute id, not as a color value.
        val color = if (iconUIId == 0) {
            R.attr.ds_iconSecondary
        } else {
            iconUIId
        }
        // ColorFilterFactory receives the attribute id together with this view's context.
        iconView.colorFilter = ColorFilterFactory.createTintFilter(color, context)
    }

    fun setExtraIcon(extraIcon: Drawable?) = extraIconView.setImageDrawable(extraIcon)

    /**
     * Follows the same zero-id rule as setIcon(Int).
     */
    fun setExtraIcon(drawableId: Int) {
        if (drawableId != 0)
            setExtraIcon(getDrawableSafe(context, drawableId))
    }

    /**
     * Replaces or, with null, clears the extra icon's filter, including one applied from XML.
     */
    fun setExtraIconTintImageColor(extraIconTintImageColorFilter: ColorFilter?) {
        extraIconView.colorFilter = extraIconTintImageColorFilter
    }

    /**
     * Меняет цвет иконки на переданный или на iconSecondary, если передан 0
     * при 0 цвет меняется на [R.attr.ds_iconSecondary]
     */
    fun setExtraIconTintImageColor(@AttrRes extraIconUIId: Int) {
        // Zero falls back to the secondary icon color attribute. Any other value is treated as an
        // attribute id.
        val color = if (extraIconUIId == 0) {
            R.attr.ds_iconSecondary
        } else {
            extraIconUIId
        }
        extraIconView.colorFilter = ColorFilterFactory.createTintFilter(color, context)
    }

    /** Установка текстового значения виджета.  */
    fun setTitleText(text: CharSequence?) = titleTextView.setText(text)

    /** Установка текстового значения виджета.  */
    fun setTitleText(resId: Int) = titleTextView.setText(resId)

    /** Установка стиля отображения текста в виджете (цвета и шрифта ) */
    fun setTitleTextStyle(titleTextType: Int) {
        // On a hit the appearance is applied and overrides the font and color set earlier. On a
        // miss the elvis branch throws. For example, type 1 throws for the title, although the
        // status line accepts it.
        titleTextStyles[titleTextType]?.also { titleTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException("Переданный тип стиля ($titleTextType) не поддерживается titleTextView")
    }

    /** Установка тестового значения дополнительного (описательного) текста виджета. */
    fun setSubtitleText(text: CharSequence?) = subtitleTextView.setText(text)

    fun setSubtitleText(resId: Int) = subtitleTextView.setText(resId)

    /** Установка текстового значения детализирующего.  */
    fun setDetailText(text: CharSequence?) = detailTextView.setText(text)

    fun setDetailText(resId: Int) = detailTextView.setText(resId)

    /** Установка стиля отображения детализирующего текста в виджете (цвета и шрифта ) */
    fun setDetailTextStyle(detailTextType: Int) {
        // Not called during construction, so the detail line keeps the layout's appearance until a
        // caller sets one. Accepted keys are 1, 2, 3 and 5.
        detailTextStyles[detailTextType]?.also { detailTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException("Переданный тип стиля ($detailTextType) не поддерживается detailTextView")
    }

    /** Установка текстового значения дополнителного описательного дополнения.  */
    fun setInfoText(text: CharSequence?) = infoTextView.setText(text)

    fun setInfoText(resId: Int) = infoTextView.setText(resId)

    /** Установка стиля отображения текста в виджете (цвета и шрифта ) */
    fun setInfoTextStyle(infoTextType: Int) {
        // Like the detail style, this is not applied from XML and accepts the same keys.
        infoTextStyles[infoTextType]?.also { infoTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException("Переданный тип стиля ($infoTextType) не поддерживается infoTextView")
    }

    /** Установка состояние текста.
     *
     * @param text текст статуса.
     */
    fun setStatusText(text: CharSequence?) = statusTextView.setText(text)

    /** Установка состояние текста.
     *
     * @param resId id ресурса текста статуса.
     */
    fun setStatusText(resId: Int) = statusTextView.setText(resId)

    /**
     * Устанавливает минимальное количество символов,
     * которые будут отображены при автоматическом обрезании строки.
     */
    fun setStatusMinEllipsizedChars(minChars: Int) {
        // The minimum character count is passed straight to the OrderedEllipsizedTextView.
        statusTextView.setMinChars(minChars)
    }

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки.
     */
    fun setStatusEllipsizedTextArray(ellipsizedTextArray: Array<Pair<String, Int>>?) =
        statusTextView.setEllipsizedTextArray(ellipsizedTextArray)

    /** Установка строк для статуса. */
    fun setStatusMaxLines(statusNumberLines: Int) {
        // Sets the raw count without any font-scale adjustment, unlike setSubtitleMaxLines and the
        // rescaling done at construction.
        statusTextView.maxLines = statusNumberLines
    }

    /** Установка состояния видимости текста */
    fun setStatusTextVisibility(statusTextVisibility: Int) {
        statusTextView.visibility = statusTextVisibility
    }

    /** Установка цвета текста статуса по атрибуту */
    @Suppress("unused")
    fun setStatusTextColorByAttr(@AttrRes attrRes: Int) {
        // Sets the color directly. A later setStatusTextStyle call can replace it with the style's
        // color.
        statusTextView.setTextColor(resolveColor(attrRes, context))
    }

    fun setStatusTextContentDescription(statusTextContentDescription:
                                        CharSequence?) =
        statusTextView.setContentDescription(statusTextContentDescription)

    /** Установка стиля отображения текста в виджете (цвета и шрифта ). */
    fun setStatusTextStyle(styleType: Int) {
        // Looks up the key in statusTextStyles. Keys 1, 2, 3 and 5 apply an appearance, and any
        // other key throws.
        statusTextStyles[styleType]?.also { statusTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException("Переданный тип стиля ($styleType) не поддерживается statusTextView")
    }

    /** Установка текстового значения дополнительного затирающегося статуса.  */
    fun setAdditionalStatusText(text: CharSequence?) =
        additionalStatusTextView.setText(text)

    /** Установка текстового значения дополнительного затирающегося статуса.  */
    fun setAdditionalStatusText(resId: Int) =
        additionalStatusTextView.setText(resId)

    /** Установка стиля отображения дополнительного текста в виджете (цвета и шрифта ). */
    fun setAdditionalStatusTextStyle(styleType: Int) {
        // Accepts only keys 1 and 3, so a type that is valid for the status line may throw here.
        additionalStatusTextStyles[styleType]?.also { additionalStatusTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException("Переданный тип стиля ($styleType) не поддерживается additionalStatusTextView")
    }

    fun setAdditionalStatusTextContentDescription(

        additionalStatusTextContentDescription: CharSequence?
    ) =
        additionalStatusTextView.setContentDescription(additionalStatusTextContentDescription)

    /**
     * Устанавливает минимальное количество символов,
     * которые будут отображены при автоматическом обрезании строки
     * дополнительного текста статуса.
     */
    fun setAdditionalStatusMinEllipsizedChars(minChars: Int) =
        additionalStatusTextView.setMinChars(minChars)

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки
     * для дополнительного текста статуса.
     */
    fun setAdditionalStatusEllipsizedTextArray(ellipsizedTextArray
                                                     : Array<Pair<String, Int>>?) =
        additionalStatusTextView.setEllipsizedTextArray(ellipsizedTextArray)

    /** Установка состояния видимости дополнительного текста */
    fun setAdditionalStatusTextVisibility(visibility: Int) {
        // Because of the layout transition, siblings animate into place when this visibility
        // changes.
        additionalStatusTextView.visibility = visibility
    }

    fun setDetailTextContentDescription(detailTextContentDescription: CharSequence?) =
        detailTextView.setContentDescription(detailTextContentDescription)

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки
     * для детализирующего текста.
     */
    fun setDetailTextEllipsizedTextArray(ellipsizedTextArray: Array<Pair<String, Int>>?) =
        detailTextView.setEllipsizedTextArray(ellipsizedTextArray)

    fun setTitleContentDescription(titleContentDescription: CharSequence?) =
        this.titleTextView.setContentDescription(titleContentDescription)

    fun setInfoTextContentDescription(infoTextContentDescription: CharSequence?) =
        infoTextView.setContentDescription(infoTextContentDescription)

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки
     * для текста заголовка.
     */
    fun setTitleEllipsizedTextArray(ellipsizedTextArray: Array<Pair<String, Int>>?) =
        titleTextView.setEllipsizedTextArray(ellipsizedTextArray)

    fun setTitleEllipsizedTextArraySegment(ellipsizedTextArray: Array<Pair<SpanItem, Int>>?) =
        titleTextView.setEllipsizedTextArraySegment(ellipsizedTextArray)

    /**
     * Устанавливает минимальное количество символов,
     * которые будут отображены при автоматическом обрезании строки
     * текста заголовка.
     */
    fun setTitleMinEllipsizedChars(minChars: Int) =
        titleTextView.setMinChars(minChars)

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки
     * для информационного текста.
     */
    fun setInfoTextEllipsizedTextArray(ellipsizedTextArray: Array<Pair<String, Int>>?) =
        infoTextView.setEllipsizedTextArray(ellipsizedTextArray)

    fun setSubtitleContentDescription(additionalTextContentDescription: CharSequence?) =
        subtitleTextView.setContentDescription(additionalTextContentDescription)

    /**
     * Устанавливает массив строк для автоматического обрезания стиля при обрезании строки
     * для дополнительного текста.
     */
    fun setSubtitleEllipsizedTextArray(ellipsizedTextArray: Array<Pair<String, Int>>?) =
        subtitleTextView.setEllipsizedTextArray(ellipsizedTextArray)

    /**
     * Устанавливает массив сегментов для автоматического обрезания стиля при обрезании строки
     * для дополнительного текста.
     */
    fun setSubtitleEllipsizedTextArraySegment(
        ellipsizedTextArray: Array<Pair<SpanItem, Int>>?
    ) =
        subtitleTextView.setEllipsizedTextArraySegment(ellipsizedTextArray)

    fun setSubtitleMinEllipsizedChars(minChars: Int) =
        subtitleTextView.setMinChars(minChars)

    /** Установка состояния видимости дополнительного текста .  */
    fun setSubtitleVisibility(visibility: Int) {
        subtitleTextView.visibility = visibility
    }

    /** Установка строк для дополнительного текста с учетом масштаба шрифта.  */
    fun setSubtitleMaxLines(numberLines: Int) {
        // Int.MAX_VALUE means unlimited and is kept as is, because multiplying it would overflow
        // to a negative count.
        val scaledMaxLines = if (numberLines == Int.MAX_VALUE) {
            numberLines
        } else {
            val fontScale = context.resources.configuration.fontScale
            // Each 0.2 step of font scale above 1.2 adds one multiple. For example, 1 line at
            // scale 1.3 gives 2, 2 lines at 1.5 give 6, and any scale of 1.8 or more gives five
            // times the count.
            when {
                fontScale < 1.2f -> {
                    numberLines
                }
                fontScale < 1.4f -> {
                    2 * numberLines
                }
                fontScale < 1.6f -> {
                    3 * numberLines
                }
                fontScale < 1.8f -> {
                    4 * numberLines
                }
                else -> {
                    5 * numberLines
                }
            }
        }
        // A later setSubtitleMaxLines call replaces this value, and the scaling starts again from
        // the count passed in.
        subtitleTextView.maxLines = scaledMaxLines
    }

    fun setProgressbarVisibility(visibility: Int) {
        progressBar.visibility = visibility
    }

    fun setDetailTextVisibility(visibility: Int) {
        detailTextView.visibility = visibility
    }

    fun setInfoTextVisibility(visibility: Int) {
        infoTextView.visibility = visibility
    }

    /**
     * The progress set afterwards is measured against this maximum.
     */
    fun setProgressbarMax(max: Int) {
        progressBar.max = max
    }

    /**
     * The platform clamps progress to the current maximum, so when both change, set the maximum
     * first.
     */
    fun setProgressbarProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setDividerVisibility(visibility: Int) {
        dividerView.visibility = visibility
    }

    /** Установка состояния видимости дополнительной иконки  */
    fun setExtraIconVisibility(visibility: Int) {
        // Both INVISIBLE and GONE count as not visible, which gives the main icon the larger
        // medium-large top margin.
        extraIconView.visibility = visibility
        // Верхний отступ основной иконки зависит от видимости дополнительной
        val isExtraIconVisible = visibility == View.VISIBLE
        (iconView.layoutParams as ConstraintLayout.LayoutParams).run {
            // Only the top margin changes. The left, right and bottom margins are read back from
            // the same params.
            setMargins(
                leftMargin,
                context.resources.getDimensionPixelSize(
                    if (isExtraIconVisible) R.dimen.ds_margin_small else R.dimen.ds_margin_medium_large
                ),
                rightMargin,
                bottomMargin
            )
            // Reassigning the params makes the icon request a new layout, so the new margin takes
            // effect.
            iconView.layoutParams = this
        }
    }

    fun setBottomLineVisibility(visibility: Int) {
        bottomLineView.visibility = visibility
    }

    fun setTopLineVisibility(visibility: Int) {
        topLineView.visibility = visibility
    }

    fun setProgressStyle(progressStyle: ProgressStyle) {
        // Resolves the enum's theme attribute to a color at call time and tints the progress. The
        // track tint set at construction stays unchanged.
        val color = resolveColor(progressStyle.colorAttrRes, context)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    /**
     * Returns the map's live key view rather than a copy, so later changes to sparklingViewsMap
     * show through it.
     */
    fun getCurrentlySparklingViews(): Set<Any> = sparklingViewsMap.keys

    /**
     * Задает listener для card field.
     *
     * Дополнительно обновляет подсказку TalkBack: для кликабельной ячейки
     * подставляется описание кнопки, иначе пустая строка.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        // A null listener sets the hint to an empty string, and any non-null listener sets the
        // button string. The hint therefore follows whether a listener is attached, not the view's
        // clickable flag.
        sparklingHelper.talkbackHint =
            if (l == null) "" else resources.getString(R.string.ds_talkback_button)
    }
}
