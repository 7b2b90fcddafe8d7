package inv.coreui.extensions

import android.content.Context

/** Opens [url] from [context], as Context.openInBrowserSafely does. */
fun openInBrowserSafely(context: Context, url: String) = context.openInBrowserSafely(url)
