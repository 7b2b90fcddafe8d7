package ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.snackbar.Snackbar

/** Shows the error text [message] in a snackbar over the fragment's view. */
fun Fragment.showError(@StringRes message: Int) {
    Snackbar.make(5, requireView(), getString(message)).show()
}
