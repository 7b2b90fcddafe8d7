/*
 * Displays a single article: the article id from the fragment arguments is passed to the view
 * model, whose state flow is collected into StateCollector, which fills the views. The view
 * lifecycle sets the order: onViewCreated starts the collection and wires the app bar, toolbar,
 * shimmer back button and scroll-up button, then requests the load. onDestroyView removes the
 * scroll listener added there.
 */
package inv.feature.tutorials.article.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bundle.BundleCompat
import app.di.module.DiModule
import app.feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.article.databinding.FragmentArticleBinding
import inv.feature.tutorials.article.di.TutorialsArticleFeatureImpl
import inv.feature.tutorials.article.presentation.navigation.ArticleScreen
import inv.feature.tutorials.article.presentation.viewmodel.ArticleViewModel
import inv.requkler.CellAdapter
import app.ui.bpi.ViewEventDispatcher
import kotlinx.coroutines.launch
import listeners.AppBarOffsetListener
import listeners.ClickHandler
import navigation.NavigationClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope as lifecycleCoroutineScope
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class ArticleFragment : BaseScopeFragment(R.layout.fragment_article), DependencyProvider {

    override val dependencies: List<DiModule> = listOf(TutorialsArticleFeatureImpl)

    /**
     * Resolved through Koin. StateCollector reads its tracker and calls loadArticle and
     * onBannerClose on it.
     */
    internal val viewModel: ArticleViewModel by viewModel()

    internal val binding by ViewBindingDelegate(FragmentArticleBinding::bind)

    /**
     * Read on first access, so the arguments must hold an ArticleScreen under "convey_screen" by
     * then, or requireNotNull throws IllegalArgumentException. NONE means the lazy adds no
     * locking.
     */
    internal val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ArticleScreen::class.java))
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is reattached to each
     * new articleBody.
     */
    internal val adapter = CellAdapter().apply { addDecorator(ViewEventDispatcher(this@ArticleFragment, 5)) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, so a recreated view does not keep the old
        // listener.
        binding.articleBody.removeOnScrollListener(scrollListener)
    }

    // Shows the scroll-up button while scrolling up and hides it otherwise
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            with(binding) {
                // Any scroll that is not upward hides the button, including dy of 0. For example,
                // dy = -12 shows it, while dy = 0 or 30 hides it.
                if (dy < 0) scrollUpButton.show() else scrollUpButton.hide()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so collection stops when the view is destroyed. Each
        // new view starts a fresh collector.
        viewLifecycleOwner.lifecycleCoroutineScope.launch {
            viewModel.articleState.collect(StateCollector(this@ArticleFragment))
        }

        with(binding) {
            appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, this@ArticleFragment))
            toolbar.setNavigationOnClickListener(NavigationClickHandler(this@ArticleFragment, 26))
            setThrottledClickListener(ClickHandler(this@ArticleFragment, 0), shimmerArticle.shimmerBack)
            // The list and the app bar go back to the top (ActionClickListener case 12, taken here).
            scrollUpButton.setOnClickListener { articleBody.scrollToPosition(0); appBarLayout.setExpanded(true, true) }
            articleBody.addOnScrollListener(scrollListener)
            articleBody.adapter = adapter

        }
        // Called last, after the adapter and listeners are attached, so the states it causes
        // render into a fully wired view.
        viewModel.loadArticle(screen.articleId)
    }
}
