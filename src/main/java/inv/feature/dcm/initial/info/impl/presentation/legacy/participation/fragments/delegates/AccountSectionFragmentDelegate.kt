/*
 * Builds the account section of the participation screen. Once the view exists, it puts a header
 * on the section, then collects account cell states from the shared view model and inserts an
 * account selector cell for each successful result. Picking an account writes the chosen account
 * to the view model's saved state handle under the "account_info" key.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.delegates

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.AccountCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells.SectionHeaderCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.IboParticipationSectionType
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.viewmodels.IboParticipationViewModel
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class AccountSectionFragmentDelegate(
    fragment: IboParticipationFragment,
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    private val viewModel: IboParticipationViewModel by viewModel()

    override fun onViewCreated(view: View) {
        // The cast assumes the fragment backs the ACCOUNT section with a HeaderedItemList. Any
        // other type throws ClassCastException here.
        val accountSection = fragment.getSection(IboParticipationSectionType.ACCOUNT) as HeaderedItemList
        val accountHeaderCell = SectionHeaderCell(
            title = fragment.getString(R.string.legacy_ibo_participation_account_section_header),
        )
        accountSection.setHeader(accountHeaderCell)


        // Collection runs in the fragment's view lifecycle scope, so it is tied to the current
        // view rather than to the fragment instance.
        fragment.viewLifecycleScope.launch {
            viewModel.accountCellStates.collect { result ->
                // Only successful results update the section; other states are ignored
                result.onSuccess { state ->
                    val section = fragment.getSection(IboParticipationSectionType.ACCOUNT) as HeaderedItemList
                    // The selection callback maps the clicked position back through
                    // state.accounts. This means accountViewObjects and accounts must line up
                    // index by index, and an index past the end of accounts throws.
                    section.insert(
                        AccountCell(
                            viewObjects = state.accountViewObjects,
                            selectedIndex = state.currentItemIndex,
                            onSelected = {
                                val accountInfo = state.accounts[it]
                                viewModel.savedStateHandle.set("account_info", accountInfo)
                            }
                        ),
                        true,
                    )
                }
            }
        }
    }


}
