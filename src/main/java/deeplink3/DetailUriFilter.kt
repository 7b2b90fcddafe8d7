package deeplink3

import android.net.Uri
import app.deeplink2.DeeplinkMatcher

class DetailUriFilter(
  val settings: DeepLinkViewModel,
) : DeeplinkMatcher {

  override fun matches(uri: Uri): Boolean {
    val pathSegment = if (uri.scheme == "https") {
      uri.pathSegments.getOrNull(2)
    } else {
      uri.pathSegments.getOrNull(0)
    }

    // Only a "detail" section is rejected; any other URI, even one with no segments, matches.
    if (pathSegment == "detail") {
      // Read but not used; "detail" links are never matched here
      settings.marginSource
      return false
    }

    return true
  }
}
