/*
 * Shows an instrument logo in a ShapeableImageView with a small badge image laid over it at a
 * configurable offset. The constructor inflates the layout, finds both views, keeps the logo's
 * inflated shape so reset() can restore it, and applies logo size, badge size, offsets, visibility
 * and type from XML attributes. loadLogo, setLogoResource and setLogoDrawable each call reset()
 * first, then set the image, then call setBorder, so shape, stroke, tint and badge never carry
 * over from an earlier item. Setting badgeType both swaps the badge drawable and shows or hides
 * the badge.
 */
package inv.design.components.icons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.marginEnd
import androidx.viewbinding.ViewBindings
import ui.avatar2.LetterAvatarDrawable
import app.binding.views.ConstraintBinding
import coil.dispose
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.appcompat.content.res.AppCompatResources
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.activity.t_2

class DesignInstrumentLogoWithBadgeView : FrameLayout {

    /**
     * Holds the badge as firstView and the logo as secondView, in the order the constructor passes
     * them and the casts below rely on.
     */
    val binding: ConstraintBinding

    private val iconView: ShapeableImageView
    private val defaultShapeAppearance: ShapeAppearanceModel
    /**
     * The initializer writes DEFAULT straight into the backing field without running the setter,
     * so until badgeType is assigned, the badge's image and visibility come from the layout.
     * DIFFICULT and CLOCK share the clock icon, and DEFAULT clears the image.
     */
    var badgeType: BadgeType = BadgeType.DEFAULT
        set(value) {
            field = value
            with(binding.firstView as ImageView) {
                when (value) {
                    BadgeType.DEFAULT -> {
                        setImageDrawable(null)
                    }
                    BadgeType.QUALIFIED -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_qual
                            )
                        )
                    }
                    BadgeType.PRO -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_pro_color
                            )
                        )
                    }
                    BadgeType.LIMIT_STOPPED -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_stop_2
                            )
                        )
                    }
                    BadgeType.LIMIT_ACTIVE -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_stop
                            )
                        )
                    }
                    BadgeType.GIFT -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_badge_gift
                            )
                        )
                    }
                    BadgeType.DIFFICULT, BadgeType.CLOCK -> {
                        setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@DesignInstrumentLogoWithBadgeView.context,
                                R.drawable.ic_16_clock_color
                            )
                        )
                    }
                }
            }
            // Runs after the drawable swap, so assigning a type always decides visibility: for
            // example, PRO shows the badge even if setBadgeVisible(false) was called before.
            setBadgeVisible(value != BadgeType.DEFAULT)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_ATTR_VALUE) {
        LayoutInflater.from(context)
            .inflate(R.layout.design_instrument_logo_with_badge_view, this)
        // findChildViewById searches this view's descendants, and a missing id fails construction
        // with the resource name in the message.
        val badgeView = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_badge)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_badge))
        val logoView = ViewBindings.findChildViewById<ShapeableImageView>(this, R.id.iv_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.iv_icon))
        binding = ConstraintBinding(this, badgeView, logoView, 0)
        iconView = logoView

        // defaultShapeAppearance must save original shape appearance on reset()
        defaultShapeAppearance = iconView.shapeAppearanceModel

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignInstrumentLogoWithBadgeView,
            DEFAULT_ATTR_VALUE,
            DEFAULT_ATTR_VALUE
        )
        // Attribute indexes: 5 logo size, 2 badge size, 1 badge top offset,
        // 0 badge end offset, 4 badge visibility, 3 badge type
        attributes.getDimensionPixelSize(5, -1)
            .takeIf { it != -1 }
            ?.let {
                // Replaces the logo's params with fresh square ones, so any margins or gravity
                // given in the layout are dropped. setBorder later reads this width as the circle
                // diameter.
                iconView.layoutParams = LayoutParams(it, it)
            }
        attributes.getDimensionPixelSize(2, -1)
            .takeIf { it != -1 }
            ?.let {
                with(binding.firstView.layoutParams as LayoutParams) {
                    width = it
                    height = it
                    binding.firstView.layoutParams = this
                }
            }
        // When the attribute is absent (the -1 default), the badge keeps its current top margin
        // from the layout, or 0 if its params carry no margins.
        val verticalOffset =
            attributes.getDimensionPixelSize(1, -1)
                .takeIf { it != -1 } ?: (binding.firstView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0

        // Same fallback for the end offset, where core-ktx marginEnd yields 0 for params without
        // margins.
        val horizontalOffset =
            attributes.getDimensionPixelSize(0, -1)
                .takeIf { it != -1 } ?: binding.firstView.marginEnd
        // Both offsets are written together and the params are reassigned so the badge picks up
        // the change.
        with(binding.firstView.layoutParams as LayoutParams) {
            topMargin = verticalOffset
            marginEnd = horizontalOffset
            binding.firstView.layoutParams = this
        }

        // An absent attribute and 1 both show the badge, and 0 hides it. Any other value leaves
        // visibility as inflated.
        when (attributes.getInt(4, -1)) {
            -1 -> setBadgeVisible(true)
            0 -> setBadgeVisible(false)
            1 -> setBadgeVisible(true)
        }

        // Evaluated after visibility, so the badgeType setter has the last word: with no type
        // attribute the badge becomes DEFAULT and is hidden even when the visibility attribute is
        // 1. Values other than these four leave the setter unrun.
        when (attributes.getInt(3, -1)) {
            -1 -> badgeType = BadgeType.DEFAULT
            0 -> badgeType = BadgeType.DIFFICULT
            1 -> badgeType = BadgeType.LIMIT_ACTIVE
            2 -> badgeType = BadgeType.LIMIT_STOPPED
        }

        // Returns the TypedArray to its pool, so no attribute may be read after this.
        attributes.recycle()
    }

    fun setBadgeVisible(value: Boolean) {
        (binding.firstView as ImageView).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The radius is half the logo's layout width, so a square logo becomes a circle: a 40 px width
     * gives 20 px corners. The rounded shape is built on the current model, which callers have
     * just restored through reset().
     */
    private fun setBorder(withRoundedBorder: Boolean) {
        if (withRoundedBorder) {
            val radius = iconView.layoutParams.width / 2.0f
            iconView.shapeAppearanceModel = iconView.shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(radius)
                .build()
            iconView.strokeWidth = resources.getDimension(R.dimen.ds_min_stroke_width)
        } else {
            iconView.strokeWidth = 0f
            // With no stroke need to set original default shape appearance
            iconView.shapeAppearanceModel = defaultShapeAppearance
        }
    }

    /**
     * Cancels any pending load, hides the badge, clears the logo tint and restores the stroke and shape. Views reused
     * with new data start from this state.
     */
    fun reset() {
        // dispose cancels Coil's request for this view, so a slow earlier load cannot land on a
        // view reused for new data.
        iconView.dispose()
        iconView.clearColorFilter()
        // Assigning through the setter is what also clears the badge drawable.
        badgeType = BadgeType.DEFAULT
        iconView.strokeWidth = 0f
        iconView.shapeAppearanceModel = defaultShapeAppearance
    }

    /**
     * Tints both the logo and the badge with the theme's tertiary text colour. reset() clears only
     * the logo's filter, so the badge stays tinted across later loads.
     */
    fun applyTertiaryTint() {
        (binding.secondView as ShapeableImageView).setColorFilter(ThemeAttrs.resolveColor(R.attr.ds_textColorTertiary, context))
        (binding.firstView as ImageView).setColorFilter(ThemeAttrs.resolveColor(R.attr.ds_textColorTertiary, context))
    }

    fun loadLogo(url: String, tickerInitials: String, needWhiteBorder: Boolean) {
        // Runs first so the previous request is cancelled and the default shape is back before
        // setBorder builds on it.
        reset()
        with(iconView) {
            // Inside with(iconView), context is the logo's context. The request is queued and
            // completes asynchronously, while setBorder below applies at once without waiting for
            // the image.
            context.imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(url)
                    .target(this)
                    .apply {
                        // The same initials drawable serves as placeholder and error image
                        val initialsDrawable =
                            LetterAvatarDrawable(this@DesignInstrumentLogoWithBadgeView.context, tickerInitials)
                        placeholder(initialsDrawable)
                        error(initialsDrawable)
                    }
                    .build()
            )
        }
        setBorder(needWhiteBorder)
    }

    fun setLogoResource(@DrawableRes resId: Int, color: Int, needWhiteBorder: Boolean) {
        reset()
        iconView.setImageResource(resId)
        // reset() clears this color filter, so later loadLogo or setLogoDrawable calls draw untinted.
        iconView.setColorFilter(color)
        setBorder(needWhiteBorder)
    }

    /**
     * Same order as setLogoResource but without a tint, so the drawable keeps its own colours.
     */
    fun setLogoDrawable(drawable: Drawable, needWhiteBorder: Boolean) {
        reset()
        iconView.setImageDrawable(drawable)
        setBorder(needWhiteBorder)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Turning off clipping on the direct parent lets this view draw outside its own bounds, so
        // content such as an offset badge reaching past the edges is not cut off. A parent that is
        // not a ViewGroup is left untouched.
        val parent = this.parent as? ViewGroup ?: return

        parent.clipChildren = false
        parent.clipToPadding = false
    }

    companion object {
        /**
         * Passed as both defStyleAttr and defStyleRes, where 0 means no default style is applied.
         */
        const val DEFAULT_ATTR_VALUE = 0
    }
}
