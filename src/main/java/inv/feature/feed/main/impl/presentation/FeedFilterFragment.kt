/*
 * Shows a filter screen where the user picks feed sources and sectors as chips, and switches
 * between progress, error and chip content according to the view model's load state. Tapping a
 * chip toggles that item in the view model's selection lists, rebuilds the UI state and saves the
 * draft selection to the repository. Apply clears the drafts, pushes the selection through the
 * update calls and reports it to analytics. Back, the error back button and Apply all finish
 * through resetFilters, and data reloads on every start.
 */
package inv.feature.feed.main.impl.presentation

import unnamed.findConveyRouterInParents
import unnamed.goBack
import accessibility.HeadingAccessibilityDelegate
import app.feed.analytics2.FeedAnalyticsListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.activity.addCallback
import chips.ChipsViewHelper
import app.module.DependencyProvider
import app.feed.IxreTraVO
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.feed.core.api.domain.model.FeedSource
import inv.feature.feed.main.impl.databinding.FeedMainFilterFragmentBinding
import inv.feature.feed.main.impl.di.FeedMainFeatureImpl
import inv.feature.feed.main.impl.presentation.viewmodel.IxreTraViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import sectors.FeedSectorVO
import androidx.core.view.ViewCompat
import app.clicks2.ViewBindingDelegate

internal class FeedFilterFragment :
    BaseScopeFragment(R.layout.feed_main_filter_fragment),
    DependencyProvider {

    override val dependencies = listOf(FeedMainFeatureImpl)

    private val binding: FeedMainFilterFragmentBinding by ViewBindingDelegate(FeedMainFilterFragmentBinding::bind)
    private val viewModel: IxreTraViewModel by viewModel()
    /**
     * Resolved from the scope on first access; NONE skips locking, so the property is expected to
     * be read on the main thread only.
     */
    private val filterProvider: FeedAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as owner, so the callback lives only as long as the
        // fragment; system back clears the drafts and navigates instead of the default behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            resetFilters()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so returning to the screen reloads data rather than keeping old
        // chips.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterProvider.reportStart()
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }
        // Stays hidden until a successful result calls setSectorsVisible(true).
        binding.buttonApply.isVisible = false
        binding.buttonRetry.setOnClickListener { viewModel.loadData() }
        binding.buttonBack.setOnClickListener { resetFilters() }
        binding.buttonApply.setOnClickListener { publishFilters() }
        binding.allSectorsTitle.setOnClickListener { viewModel.selectAllSectors() }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_clear -> {
                    viewModel.clearAll()
                    true
                }
                else -> false
            }
        }

        val sourceChipsViewHelper = ChipsViewHelper(binding.sourceChipGroup, true) { chip ->
            // Toggles the tapped source in the selection and stores the result
            val source = FeedSource.values()[chip.id]
            // A set drops duplicates, and add returns false when the source is already there, so
            // that case removes it: with [A] selected, tapping A gives [] and tapping B gives [A,
            // B].
            val sources = viewModel.selectedSources.toMutableSet()
            if (!sources.add(source)) {
                sources.remove(source)
            }
            viewModel.selectedSources = sources.toList()
            // Writing uiState directly emits a fresh state, so the collector below redraws the
            // chips with the new selection.
            viewModel.uiState.value = LoadResult(viewModel.buildState())
            viewModel.repository.saveSources(viewModel.selectedSources)
        }

        val sectorChipsViewHelper = ChipsViewHelper(binding.sectorsChipGroup, true) { chip ->
            // Toggles the tapped sector in the selection and stores the result
            val sector = FeedSectorVO(chip.id, chip.text.toString())
            // Membership depends on FeedSectorVO equality, built here from the chip id and its
            // label text.
            val sectors = viewModel.selectedSectors.toMutableSet()
            if (!sectors.add(sector)) {
                sectors.remove(sector)
            }
            viewModel.selectedSectors = sectors.toList()
            viewModel.uiState.value = LoadResult(viewModel.buildState())
            viewModel.repository.saveItems(viewModel.selectedSectors)
        }

        // Collection is tied to the view lifecycle scope and is cancelled when that scope ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { result ->
                val state = result.value
                // The three checks are independent ifs: Loading and Failure are tested on
                // result.value, success on result.isSuccess.
                if (state is LoadResult.Loading) {
                    binding.progress.isVisible = true
                    setErrorVisible(false)
                    setSectorsVisible(false)
                }
                if (result.isSuccess) {
                    // Assumes every successful value is an IxreTraVO; another type would throw
                    // here.
                    val data = state as IxreTraVO
                    binding.progress.isVisible = false
                    setErrorVisible(false)
                    setSectorsVisible(true)
                    binding.allSectorsTitle.text = data.actionText
                    sourceChipsViewHelper.addChips(data.sources)
                    sectorChipsViewHelper.addChips(data.sectors)
                    // Must follow setSectorsVisible(true), which shows the clear item; this then
                    // hides it again when nothing is selected.
                    binding.toolbar.menu
                        .findItem(R.id.action_clear)
                        .isVisible = data.isAnySelected
                }
                if (state is LoadResult.Failure) {
                    // Sends an analytics event each time a failure state arrives.
                    filterProvider.reportSearchStarted()
                    binding.progress.isVisible = false
                    setSectorsVisible(false)
                    setErrorVisible(true)
                }
            }
        }
    }

    private fun setSectorsVisible(isVisible: Boolean) {
        // Both titles are marked as accessibility headings on every call, whatever isVisible is.
        ViewCompat.setAccessibilityDelegate(binding.sourceTitleTextView, HeadingAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.sectorsTitleTextView, HeadingAccessibilityDelegate())
        binding.sectorsChipsScrollView.isVisible = isVisible
        binding.buttonApply.isVisible = isVisible
        binding.toolbar.menu.findItem(R.id.action_clear).isVisible = isVisible
    }

    private fun setErrorVisible(isVisible: Boolean) {
        binding.buttonRetry.isVisible = isVisible
        binding.buttonBack.isVisible = isVisible
        binding.errorView.isVisible = isVisible
    }

    /**
     * Passing null to both save calls clears the draft selections before leaving the screen.
     */
    private fun resetFilters() {
        viewModel.repository.saveItems(null)
        viewModel.repository.saveSources(null)
        findConveyRouterInParents().goBack()
    }

    private fun publishFilters() {
        with(viewModel) {
            with(repository) {
                // Drafts are cleared before the update calls, and resetFilters at the end clears
                // them once more.
                saveItems(null)
                saveSources(null)
                updateItems(viewModel.selectedSectors)
                updateSources(viewModel.selectedSources)
            }
        }

        // The count adds both lists, so 2 sectors and 1 source report 3; names are joined with the
        // default comma separator, or passed as null when a list is empty.
        filterProvider.reportCount(
            viewModel.selectedSectors.size + viewModel.selectedSources.size,
            viewModel.selectedSources.takeIf { it.isNotEmpty() }?.joinToString { it.name },
            viewModel.selectedSectors.takeIf { it.isNotEmpty() }?.joinToString { it.name }
        )
        resetFilters()
    }
}
