/*
 * Shows one cell in a bottom sheet, picked from the view model's UI state by the key carried in
 * RaldaNexInfoDialogScreen. The screen is read lazily from the arguments, and the view model is
 * looked up in the parent fragment's store. Each matching state replaces the adapter's single
 * section.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.raldanex.presentation

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import androidx.core.os.BundleCompat as BundleParcelables

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import inv.requkler.CellAdapter

import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

import ru.melrano.investor.R

import org.koin.androidx.viewmodel.resolveViewModel

internal class RaldaNexInfoBottomSheet :
    BaseBottomSheetDialogScopeFragment(R.layout.cp_layout_info_bottom_sheet) {

    override val dependencies = listOf(RaldaNexFeatureImpl)

    // Screen this sheet was opened with, taken from the fragment arguments.
    private val dialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments hold no RaldaNexInfoDialogScreen under "convey_dialog";
        // without its key the sheet has nothing to show.
        requireNotNull(
            BundleParcelables.getParcelable(
                requireArguments(),
                "convey_dialog",
                RaldaNexInfoDialogScreen::class.java
            )
        )
    }

    private val adapter: CellAdapter = CellAdapter()

    // The view model is shared with the parent fragment.
    private val viewModel: DistributionCardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireParentFragment throws if the sheet was not shown from a fragment; resolving in
        // the parent's store lets the sheet read the state the parent's instance already holds.
        val viewModelStore = requireParentFragment().viewModelStore
        resolveViewModel(
            DistributionCardViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's content view must be a RecyclerView; the cast throws otherwise.
        setDetachableAdapter(contentView as RecyclerView, adapter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // adapter is not updated while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // States with no cell under this key emit nothing, so the list keeps its last
                    // cell; e.g. with cells only under "a" and key "b", nothing is ever shown.
                    viewModel.uiState
                        .mapNotNull { it.bottomSheetCells[dialogScreen.dialogKey] }
                        .collect { cell ->
                            adapter.updateSections(listOf(cell), true)
                        }
                }
            }
        }
    }
}
