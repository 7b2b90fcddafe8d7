/*
 * Builds a card with a close button, a title, a subtitle, an icon and a picture, configured from
 * XML styled attributes in the constructor through the same public setters callers use later. The
 * background choice sets elevation, clickability and the ripple. The text composition splits line
 * limits between title and subtitle, and picture visibility also changes the title's end margin.
 * After reading the attributes, the constructor registers a GlobalLayoutListener on this card's
 * view tree. It then installs an AccessibilityInfo delegate that holds a fixed talkback string and
 * does not depend on the background. The icon tint can be set as a color int, a theme attribute or
 * a ColorFilter, and each one replaces the icon's current filter.
 */
package ru.pellalor.nova.components.cards

import app.ui.segment.AccessibilityInfo
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import descriptions.applyContentDescription
import ui.color.ColorFilterFactory
import listeners.GlobalLayoutListener
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt.getDrawableSafe
import androidx.core.view.ViewCompat

public class DesignCardC1 : CardView {

    private val closeButton: ImageView
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    private val iconImageView: ImageView
    private val pictureImageView: ImageView
    private val leftGuideline: Guideline
    private val rightGuideline: Guideline

    /**
     * DEF_ATTR is 0, so no theme attribute supplies defaults, either for the CardView superclass
     * or for the attribute lookup below.
     */
    public constructor(context: Context, attrs: AttributeSet?) :
        super(context, attrs, DEF_ATTR) {
        // The layout must be attached before the lookups below, and the setters run only after
        // every view field is assigned.
        inflate(context, R.layout.ds_card_c1_field_internal, this)
        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)

        // With !!, construction fails with a NullPointerException if the layout lacks this id.
        closeButton = findViewById(R.id.dsf_close_button)!!
        titleTextView = findViewById(R.id.dsf_title_text_view)!!
        subtitleTextView = findViewById(R.id.dsf_subtitle_text_view)!!
        iconImageView = findViewById(R.id.dsf_icon_image_view)!!
        pictureImageView = findViewById(R.id.dsf_picture_image_view)!!
        leftGuideline = findViewById(R.id.dsf_left_guideline)!!
        rightGuideline = findViewById(R.id.dsf_right_guideline)!!

        // Widget_DS_CardView is the fallback style for attributes the XML leaves unset.
        val attributeSet = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignCardC1,
            DEF_ATTR,
            R.style.Widget_DS_CardView
        )
        // The finally block recycles the TypedArray even if a setter throws partway through.
        try {
            // An absent attribute yields null, which clears the icon image. Separately, the icon
            // defaults to GONE.
            setIcon(attributeSet.getDrawable(STYLEABLE_CARD_C1_ICON_DRAWABLE))
            setIconVisibility(attributeSet.getInt(STYLEABLE_CARD_C1_ICON_VISIBILITY, View.GONE))
            // An absent description gives null, which marks the icon as not important for
            // accessibility.
            setIconContentDescription(attributeSet.getString(STYLEABLE_CARD_C1_ICON_CONTENT_DESCR))
            setCloseButtonVisibility(attributeSet.getInt(STYLEABLE_CARD_C1_CLOSE_BUTTON_VISIBILITY, View.GONE))
            setTitleText(attributeSet.getText(STYLEABLE_CARD_C1_TITLE_TEXT))
            setSubtitleText(attributeSet.getText(STYLEABLE_CARD_C1_SUBTITLE_TEXT))
            // Picture visibility also sets the title's end margin. The default GONE gives the
            // large margin.
            setPictureVisibility(attributeSet.getInt(STYLEABLE_CARD_C1_PICTURE_VISIBILITY, View.GONE))
            setPictureDrawable(attributeSet.getDrawable(STYLEABLE_CARD_C1_PICTURE_DRAWABLE))
            setPictureContentDescription(attributeSet.getString(STYLEABLE_CARD_C1_PICTURE_CONTENT_DESCR))
            // Codes are matched against the enum, and an unknown value falls back to GENERAL. For
            // example, 1 selects SECONDARY and 4 gives GENERAL.
            setCardBackground(
                CardC1Background.values().firstOrNull { background ->
                    background.code == attributeSet.getInt(
                        STYLEABLE_CARD_C1_CARD_BACKGROUND,
                        CARD_BACKGROUND_GENERAL
                    )
                } ?: CardC1Background.GENERAL
            )

            // The icon is tinted only when the color attribute is present. Otherwise it keeps the
            // drawable's own colors.
            if (attributeSet.hasValue(STYLEABLE_CARD_C1_ICON_IMAGE_COLOR)) {
                setIconImageColor(
                    attributeSet.getColor(
                        STYLEABLE_CARD_C1_ICON_IMAGE_COLOR,
                        ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)
                    )
                )
            }

            // An unset or unknown code gives LONG_TITLE_SHORT_SUBTITLE, with a 2-line title and a
            // 1-line subtitle.
            setTextComposition(
                CardC1TextComposition.values().firstOrNull {
                    it.code == attributeSet.getInt(
                        STYLEABLE_CARD_C1_TEXT_COMPOSITION,
                        CARD_COMPOSITION_LONG_TITLE_SHORT_SUBTITLE
                    )
                } ?: CardC1TextComposition.LONG_TITLE_SHORT_SUBTITLE
            )

            val buttonCloseContentDescription = attributeSet.getString(STYLEABLE_CARD_C1_CLOSE_BUTTON_CONTENT_DESCR)
            // A blank or absent value skips the call, so the close button keeps the description it
            // had from the layout.
            if (!buttonCloseContentDescription.isNullOrBlank()) {
                setCloseButtonContentDescription(attributeSet.getString(STYLEABLE_CARD_C1_CLOSE_BUTTON_CONTENT_DESCR))
            }
        } finally {
            attributeSet.recycle()
        }

        viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        // The talkback text is fixed here, unlike the other card, where it depends on the
        // background.
        val talkbackDescription = resources.getString(R.string.ds_talkback_button)
        val pictureViews = listOf<ImageView>(pictureImageView)
        val textViews = listOf<TextView>(titleTextView, subtitleTextView)
        ViewCompat.setAccessibilityDelegate(this, AccessibilityInfo(talkbackDescription, iconImageView, textViews, pictureViews))
    }

    /**
     * SRC_IN keeps the icon's shape and alpha but paints its visible pixels in iconColor.
     */
    private fun setIconImageColor(@ColorInt iconColor: Int) {
        iconImageView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
    }

    public fun setIconContentDescription(iconContentDescription: CharSequence?) {
        iconImageView.apply {
            contentDescription = iconContentDescription
            // The icon is described only when the text is not blank. In that case it is marked
            // important for accessibility, otherwise not.
            importantForAccessibility = if (iconContentDescription.isNullOrBlank()) {
                IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    /**
     * A blank value only turns accessibility importance off. Any description set earlier stays on
     * the view.
     */
    public fun setPictureContentDescription(description: String?) {
        val isEmptyContentDescription = description.isNullOrBlank()
        pictureImageView.apply {
            if (isEmptyContentDescription) {
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription = description
            }
        }
    }

    public fun setCloseButtonContentDescription(iconContentDescription: CharSequence?) {
        closeButton.applyContentDescription(iconContentDescription, resources.getString(R.string.ds_close))
    }

    public fun setButtonCloseOnClickListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    public fun setCloseButtonVisibility(visibility: Int) {
        closeButton.visibility = visibility
    }

    /**
     * GENERAL sets no background color and keeps the current one. SECONDARY is the only variant
     * that is not clickable and has no ripple.
     */
    public fun setCardBackground(cardBackground: CardC1Background) {
        when (cardBackground) {
            CardC1Background.GENERAL -> {
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground = getDrawableSafe(context, ThemeAttrs.resolveSelectableBackground(context))
            }
            CardC1Background.OPAQUE -> {
                setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_cardTertiary, context))
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground = getDrawableSafe(context, ThemeAttrs.resolveSelectableBackground(context))
            }
            CardC1Background.SECONDARY -> {
                setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_cardSecondary, context))
                elevation = resources.getDimension(R.dimen.ds_elevation_zero)
                isClickable = false
                foreground = null
            }
        }
    }

    /**
     * Both compositions allow three lines in total and only swap which view gets two.
     */
    public fun setTextComposition(cardComposition: CardC1TextComposition) {
        when (cardComposition) {
            CardC1TextComposition.LONG_TITLE_SHORT_SUBTITLE -> {
                titleTextView.maxLines = 2
                subtitleTextView.maxLines = 1
            }
            CardC1TextComposition.SHORT_TITLE_LONG_SUBTITLE -> {
                titleTextView.maxLines = 1
                subtitleTextView.maxLines = 2
            }
        }
    }

    public fun setTitleContentDescription(contentDescription: CharSequence?) {
        titleTextView.contentDescription = contentDescription
    }

    public fun setSubtitleContentDescription(contentDescription: CharSequence?) {
        subtitleTextView.contentDescription = contentDescription
    }

    public fun setTitleText(textRes: Int) {
        titleTextView.setText(textRes)
    }

    public fun setTitleText(text: CharSequence?) {
        titleTextView.text = text
    }

    public fun setSubtitleText(textRes: Int) {
        subtitleTextView.setText(textRes)
    }

    public fun setSubtitleText(text: CharSequence?) {
        subtitleTextView.text = text
    }

    public fun setIconVisibility(visibility: Int) {
        iconImageView.visibility = visibility
    }

    public fun setIcon(iconRes: Int) {
        if (iconRes != DS_UNKNOWN_RES) {
            setIcon(getDrawableSafe(context, iconRes))
        }
    }

    public fun setIcon(icon: Drawable?) {
        iconImageView.setImageDrawable(icon)
    }

    /**
     * A value of 0 falls back to the ds_iconSecondary attribute, resolved against the card's
     * context.
     */
    public fun setIconTintImageColor(@AttrRes tintColorRes: Int) {
        val color = if (tintColorRes != 0) tintColorRes else R.attr.ds_iconSecondary
        iconImageView.setColorFilter(ColorFilterFactory.fromAttr(color, context))
    }

    public fun setIconTintImageColor(colorFilter: ColorFilter) {
        iconImageView.setColorFilter(colorFilter)
    }

    /**
     * GONE gives the title the ds_margin_large end margin. VISIBLE or INVISIBLE gives
     * ds_margin_giant, so the title leaves space for the picture.
     */
    public fun setPictureVisibility(visibility: Int) {
        pictureImageView.visibility = visibility
        titleTextView.run {
            (layoutParams as ConstraintLayout.LayoutParams).run {
                marginEnd = if (visibility == View.GONE) {
                    this@DesignCardC1.context.resources.getDimensionPixelSize(R.dimen.ds_margin_large)
                } else {
                    this@DesignCardC1.context.resources.getDimensionPixelSize(R.dimen.ds_margin_giant)
                }
                // Assigning the layout params back makes the new margin take effect.
                layoutParams = this
            }
        }
    }

    /**
     * A value of 0 counts as "no resource" and leaves the current picture in place.
     */
    public fun setPictureDrawable(@DrawableRes iconRes: Int) {
        if (iconRes != DS_UNKNOWN_RES) {
            setPictureDrawable(getDrawableSafe(context, iconRes))
        }
    }

    public fun setPictureDrawable(icon: Drawable?) {
        pictureImageView.setImageDrawable(icon)
    }

    /**
     * The codes match the card background attribute values: 0, 1 and 2 in declaration order.
     */
    public enum class CardC1Background(public val code: Int) {
        GENERAL(0),
        SECONDARY(1),
        OPAQUE(2),
    }

    /**
     * The codes match the text composition attribute values.
     */
    public enum class CardC1TextComposition(public val code: Int) {
        LONG_TITLE_SHORT_SUBTITLE(0),
        SHORT_TITLE_LONG_SUBTITLE(1),
    }

    private companion object {
        private const val DEF_ATTR: Int = 0
        /**
         * Resource id 0 means "none" for setIcon(Int) and setPictureDrawable(Int).
         */
        private const val DS_UNKNOWN_RES: Int = 0

        /**
         * These are positions in R.styleable.DesignCardC1 and must follow that array's
         * order.
         */
        private const val STYLEABLE_CARD_C1_ICON_DRAWABLE: Int = 0
        private const val STYLEABLE_CARD_C1_ICON_IMAGE_COLOR: Int = 1
        private const val STYLEABLE_CARD_C1_CARD_BACKGROUND: Int = 2
        private const val STYLEABLE_CARD_C1_PICTURE_VISIBILITY: Int = 3
        private const val STYLEABLE_CARD_C1_TEXT_COMPOSITION: Int = 4
        private const val STYLEABLE_CARD_C1_CLOSE_BUTTON_CONTENT_DESCR: Int = 5
        private const val STYLEABLE_CARD_C1_CLOSE_BUTTON_VISIBILITY: Int = 6
        private const val STYLEABLE_CARD_C1_ICON_CONTENT_DESCR: Int = 7
        private const val STYLEABLE_CARD_C1_ICON_VISIBILITY: Int = 8
        private const val STYLEABLE_CARD_C1_PICTURE_CONTENT_DESCR: Int = 9
        private const val STYLEABLE_CARD_C1_PICTURE_DRAWABLE: Int = 10
        private const val STYLEABLE_CARD_C1_SUBTITLE_TEXT: Int = 11
        private const val STYLEABLE_CARD_C1_TITLE_TEXT: Int = 12

        /**
         * These are the fallback codes read when the background or composition attribute is unset.
         */
        private const val CARD_BACKGROUND_GENERAL: Int = 0
        private const val CARD_COMPOSITION_LONG_TITLE_SHORT_SUBTITLE: Int = 0
    }
}
