/*
 * Hosts a collapsing app bar whose provider banner (icon, title, text, plus a shimmer placeholder
 * copy) animates as the bar collapses. The constructor inflates the layout, collects its views
 * into one holder and registers an offset listener. Each offset change becomes a progress value
 * from 0 to 1, which is applied to the views and also reported to an optional listener. The
 * translation limits are read from live view sizes on each call, so they follow layout changes.
 * Public setters fill the banner's content, tint and visibility independently of the animation.
 */
package inv.feature.feed.composite.impl.presentation.view

import androidx.core.graphics.ColorUtils
import app.accessibility3.SelectedStateDelegate
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ex.binding.ProviderAppbarViews
import coil.load
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import feed.vo.TextVO

/**
 * The root of the inflated layout must be a CollapsingToolbarLayout, and every id listed below
 * must be present in it, or construction throws.
 */
class FeedCompositeProviderAppbar
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : AppBarLayout(context, attrs, R.attr.appBarLayoutStyle) {
        // Holds every child this class touches; applyScrollProgress destructures it through the
        // componentN operators in the companion.
        internal val views: ProviderAppbarViews
        private val interpolator = DecelerateInterpolator(PROGRESS_INTERPOLATION_FACTOR)

        // Stays 0 unless fitsSystemWindows is set, in which case the insets listener updates it;
        // collapsingMaxHeight subtracts it.
        private var topInset = DEFAULT_INDEX
        // Only one listener is kept; each call to setOnProgressChangeListener replaces the
        // previous one.
        private var progressListener: ((Float) -> Unit)? = null

        init {
            // Inflated with attachToRoot false and then added, so the root view itself is returned
            // and can be cast to CollapsingToolbarLayout below.
            val root = LayoutInflater.from(context).inflate(R.layout.feed_composite_provider_appbar, this, false)
            addView(root)

            // Every view of the layout is required
            fun <T : View> requireChild(id: Int): T =
                root.findViewById<T>(id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                    )

            // The collapsingToolbar entry is the inflated root itself rather than a looked-up
            // child.
            views =
                ProviderAppbarViews(
                    banner = requireChild(R.id.banner),
                    bannerIcon = requireChild(R.id.bannerIcon),
                    bannerShimmerText1 = requireChild(R.id.bannerShimmerText1),
                    bannerShimmerText2 = requireChild(R.id.bannerShimmerText2),
                    bannerText = requireChild(R.id.bannerText),
                    bannerTitle = requireChild(R.id.bannerTitle),
                    bannerTitleContainer = requireChild(R.id.bannerTitleContainer),
                    bannerTitleShimmerContainer = requireChild(R.id.bannerTitleShimmerContainer),
                    collapsingToolbar = root as CollapsingToolbarLayout,
                    shimmerBanner = requireChild(R.id.shimmerBanner),
                    toolbar = requireChild(R.id.toolbar)
                )

            // The status bar height is stored and applied as top padding. Returning the insets
            // unchanged passes them on to the children.
            if (fitsSystemWindows) {
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    val topPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top

                    topInset = topPadding
                    v.updatePadding(top = topPadding)
                    insets
                }
            }
            // Drives the whole scroll animation; no other code here calls applyScrollProgress.
            addOnOffsetChangedListener(OffsetChangedListener())
            ViewCompat.setAccessibilityDelegate(views.banner, SelectedStateDelegate())
        }

        // The distance the bar can scroll before only the toolbar and inset remain, e.g. height
        // 400, toolbar 56, inset 24 gives 320, so an offset of -160 yields progress 0.5.
        private val collapsingMaxHeight: Int
            get() = height - toolbarHeight - topInset

        // The horizontal distance the title must move to clear the toolbar's first child: that
        // child's width plus both margins, minus the banner's start margin and start padding.
        // Example: child 48 wide with margins 8 and 8 gives 64, banner margin 16 and padding 12
        // leave 36.
        private val maxTranslationX: Int
            get() {
                val childWidth =
                    with(views.toolbar.getChildAt(DEFAULT_INDEX)) {
                        width +
                            when (val params = layoutParams) {
                                is MarginLayoutParams -> params.marginStart
                                else -> DEFAULT_INDEX
                            } +
                            when (val params = layoutParams) {
                                is MarginLayoutParams -> params.marginEnd
                                else -> DEFAULT_INDEX
                            }
                    }
                with(views.banner) {
                    return childWidth -
                        when (val params = layoutParams) {
                            is MarginLayoutParams -> params.marginStart
                            else -> DEFAULT_INDEX
                        } - paddingStart
                }
            }

        // How far the banner moves down so that, at full collapse, its title container ends up
        // vertically centred in the toolbar.
        private val maxTranslationY: Int
            get() {
                val bannerHeight = views.banner.height
                val bottomMargin = (views.banner.layoutParams as? MarginLayoutParams)?.bottomMargin ?: DEFAULT_INDEX
                val topPadding = views.banner.paddingTop
                // Example: banner 200 high, bottom margin 16, top padding 16, toolbar 56 gives
                // 144.
                val bottomMax = bannerHeight + bottomMargin - topPadding - toolbarHeight

                val heightCurrent = views.bannerTitleContainer.height
                val toolbarHeight = toolbarHeight
                // The centring term, e.g. (56 - 24) / 2 = 16 for a 24 px title container, so the
                // total is 160. Integer division drops any odd pixel.
                val heightCenter = (toolbarHeight - heightCurrent) / 2

                return bottomMax + heightCenter
            }
        // Same formula as maxTranslationX, measured against the shimmer banner so the placeholder
        // moves like the real banner.
        private val maxTranslationShimmerX: Int
            get() {
                val childWidth =
                    with(views.toolbar.getChildAt(DEFAULT_INDEX)) {
                        width +
                            when (val params = layoutParams) {
                                is MarginLayoutParams -> params.marginStart
                                else -> DEFAULT_INDEX
                            } +
                            when (val params = layoutParams) {
                                is MarginLayoutParams -> params.marginEnd
                                else -> DEFAULT_INDEX
                            }
                    }
                with(views.shimmerBanner) {
                    return childWidth -
                        when (val params = layoutParams) {
                            is MarginLayoutParams -> params.marginStart
                            else -> DEFAULT_INDEX
                        } - paddingStart
                }
            }

        // Same formula as maxTranslationY, using the shimmer banner and its title shimmer
        // container.
        private val maxTranslationShimmerY: Int
            get() {
                val bannerHeight = views.shimmerBanner.height + ((views.shimmerBanner.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
                val topPadding = views.shimmerBanner.paddingTop
                val bottomMax = bannerHeight - topPadding - toolbarHeight

                val heightCurrent = views.bannerTitleShimmerContainer.height
                val toolbarHeight = toolbarHeight
                val heightCenter = (toolbarHeight - heightCurrent) / 2

                return bottomMax + heightCenter
            }

        private val toolbarHeight: Int
            get() = views.toolbar.height

        fun setProviderBannerStyle(color: Int) {
            // The banner background is tinted and not replaced, so its shape is kept.
            // PROVIDER_BANNER_ALPHA replaces the color's alpha.
            ColorUtils.setAlphaComponent(color, PROVIDER_BANNER_ALPHA).also {
                views.banner.backgroundTintList = ColorStateList.valueOf(it)
            }
        }

        // Color.parseColor throws for a string it cannot parse; runCatching turns that into null,
        // so the theme's neutral badge background is used instead.
        fun setProviderBannerStyle(color: String) {
            val finalStyle =
                runCatching { Color.parseColor(color) }.getOrNull() ?: ThemeAttrs.resolveColor(
                    R.attr.ds_investorBadgeBackgroundNeutral,
                    context
                )
            setProviderBannerStyle(finalStyle)
        }

        /**
         * Listener for progress changed, value from 0.0 to 1.0
         * */
        fun setOnProgressChangeListener(listener: (Float) -> Unit) {
            // The listener receives the same clamped progress that applyScrollProgress uses,
            // before any interpolation.
            this.progressListener = listener
        }

        fun setProviderBannerVisibility(isVisible: Boolean) {
            with(views.banner) {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        fun setProviderIcon(iconUrl: String?) {
            // onStart does nothing, so the icon keeps its current visibility while loading. A
            // success shows it with the loaded drawable, and an error hides it.
            views.bannerIcon.load(iconUrl) {
                listener(
                    onStart = {},
                    onCancel = {},
                    onSuccess = { _, result ->
                        views.bannerIcon.visibility = View.VISIBLE
                        views.bannerIcon.setImageDrawable(result.drawable)
                    },
                    onError = { _, _ ->
                        views.bannerIcon.visibility = View.GONE
                    }
                )
            }
        }

        // Empty text hides the view with GONE, so it takes no space in the banner.
        fun setProviderText(text: TextVO) {
            views.bannerText.text = text.text
            views.bannerText.visibility = if (text.text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        fun setProviderTitle(text: TextVO) {
            views.bannerTitle.text = text.text
            views.bannerTitle.visibility = if (text.text.isNotEmpty()) View.VISIBLE else View.GONE
        }

        fun setShimmerVisibility(isVisible: Boolean) {
            with(views.shimmerBanner) {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

        // verticalOffset is 0 when expanded and grows negative while collapsing; its absolute
        // value over collapsingMaxHeight gives the progress.
        private inner class OffsetChangedListener : OnOffsetChangedListener {
            override fun onOffsetChanged(
                layout: AppBarLayout,
                verticalOffset: Int
            ) {
                // coerceIn keeps the value within 0 to 1 even when the offset exceeds the computed
                // height.
                Math
                    .abs(verticalOffset)
                    .toFloat()
                    .div(collapsingMaxHeight)
                    .coerceIn(0f, 1f)
                    .also {
                        applyScrollProgress(this@FeedCompositeProviderAppbar, it)
                        progressListener?.invoke(it)
                    }
            }
        }

        private companion object {
            private const val DEFAULT_INDEX = 0

            private const val PROGRESS_INTERPOLATION_FACTOR = 2f
            /**
             * Alpha on the 0 to 255 scale, so the tint is drawn at about a tenth of full opacity.
             */
            private const val PROVIDER_BANNER_ALPHA = 25

            /**
             * These operators make ProviderAppbarViews destructurable; positions 1 to 11 follow
             * the holder's constructor order, and the destructuring in applyScrollProgress depends
             * on that order.
             */
            operator fun ProviderAppbarViews.component1(): CollapsingToolbarLayout = this.collapsingToolbar

            operator fun ProviderAppbarViews.component2(): LinearLayout = this.banner

            operator fun ProviderAppbarViews.component3(): ImageView = this.bannerIcon

            operator fun ProviderAppbarViews.component4(): View = this.bannerShimmerText1

            operator fun ProviderAppbarViews.component5(): View = this.bannerShimmerText2

            operator fun ProviderAppbarViews.component6(): TextView = this.bannerText

            operator fun ProviderAppbarViews.component7(): TextView = this.bannerTitle

            operator fun ProviderAppbarViews.component8(): LinearLayout = this.bannerTitleContainer

            operator fun ProviderAppbarViews.component9(): ShimmerFrameLayout = this.bannerTitleShimmerContainer

            operator fun ProviderAppbarViews.component10(): LinearLayout = this.shimmerBanner

            operator fun ProviderAppbarViews.component11(): MaterialToolbar = this.toolbar

            /**
             * Text and banner backgrounds fade out faster than linearly, while the title
             * containers slide right and the banners slide down in direct proportion to progress.
             */
            private fun applyScrollProgress(
                appbar: FeedCompositeProviderAppbar,
                progress: Float
            ) {
                // Uses the first ten components by position; skipped entries are
                // collapsingToolbar, bannerIcon and bannerTitle.
                val (_, banner, _, bannerShimmerText1, bannerShimmerText2, bannerText, _, bannerTitleContainer, bannerTitleShimmerContainer, shimmerBanner) =
                    appbar.views

                // DecelerateInterpolator with factor 2 maps t to 1 - (1 - t)^4. At progress 0.5
                // this gives 0.9375, so opacity falls to 0.0625.
                val interpolateProgress = 1 - appbar.interpolator.getInterpolation(progress)
                // Int times Float yields a Float, e.g. 36 * 0.5 = 18 px.
                val translationX = appbar.maxTranslationX * progress
                val translationY = appbar.maxTranslationY * progress
                val translationShimmerX = appbar.maxTranslationShimmerX * progress
                val translationShimmerY = appbar.maxTranslationShimmerY * progress

                bannerText.alpha = interpolateProgress
                bannerShimmerText1.alpha = interpolateProgress
                bannerShimmerText2.alpha = interpolateProgress
                bannerTitleContainer.translationX = translationX.toFloat()
                bannerTitleShimmerContainer.translationX = translationShimmerX.toFloat()
                banner.translationY = translationY.toFloat()
                shimmerBanner.translationY = translationShimmerY.toFloat()
                // The background drawable's alpha uses the 0 to 255 scale, e.g. 0.0625 * 255
                // truncates to 15.
                banner.background.alpha = (interpolateProgress * 255f).toInt()
                shimmerBanner.background.alpha = (interpolateProgress * 255f).toInt()
            }
        }
    }
