/*
 * Adapts a PushServiceToggle to the PushServiceApiToggle interface by copying both flags once at
 * construction, so later changes in the source toggle never reach callers of this object.
 */
package inv.library.push.impl.di

import inv.library.push.api.di.PushServiceApiToggle
import inv.library.push.api.pushservice.toggles.PushServiceToggle

internal class PushServiceApiToggleImpl(
    pushServiceToggle: PushServiceToggle
) : PushServiceApiToggle {
    private val cyvoNiaDotEnabled: Boolean = pushServiceToggle.isCyvoNiaDotEnabled
    private val si2ShowUniversalPushEnabled: Boolean = pushServiceToggle.isSi2ShowUniversalPushEnabled

    override fun isCyvoNiaDotEnabled(): Boolean = cyvoNiaDotEnabled

    override fun isSi2ShowUniversalPushEnabled(): Boolean = si2ShowUniversalPushEnabled
}
