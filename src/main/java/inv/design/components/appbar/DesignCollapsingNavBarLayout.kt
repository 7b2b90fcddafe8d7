/*
 * A collapsing app bar that inflates a CollapsingToolbarLayout holding a separate navigation
 * ImageView and a MaterialToolbar, adds a required content layout under them, and sets both up
 * from styled attributes. As the bar scrolls, ScrollOffsetListener fades and shifts the content,
 * the toolbar and the navigation icon, and stores the offset in lastOffset. An optional
 * CollapseStateListener reports COLLAPSED or EXPANDED when the visible height crosses the scrim
 * trigger. setExpanded uses the stored offset to report a state straight away. bindContent creates
 * a binding for the content view once and then reuses it.
 */
package inv.design.components.appbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.binding.views.InstrumentCardBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import units.dpToPx
import ui.avatar2.FixedSizeDrawable
import androidx.viewbinding.ViewBindings
import app.ui.click.ListenerHolder
import ru.melrano.investor.R
import kotlin.math.absoluteValue
import androidx.activity.t_2

/**
 * Custom collapsing toolbar that is able to handle a separate navigation icon.
 */
class DesignCollapsingNavBarLayout(
    context: Context,
    attrs: AttributeSet?,
) : AppBarLayout(context, attrs, R.attr.appBarLayoutStyle) {

    /**
     * collapsingToolbar and toolbar read firstView and thirdView of this binding. The
     * navigation-icon methods cast secondView to ImageView.
     */
    private val views: InstrumentCardBinding

    /**
     * Visibility of navigation icon
     */
    private var navigationIconVisibility: NavigationIconVisibility

    val collapsingToolbar: CollapsingToolbarLayout
        get() = views.firstView as CollapsingToolbarLayout

    /**
     * Assigned once in init from the required content layout attribute and never replaced
     * afterwards.
     */
    lateinit var content: View
        private set

    val toolbar: MaterialToolbar
        get() = views.thirdView as MaterialToolbar

    /**
     * Top margin that the content layout declared, or 0 when its layout params carry no margins.
     */
    internal var contentTopMargin = 0

    /**
     * Last vertical offset recorded by ScrollOffsetListener, which setExpanded reads.
     */
    private var lastOffset = 0
    private var keepToolbar = false

    private var collapseStateListener: CollapseStateListener? = null

    private var cachedBinding: ViewBinding? = null

    private var attached = false

    /**
     * When true, ScrollOffsetListener leaves the toolbar's alpha and translation unchanged.
     */
    var shouldKeepToolbar: Boolean
        get() = keepToolbar
        set(value) {
            keepToolbar = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The view is inflated against this view without attaching, so it gets this parent's
        // layout params, and is then added explicitly.
        val view = inflater.inflate(
            R.layout.design_collapsing_nav_bar_layout,
            /* root = */ this,
            /* attachToRoot = */ false,
        )
        addView(view)

        val collapsingToolbar = view as CollapsingToolbarLayout
        val nav = ViewBindings.findChildViewById(view, R.id.navigationIcon) as ImageView?
        val navBar = if (nav != null) ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar? else null
        if (nav == null || navBar == null) {
            val missingId = if (nav == null) R.id.navigationIcon else R.id.toolbar
            val resourceName: String = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        views = InstrumentCardBinding(0, collapsingToolbar, nav, navBar, collapsingToolbar)

        navigationIconVisibility = NavigationIconVisibility.ALWAYS
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DesignCollapsingNavBarLayout,
            R.attr.appBarLayoutStyle,
            /* defStyleRes = */ 0,
        ).run {
            // The content layout attribute is required.
            require(hasValue(2)) { "Missing required attribute contentLayout" }
            val contentLayoutRes = getResourceId(2, 0)
            // Content goes in at index 0, below the navigation icon and toolbar, and is inflated
            // with the collapsing layout as parent so it gets CollapsingToolbarLayout params.
            content = inflater.inflate(contentLayoutRes, collapsingToolbar, false)
                .also { collapsingToolbar.addView(it, 0) }
            contentTopMargin = (content.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

            if (hasValue(9)) {
                val navigationIconResId = getResourceId(9, 0)
                navBar.inflateMenu(navigationIconResId)
            }

            if (hasValue(13)) {
                collapsingToolbar.setStatusBarScrimColor(
                    getColor(13, Color.TRANSPARENT),
                )
            }
            if (hasValue(3)) {
                collapsingToolbar.setContentScrimColor(
                    getColor(3, Color.TRANSPARENT),
                )
            }

            val navigationIconVisibility = getInt(
                8,
                /* defValue = */ 0,
            )
            // Maps the attribute's integer straight to an enum ordinal. The default 0 selects the
            // first constant.
            this@DesignCollapsingNavBarLayout.navigationIconVisibility = NavigationIconVisibility.values()[navigationIconVisibility]

            // With NEVER or no icon drawable, both the toolbar's icon and the separate image are
            // cleared and the image is hidden.
            if (this@DesignCollapsingNavBarLayout.navigationIconVisibility == NavigationIconVisibility.NEVER ||
                !hasValue(11)
            ) {
                navBar.setNavigationIcon(null)
                nav.setImageDrawable(null)
                nav.setVisibility(View.GONE)
            } else {
                nav.setImageDrawable(getDrawable(11))
                // The toolbar gets a FixedSizeDrawable built from 24dp, while the visible image is
                // shown in the separate ImageView.
                val iconSize = 24.dpToPx(context).toInt()
                navBar.setNavigationIcon(FixedSizeDrawable(iconSize, iconSize))
            }
            if (hasValue(12)) {
                nav.setColorFilter(getColor(12, 0))
            }
            if (hasValue(14)) {
                navBar.setTitle(getText(14))
            }

            if (hasValue(0)) {
                collapsingToolbar.setTitle(getText(0))
                collapsingToolbar.setTitleEnabled(true)
            }

            if (hasValue(1)) {
                collapsingToolbar.setCollapsedTitleTextAppearance(getResourceId(1, 0))
            }

            if (hasValue(6)) {
                collapsingToolbar.setExpandedTitleMarginTop(
                    getDimensionPixelSize(
                        6,
                        0,
                    ),
                )
            }
            if (hasValue(5)) {
                collapsingToolbar.setExpandedTitleMarginStart(
                    getDimensionPixelSize(
                        5,
                        0,
                    ),
                )
            }

            if (hasValue(4)) {
                collapsingToolbar.setExpandedTitleGravity(
                    getInt(4, 0),
                )
            }

            if (hasValue(7)) {
                collapsingToolbar.setExpandedTitleTextAppearance(getResourceId(7, 0))
            }

            if (hasValue(17)) {
                // A single space gives the toolbar a non-empty title before the text appearance is
                // applied. The subtitle below does the same.
                navBar.setTitle(" ")
                navBar.setTitleTextAppearance(
                    context,
                    getResourceId(17, 0),
                )
            }

            if (hasValue(16)) {
                navBar.setSubtitle(" ")
                navBar.setSubtitleTextAppearance(context, getResourceId(16, 0))
            }

            recycle()
        }

        if (fitsSystemWindows) {
            // Only installed when fitsSystemWindows is set. The insets are returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _: View?, insets ->
                // Keep the collapsed height at least as tall as the status bar inset.
                collapsingToolbar.minimumHeight = insets.systemWindowInsetTop
                insets
            }
        }

        content.run {
            // The cast holds because content was inflated with the collapsing layout as its
            // parent. Content moves at 0.8 of the scroll offset.
            layoutParams = (layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
                collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
                parallaxMultiplier = 0.8f
            }
        }

        // Stays registered for the view's lifetime, unlike the replaceable collapse state
        // listener.
        val collapsedListener = ScrollOffsetListener()
        // Add fading effect listener
        addOnOffsetChangedListener(collapsedListener)
    }

    /**
     * Also reports the collapse state that results from the current offset.
     */
    override fun setExpanded(expanded: Boolean, animate: Boolean) {
        // The state below comes from lastOffset, the offset last recorded by ScrollOffsetListener,
        // not from the requested expanded value. Nothing is reported until
        // setCollapseStateListener has been called.
        super.setExpanded(expanded, animate)

        collapseStateListener?.run {
            val isNotEnough = (collapsingToolbar.height + lastOffset) < collapsingToolbar.scrimVisibleHeightTrigger
            // Updating collapsed keeps the listener's change detection in step, so the next offset
            // change does not report the same state again.
            this.collapsed = isNotEnough
            if (isNotEnough) {
                callback(CollapseState.COLLAPSED)
            } else {
                callback(CollapseState.EXPANDED)
            }
        }
    }

    fun setNavigationIconTint(i: Int) {
        (views.secondView as ImageView).run { setColorFilter(i) }
    }

    fun setNavigationContentDescription(s: String) {
        (views.secondView as ImageView).run { contentDescription = s }
    }

    fun setNavigationOnClickListener(l: (View) -> Unit) {
        val listener = View.OnClickListener(l)
        (views.secondView as ImageView).run { setOnClickListener(listener) }
    }

    /**
     * The first call runs block on content and caches the result. Later calls return the cached
     * binding without running block.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> bindContent(block: (View) -> T): T =
        cachedBinding as? T ?: block(content).also { cachedBinding = it }

    fun setCollapseStateListener(callback: (CollapseState) -> Unit) {
        // The previous listener is removed first, so only one callback receives state changes.
        collapseStateListener?.run { removeOnOffsetChangedListener(this) }
        collapseStateListener = CollapseStateListener(callback).also {
            addOnOffsetChangedListener(it)
        }
    }

    private inner class ScrollOffsetListener : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            lastOffset = verticalOffset
            // Example: height 300 and minimum height 100 give a range of 200. An offset of -100
            // gives percent 0.5.
            val collapsedHeight = collapsingToolbar.height - collapsingToolbar.minimumHeight
            val percent = verticalOffset.absoluteValue.toFloat() / collapsedHeight
            // Example: with a toolbar height of 60 this is 40, so translationY goes from -40 at
            // percent 0 to -20 at 0.5 and to 0 when fully collapsed.
            val adjustedNavAlpha = toolbar.height / 1.5f

            // Expanded to collapsed fade interpolators
            val contentFadeOut = 1f - ListenerHolder.FAST_OUT_SLOW_IN.getInterpolation(percent)
            // Inverse fade out
            val toolbarFadeIn = 1.0f - 1.0f * ListenerHolder.LINEAR_OUT_SLOW_IN.getInterpolation(1 - percent)

            // Fade out the content while collapsing.
            content.alpha = contentFadeOut

            // Fade out the toolbar if we aren't keeping it
            if (!shouldKeepToolbar) {
                toolbar.alpha = toolbarFadeIn
                toolbar.translationY = percent * adjustedNavAlpha - adjustedNavAlpha
            }

            // Only in WHILE_COLLAPSED mode does the navigation icon fade in together with the
            // toolbar. In other modes its alpha is left unchanged.
            if (navigationIconVisibility == NavigationIconVisibility.WHILE_COLLAPSED) {
                (views.secondView as ImageView).run { alpha = toolbarFadeIn }
            }
        }
    }

    private inner class CollapseStateListener(
        val callback: (CollapseState) -> Unit,
    ) : AppBarLayout.OnOffsetChangedListener {

        /**
         * Starts as true, so the first offset that reports a collapsed bar triggers no callback,
         * while the first expanded one does.
         */
        var collapsed = true

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // Example: height 300 and trigger 150. An offset of -200 leaves 100, which is below
            // 150, so COLLAPSED. An offset of 0 leaves 300, so EXPANDED.
            val isNotEnough = (collapsingToolbar.height + verticalOffset) < collapsingToolbar.scrimVisibleHeightTrigger
            // The callback fires only when the state changes, not on every offset.
            if (collapsed != isNotEnough) {
                collapsed = isNotEnough
                if (isNotEnough) {
                    callback.invoke(CollapseState.COLLAPSED)
                } else {
                    callback.invoke(CollapseState.EXPANDED)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
