/*
 * Shows a list of article previews with a row of tag chips for filtering. In onViewCreated the
 * fragment attaches the adapter and the toolbar's back action. It then starts two collectors on
 * the view lifecycle scope, and only after that calls loadArticles. The tags collector rebuilds
 * the chips and reports every selection change to the view model. The articleList collector
 * switches the screen between shimmer, content and error states, and reports the screen as opened
 * the first time content arrives.
 */
package inv.feature.tutorials.article.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import com.google.android.material.chip.Chip
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import errorview.showError
import inv.feature.tutorials.article.di.TutorialsArticleFeatureImpl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.composite.impl.presentation.FeedCellListener
import inv.feature.tutorials.article.databinding.FragmentArticleListBinding
import inv.feature.tutorials.article.presentation.navigation.ArticleListScreen
import inv.feature.tutorials.article.presentation.viewmodel.ArticleListViewModel
import inv.feature.tutorials.core.presentation.cell.ContentPreviewCell
import inv.feature.tutorials.core.presentation.cell.ContentPreviewShimmer
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.article.model.ArticleListVO
import app.di.module.DiModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.CommonUtils2

internal class ArticleListFragment : BaseScopeFragment(R.layout.fragment_article_list), DependencyProvider {

    override val dependencies: List<DiModule> = listOf(TutorialsArticleFeatureImpl)
    private val viewModel by viewModel<ArticleListViewModel>()
    private val binding by ViewBindingDelegate(FragmentArticleListBinding::bind)

    // Screen arguments are stored under the "convey_screen" key
    private val screenData: ArticleListScreen by lazy(LazyThreadSafetyMode.NONE) {
        // This throws if the arguments lack a parcelable ArticleListScreen under that key; it is
        // first read inside the success branch below.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ArticleListScreen::class.java)
        )
    }

    /**
     * The adapter belongs to the fragment rather than its view, so it survives view recreation and
     * is reattached in onViewCreated.
     */
    private val adapter = CellAdapter().apply { addDecorator(FeedCellListener(this@ArticleListFragment, 5)) }
    /**
     * Ten placeholder cells are built once and reused for every Loading emission.
     */
    private val shimmerItems = buildList(10) { repeat(10) { add(ContentPreviewShimmer()) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.articleList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@ArticleListFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tags.collect { tags ->
                binding.chipsScrollView.isVisible = tags != null
                binding.labels.apply {
                    val inflater = LayoutInflater.from(context)
                    // Clearing first stops a re-emitted tag list from adding duplicate chips.
                    removeAllViews()
                    // map keeps the order, so chipViews[index] is always the chip for tags[index];
                    // the result is null when tags is null.
                    val chipViews = tags?.map { tag ->
                        (inflater.inflate(R.layout.item_article_label, this, false) as Chip)
                            .apply { text = tag }
                            .apply { id = View.generateViewId() }
                            .apply { isChecked = viewModel.selectedTags.value.contains(tag) }
                            .also { addView(it) }
                    }
                    // Each emission replaces the listener with one bound to the current tags and
                    // chips; with tags [a, b, c] and b, c checked, it reports [b, c].
                    setOnCheckedStateChangeListener { _, _ ->
                        val newSelectedTags = tags?.filterIndexed { index, _ ->
                            chipViews?.get(index)?.isChecked == true
                        }.orEmpty()
                        viewModel.onCheckedLabelsChanged(newSelectedTags)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.articleList.collect { result ->
                val value = result.value
                // Loading hides the error and chip row and fills the list with shimmer
                // placeholders.
                if (value is LoadResult.Loading) {
                    binding.errorView.root.isVisible = false
                    binding.shimmers.isVisible = true
                    binding.chipsScrollView.isVisible = false
                    adapter.replaceSections(shimmerItems)
                }
                if (result.isSuccess) {
                    // The success branch casts the value directly to ArticleListVO.
                    val data = value as ArticleListVO
                    binding.errorView.root.isVisible = false
                    binding.shimmers.isVisible = false
                    binding.chipsScrollView.isVisible = true
                    binding.toolbar.title = data.screenHeader
                    adapter.replaceSections(data.contentPreview.map { ContentPreviewCell(it) })

                    // Screen-opened analytics are sent only once per view model
                    if (!viewModel.isScreenOpenedTracked) {
                        viewModel.isScreenOpenedTracked = true
                        viewModel.tracker.trackScreenOpened(screenData.from)
                    }
                }
                // On failure the error view offers a retry, which reloads through the view model,
                // and a back action; the adapter keeps its current cells.
                if (value is LoadResult.Failure) {
                    binding.shimmers.isVisible = false
                    binding.errorView.showError(
                        value.throwable,
                        { viewModel.loadArticles() },
                        { CommonUtils2.goBack(CommonUtils2.findConveyRouterInParents(this@ArticleListFragment)) }
                    )
                }
            }
        }

        // This runs after both collectors are launched and again on every view recreation.
        viewModel.loadArticles()
    }
}
