/*
 * Turns a URI with no scheme or the file scheme into a File, provided it is not under
 * android_asset and has a path containing a slash; otherwise returns null.
 */
package mapper

import android.net.Uri
import coil.request.Options
import java.io.File

internal class LocalFileUriMapper : Mapper<Uri, File> {

    override fun map(data: Uri, options: Options): File? {
        val shouldHandleUri = !(data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset") &&
                (data.scheme == null || data.scheme == "file") &&
                data.path?.contains('/') == true &&
                    data.pathSegments.firstOrNull() != null
        if (shouldHandleUri) {

            if (data.scheme == "file") {
                // For file URIs only the path is used.
                return File(data.path ?: return null)
            }

            // A URI without a scheme is taken as its full string.
            return File(data.toString())
        }
        return null
    }
}
