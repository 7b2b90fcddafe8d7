/*
 * Shows one bottom hint cell in the shared list while the view model's hint is visible, and
 * empties the list otherwise. The cell's close action releases the router and sets hintVisible to
 * false, so the view model's combined flow emits an invisible hint and this observer then clears
 * the list.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.bottomhint

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.BottomHintCell
import org.koin.androidx.viewmodel.resolveViewModel

internal class BottomHintFragmentDelegate(
    fragment: BaseScopeFragment,
    private val adapter: HeaderedItemList
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * Resolved once, on first access, from the fragment's ViewModelStore and Koin scope; NONE
     * skips locking, so it must only be touched from the main thread.
     */
    val viewModel: BottomHintViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BottomHintViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * Observing with the view lifecycle owner stops delivery once the fragment's view is
     * destroyed.
     */
    override fun onViewCreated(view: View) = viewModel.hint.observe(fragment.viewLifecycleOwner) { hint ->
        if (hint.visible) {
            adapter.update(
                BottomHintCell(
                    hintItem = hint,
                    eventTarget = BottomHintClickListener(this),
                    closeAction = {
                        viewModel.router.release()
                        viewModel.hintVisible.value = false
                    }
                ), true
            )
        } else {
            // An invisible hint, including the all-null fallback item, removes any cell shown
            // before.
            adapter.clear()
        }
    }
}
