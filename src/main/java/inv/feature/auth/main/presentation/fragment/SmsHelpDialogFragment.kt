/*
 * Bottom-sheet dialog that shows the SMS help layout and lists AuthMainFeatureModule as its
 * dependency module.
 */
package inv.feature.auth.main.presentation.fragment

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.auth.main.di.AuthMainFeatureModule
import ru.melrano.investor.R

class SmsHelpDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.auth_main_dialog_sms_help) {
    override val dependencies = listOf(AuthMainFeatureModule)
}
