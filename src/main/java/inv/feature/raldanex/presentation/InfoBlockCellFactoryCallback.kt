/*
 * Adapts a two-string callback so that each call sends onAction an OpenDeeplink action carrying
 * the subtitle and the deeplink parsed into a Uri.
 */
package inv.feature.raldanex.presentation

import android.net.Uri

@Suppress("MemberVisibilityCanBePrivate")
internal class InfoBlockCellFactoryCallback(
    private val onAction: (PayoutsAction) -> Unit,
) : (String, String) -> Unit {

    override fun invoke(subtitle: String, deeplink: String) {
        onAction(PayoutsAction.OpenDeeplink(subtitle, Uri.parse(deeplink)))
    }
}
