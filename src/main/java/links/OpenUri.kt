package links

import android.net.Uri
import androidx.fragment.app.Fragment
import app.currency3.UiHelpers

/** Opens [uri] from this fragment, as a deeplink inside the app or outside it. */
fun Fragment.openUri(uri: Uri) = UiHelpers.openUri(this, uri)
