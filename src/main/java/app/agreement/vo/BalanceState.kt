/*
 * Balance header state: agreement info, or an empty or unavailable marker.
 */
package app.agreement.vo

sealed class BalanceState {
    data class Balance(val info: AgreementInfoVO) : BalanceState()

    object Empty : BalanceState()

    object Unavailable : BalanceState()
}
