/*
 * App bar whose collapse progress drives its look. An offset listener turns the vertical offset
 * into a progress from 0 to 1 over the collapsible height. It fades in the spacer and its own
 * background along an accelerating curve, raises elevation only when fully collapsed, and reports
 * progress to an optional listener. It also binds the favourites and filters buttons from ButtonVO
 * and can make a SwipeRefreshLayout depend on the bar being expanded.
 */
package inv.feature.feed.composite.impl.presentation.view

import app.accessibility3.SelectedStateDelegate
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageButton
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import ui.common.ThemeAttrs
import databinding.FeedCompositeAppbarBinding
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs
import ru.melrano.investor.R
import feed.vo.ButtonVO
import feed.vo.TextVO

class FeedCompositeAppbar(context: Context, attr: AttributeSet) :
    AppBarLayout(context, attr, R.attr.appBarLayoutStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this app bar.
     */
    private val views = FeedCompositeAppbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The theme's actionBarSize converted to pixels for the current display.
     */
    internal val toolbarHeight: Int
    /**
     * Factor 2 makes the output progress to the fourth power, e.g. 0.5 gives 0.0625, an alpha of
     * about 15.
     */
    private val interpolator = AccelerateInterpolator(2f)
    private var lastOffset = 0

    private var progressListener: ((progress: Float) -> Unit)? = null

    init {
        // Hands the insets back unchanged instead of letting AppBarLayout apply its own inset
        // handling.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            windowInsets
        }

        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)
        toolbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)

        addOnOffsetChangedListener(ScrollOffsetListener())

        // Removing the state-list animator leaves elevation fully under the offset listener's
        // control.
        stateListAnimator = null

        ViewCompat.setAccessibilityDelegate(views.collapsingToolbar, SelectedStateDelegate())
    }

    fun setOnProgressChangeListener(listener: (Float) -> Unit) {
        progressListener = listener
    }

    fun setTitle(title: TextVO) {
        views.collapsingToolbar.title = title.text
    }

    fun setUpFavoriteButton(favorite: ButtonVO) {
        views.feedFavoritesButton.bindButton(favorite)
    }

    fun setUpFiltersButton(filters: ButtonVO) {
        views.ixreTraButton.bindButton(filters)
    }

    // Shows the button, loads its icon and wires up description, tint and click.
    private fun AppCompatImageButton.bindButton(buttonInfo: ButtonVO) {
        visibility = if (buttonInfo.isVisible) View.VISIBLE else View.GONE
        val imageLoader = context.imageLoader
        val requestBuilder = ImageRequest.Builder(context)
        requestBuilder.data(buttonInfo.iconUrl)
        requestBuilder.target(this)
        // An error drawable is set only when defaultResId exists; the current drawable stays as a
        // placeholder while the icon loads.
        buttonInfo.defaultResId?.let { requestBuilder.error(it) }
        requestBuilder.placeholder(drawable)
        imageLoader.enqueue(requestBuilder.build())
        contentDescription = buttonInfo.text.desc
        imageTintList = ColorStateList.valueOf(ThemeAttrs.resolveColor(R.attr.ds_iconPrimary, context))
        setOnClickListener { buttonInfo.onClick() }
    }

    /**
     * Здесь мы получаем новую высоту аппбара, вычитаем от нее высоту тулбара, получаем что-то вроде
     * высоты зоны коллапса.
     */
    private fun getCollapsingMaxHeight() =
        height - views.toolbar.height

    /**
     * A pull starts a refresh only while the app bar is fully expanded; the refresher's enabled
     * state stays with the screen.
     */
    fun bindToSwipeRefresher(swipeRefresh: SwipeRefreshLayout) {
        // Starts at 0, so until the first offset callback the bar counts as expanded and a pull
        // may refresh.
        var offset = 0
        addOnOffsetChangedListener(OnOffsetChangedListener { _, verticalOffset -> offset = verticalOffset })
        swipeRefresh.setOnChildScrollUpCallback { _, _ -> offset != 0 }
    }

    fun setShimmerVisibility(isVisible: Boolean) {
        views.toolbarShimmer.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private inner class ScrollOffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appbarLayout: AppBarLayout, verticalOffset: Int) {
            // Example: height 300 and toolbar 56 give 244 collapsible pixels; an offset of -122
            // yields progress 0.5, and larger offsets clamp to 1.
            val progress =
                (abs(verticalOffset.toFloat()) / getCollapsingMaxHeight()).coerceIn(0f, 1f)
            views.spacer.background.alpha =
                (255f * interpolator.getInterpolation(progress)).toInt()
            background.alpha = (255f * interpolator.getInterpolation(progress)).toInt()
            // Elevation appears only at progress exactly 1, that is, when fully collapsed, and is
            // 0 at every other point.
            elevation =
                if (progress == 1f) resources.getDimension(R.dimen.ds_elevation_medium) else 0f
            progressListener?.invoke(progress)
        }

    }
}
