/*
 * Shows or removes a dismissible top info cell as the view model's isShown LiveData changes.
 * Dismissing the cell resets the stored preferences and sets the in-memory flag to false, which
 * makes the observer clear the list.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.presentation.delegates.topinfo

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.impl.presentation.cell.TopInfoCell
import org.koin.androidx.viewmodel.resolveViewModel

internal class TopInfoFragmentDelegate(
    fragment: BaseScopeFragment,
    private val adapter: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    // Resolved from the fragment's view model store within this delegate's scope.
    private val viewModel: TopInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            TopInfoViewModel::class,
            this.fragment.viewModelStore,
            null, this.fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        // The observer is bound to the view lifecycle, so each recreated view gets its own
        // observer, and that observer stops once its view is destroyed.
        viewModel.isShown.observe(fragment.viewLifecycleOwner) { isShown ->
            if (isShown) {
                adapter.update(
                    TopInfoCell({
                        viewModel.preferences.reset()
                        // Setting the flag makes the combined isShown emit false, which sends
                        // control to the else branch below.
                        viewModel.isShownState.value = false
                    }),
                    true
                )
            } else {
                adapter.clear()
            }
        }
    }
}
