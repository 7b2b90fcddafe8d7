package inv.feature.feed.main.impl.presentation

import app.bundle.BundleCompat
import app.feed.analytics2.FeedType
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.presentation.model.SourceOrigin
import ru.melrano.investor.R

/**
 * The feed of one news source (FeedScreen.Source), opened from an entry's source tag; it loads and
 * shows entries as FeedTypeFragment does for a category, named by its source.
 */
class FeedSourceFragment : FeedTypeFragment() {

    private val source: FeedScreen.Source by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", FeedScreen.Source::class.java))
    }

    override fun readScreen() = FeedScreen.Type(source.configuration)

    /**
     * Sources are named as feed entries name them for analytics: "Interfax" or "Examplebank".
     */
    override val analyticsScreen: FeedType by lazy(LazyThreadSafetyMode.NONE) {
        when (source.configuration.origin) {
            SourceOrigin.INTERFAX -> FeedType.SourceFeed("Interfax")
            SourceOrigin.SIR -> FeedType.SourceFeed("Examplebank")
            SourceOrigin.ANY -> FeedType.SourceFeed("")
        }
    }

    override fun showTitle() {
        when (source.configuration.origin) {
            SourceOrigin.INTERFAX -> binding.toolbar.setTitle(R.string.feed_coreui_source_interfax)
            SourceOrigin.SIR -> binding.toolbar.setTitle(R.string.feed_coreui_source_cib)
            SourceOrigin.ANY -> binding.toolbar.setTitle(R.string.nav_host_tab_news)
        }
    }
}
