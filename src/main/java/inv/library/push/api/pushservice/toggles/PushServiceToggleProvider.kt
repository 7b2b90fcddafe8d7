/*
 * Creates one PushServiceToggleImpl over the given TextResolver and exposes it as toggle.
 */
package inv.library.push.api.pushservice.toggles

import app.remote.TextResolver

class PushServiceToggleProvider(textResolver: TextResolver) {
    val toggle: PushServiceToggle = PushServiceToggleImpl(textResolver)
}
