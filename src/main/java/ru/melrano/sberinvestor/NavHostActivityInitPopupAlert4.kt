package ru.melrano.sberinvestor

import bundles.BundleBuilder

internal class NavHostActivityInitPopupAlert4(
    private val activity: NavHostActivity,
) : Function0<Unit> {
    override fun invoke() {
        with(activity) {
            // With no tag on the popup nothing is sent; otherwise the tag is bundled under "tag".
            binding.popupAlert.getTag()?.let { tag ->
                conveyFragment.childFragmentManager.N0(
                    BundleBuilder.create("tag" to tag),
                    "alert_popup_action",
                )
            }
        }
    }
}
