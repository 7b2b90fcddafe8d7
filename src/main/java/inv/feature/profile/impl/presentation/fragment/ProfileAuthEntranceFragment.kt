package inv.feature.profile.impl.presentation.fragment

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.auth.main.presentation.navigation.CreatePinScreen
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

/**
 * Lets an entrance delegate drive the fingerprint checkbox without knowing the concrete fragment.
 */
abstract class ProfileAuthEntranceFragment : BaseScopeFragment {

    constructor() : super(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

   abstract fun setChecked(isChecked: Boolean)

    abstract fun setEnabled(isEnabled: Boolean)

    /** Opens PIN creation in its update mode, where the new PIN replaces the one the user has. */
    fun openChangePin() {
        findConveyRouterInParents().navigateForward(CreatePinScreen(isUpdate = true))
    }
}
