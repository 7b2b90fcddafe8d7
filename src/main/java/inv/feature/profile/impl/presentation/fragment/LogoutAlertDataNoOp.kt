/*
 * Callback that does nothing when invoked; it holds no state.
 */
package inv.feature.profile.impl.presentation.fragment

class LogoutAlertDataNoOp : Function0<Unit> {
    override fun invoke() {}
}
