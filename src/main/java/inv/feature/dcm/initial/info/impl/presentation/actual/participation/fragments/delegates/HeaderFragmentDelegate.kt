/*
 * Wires the screen's toolbar back button. When the view is created, it binds the view and sends
 * toolbar navigation clicks to the fragment's onBackClick.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates

import android.view.View
import inv.convey.screen.screenData
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.IboParticipationFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.screens.IboParticipationScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.viewmodels.IboParticipationViewModel

internal class HeaderFragmentDelegate(
    fragment: IboParticipationFragment,
) : FragmentDelegate<IboParticipationFragment>(fragment) {

    private val viewModel by viewModel<IboParticipationViewModel>()
    private val screenData by fragment.screenData<IboParticipationScreen>()

    override fun onViewCreated(view: View) {
        // HeaderViewBinder is an object that acts as a function, so this call runs its invoke. A
        // new binding is made for this call and is not kept.
        HeaderViewBinder(view).toolbar.setNavigationOnClickListener {
            fragment.onBackClick()
        }
    }
}
