package inv.feature.profile.impl.presentation.fragment

import inv.coreui.fragment.BaseScopeFragment

/**
 * Lets an entrance delegate drive the fingerprint checkbox without knowing the concrete fragment.
 */
abstract class ProfileAuthEntranceFragment : BaseScopeFragment {

    constructor() : super(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

   abstract fun setChecked(isChecked: Boolean)

    abstract fun setEnabled(isEnabled: Boolean)
}
