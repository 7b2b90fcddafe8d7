/*
 * A Material card that inflates its own layout, builds a ProductCardBinding by hand from the
 * inflated children, and exposes setters for a logo with badge and eight text slots arranged in a
 * top and a bottom half. setData pushes a whole DesignCardViewData through those setters, then
 * toggles the bottom half and the click handling. Each text setter writes the text, hides its view
 * when the text is blank (except topTitle and topSubtitle), and applies an appearance and then a
 * color, using slot-specific defaults when these are null. The card switches between two styles,
 * the clickable one set in setOnCardClickListener and the one in applyDefaultStyle, which init
 * also applies so that a new card starts non-clickable.
 */
package inv.design.components.card

import app.accessibility3.ContentDescriptionDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import app.binding.views.ProductCardBinding
import inv.design.components.icons.BadgeType
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import inv.design.view.text.DynamicTextView
import androidx.core.view.ViewCompat
import ru.melrano.investor.R
import ui.common.ThemeAttrs

@Suppress("TooManyFunctions")
class DesignProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    companion object {
        @Suppress("LongParameterList")
        @JvmStatic
        @JvmOverloads
        fun bindBadge(
            view: DesignProductCardView,
            logoUrl: String?,
            altText: String?,
            badgeType: BadgeType = BadgeType.DEFAULT,
            isProductLogo: Boolean = true
        ) {
            // Null URL and alt text are both turned into empty strings, so loadLogo never receives
            // null.
            view.binding.logo.loadLogo(logoUrl ?: "", altText.orEmpty(), isProductLogo)
            view.binding.logo.badgeType = badgeType
        }

        @JvmStatic
        @JvmOverloads
        fun setTopSubtitle(view: DesignProductCardView, text: String?, textColor: Int? = null) {
            // A null appearance makes the slot fall back to its default appearance.
            view.setTopSubtitleText(text, textColor, null)
        }

        @JvmStatic
        @JvmOverloads
        fun setTopTitle(view: DesignProductCardView, text: String?, textColor: Int? = null) {
            view.setTopTitleText(text, textColor, null)
        }
    }

    /**
     * Assigned once in init; every setter reaches the child views through it.
     */
    private val binding: ProductCardBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root rather than this card,
        // which is what allows the cast to ConstraintLayout below; the view is then attached by
        // hand.
        val view = LayoutInflater.from(context).inflate(R.layout.design_product_card_view, this, false)
        addView(view)

        // Finds a child of the inflated layout, failing with the name of the first missing view
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barriers and the top groups are looked up only so that a layout lacking them fails
        // here; their references are not kept.
        requireChild<Barrier>(R.id.bottom_barrier)
        val bottomGroup = requireChild<LinearLayout>(R.id.bottomGroup)
        val bottomInfoGroup = requireChild<LinearLayout>(R.id.bottomInfoGroup)
        val bottomInfoSubtitle = requireChild<TextView>(R.id.bottomInfoSubtitle)
        val bottomInfoTitle = requireChild<TextView>(R.id.bottomInfoTitle)
        val bottomSubtitle = requireChild<TextView>(R.id.bottomSubtitle)
        val bottomTitle = requireChild<TextView>(R.id.bottomTitle)
        // The same ConstraintLayout is passed twice to the binding constructor.
        val root = view as ConstraintLayout
        val divider = requireChild<View>(R.id.divider)
        val logo = requireChild<DesignInstrumentLogoWithBadgeView>(R.id.logo)
        requireChild<Barrier>(R.id.top_barrier)
        requireChild<LinearLayout>(R.id.topGroup)
        requireChild<LinearLayout>(R.id.topInfoGroup)
        val topInfoSubtitle = requireChild<TextView>(R.id.topInfoSubtitle)
        val topInfoTitle = requireChild<DynamicTextView>(R.id.topInfoTitle)
        val topSubtitle = requireChild<TextView>(R.id.topSubtitle)
        val topTitle = requireChild<TextView>(R.id.topTitle)
        binding = ProductCardBinding(
            root,
            bottomGroup,
            bottomInfoGroup,
            bottomInfoSubtitle,
            bottomInfoTitle,
            bottomSubtitle,
            bottomTitle,
            root,
            divider,
            logo,
            topInfoSubtitle,
            topInfoTitle,
            topSubtitle,
            topTitle
        )

        // Background, corner radius and stroke width are set only here; stroke color and elevation
        // depend on clickability and are set by applyDefaultStyle or setOnCardClickListener.
        setCardBackgroundColor(ThemeAttrs.resolveColor(R.attr.ds_cardPrimary, context))
        radius = context.resources.getDimension(R.dimen.ds_corner_radius_xxl)
        strokeWidth = context.resources.getDimension(R.dimen.ds_min_stroke_width).toInt()
        applyDefaultStyle()
    }

    fun setData(data: DesignCardViewData) {
        // The top title text doubles as the logo's alt text.
        bindBadge(
            view = this,
            logoUrl = data.logoUrl,
            altText = data.topTitle.text,
            badgeType = data.badgeType,
            isProductLogo = true
        )

        setTopTitleText(
            text = data.topTitle.text,
            textColor = data.topTitle.textColor,
            textAppearance = data.topTitle.textAppearance
        )
        // A description is applied only when non-null, so on a reused card a null leaves the
        // description from the previous setData in place; the same holds for every slot below.
        data.topTitle.contentDescription?.let(::setTopTitleContentDescription)

        setTopSubtitleText(
            text = data.topSubtitle.text,
            textColor = data.topSubtitle.textColor,
            textAppearance = data.topSubtitle.textAppearance
        )
        data.topSubtitle.contentDescription?.let(::setTopSubtitleContentDescription)

        setTopInfoTitleText(
            text = data.topInfoTitle.text,
            textColor = data.topInfoTitle.textColor,
            textAppearance = data.topInfoTitle.textAppearance
        )
        data.topInfoTitle.contentDescription?.let(::setTopInfoTitleContentDescription)

        setTopInfoSubtitleText(
            text = data.topInfoSubtitle.text,
            textColor = data.topInfoSubtitle.textColor,
            textAppearance = data.topInfoSubtitle.textAppearance
        )
        data.topInfoSubtitle.contentDescription?.let(::setTopInfoSubtitleContentDescription)

        setBottomTitleText(
            text = data.bottomTitle.text,
            textColor = data.bottomTitle.textColor,
            textAppearance = data.bottomTitle.textAppearance
        )
        data.bottomTitle.contentDescription?.let(::setBottomTitleContentDescription)

        setBottomSubtitleText(
            text = data.bottomSubtitle.text,
            textColor = data.bottomSubtitle.textColor,
            textAppearance = data.bottomSubtitle.textAppearance
        )
        data.bottomSubtitle.contentDescription?.let(::setBottomSubtitleContentDescription)

        setBottomInfoTitleText(
            text = data.bottomInfoTitle.text,
            textColor = data.bottomInfoTitle.textColor,
            textAppearance = data.bottomInfoTitle.textAppearance
        )
        data.bottomInfoTitle.contentDescription?.let(::setBottomInfoTitleContentDescription)

        setBottomInfoSubtitleText(
            text = data.bottomInfoSubtitle.text,
            textColor = data.bottomInfoSubtitle.textColor,
            textAppearance = data.bottomInfoSubtitle.textAppearance
        )
        data.bottomInfoSubtitle.contentDescription?.let(::setBottomInfoSubtitleContentDescription)

        // Runs after the bottom text setters; because it toggles the parent groups, hiding them
        // hides the bottom texts whatever visibility each text set for itself.
        setBottomPartVisible(data.isBottomPartVisible)

        // Each call replaces the listener; a null action clears it and restores the non-clickable
        // style through setOnCardClickListener.
        if (data.onClickAction == null) {
            setOnCardClickListener(null)
        } else {
            setOnCardClickListener {
                data.onClickAction.invoke()
            }
        }
    }

    /**
     * When no description was set, the null is turned into the string "null" rather than an empty
     * string.
     */
    fun getBottomInfoSubtitleContentDescription(): String = binding.bottomInfoSubtitle.contentDescription.toString()

    fun getBottomInfoTitleContentDescription(): String = binding.bottomInfoTitle.contentDescription.toString()

    fun getBottomSubtitleContentDescription(): String = binding.bottomSubtitle.contentDescription.toString()

    fun getBottomTitleContentDescription(): String = binding.bottomTitle.contentDescription.toString()

    fun getTopInfoSubtitleContentDescription(): String = binding.topInfoSubtitle.contentDescription.toString()

    fun getTopInfoTitleContentDescription(): String = binding.topInfoTitle.contentDescription.toString()

    fun getTopSubtitleContentDescription(): String = binding.topSubtitle.contentDescription.toString()

    fun getTopTitleContentDescription(): String = binding.topTitle.contentDescription.toString()

    /**
     * Null text becomes empty, and null or whitespace-only text (for example " ") hides the view;
     * defaults are the secondary text color and Footnote1.
     */
    fun setBottomSubtitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.bottomSubtitle) {
            this.text = text.orEmpty()
            isVisible = text.isNullOrBlank().not()
            setTextStyle(this, textAppearance, textColor)
        }
    }

    /**
     * Unlike most slots this one never changes visibility, so blank text leaves an empty visible
     * view; null is passed to the TextView as is.
     */
    fun setTopSubtitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.topSubtitle) {
            this.text = text
            setTextStyle(this, textAppearance, textColor)
        }
    }

    /**
     * Private, so it is only reached through setData.
     */
    private fun setBottomInfoSubtitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.bottomInfoSubtitle) {
            this.text = text.orEmpty()
            isVisible = text.isNullOrBlank().not()
            setTextStyle(this, textAppearance, textColor, R.attr.ds_textColorSecondary)
        }
    }

    /**
     * Hidden when blank; defaults are the secondary color and Footnote1.
     */
    fun setTopInfoSubtitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.topInfoSubtitle) {
            this.text = text.orEmpty()
            isVisible = text.isNullOrBlank().not()
            setTextStyle(this, textAppearance, textColor, R.attr.ds_textColorSecondary)
        }
    }

    /**
     * Hidden when blank; defaults are the secondary color and Footnote1.
     */
    fun setBottomTitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.bottomTitle) {
            this.text = text.orEmpty()
            isVisible = text.isNullOrBlank().not()
            setTextStyle(this, textAppearance, textColor, R.attr.ds_textColorSecondary)
        }
    }

    /**
     * Private, so it is only reached through setData; hidden when blank.
     */
    private fun setBottomInfoTitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.bottomInfoTitle) {
            this.text = text.orEmpty()
            isVisible = text.isNullOrBlank().not()
            setTextStyle(this, textAppearance, textColor, R.attr.ds_textColorSecondary)
        }
    }

    /**
     * The DynamicTextView gets its text through setNewTextValue, not the text property; defaults
     * are the primary color and Body1.
     */
    fun setTopInfoTitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.topInfoTitle) {
            setNewTextValue(text.orEmpty())
            isVisible = text.isNullOrBlank().not()
            setTextStyle(
                this,
                textAppearance,
                textColor,
                R.attr.ds_textColorPrimary,
                R.style.TextAppearance_DS_Body1
            )
        }
    }

    /**
     * Stays visible even when blank; defaults are the primary color and Body1.
     */
    fun setTopTitleText(text: String?, textColor: Int?, textAppearance: Int?) {
        with(binding.topTitle) {
            this.text = text
            setTextStyle(
                this,
                textAppearance,
                textColor,
                R.attr.ds_textColorPrimary,
                R.style.TextAppearance_DS_Body1
            )
        }
    }

    /**
     * Passing null clears the description; the same applies to the setters below.
     */
    fun setBottomInfoSubtitleContentDescription(value: String?) {
        binding.bottomInfoSubtitle.contentDescription = value
    }

    fun setBottomInfoTitleContentDescription(value: String?) {
        binding.bottomInfoTitle.contentDescription = value
    }

    /**
     * The groups collapse, but the divider only goes invisible, so it keeps its layout space when
     * the bottom half is hidden.
     */
    fun setBottomPartVisible(value: Boolean) {
        binding.bottomGroup.isVisible = value
        binding.bottomInfoGroup.isVisible = value
        binding.divider.isInvisible = value.not()
    }

    fun setBottomSubtitleContentDescription(value: String?) {
        binding.bottomSubtitle.contentDescription = value
    }

    /**
     * Sets raw visibility only; a later setBottomSubtitleText recomputes it from the text and
     * overrides this value.
     */
    fun setBottomSubtitleVisibility(visibility: Int) {
        binding.bottomSubtitle.visibility = visibility
    }

    fun setBottomTitleContentDescription(value: String?) {
        binding.bottomTitle.contentDescription = value
    }

    /**
     * The listener goes on binding.container; a non-null one sets clickability, a delegate
     * announcing the card as a Button, a ripple foreground and a transparent stroke on
     * binding.root, while strokeColor and cardElevation, as card properties, lift the card itself
     * to medium elevation.
     */
    fun setOnCardClickListener(listener: OnClickListener?) {
        binding.container.setOnClickListener(listener)
        if (listener != null) {
            with(binding.root) {
                isClickable = true
                ViewCompat.setAccessibilityDelegate(this, ContentDescriptionDelegate(Button::class.java.name))
                foreground = ThemeAttrs.resolveDrawable(R.attr.selectableItemBackground, context)
                strokeColor = ThemeAttrs.resolveColor(R.attr.ds_backgroundTransparent, context)
                cardElevation = resources.getDimensionPixelSize(R.dimen.ds_elevation_medium).toFloat()
            }
        } else {
            // Restores the non-clickable style after the listener on the container has been
            // cleared.
            applyDefaultStyle()
        }
    }

    fun setTopInfoSubtitleContentDescription(value: String?) {
        binding.topInfoSubtitle.contentDescription = value
    }

    fun setTopInfoTitleContentDescription(value: String?) {
        binding.topInfoTitle.contentDescription = value
    }

    fun setTopSubtitleContentDescription(value: String?) {
        binding.topSubtitle.contentDescription = value
    }

    fun setTopTitleContentDescription(value: String?) {
        binding.topTitle.contentDescription = value
    }

    /**
     * The appearance is applied before the color because a text appearance can carry its own text
     * color; applying the color last makes the explicit or default color win.
     */
    private fun setTextStyle(
        textView: TextView,
        textAppearanceId: Int?,
        colorId: Int?,
        defaultColorId: Int = R.attr.ds_textColorSecondary,
        defaultTextAppearanceId: Int = R.style.TextAppearance_DS_Footnote1
    ) {
        textView.setTextAppearance(textAppearanceId ?: defaultTextAppearanceId)
        // colorId is a theme attribute resolved against the TextView's context, for example
        // ds_textColorSecondary when the caller gave null.
        textView.setTextColor(ThemeAttrs.resolveColor(colorId ?: defaultColorId, textView.context))
    }

    /**
     * Undoes the clickable style: no click flag, no delegate, no foreground, outline stroke and
     * zero elevation; it does not remove a listener already set on the container.
     */
    fun applyDefaultStyle() {
        with(binding.root) {
            isClickable = false
            ViewCompat.setAccessibilityDelegate(this, null)
            foreground = null
            strokeColor = ThemeAttrs.resolveColor(R.attr.ds_cardOutline, context)
            cardElevation = resources.getDimensionPixelSize(R.dimen.ds_elevation_zero).toFloat()
        }
    }
}
