package inv.feature.nontrade.impl.presentation.fragment.newtransfer

/**
 * Where the transfer request stands: Idle (no warnings shown), InFlight (sent, the button spins)
 * or InputError (the entered sum was refused before sending).
 */
enum class MoneyTransferState {
    Idle,
    InFlight,
    InputError,
}
