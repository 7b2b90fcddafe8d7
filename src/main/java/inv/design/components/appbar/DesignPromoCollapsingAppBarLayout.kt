/*
 * Builds a collapsing app bar with a large header: a background image, a big title and subtitle, a
 * shimmer area that swaps with a text area, and a toolbar whose title, subtitle and navigation
 * icon colours blend from start to end values as the bar collapses. The constructor inflates the
 * layout, binds its child views by hand, applies styled attributes and registers an internal
 * offset listener. On every offset change that listener fades the header, shows the scrim and
 * interpolates the colours. The last offset and the top system-bar inset are kept in fields, so
 * isCollapsed and isScrimVisible can be read between callbacks.
 */
package inv.design.components.appbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.binding.views.PromoViewBinding
import androidx.core.graphics.BlendModeColorFilterCompat
import app.ui.click.ScrimVisibilityListener
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import kotlin.math.abs
import androidx.activity.t_2
import app.graphics.ColorFilterFactory

class DesignPromoCollapsingAppBarLayout : AppBarLayout {

    /**
     * Assigned once in the constructor, before any property setter below is called, because every
     * setter goes through these views.
     */
    val views: PromoViewBinding
    /** Значение: view иконки и признак фиксированного цвета */
    private val iconInfos: MutableMap<Any, IconInfo> = mutableMapOf()
    /**
     * Start values apply at collapsed fraction 0 (fully expanded) and end values at fraction 1;
     * offsetListener blends each start/end pair.
     */
    private val navigationIconTintStart: Int
    private val navigationIconTintEnd: Int

    private val toolbarTitleColorStart: Int
    private val toolbarTitleColorEnd: Int
    private val toolbarSubtitleColorStart: Int
    private val toolbarSubtitleColorEnd: Int

    private var scrimController: ScrimVisibilityListener? = null
    /**
     * Last offset reported to offsetListener: 0 when fully expanded, more negative as the bar
     * scrolls up.
     */
    private var verticalOffset = DEFAULT_INT
    /**
     * Top system-bar inset in pixels; stays 0 unless fitsSystemWindows is set and insets are
     * dispatched.
     */
    private var topInset = DEFAULT_INT

    private val toolbar
        get() = views.toolbar
    private val collapsingToolbar
        get() = views.collapsingToolbar

    /**
     * Visible height against toolbar plus inset, e.g. height 300, toolbar 56, inset 24: collapsed
     * once verticalOffset <= -220.
     */
    val isCollapsed: Boolean
        get() = collapsingToolbar.height + verticalOffset <= toolbar.height + topInset

    /**
     * True once the visible height drops below the collapsing toolbar's own scrim trigger; uses
     * the offset stored by offsetListener.
     */
    val isScrimVisible: Boolean
        get() = collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger

    var toolbarTitleTextAppearance: Int
        get() = 0
        set(value) {
            toolbar.setTitleTextAppearance(context, value)
        }

    var toolbarSubtitleTextAppearance: Int
        get() = 0
        set(value) {
            toolbar.setSubtitleTextAppearance(context, value)
        }

    var toolbarTitleText: String
        get() = toolbar.title.toString()
        set(value) {
            toolbar.title = value
        }

    var toolbarSubtitleText: String
        get() = toolbar.subtitle.toString()
        set(value) {
            toolbar.subtitle = value
        }

    var navigationIcon: Drawable?
        get() = toolbar.navigationIcon
        set(value) {
            toolbar.navigationIcon = value
        }

    var navigationContentDescription: String
        get() = toolbar.navigationContentDescription.toString()
        set(value) {
            toolbar.navigationContentDescription = value
        }

    var collapsingTitleText: String
        get() = views.titleView.text.toString()
        set(value) {
            views.titleView.text = value
        }

    var collapsingTitleTextAppearance: Int
        get() = 0
        set(value) {
            views.titleView.setTextAppearance(value)
        }

    var collapsingTitleTextColor: Int
        get() = 0
        set(value) {
            views.titleView.setTextColor(value)
        }

    var collapsingSubtitleText: String
        get() = views.subtitleView.text.toString()
        set(value) {
            // A blank value only hides the view and leaves the previous text in place, so the
            // getter still returns that earlier text.
            if (value.isNotBlank()) {
                views.subtitleView.isVisible = true
                views.subtitleView.text = value
            } else {
                views.subtitleView.isVisible = false
            }
        }

    var collapsingSubtitleTextAppearance: Int
        get() = 0
        set(value) {
            views.subtitleView.setTextAppearance(value)
        }

    var collapsingSubtitleTextColor: Int
        get() = 0
        set(value) {
            views.subtitleView.setTextColor(value)
        }

    /**
     * Only the (Context, AttributeSet?) form exists, with appBarLayoutStyle as the default style
     * attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        R.attr.appBarLayoutStyle
    ) {
        // Inflated with attachToRoot false so the returned view is the layout root itself, which
        // bindViews casts to CollapsingToolbarLayout; it is then added as the only child here.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.design_promo_app_bar_layout, this, false)
        addView(root)

        views = bindViews(root)

        // Индексы атрибутов заданы числами
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignPromoCollapsingAppBarLayout,
            R.attr.appBarLayoutStyle,
            DEFAULT_INT
        )
        // Each read falls back to a theme colour resolved through resolveThemeColor when the
        // attribute is absent from both the XML and the style.
        navigationIconTintStart = typedArray.getColor(
            11,
            resolveThemeColor(R.attr.ds_iconConstant)
        )
        navigationIconTintEnd = typedArray.getColor(
            10,
            resolveThemeColor(R.attr.ds_iconPrimary)
        )
        toolbarTitleColorStart = typedArray.getColor(
            19,
            resolveThemeColor(R.attr.ds_backgroundTransparent)
        )
        toolbarTitleColorEnd = typedArray.getColor(
            18,
            resolveThemeColor(R.attr.ds_textPrimary)
        )
        toolbarSubtitleColorStart = typedArray.getColor(
            15,
            resolveThemeColor(R.attr.ds_backgroundTransparent)
        )
        toolbarSubtitleColorEnd = typedArray.getColor(
            14,
            resolveThemeColor(R.attr.ds_textSecondary)
        )

        // getResourceId returns the default when the attribute is unset, so the arrow icon is used
        // unless overridden.
        toolbar.setNavigationIcon(
            typedArray.getResourceId(
                9,
                R.drawable.ds_ic_24_arrow_left
            )
        )
        toolbar.setNavigationContentDescription(
            typedArray.getResourceId(
                8,
                R.string.ds_back
            )
        )
        // A missing string leaves the toolbar title as inflated; the same pattern is used for the
        // other optional texts below.
        typedArray.getString(16)
            ?.let { toolbarTitleText = it }
        toolbarTitleTextAppearance = typedArray.getResourceId(
            17,
            R.style.TextAppearance_DS_SpecialTitle
        )
        typedArray.getString(12)
            ?.let { toolbarSubtitleText = it }
        toolbarSubtitleTextAppearance = typedArray.getResourceId(
            13,
            R.style.TextAppearance_DS_Footnote1
        )
        typedArray.getString(5)
            ?.let { collapsingTitleText = it }
        collapsingTitleTextAppearance = typedArray.getResourceId(
            6,
            R.style.TextAppearance_DS_Headline3
        )
        collapsingTitleTextColor = typedArray.getColor(
            7,
            resolveThemeColor(R.attr.ds_textConstant)
        )
        // Without this attribute the subtitle keeps whatever visibility the layout gives it,
        // because the blank-hides rule runs only through the setter.
        typedArray.getString(2)
            ?.let { collapsingSubtitleText = it }
        collapsingSubtitleTextAppearance = typedArray.getResourceId(
            3,
            R.style.TextAppearance_DS_Footnote1
        )
        collapsingSubtitleTextColor = typedArray.getColor(
            4,
            resolveThemeColor(R.attr.ds_textConstant)
        )
        // Darkening is read separately and only matters when a background drawable is present.
        val backgroundImage = typedArray.getDrawable(0)
        val darken = typedArray.getBoolean(1, false)
        backgroundImage
            ?.let {
                setBackgroundImage(
                    it,
                    darken,
                )
            }

        // Must come after the last typedArray read; nothing below uses it.
        typedArray.recycle()

        // Seeds the toolbar with the start colours so it matches fraction 0 before the first
        // offset callback.
        toolbar.setTitleTextColor(toolbarTitleColorStart)
        toolbar.setSubtitleTextColor(toolbarSubtitleColorStart)
        toolbar.setNavigationIconTint(navigationIconTintStart)

        // Without fitsSystemWindows no inset listener is set, topInset stays 0 and the toolbar
        // gets no top margin.
        if (fitsSystemWindows) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                applyTopInset(insets)
            }
        }

        // offsetListener is a property initializer, so it already exists when the constructor body
        // runs.
        addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Looks up every required child and throws with the resource name of the first one it cannot
     * find.
     */
    private fun bindViews(root: View): PromoViewBinding {
        // Обязательная view не найдена в разметке
        fun missingView(id: Int): Nothing {
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val backgroundImage = ViewBindings.findChildViewById<ImageView>(root, R.id.background_image)
            ?: missingView(R.id.background_image)
        val subtitleView = ViewBindings.findChildViewById<TextView>(root, R.id.collapsing_subtitle)
            ?: missingView(R.id.collapsing_subtitle)
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.collapsing_title)
            ?: missingView(R.id.collapsing_title)
        // The inflated root itself is the collapsing toolbar; this cast throws if the layout root
        // is of another type.
        val collapsingToolbar = root as CollapsingToolbarLayout
        // These two lookups only check that the views exist; their results are not kept.
        ViewBindings.findChildViewById<FrameLayout>(root, R.id.expandable_container)
            ?: missingView(R.id.expandable_container)
        val expandableShimmer =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(root, R.id.expandable_shimmer_container)
                ?: missingView(R.id.expandable_shimmer_container)
        val expandableText = ViewBindings.findChildViewById<LinearLayout>(root, R.id.expandable_text_container)
            ?: missingView(R.id.expandable_text_container)
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.right_icon_container)
            ?: missingView(R.id.right_icon_container)
        val toolbarView = ViewBindings.findChildViewById<MaterialToolbar>(root, R.id.toolbar)
            ?: missingView(R.id.toolbar)

        return PromoViewBinding(
            collapsingToolbar,
            backgroundImage,
            subtitleView,
            titleView,
            collapsingToolbar,
            expandableShimmer,
            expandableText,
            toolbarView,
        )
    }

    /**
     * Removes the previous scrim listener first, so at most one ScrimVisibilityListener is
     * attached at a time.
     */
    fun setScrimListener(listener: (ScrimState) -> Unit) {
        scrimController?.let { removeOnOffsetChangedListener(it) }
        scrimController = ScrimVisibilityListener(collapsingToolbar, listener)
        addOnOffsetChangedListener(scrimController)
    }

    /**
     * Uses only the top system-bar inset and pushes the toolbar and both expandable containers
     * down by it, e.g. a 24 px status bar gives each a topMargin of 24.
     */
    private fun applyTopInset(insets: WindowInsetsCompat): WindowInsetsCompat {
        val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

        this.topInset = topInset

        toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topInset }
        views.expandableText.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topInset }
        views.expandableShimmer.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topInset }

        // Returning CONSUMED stops these insets from reaching child views, so they are applied
        // only through the margins set above.
        return WindowInsetsCompat.CONSUMED

    }

    @ColorInt
    private fun resolveThemeColor(@AttrRes attr: Int): Int =
        ThemeAttrs.resolveColor(attr, context)

    fun setNavigationClickListener(navigationClickListener: () -> Unit) {
        toolbar.setNavigationOnClickListener {
            navigationClickListener()
        }
    }

    /**
     * mutate() gives the drawable its own state, so the colour filter doesn't reach other
     * drawables loaded from the same resource.
     */
    fun setBackgroundImage(drawable: Drawable, darken: Boolean) {
        if (darken) {
            drawable.mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                resolveThemeColor(R.attr.ds_backgroundFadeConstant),
                BlendModeCompat.DARKEN
            )
        }
        views.backgroundImage.setImageDrawable(drawable)
    }

    /** Adds [listener] to follow the bar's offset (addOnOffsetChangedListener). */
    fun addListener(listener: OnOffsetChangedListener) {
        addOnOffsetChangedListener(listener)
    }

    /**
     * Shimmer and text are exclusive: true shows the shimmer and hides the text, false the
     * reverse.
     */
    fun setExpandableVisible(isVisible: Boolean) {
        views.expandableShimmer.isVisible = isVisible
        views.expandableText.isVisible = !isVisible
    }

    /**
     * Runs on every offset change and drives the fades, the scrim and the colour blending from the
     * same collapsed fraction.
     */
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        private var wasCollapsed = false

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            this@DesignPromoCollapsingAppBarLayout.verticalOffset = verticalOffset
            // Total scroll distance, e.g. height 300 and minimum height 80 give 220.
            val maxDistance =
                collapsingToolbar.height - collapsingToolbar.minimumHeight
            // With the numbers above, an offset of -110 gives 0.5.
            val collapsedFraction =
                abs(verticalOffset) / maxDistance.toFloat()
            // Alpha is 1 minus the eased fraction: 1 when expanded, 0 at fraction 1, so both
            // containers fade out together.
            views.expandableText.alpha =
                -1f * FastOutSlowInInterpolator().getInterpolation(collapsedFraction) + 1f
            views.expandableShimmer.alpha =
                -1f * FastOutSlowInInterpolator().getInterpolation(collapsedFraction) + 1f

            // При сворачивании скрим показывается сразу, без анимации
            if (!wasCollapsed && isCollapsed) {
                views.collapsingToolbar.setScrimsShown(true, false)
                // wasCollapsed makes the scrim call fire once per move into the collapsed state,
                // not on every callback while collapsed.
                wasCollapsed = true
            } else if (!isCollapsed) {
                // Reset whenever the bar leaves the collapsed state, so the next collapse shows
                // the scrim again.
                wasCollapsed = false
            }

            // ArgbEvaluator blends each ARGB channel linearly by the raw fraction (not the eased
            // one used for alpha); at 0.5 each channel is halfway between start and end.
            val currentTitleTextColor = ArgbEvaluator().evaluate(
                collapsedFraction,
                toolbarTitleColorStart,
                toolbarTitleColorEnd
            ) as Int
            val currentSubtitleTextColor = ArgbEvaluator().evaluate(
                collapsedFraction,
                toolbarSubtitleColorStart,
                toolbarSubtitleColorEnd
            ) as Int
            val currentNavigationIconTint =
                ArgbEvaluator().evaluate(
                    collapsedFraction,
                    navigationIconTintStart,
                    navigationIconTintEnd
                ) as Int

            toolbar.setTitleTextColor(currentTitleTextColor)
            toolbar.setSubtitleTextColor(currentSubtitleTextColor)
            toolbar.setNavigationIconTint(currentNavigationIconTint)

            iconInfos.values.forEach {
                it.view.imageTintList = ColorStateList.valueOf(currentNavigationIconTint)
            }
        }
    }

    private companion object {
        /**
         * Used as the default style resource and as the starting value of verticalOffset and
         * topInset.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Value type for iconInfos entries: an icon view plus a flag saying whether its tint is fixed.
     */
    private data class IconInfo(
        val view: ImageView,
        val isFixedTint: Boolean
    )
}
