/*
 * Builds an information card with an icon, a close button and two text blocks, each holding a
 * title and a subtitle, set up from XML attributes or through setters. The constructor inflates
 * the layout, binds the six child views and creates one AccessibilityInfo over the icon and the
 * four text views. It then applies every attribute through the public setters. That
 * AccessibilityInfo is kept in a field and installed as the accessibility delegate at the end of
 * init; setBackgroundCardStyle changes its talkbackDescription together with clickability,
 * foreground and elevation. Three enums map integer attribute values to background styles and to
 * layouts of the top and bottom text blocks.
 */
package ru.pellalor.nova.components.cards

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.ui.segment.AccessibilityInfo
import descriptions.applyContentDescription
import ui.common.ViewResourcesKt
import ui.common.ThemeAttrs.resolveColor
import ui.common.ThemeAttrs.resolveSelectableBackground
import ui.color.ColorFilterFactory
import ru.melrano.investor.R

/**
 * Карточка с двумя уровнями тайтлингов и кнопкой закрытия. Информационное поле.
 */
public class DesignCardA4 public constructor(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs, R.style.Widget_DS_CardView) {

    /**
     * Child views are bound once in init and exposed directly, so callers can reach them beyond
     * what the setters cover.
     */
    @JvmField
    public val iconView: ImageView

    @JvmField
    public val closeButton: ImageView

    @JvmField
    public val topTitleView: TextView

    @JvmField
    public val topSubtitleView: TextView

    @JvmField
    public val bottomTitleView: TextView

    @JvmField
    public val bottomSubtitleView: TextView

    /**
     * This is shared between init and setBackgroundCardStyle. The same instance is installed as
     * the delegate, so a description changed by a later style switch lands on the object the view
     * already uses.
     */
    @JvmField
    public val talkbackInfo: AccessibilityInfo

    init {
        inflate(context, R.layout.ds_card_a4_field_internal, this)
        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)

        // These must run after inflate; each non-null assertion throws if the layout lacks that
        // id.
        iconView = findViewById<ImageView>(R.id.dsf_icon_view)!!
        closeButton = findViewById<ImageView>(R.id.dsf_close_button)!!
        topTitleView = findViewById<TextView>(R.id.dsf_top_title_text_view)!!
        topSubtitleView = findViewById<TextView>(R.id.dsf_top_subtitle_text_view)!!
        bottomTitleView = findViewById<TextView>(R.id.dsf_bottom_title_text_view)!!
        bottomSubtitleView = findViewById<TextView>(R.id.dsf_bottom_subtitle_text_view)!!

        // talkbackDescription starts null and gets its value when init calls
        // setBackgroundCardStyle. The four text views are listed top block first, title before
        // subtitle.
        talkbackInfo = AccessibilityInfo(
            talkbackDescription = null,
            iconView = iconView,
            textViews = listOf(
                topTitleView,
                topSubtitleView,
                bottomTitleView,
                bottomSubtitleView
            )
        )

        // Attributes are read by position in R.styleable.DesignCardA4, so each index must
        // match that array's order. Widget_DS_ListActionCardView supplies the defaults.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.DesignCardA4, 0, R.style.Widget_DS_ListActionCardView
        )

        try {
            setIcon(typedArray.getDrawable(0))
            setIconContentDescription(typedArray.getString(9))

            // Tinting happens only when the attribute is set, so an unset attribute leaves the
            // drawable's own colors untouched.
            if (typedArray.hasValue(1)) {
                setIconImageColor(
                    typedArray.getColor(1, resolveColor(R.attr.ds_iconSecondary, context))
                )
            }

            // getString returns plain text, so any styling spans in these string attributes are
            // dropped before reaching the text views.
            setTopTitleText(typedArray.getString(11))
            setTopSubtitleText(typedArray.getString(10))
            setBottomTitleText(typedArray.getString(3))
            setBottomSubtitleText(typedArray.getString(2))

            // An unknown value falls back to the first constant of each enum. For example, a top
            // value of 7 matches no attrValue, so firstOrNull yields null and TITLE_AND_SUBTITLE
            // is used; the bottom block falls back to LONG_TITLE_AND_SUBTITLE the same way.
            val topTextCompositionType: Int = typedArray.getInt(6, 0)
            setTopTextComposition(
                CardA4TopTextComposition.values()
                    .firstOrNull { topTextCompositionType == it.attrValue }
                    ?: CardA4TopTextComposition.TITLE_AND_SUBTITLE
            )

            val bottomTextCompositionType: Int = typedArray.getInt(5, 0)
            setBottomTextComposition(
                CardA4BottomTextComposition.values()
                    .firstOrNull { bottomTextCompositionType == it.attrValue }
                    ?: CardA4BottomTextComposition.LONG_TITLE_AND_SUBTITLE
            )

            // The integer goes straight to View visibility, so the attribute must hold one of
            // View's visibility constants. When the attribute is absent, the button is GONE.
            setCloseButtonVisibility(typedArray.getInt(8, View.GONE))

            // Unknown values fall back to GENERAL. This call is the only place in init that sets
            // clickability, foreground and talkbackDescription.
            val backgroundCardTypeAttr: Int = typedArray.getInt(4, 0)
            setBackgroundCardStyle(
                CardA4Background.values()
                    .firstOrNull { backgroundCardTypeAttr == it.attrValue }
                    ?: CardA4Background.GENERAL
            )

            // A null or blank value skips the call, leaving the close button's description as the
            // layout set it.
            typedArray.getString(7)?.let {
                if (it.isNotBlank()) {
                    setCloseButtonContentDescription(it)
                }
            }
        } finally {
            typedArray.recycle()
        }

        // This is installed last, after setBackgroundCardStyle has filled talkbackDescription.
        ViewCompat.setAccessibilityDelegate(this, talkbackInfo)
    }

    /**
     * Стиль фона
     *
     * @property attrValue Значение, используемое в аттрибуте
     */
    public enum class CardA4Background(public val attrValue: Int) {

        /**
         * Общий
         */
        GENERAL(0),

        /**
         * Обводка
         */
        STROKE(1),

        /**
         * Вторичный
         */
        SECONDARY(2),

        /**
         * Непрозрачный
         */
        OPAQUE(3)
    }

    /**
     * Способ заполнения верхнего текстового блока
     *
     * @property attrValue Значение, используемое в аттрибуте
     */
    public enum class CardA4TopTextComposition(public val attrValue: Int) {

        /**
         * Заголовок и подзаголовок
         */
        TITLE_AND_SUBTITLE(0),

        /**
         * Только заголовок
         */
        ONLY_TITLE(1)
    }

    /**
     * Способ заполнения нижнего текстового блока
     *
     * @property attrValue Значение, используемое в аттрибуте
     */
    public enum class CardA4BottomTextComposition(public val attrValue: Int) {

        /**
         * Длинный заголовок и подзаголовок
         */
        LONG_TITLE_AND_SUBTITLE(0),

        /**
         * Заголовок и длинный подзаголовок
         */
        TITLE_AND_LONG_SUBTITLE(1),

        /**
         * Только длинный подзаголовок
         */
        ONLY_LONG_SUBTITLE(2)
    }

    public fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    /**
     * Окрашивает значок цветом из атрибута темы; при 0 берётся ds_iconSecondary.
     */
    public fun setIconTintImageColor(tintColor: Int) {
        val filter: PorterDuffColorFilter =
            ColorFilterFactory.fromAttr(if (tintColor == 0) R.attr.ds_iconSecondary else tintColor, context)
        iconView.colorFilter = filter
    }

    /**
     * This takes a color value and tints with SRC_IN, while the public Int overload takes a theme
     * attribute id.
     */
    private fun setIconImageColor(tintColor: Int) {
        iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Passing null removes any tint set earlier.
     */
    public fun setIconTintImageColor(colorFilter: ColorFilter?) {
        iconView.colorFilter = colorFilter
    }

    public fun setCloseButtonVisibility(visibility: Int) {
        closeButton.visibility = visibility
    }

    /**
     * The close label string is passed to applyContentDescription along with the given text.
     */
    public fun setCloseButtonContentDescription(iconContentDescription: CharSequence?) {
        closeButton.applyContentDescription(
            iconContentDescription,
            resources.getString(R.string.ds_close),
        )
    }

    /**
     * SECONDARY, OPAQUE and GENERAL all make the card clickable, with a selectable foreground and
     * the button talkback label. They differ in background color and elevation, and GENERAL leaves
     * the card background color as it already is. STROKE replaces the whole background with a
     * drawable, sets elevation to zero, and removes clickability and the foreground, so the card
     * acts as a static field.
     */
    public fun setBackgroundCardStyle(style: CardA4Background) {
        val infoField = talkbackInfo
        when (style) {
            CardA4Background.SECONDARY -> {
                infoField.talkbackDescription =
                    resources.getString(R.string.ds_talkback_button)
                setCardBackgroundColor(resolveColor(R.attr.ds_cardSecondary, context))
                foreground =
                    ViewResourcesKt.getDrawableSafe(context, resolveSelectableBackground(context))
                elevation = resources.getDimension(R.dimen.ds_elevation_zero)
                isClickable = true
            }

            CardA4Background.OPAQUE -> {
                infoField.talkbackDescription =
                    resources.getString(R.string.ds_talkback_button)
                setCardBackgroundColor(resolveColor(R.attr.ds_cardTertiary, context))
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground =
                    ViewResourcesKt.getDrawableSafe(context, resolveSelectableBackground(context))
            }

            CardA4Background.GENERAL -> {
                infoField.talkbackDescription = resources
                    .getString(R.string.ds_talkback_button)
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground =
                    ViewResourcesKt.getDrawableSafe(context, resolveSelectableBackground(context))
            }

            CardA4Background.STROKE -> {
                infoField.talkbackDescription = ""
                elevation = resources.getDimension(R.dimen.ds_elevation_zero)
                background =
                    ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_info_field_background)
                isClickable = false
                foreground = null
            }
        }
    }

    /**
     * Both compositions apply the same title appearance. They differ only in the title line limit
     * and in whether the top subtitle is VISIBLE or GONE.
     */
    public fun setTopTextComposition(composition: CardA4TopTextComposition) {
        val topSubtitle = topSubtitleView
        val topTitle = topTitleView

        when (composition) {
            CardA4TopTextComposition.TITLE_AND_SUBTITLE -> {
                topTitle.setTextAppearance(R.style.TextAppearance_DS_Body1_Dp)
                topTitle.maxLines = 1
                topSubtitle.visibility = View.VISIBLE
            }

            CardA4TopTextComposition.ONLY_TITLE -> {
                topTitle.setTextAppearance(R.style.TextAppearance_DS_Body1_Dp)
                topTitle.maxLines = 2
                topSubtitle.visibility = View.GONE
            }
        }
    }

    /**
     * Only the bottom title's visibility changes here; the bottom subtitle stays visible in every
     * composition. The two compositions that keep the title swap line limits: two title lines and
     * one subtitle line for a long title, one and two for a long subtitle.
     */
    public fun setBottomTextComposition(composition: CardA4BottomTextComposition) {
        val bottomSubtitle = bottomSubtitleView
        val bottomTitle = bottomTitleView

        when (composition) {
            CardA4BottomTextComposition.LONG_TITLE_AND_SUBTITLE -> {
                bottomTitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Dp)
                bottomTitle.maxLines = 2
                bottomSubtitle.maxLines = 1
                bottomTitle.visibility = View.VISIBLE
            }

            CardA4BottomTextComposition.TITLE_AND_LONG_SUBTITLE -> {
                bottomTitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Dp)
                bottomTitle.maxLines = 1
                bottomSubtitle.maxLines = 2
                bottomTitle.visibility = View.VISIBLE
            }

            // With the title GONE, the subtitle may use three lines. The title's text appearance
            // stays as a previous composition set it.
            CardA4BottomTextComposition.ONLY_LONG_SUBTITLE -> {
                bottomSubtitle.maxLines = 3
                bottomTitle.visibility = View.GONE
            }
        }
    }

    public fun setTopTitleText(text: CharSequence?) {
        topTitleView.text = text
    }

    public fun setTopSubtitleText(text: CharSequence?) {
        topSubtitleView.text = text
    }

    public fun setBottomTitleText(text: CharSequence?) {
        bottomTitleView.text = text
    }

    public fun setBottomSubtitleText(text: CharSequence?) {
        bottomSubtitleView.text = text
    }

    /**
     * Zero is ignored rather than clearing the icon, so the current drawable stays.
     */
    public fun setIcon(drawableRes: Int) {
        if (drawableRes != 0) setIcon(ViewResourcesKt.getDrawableSafe(context, drawableRes))
    }

    public fun setTopSubtitleText(textRes: Int) {
        topSubtitleView.setText(textRes)
    }

    public fun setBottomSubtitleText(textRes: Int) {
        bottomSubtitleView.setText(textRes)
    }

    public fun setTopTitleText(textRes: Int) {
        topTitleView.setText(textRes)
    }

    public fun setBottomTitleText(textRes: Int) {
        bottomTitleView.setText(textRes)
    }

    /**
     * Null detaches the listener. View.setOnClickListener also makes the button clickable, even
     * when given null.
     */
    public fun setButtonCloseOnClickListener(listener: View.OnClickListener?) {
        closeButton.setOnClickListener(listener)
    }

    /**
     * Цвет текста нижнего подзаголовка из атрибута темы
     */
    public fun setBottomSubtitleTextColor(@AttrRes colorAttrRes: Int) {
        // This takes a theme attribute id, not a color, and resolves it against this view's
        // context at call time.
        @ColorInt val color = resolveColor(colorAttrRes, context)
        bottomSubtitleView.setTextColor(color)
    }

    public fun setIconContentDescription(iconContentDescription: CharSequence?) {
        val iconView = iconView
        iconView.contentDescription = iconContentDescription

        // Blank text such as three spaces counts as no description, so the icon is marked not
        // important for accessibility. Non-blank text marks it important.
        iconView.importantForAccessibility =
            if (iconContentDescription != null && !iconContentDescription.isBlank()) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
    }

    public fun setTopTitleContentDescription(contentDescription: CharSequence?) {
        topTitleView.contentDescription = contentDescription
    }

    public fun setTopSubtitleContentDescription(contentDescription: CharSequence?) {
        topSubtitleView.contentDescription = contentDescription
    }

    public fun setBottomTitleContentDescription(contentDescription: CharSequence?) {
        bottomTitleView.contentDescription = contentDescription
    }

    public fun setBottomSubtitleContentDescription(contentDescription: CharSequence?) {
        bottomSubtitleView.contentDescription = contentDescription
    }
}
