/*
 * Shows a tutorial library screen. It reads a TutorialLibraryScreen argument, builds the view
 * model from its `from` value, and collects the view model's state to switch between a shimmer,
 * the content list and an error view. On success it turns each GroupItem into a cell for one
 * shared adapter. The collector is launched and the toolbar and adapter are wired before
 * loadLibrary is called at the end of onViewCreated.
 */
package inv.feature.tutorials.library.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.module.DependencyProvider
import errorview.showError
import app.events7.ClickEventHandler
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.tutorials.core.presentation.cell.BannerCell
import inv.feature.tutorials.library.api.presentation.TutorialLibraryScreen
import inv.feature.tutorials.library.impl.databinding.TutorialsLibraryFragmentLibraryBinding
import inv.feature.tutorials.library.impl.di.TutorialsLibraryFeatureImpl
import inv.feature.tutorials.library.impl.presentation.cell.DoubleGroupCell
import inv.feature.tutorials.library.impl.presentation.cell.SingleGroupCell
import inv.feature.tutorials.library.impl.presentation.cell.TripleGroupCell
import inv.feature.tutorials.library.impl.presentation.viewmodel.LibraryViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.library.GroupItem
import app.library.LibraryVO
import toolbar.MenuItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.result2.LoadResult
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import app.galdanex.ViewClickListener
import navigation.FragmentNavigation
import app.clicks2.ViewBindingDelegate
import toolbar.NavigationClickListener

internal class LibraryFragment : BaseScopeFragment(R.layout.tutorials_library_fragment_library),
    DependencyProvider {

    override val dependencies = listOf(TutorialsLibraryFeatureImpl)

    /**
     * Read on first access, usually through the view model factory. requireNotNull throws if the
     * "convey_screen" argument is absent, so arguments must be set before the view model is first
     * touched.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", TutorialLibraryScreen::class.java)
        )
    }

    internal val viewModel: LibraryViewModel by viewModel {
        parametersOf(screenData.from)
    }

    private val binding: TutorialsLibraryFragmentLibraryBinding by ViewBindingDelegate(
        TutorialsLibraryFragmentLibraryBinding::bind
    )

    /**
     * Created with the fragment rather than its view, so one adapter outlives view recreation and
     * is attached to each new list in onViewCreated.
     */
    private val adapter: CellAdapter = CellAdapter().apply {
        addDecorator(ClickEventHandler(this@LibraryFragment, 4))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, so collection stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                val value = state.value
                if (value is LoadResult.Loading) {
                    with(binding) {
                        shimmerContent.root.isVisible = true
                        libraryContent.isGone = true
                        errorLibrary.root.isGone = true
                    }
                }
                // Retry calls loadLibrary again and close leaves through the fragment's navigator.
                // The error is logged on every Failure emission, not just the first.
                if (value is LoadResult.Failure) {
                    with(binding) {
                        shimmerContent.root.isGone = true
                        libraryContent.isGone = true
                        errorLibrary.showError(
                            value.throwable,
                            { viewModel.loadLibrary() },
                            { FragmentNavigation.close(FragmentNavigation.navigator(this@LibraryFragment)) }
                        )
                        viewModel.analytics.logLibraryError(viewModel.screenName, value.throwable)
                    }
                }
                // Success is judged from state.isSuccess, but the content comes from casting
                // value, which throws ClassCastException if value is not a LibraryVO.
                if (state.isSuccess) {
                    val content = value as LibraryVO
                    with(binding) {
                        toolbarLibrary.title = content.title
                        // Each emission replaces every section. Banner cells report closes by id
                        // only, and the second callback argument is ignored.
                        adapter.replaceSections(content.contentList.map {
                            when (it) {
                                is GroupItem.SingleGroup -> SingleGroupCell(it)
                                is GroupItem.DoubleGroup -> DoubleGroupCell(it)
                                is GroupItem.TripleGroup -> TripleGroupCell(it)
                                is GroupItem.Banner -> BannerCell(it) { id, _ -> viewModel.onBannerClose(id) }
                            }
                        })
                        shimmerContent.root.isGone = true
                        libraryContent.isGone = false
                        errorLibrary.root.isGone = true
                        // Logged on every Success emission, including reloads after a retry.
                        viewModel.analytics.logLibraryShown(viewModel.screenName)
                    }
                }
            }
        }

        with(binding) {
            with(toolbarLibrary) {
                setNavigationOnClickListener(ViewClickListener(this@LibraryFragment, 5))
                // getItem(0) throws if the menu is empty. The first item's visibility follows the
                // app config flag.
                menu.getItem(0).isVisible = viewModel.appConfig.isFavoriteEnabled
                menu.getItem(0).setOnMenuItemClickListener(MenuItemClickListener(this@LibraryFragment))
            }
            libraryContent.adapter = adapter
        }
        // Runs after the collector is launched and the adapter is attached, so the list exists
        // before any success state is rendered.
        viewModel.loadLibrary()
    }
}
