package ex.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * The views of layout feed_composite_provider_appbar that FeedCompositeProviderAppbar looks up
 * and moves while the app bar collapses.
 */
class ProviderAppbarViews(
    val banner: LinearLayout,
    val bannerIcon: ImageView,
    val bannerShimmerText1: View,
    val bannerShimmerText2: View,
    val bannerText: TextView,
    val bannerTitle: TextView,
    val bannerTitleContainer: LinearLayout,
    val bannerTitleShimmerContainer: ShimmerFrameLayout,
    val collapsingToolbar: CollapsingToolbarLayout,
    val shimmerBanner: LinearLayout,
    val toolbar: MaterialToolbar,
)
