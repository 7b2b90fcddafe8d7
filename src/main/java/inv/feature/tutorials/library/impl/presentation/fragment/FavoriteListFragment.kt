/*
 * Shows the favorites screen as a list of group cells that follows the state exposed by
 * FavoriteListViewModel. onViewCreated attaches the adapter and then collects state while the view
 * exists. A loading state swaps in ten shimmer placeholders, a failure binds the error view with
 * retry and close actions, and a success builds one cell per group and replaces the list. Events
 * that pass through the adapter's decorator are forwarded to the view model, and load() is called
 * after the collector is launched.
 */
package inv.feature.tutorials.library.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.TutorialsLibraryFragmentFavoriteBinding
import app.di.module.DiModule
import errors.bind
import feature.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.core.presentation.cell.ContentPreviewShimmer
import inv.feature.tutorials.library.impl.di.TutorialsLibraryFeatureImpl
import inv.feature.tutorials.library.impl.presentation.cell.DoubleGroupCell
import inv.feature.tutorials.library.impl.presentation.cell.SingleGroupCell
import inv.feature.tutorials.library.impl.presentation.cell.TripleGroupCell
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import model.FavoriteContent
import app.library.GroupItem
import navigation.FragmentNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import viewmodel.FavoriteListViewModel

internal class FavoriteListFragment : BaseScopeFragment(R.layout.tutorials_library_fragment_favorite), DependencyProvider {

    override val dependencies: List<DiModule> = listOf(
        TutorialsLibraryFeatureImpl
    )

    private val binding by ViewBindingDelegate(TutorialsLibraryFragmentFavoriteBinding::bind)

    private val viewModel by viewModel<FavoriteListViewModel>()
    private val adapter = CellAdapter().apply {
        addDecorator { event -> viewModel.dispatch(event) }
    }

    /**
     * Built once and reused for every Loading state, so repeated loads show the same ten
     * placeholder cells.
     */
    private val shimmerPlaceholders = ArrayList<ContentPreviewShimmer>(10).apply {
        repeat(10) {
            add(ContentPreviewShimmer())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.favoriteList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            FragmentNavigation.close(FragmentNavigation.navigator(this))
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed; a
        // new view launches a new collector here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                val value = result.value
                if (value is LoadResult.Loading) {
                    binding.errorView.root.visibility = View.GONE
                    // Loading hides any earlier error and fills the list with shimmers, then falls
                    // through to the check below.
                    adapter.replaceSections(shimmerPlaceholders)
                }
                // Anything that is not content yet ends here; only a failure shows the error view.
                if (!result.isSuccess) {
                    if (value is LoadResult.Failure) {
                        // Retry calls load() again, and its result arrives through this same
                        // collector; the second action closes the screen.
                        bind(
                            binding.errorView,
                            value.throwable,
                            { viewModel.load() },
                            { FragmentNavigation.close(FragmentNavigation.navigator(this@FavoriteListFragment)) }
                        )
                    }
                    return@collect
                }
                // A successful value is assumed to be FavoriteContent; any other type throws
                // ClassCastException here.
                val content = value as FavoriteContent
                with(binding) {
                    errorView.root.visibility = View.GONE
                    shimmerTitle.visibility = View.GONE
                    toolbar.title = content.title
                    // Banner groups are dropped by returning null, so two triple groups plus one
                    // banner yield two cells.
                    val sections = content.groups.mapNotNull {
                        when (it) {
                            is GroupItem.DoubleGroup -> DoubleGroupCell(it)
                            is GroupItem.SingleGroup -> SingleGroupCell(it)
                            is GroupItem.TripleGroup -> TripleGroupCell(it)
                            is GroupItem.Banner -> null
                        }
                    }
                    adapter.replaceSections(sections)
                }
            }
        }
        viewModel.load()
    }
}
