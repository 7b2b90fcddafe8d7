/*
 * Reads the popup alert view's tag and posts it to the convey fragment's child fragment manager.
 * It is sent as an "alert_popup_action" fragment result under the key "tag".
 */
package ru.melrano.sberinvestor

import androidx.core.os.bundleOf

internal class NavHostActivityInitPopupAlert4(
    private val activity: NavHostActivity,
) : Function0<Unit> {
    override fun invoke() {
        with(activity) {
            // When no tag is set, no result is sent.
            binding.popupAlert.getTag()?.let { tag ->
                conveyFragment.childFragmentManager.setFragmentResult(
                    "alert_popup_action",
                    bundleOf("tag" to tag),
                )
            }
        }
    }
}
