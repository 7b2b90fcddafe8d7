package app.imageloader2

import android.content.ContentResolver
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.net.Uri
import request.FetchOptions

class UriCacheKeyResolver : ApiModule<Uri> {
    override fun buildKey(data: Uri, fetchOptions: FetchOptions): String {
        // Resource URIs get the night-mode bits appended, so day and night variants cache
        // separately.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resources = fetchOptions.context.resources
            "${data}-${resources.configuration.uiMode and UI_MODE_NIGHT_MASK}"
        } else {
            data.toString()
        }
    }
}
