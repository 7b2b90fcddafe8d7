/*
 * Dismisses the given NotificationDialogFragment whenever a false session state arrives; true
 * values are ignored.
 */
package inv.feature.entrypoint.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class SessionStateCollector(
    private val fragment: NotificationDialogFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            fragment.dismiss()
        }
    }

}
