/*
 * Callback that moves the PIN flow to its repeat step: AUTHENTICATOR_CREATE becomes
 * AUTHENTICATOR_REPEAT_CREATE, and any other current state, null included, becomes
 * AUTHENTICATOR_REPEAT_UPDATE.
 */
package inv.feature.login.impl.presentation.viewmodel

import inv.feature.login.api.presentation.UIState

/**
 * Переход к повторному вводу пина
 */
internal class RepeatActionLambda(private val viewModel: PinViewModel2) : Function1<PinViewModel2.TextBuffer, Unit> {

    override fun invoke(value: PinViewModel2.TextBuffer) {
        value.buffer.toString()
        viewModel.showUiState(when(viewModel.currentUiState()) {
            UIState.AUTHENTICATOR_CREATE -> UIState.AUTHENTICATOR_REPEAT_CREATE
            else -> UIState.AUTHENTICATOR_REPEAT_UPDATE
        })
    }
}
