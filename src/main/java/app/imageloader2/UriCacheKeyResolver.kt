/*
 * Builds Coil cache keys for Uris, adding the UI mode's night bits to android.resource Uris so day
 * and night variants are cached apart.
 */
package app.imageloader2

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyResolver : Keyer<Uri> {
    override fun key(data: Uri, fetchOptions: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resources = fetchOptions.context.resources
            "${data}-${resources.configuration.uiMode and UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
