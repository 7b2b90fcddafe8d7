/*
 * Builds a card view that shows an icon, a title and a subtitle, inflating its own child layout
 * and setting it up from XML attributes. The constructor inflates the layout, binds the three
 * child views, then reads the styled attributes and passes each one through the same public
 * setters that callers use later, so XML and code share one path. The background style is an
 * integer from 0 to 2 that sets color, text appearances and elevation together. The text
 * composition enum sets the title's line count and whether the subtitle is shown. The card is
 * always clickable, with a selectable foreground and an accessibility delegate built from the icon
 * and both text views.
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
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.ui.segment.AccessibilityInfo
import styleable.DesignStyleables
import ui.common.ViewResourcesKt
import ui.common.ThemeAttrs.resolveColor
import ui.common.ThemeAttrs.resolveSelectableBackground
import ui.color.ColorFilterFactory.fromAttr as createColorFilter
import ru.pellalor.nova.components.UnsupportedStyleTypeException
import ru.melrano.investor.R

/**
 * Карточка со значком и текстовыми полями.
 */
public class DesignCardA2 public constructor(
    context: Context,
    attrs: AttributeSet
) : CardView(context, attrs, R.style.Widget_DS_CardView) {

    /**
     * Child views are bound once in init from the inflated layout and exposed directly, so callers
     * can adjust them beyond what the setters cover.
     */
    @JvmField
    public val iconView: ImageView

    @JvmField
    public val titleView: TextView

    @JvmField
    public val subtitleView: TextView

    /**
     * Inflation must come first because findViewById only finds the children once the layout is
     * attached to this card. The non-null assertions throw if the layout lacks any of the three
     * ids.
     */
    init {
        inflate(context, R.layout.ds_card_a2_field_internal, this)
        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)

        iconView = findViewById(R.id.dsf_icon_view)!!
        titleView = findViewById(R.id.dsf_title_text_view)!!
        subtitleView = findViewById(R.id.dsf_subtitle_text_view)!!

        // Attributes are read by index into the styleable array, so each index below must match
        // that array's order. The style passed last supplies defaults when the XML omits an
        // attribute.
        val typedArray = context.obtainStyledAttributes(
            attrs, DesignStyleables.designCardA2, 0, R.style.Widget_DS_ListActionCardView
        )

        try {
            setIcon(typedArray.getDrawable(0))
            setIconContentDescription(typedArray.getString(4))

            setTitleText(typedArray.getText(6))
            setSubtitleText(typedArray.getText(5))

            // Any value other than 0, 1 or 2 makes setCardBackground throw, so a bad attribute in
            // XML makes inflation of the whole view fail.
            setCardBackground(typedArray.getInt(2, 0))

            // Tinting happens only when the attribute is set, so an unset attribute leaves the
            // drawable's own colors untouched.
            if (typedArray.hasValue(1)) {
                setIconImageColor(
                    typedArray.getColor(1, resolveColor(R.attr.ds_iconSecondary, context))
                )
            }

            // An unknown value falls back to TITLE_AND_SUBTITLE. For example, 5 matches no
            // attrValue, so firstOrNull returns null and the elvis operator picks the default.
            val textCompositionType: Int = typedArray.getInt(3, 0)
            setTextComposition(
                CardA2TextComposition.values()
                    .firstOrNull { textCompositionType == it.attrValue } ?: CardA2TextComposition.TITLE_AND_SUBTITLE
            )
        } finally {
            // recycle runs in finally, so the typed array is released even if a setter above
            // throws.
            typedArray.recycle()
        }

        isClickable = true
        foreground = ViewResourcesKt.getDrawableSafe(context, resolveSelectableBackground(context))
        // The delegate receives the button talkback label, the icon and both text views, with the
        // text views listed title first.
        ViewCompat.setAccessibilityDelegate(
            this,
            AccessibilityInfo(
                resources.getString(R.string.ds_talkback_button), iconView, listOf(titleView, subtitleView)
            )
        )
    }

    /**
     * Способ заполнения карточки
     */
    public enum class CardA2TextComposition(public val attrValue: Int) {
        /** Заголовок и подзаголовок */
        TITLE_AND_SUBTITLE(0),

        /** Только заголовок */
        ONLY_TITLE(1)
    }

    public fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
    }

    /**
     * Окрашивает значок цветом из атрибута темы; при 0 берётся ds_iconSecondary.
     */
    public fun setIconTintImageColor(tintColor: Int) {
        // Unlike the private setIconImageColor, this overload takes a theme attribute id, not a
        // color value, and turns it into a filter through the factory.
        val filter: PorterDuffColorFilter =
            createColorFilter(if (tintColor == 0) R.attr.ds_iconSecondary else tintColor, context)
        iconView.colorFilter = filter
    }

    public fun setSubtitleText(text: CharSequence?) {
        subtitleView.text = text
    }

    public fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    /**
     * Zero is ignored rather than clearing the icon, so the current drawable stays; call
     * setIcon(null) to clear it.
     */
    public fun setIcon(drawableRes: Int) {
        if (drawableRes != 0) setIcon(ViewResourcesKt.getDrawableSafe(context, drawableRes))
    }

    /**
     * Passing null removes any tint set earlier.
     */
    public fun setIconTintImageColor(colorFilter: ColorFilter?) {
        iconView.colorFilter = colorFilter
    }

    public fun setSubtitleText(textRes: Int) {
        subtitleView.setText(textRes)
    }

    public fun setTitleText(textRes: Int) {
        titleView.setText(textRes)
    }

    /**
     * SRC_IN keeps the icon's alpha shape and replaces its colors with tintColor.
     */
    private fun setIconImageColor(tintColor: Int) {
        iconView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Each supported value sets background color, title and subtitle appearances and elevation
     * together. Value 1 pairs a translucent background with inverse title text and zero elevation,
     * while 0 and 2 differ only in background color. Because setTextAppearance restyles the text
     * views, call this before any manual text color change you want to keep.
     */
    public fun setCardBackground(background: Int) {
        val subtitle = subtitleView
        val title = titleView
        when (background) {
            0 -> {
                setCardBackgroundColor(resolveColor(R.attr.ds_cardPrimary, context))
                title.setTextAppearance(R.style.TextAppearance_DS_Body1_Dp)
                subtitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Dp_Secondary)
                elevation = context.resources.getDimension(R.dimen.ds_elevation_medium)
            }

            1 -> {
                setCardBackgroundColor(resolveColor(R.attr.ds_cardTranslucent, context))
                title.setTextAppearance(R.style.TextAppearance_DS_Body1_Dp_Inverse)
                subtitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Dp_Tertiary)
                elevation = context.resources.getDimension(R.dimen.ds_elevation_zero)
            }

            2 -> {
                setCardBackgroundColor(resolveColor(R.attr.ds_cardTertiary, context))
                title.setTextAppearance(R.style.TextAppearance_DS_Body1_Dp)
                subtitle.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Dp_Secondary)
                elevation = context.resources.getDimension(R.dimen.ds_elevation_medium)
            }

            else -> {
                throw UnsupportedStyleTypeException(
                    "Переданный тип фона ($background) не поддерживается DesignCardA2"
                )
            }
        }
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

    public fun setSubtitleContentDescription(subtitleContentDescription: CharSequence?) {
        subtitleView.contentDescription = subtitleContentDescription
    }

    /**
     * TITLE_AND_SUBTITLE limits the title to one line and shows the subtitle. ONLY_TITLE allows
     * two title lines and sets the subtitle to GONE, so it takes no layout space.
     */
    public fun setTextComposition(composition: CardA2TextComposition) {
        val subtitle = subtitleView
        val title = titleView

        when (composition) {
            CardA2TextComposition.TITLE_AND_SUBTITLE -> {
                title.maxLines = 1
                subtitle.visibility = View.VISIBLE
            }

            CardA2TextComposition.ONLY_TITLE -> {
                title.maxLines = 2
                subtitle.visibility = View.GONE
            }
        }
    }

    public fun setTitleContentDescription(titleContentDescription: CharSequence?) {
        titleView.contentDescription = titleContentDescription
    }
}
