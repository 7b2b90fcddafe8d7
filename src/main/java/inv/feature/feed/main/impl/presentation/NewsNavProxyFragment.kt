/*
 * Routes the user without drawing anything: it returns an empty Space and picks a destination once
 * the view exists. The choice depends on a news feature flag, the user's expanded state and the
 * NewsNavProxyScreen read from the arguments. If the composite flag is on and the state is not
 * expanded, that screen always wins. Otherwise a nonzero article id replaces the current screens
 * with the article, and any other case opens the main feed in a new stack.
 */
package inv.feature.feed.main.impl.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import news.flags.NewsFlags
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.composite.api.presentation.navigation.FeedCalsaLinScreen
import inv.feature.feed.main.api.navigation.FeedScreen
import inv.feature.feed.main.api.navigation.NewsNavProxyScreen
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.feed.main.impl.presentation.model.NewsFragmentType
import app.currency3.UiHelpers
import app.portfolio.toggle.ExpandableState
import unnamed.replaceScreens
import unnamed.findConveyRouterInParents
import java.util.Locale

class NewsNavProxyFragment : BaseScopeFragment(0) {

    override val dependencies: List<FeedMainFeatureImpl> = listOf(FeedMainFeatureImpl)

    private val featureFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<NewsFlags>() }
    private val userState by lazy(LazyThreadSafetyMode.NONE) { scope.get<ExpandableState>() }
    private val screenData by lazy<NewsNavProxyScreen>(LazyThreadSafetyMode.NONE) {
        // The arguments must hold a NewsNavProxyScreen under "convey_screen"; if they do not,
        // requireArguments or requireNotNull throws.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", NewsNavProxyScreen::class.java))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = Space(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isCompositeScreenEnabled = featureFlags.isNewsCompositeEnabled()
        // A newsId of 0L means no article was clicked.
        val isArticleClicked = screenData.newsId != 0L
        val tab = if (isArticleClicked) {
            NewsFragmentType.ARTICLE
        } else {
            try {
                // Locale.ROOT keeps the case mapping locale-independent, so "article" becomes
                // ARTICLE; any name with no matching constant falls back to DEFAULT.
                enumValueOf<NewsFragmentType>(screenData.fragment.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                NewsFragmentType.DEFAULT
            }
        }
        // This check comes before the tab, so even an article click goes to the composite screen
        // when the flag is on and the state is not expanded.
        if (isCompositeScreenEnabled && !userState.isExpanded) {
            UiHelpers.newStack(this, 102, arrayOf(FeedCalsaLinScreen(screenData.from)))
        } else {
            when (tab) {
                NewsFragmentType.ARTICLE -> {
                    findConveyRouterInParents().replaceScreens(
                        FeedScreen.Article(
                            requireNotNull(screenData.newsId.takeIf { it != 0L }) { "Пустой id статьи" },
                            ""
                        )
                    )
                }

                else -> {
                    // Every type except ARTICLE opens the main feed.
                    UiHelpers.newStack(this, 102, arrayOf(FeedScreen.Main))
                }
            }
        }
    }
}
