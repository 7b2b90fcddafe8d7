package alerts

import androidx.fragment.app.Fragment
import app.resource2.ContextResolver
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the message as a short snackbar over the fragment's view; nothing without a message or a
 * view.
 */
fun Fragment.showMessage(message: ContextResolver<String>?) {
    val view = view ?: return
    val text = message?.resolve(requireContext()) ?: return
    Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
}
