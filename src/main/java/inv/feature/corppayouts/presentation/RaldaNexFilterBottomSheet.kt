/*
 * Shows a bottom sheet list of cells taken from the view model of the fragment that opened it.
 * While the view is at least started, each new UI state is looked up by this dialog's key, and any
 * cells found replace the list's content.
 */
package inv.feature.corppayouts.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.di.module.DiModule
import inv.convey.screen.dialogData
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.corppayouts.di.RaldaNexFeatureImpl
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import inv.feature.raldanex.presentation.RaldaNexFilterDialogScreen
import inv.feature.raldanex.presentation.RaldaNexViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R

internal class RaldaNexFilterBottomSheet : BaseBottomSheetDialogScopeFragment(R.layout.cp_layout_info_bottom_sheet) {

    private val screen by dialogData<RaldaNexFilterDialogScreen>()

    private val adapter = CellAdapter()

    /**
     * Scoped to the parent fragment, so the sheet reads the same state instance as its opener, and
     * requireParentFragment throws when there is no parent.
     */
    private val viewModel by viewModel<RaldaNexViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override val dependencies: List<DiModule> = listOf(RaldaNexFeatureImpl)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDetachableAdapter(contentView as RecyclerView, adapter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // States with no cells for this key are skipped, so the list keeps its last
                    // content.
                    viewModel.uiState.mapNotNull {
                        it.bottomSheetCells[screen.dialogKey]
                    }.collect {
                        adapter.updateSections(listOf(it), true)
                    }
                }
            }
        }
    }
}
