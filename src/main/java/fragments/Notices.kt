package fragments

import android.view.View
import androidx.fragment.app.Fragment
import ru.melrano.sberinvestor.NavHostActivity

/**
 * Settles the notice named by [tag]: when the hosting NavHostActivity shows the popup alert that
 * carries this tag, the alert is taken away; any other alert stays.
 */
fun Fragment.showNotice(tag: String) {
    val alert = (activity as? NavHostActivity)?.binding?.popupAlert ?: return
    if (alert.tag == tag) alert.visibility = View.GONE
}
