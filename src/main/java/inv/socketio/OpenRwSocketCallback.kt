/*
 * Pushes each status string it receives into a shared flow with the non-suspending tryEmit.
 */
package inv.socketio

import kotlinx.coroutines.flow.MutableSharedFlow

internal class OpenRwSocketCallback(
    private val flow: MutableSharedFlow<String>
): (String) -> Unit {
    override fun invoke(statusCode: String) {
        flow.tryEmit(statusCode)
    }
}
