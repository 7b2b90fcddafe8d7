package mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        val shouldHandleUri = data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !data.authority.isNullOrBlank() &&
                data.pathSegments.size == 2
        if (!shouldHandleUri) return null

        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(authority)

        val resId = resources.getIdentifier(
            data.pathSegments[1], /* name */
            data.pathSegments[0], /* defType */
            authority /* defPackage */
        )
        // getIdentifier returns 0 when nothing matches, so an unknown name throws instead of
        // mapping.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }
}
