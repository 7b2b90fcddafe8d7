/*
 * Rejects every deeplink URI while the base flag is off; after that, three path segments each need
 * their own flag.
 */
package deeplink3

import android.net.Uri
import app.deeplink2.DeeplinkMatcher

class InstrumentUriFilter(
  val settings: DeepLinkViewModel,
) : DeeplinkMatcher {

  override fun matches(uri: Uri): Boolean {
    val viewModel = this.settings
    if (!viewModel.collectionsSource.isBaseEnabled()) {
      return false
    }
    // Https links use the third path segment, other schemes the first; missing or unlisted
    // segments are accepted.
    val str = when (val segment: String? = if (uri.scheme == "https") {
      uri.pathSegments.getOrNull(2)
    } else {
      uri.pathSegments.getOrNull(0)
    }) {
      "instrument" -> viewModel.collectionsSource.isDeeplinkToDetailsEntryPointEnabled()
      "instrumentList" -> viewModel.collectionsSource.isDeeplinkToListEntryPointEnabled()
      "order" -> viewModel.collectionsSource.isDeeplinkToOrderIboEnabled()
      null -> true
      else -> true
    }
    return str
  }

}
