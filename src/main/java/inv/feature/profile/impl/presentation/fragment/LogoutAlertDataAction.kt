/*
 * Invocable callback that makes the given profile fragment's view model log out.
 */
package inv.feature.profile.impl.presentation.fragment

class LogoutAlertDataAction(private val fragment: ProfileFragmentNew) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.logout()
    }
}
