/*
 * Closed set of detail states: two kinds of error, or success, which is either idle or holds the
 * loaded agreements, the current selection, the margin-status selector settings and an optional
 * text detail.
 */
package obbeBex

import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected

sealed class DetailState {

    /**
     * All three fields may be null, unlike those of SocketError.
     */
    data class ServerError(val code: String?, val title: String?, val text: String?) : DetailState()

    data class SocketError(
        val code: Int,
        val message: String,
    ) : DetailState()

    sealed class Success : DetailState() {

        object Idle : Success()

        data class WithData(
            val agreements: DetailEvent.Agreements.Loaded,
            val selectedAgreement: String?,
            val marginStatusSelected: MarginStatusSelected,
            val marginStatusSelectorVisible: Boolean,
            val detail: ObbeBexDetailWithText?,
            val detailsAreNotEmpty: Boolean,
        ) : Success()
    }
}
