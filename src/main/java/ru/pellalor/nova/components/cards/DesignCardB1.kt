/*
 * Builds a card that inflates an internal layout holding an icon stack, a close button, a title
 * and a subtitle, then configures them from XML styled attributes in the constructor. The
 * constructor uses the same public setters that callers use later, so XML and code set things up
 * the same way. setCardBackground also writes the talkback description into the AccessibilityInfo
 * that becomes the card's accessibility delegate at the end of construction. Integer type codes
 * map to text appearances, and an unmapped code throws UnsupportedStyleTypeException. Every
 * setSingleIcon overload ends in the Drawable version, which empties the stack before adding one
 * icon.
 */
package ru.pellalor.nova.components.cards

import app.ui.segment.AccessibilityInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import descriptions.applyContentDescription
import app.factory.kf1.ContextViewFactory
import ru.pellalor.nova.components.UnsupportedStyleTypeException
import ru.pellalor.nova.components.icon.DesignIconStack
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import ui.common.ViewResourcesKt.getDrawableSafe
import ui.common.CharSequenceUtilsKt.isNotBlankSafe
import androidx.core.view.ViewCompat

public class DesignCardB1 : CardView {
    /**
     * Keys are the only codes setTitleTextStyle accepts (0, 3 and 9); any other code makes it
     * throw.
     */
    private val titleStyleMap: HashMap<Int, Int> = hashMapOf(
        CARD_TITLE_REGULAR to R.style.TextAppearance_DS_Body1_Dp,
        CARD_TITLE_SUBTITLE to R.style.TextAppearance_DS_Footnote1_Dp_Secondary,
        CARD_TITLE_TITLE to R.style.TextAppearance_DS_Title1_Dp,
    )
    /**
     * The subtitle accepts only codes 0 and 3. Code 9, which the title accepts, throws here.
     */
    private val subtitleStyleMap: HashMap<Int, Int> = hashMapOf(
        CARD_SUBTITLE_REGULAR to R.style.TextAppearance_DS_Body1_Dp,
        CARD_SUBTITLE_SUBTITLE to R.style.TextAppearance_DS_Footnote1_Dp_Secondary,
    )

    /**
     * Public, so callers can change the stack directly, but setSingleIcon removes every child it
     * holds before adding its own icon.
     */
    public val iconStackView: DesignIconStack
    private val closeButton: ImageView
    private val titleTextView: TextView
    private val subtitleTextView: TextView

    /**
     * Created with a null description. setCardBackground then fills in talkbackDescription, both
     * during construction and on later calls.
     */
    private val accessibilityState: AccessibilityInfo

    // Theme attribute used to tint the single icon
    public var iconColorAttr: Int? = null

    public constructor(context: Context, attrs: AttributeSet?)
        : super(context, attrs, R.style.Widget_DS_CardView) {
        // The layout is attached to this card, so the findViewById calls below can find its
        // children. The views must be looked up before any attribute setter runs, because every
        // setter uses them.
        inflate(context, R.layout.ds_card_b1_field_internal, this)

        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)

        // With !!, construction fails with a NullPointerException if the layout lacks this id.
        iconStackView = findViewById(R.id.dsf_icon_view)!!
        closeButton = findViewById(R.id.dsf_close_button)!!
        titleTextView = findViewById(R.id.dsf_title_text_view)!!
        subtitleTextView = findViewById(R.id.dsf_subtitle_text_view)!!

        accessibilityState = AccessibilityInfo(null, iconStackView, listOf(titleTextView, subtitleTextView))

        // DEF_ATTR is 0, so no theme attribute supplies defaults, and Widget_DS_ListActionCardView
        // is the fallback style for attributes the XML leaves unset.
        val attributeSet = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignCardB1,
            DEF_ATTR,
            R.style.Widget_DS_ListActionCardView
        )
        // The finally block recycles the TypedArray even if a setter throws partway through.
        try {
            // The color attribute is used only together with an icon. Here iconColorAttr is still
            // null, so setSingleIcon keeps this tint and does not override it.
            if (attributeSet.hasValue(STYLEABLE_CARD_B1_ICON_COLOR) &&
                attributeSet.hasValue(STYLEABLE_CARD_B1_ICON_RES)
            ) {
                val iconColor = attributeSet.getColor(
                    STYLEABLE_CARD_B1_ICON_COLOR,
                    ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)
                )
                // If the attribute yields no drawable, setSingleIcon is not called and the stack
                // keeps what the layout inflated.
                attributeSet.getDrawable(STYLEABLE_CARD_B1_ICON_RES)?.apply {
                    setTint(iconColor)
                    setSingleIcon(this)
                }
            } else if (attributeSet.hasValue(STYLEABLE_CARD_B1_ICON_RES)) {
                // An icon without a color attribute is added untinted. A null drawable here
                // empties the stack.
                setSingleIcon(attributeSet.getDrawable(STYLEABLE_CARD_B1_ICON_RES))
            }

            // If unset, the close button defaults to GONE. The subtitle below defaults to VISIBLE.
            setCloseButtonVisibility(attributeSet.getInt(STYLEABLE_CARD_B1_CLOSE_BUTTON_VISIBILITY, View.GONE))
            setTitleText(attributeSet.getText(STYLEABLE_CARD_B1_TITLE_TEXT))
            setSubtitleText(attributeSet.getText(STYLEABLE_CARD_B1_SUBTITLE_TEXT))
            setSubtitleVisibility(attributeSet.getInt(STYLEABLE_CARD_B1_SUBTITLE_VISIBILITY, View.VISIBLE))

            // The stored int is compared with each entry's code, and an unmatched value falls back
            // to GENERAL. For example, 2 selects SECONDARY and 7 gives GENERAL.
            setCardBackground(CardB1Background.values().firstOrNull {
                it.code == attributeSet.getInt(STYLEABLE_CARD_B1_CARD_BACKGROUND, CARD_BACKGROUND_GENERAL)
            } ?: CardB1Background.GENERAL)

            // When the attribute is absent, the title keeps the maxLines from the layout. The
            // default of 2 is never read, because hasValue was checked first.
            if (attributeSet.hasValue(STYLEABLE_CARD_B1_TITLE_LINES_NUMBER)) {
                setTitleLinesNumber(
                    attributeSet.getInt(STYLEABLE_CARD_B1_TITLE_LINES_NUMBER, CARD_TITLE_LINES_NUMBER_MAX_TWO)
                )
            }

            if (attributeSet.hasValue(STYLEABLE_CARD_B1_SUBTITLE_LINES_NUMBER)) {
                setSubtitleLinesNumber(
                    attributeSet.getInt(STYLEABLE_CARD_B1_SUBTITLE_LINES_NUMBER, CARD_SUBTITLE_LINES_NUMBER_MAX_TWO)
                )
            }

            // A blank or absent value skips the call, so the close button keeps the description it
            // had from the layout.
            val buttonCloseContentDescription = attributeSet.getString(STYLEABLE_CARD_B1_CLOSE_BUTTON_CONTENT_DESCR)
            if (!buttonCloseContentDescription.isNullOrBlank()) {
                setCloseButtonContentDescription(
                    attributeSet.getString(STYLEABLE_CARD_B1_CLOSE_BUTTON_CONTENT_DESCR)
                )
            }
        } finally {
            attributeSet.recycle()
        }

        // This runs last, so the delegate already carries the talkback description chosen by
        // setCardBackground.
        ViewCompat.setAccessibilityDelegate(this, accessibilityState)
    }

    /**
     * The icon stack is exposed to accessibility services only while isNotBlankSafe accepts the
     * description. A blank value hides it from them.
     */
    public fun setIconStackContentDescription(contentDescription: CharSequence?) {
        iconStackView.apply {
            this.contentDescription = contentDescription
            importantForAccessibility = if (isNotBlankSafe(contentDescription)) {
                IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
    }

    public fun setCloseButtonContentDescription(iconContentDescription: CharSequence?) {
        // The card's ds_close string goes to applyContentDescription together with the caller's
        // text. The constructor uses this same path.
        closeButton.applyContentDescription(iconContentDescription, resources.getString(R.string.ds_close))
    }

    public fun setButtonCloseOnClickListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }

    /**
     * also returns the style id, so the elvis throws only when the code has no entry. For example,
     * 3 applies the Footnote1 secondary appearance and 5 throws.
     */
    public fun setTitleTextStyle(textType: Int) {
        titleStyleMap[textType]?.also { titleTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException(
                "Переданный тип стиля ($textType) не поддерживается titleStyleMap"
            )
    }

    public fun setSubtitleTextStyle(textType: Int) {
        subtitleStyleMap[textType]?.also { subtitleTextView.setTextAppearance(it) }
            ?: throw UnsupportedStyleTypeException(
                "Переданный тип стиля ($textType) не поддерживается subtitleStyleMap"
            )
    }

    /**
     * Each branch sets elevation, clickability and the foreground ripple from scratch. GENERAL
     * sets no background color, so it keeps whatever color the card has at that moment.
     */
    public fun setCardBackground(cardBackground: CardB1Background) {
        when (cardBackground) {
            CardB1Background.GENERAL -> {
                accessibilityState.talkbackDescription = resources.getString(R.string.ds_talkback_button)
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground = getDrawableSafe(context, ThemeAttrs.resolveSelectableBackground(context))
            }
            CardB1Background.SECONDARY -> {
                accessibilityState.talkbackDescription = resources.getString(R.string.ds_talkback_button)
                setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_cardSecondary, context))
                foreground = getDrawableSafe(context, ThemeAttrs.resolveSelectableBackground(context))
                elevation = resources.getDimension(R.dimen.ds_elevation_zero)
                isClickable = true
            }
            CardB1Background.OPAQUE -> {
                accessibilityState.talkbackDescription = resources.getString(R.string.ds_talkback_button)
                setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_cardTertiary, context))
                elevation = resources.getDimension(R.dimen.ds_elevation_medium)
                isClickable = true
                foreground = getDrawableSafe(context, ThemeAttrs.resolveSelectableBackground(context))
            }
            CardB1Background.STROKE -> {
                // STROKE is the only variant that is not clickable. It gets a blank talkback
                // description and no ripple foreground.
                accessibilityState.talkbackDescription = ""
                background = getDrawableSafe(context, R.drawable.ds_info_field_background)
                elevation = resources.getDimension(R.dimen.ds_elevation_zero)
                isClickable = false
                foreground = null
            }
            else -> {
                throw UnsupportedStyleTypeException(
                    "Переданный тип фона ($cardBackground) не поддерживается DesignCardB1"
                )
            }
        }
    }

    public fun setCloseButtonVisibility(visibility: Int) {
        closeButton.visibility = visibility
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

    public fun setTitleLinesNumber(linesNumber: Int) {
        titleTextView.maxLines = linesNumber
    }

    public fun setSubtitleVisibility(visibility: Int) {
        subtitleTextView.visibility = visibility
    }

    public fun setSubtitleLinesNumber(linesNumber: Int) {
        subtitleTextView.maxLines = linesNumber
    }

    /**
     * A value of 0 counts as "no resource" and is ignored, leaving the current icon in place.
     */
    public fun setSingleIcon(iconRes: Int) {
        if (iconRes != DS_UNKNOWN_RES) {
            setSingleIcon(getDrawableSafe(context, iconRes))
        }
    }

    public fun setSingleIcon(icon: ContextViewFactory) {
        setSingleIcon(icon.create(context))
    }

    /**
     * Empties the stack, then adds at most one icon view. Passing null leaves the stack empty.
     */
    public fun setSingleIcon(icon: Drawable?) {
        iconStackView.apply {
            // The children are removed without asking for a layout pass. The addView below
            // requests one when there is an icon.
            removeAllViewsInLayout()
            // When iconColorAttr is set, it is resolved against the card's context and overwrites
            // any tint the drawable already has.
            iconColorAttr?.let { colorAttr ->
                icon?.setTint(ThemeAttrs.resolveColor(colorAttr, this@DesignCardB1.context))
            }
            icon?.also {
                val iconView = createIconView()
                iconView.setImageDrawable(it)
                addView(iconView)
                applyStackConstraints(iconView)
            }
        }
    }

    /**
     * The codes are the values stored in the card background attribute. They are not in
     * declaration order: STROKE is 1.
     */
    public enum class CardB1Background(public val code: Int) {
        GENERAL(0),
        STROKE(1),
        SECONDARY(2),
        OPAQUE(3),
    }

    private companion object {
        /**
         * A value of 0 means no default-style theme attribute, so the defStyleRes given to
         * obtainStyledAttributes applies.
         */
        private const val DEF_ATTR: Int = 0
        /**
         * Resource id 0 means "none" for setSingleIcon(Int).
         */
        private const val DS_UNKNOWN_RES: Int = 0

        /**
         * These are positions in R.styleable.DesignCardB1 and must follow that array's
         * order.
         */
        private const val STYLEABLE_CARD_B1_ICON_RES: Int = 0
        private const val STYLEABLE_CARD_B1_ICON_COLOR: Int = 1
        private const val STYLEABLE_CARD_B1_CARD_BACKGROUND: Int = 2
        private const val STYLEABLE_CARD_B1_CLOSE_BUTTON_CONTENT_DESCR: Int = 3
        private const val STYLEABLE_CARD_B1_CLOSE_BUTTON_VISIBILITY: Int = 4
        private const val STYLEABLE_CARD_B1_SUBTITLE_LINES_NUMBER: Int = 5
        private const val STYLEABLE_CARD_B1_SUBTITLE_TEXT: Int = 6
        private const val STYLEABLE_CARD_B1_SUBTITLE_VISIBILITY: Int = 7
        private const val STYLEABLE_CARD_B1_TITLE_LINES_NUMBER: Int = 8
        private const val STYLEABLE_CARD_B1_TITLE_TEXT: Int = 9

        /**
         * These defaults are only nominal, because both line-limit attributes are read only after
         * hasValue confirms they are present.
         */
        private const val CARD_TITLE_LINES_NUMBER_MAX_TWO: Int = 2
        private const val CARD_SUBTITLE_LINES_NUMBER_MAX_TWO: Int = 2
        /**
         * Title style codes and map keys. The subtitle codes below reuse 0 and 3 for the same
         * appearances.
         */
        private const val CARD_TITLE_REGULAR: Int = 0
        private const val CARD_TITLE_SUBTITLE: Int = 3
        private const val CARD_TITLE_TITLE: Int = 9

        private const val CARD_SUBTITLE_REGULAR: Int = 0
        private const val CARD_SUBTITLE_SUBTITLE: Int = 3

        /**
         * This is the code of CardB1Background.GENERAL and is used when the background attribute
         * is unset.
         */
        private const val CARD_BACKGROUND_GENERAL: Int = 0
    }
}
