/*
 * Shows a bottom sheet with one cell section taken from the parent fragment's view model state and
 * picked by the dialog key in the fragment arguments. The sheet and its parent share one view
 * model, so the cells it shows come from state that the parent's view model produces. The state is
 * collected only while the view is started.
 */
package inv.feature.raldanex.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.di.module.DiModule
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.raldanex.di.RaldaNexFeatureImpl
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

class OperationDetailsBottomSheet : BaseBottomSheetDialogScopeFragment(R.layout.cp_layout_info_bottom_sheet) {

    override val dependencies: List<DiModule> = listOf(RaldaNexFeatureImpl)

    // The dialog screen is passed in the fragment arguments under the "convey_dialog" key
    private val dialogScreen: OperationDetailsDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws if the arguments lack the screen, so the sheet must be opened with an
        // OperationDetailsDialogScreen.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_dialog", OperationDetailsDialogScreen::class.java)
        )
    }
    private val adapter = CellAdapter()
    /**
     * Scoping the view model to requireParentFragment shares it with the hosting fragment; this
     * throws if the sheet is not shown as a child fragment.
     */
    private val viewModel by viewModel<OperationDetailsViewModel>(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentView as RecyclerView).detachableAdapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts, collecting again,
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState
                        .mapNotNull { state -> state.bottomSheetCells[dialogScreen.dialogKey] }
                        .collect { cell ->
                            adapter.updateSections(listOf(cell), true)
                        }
                }
            }
        }
    }
}
