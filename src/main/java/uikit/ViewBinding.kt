package uikit

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.clicks2.ViewBindingDelegate

/**
 * The fragment's view binding, built by [factory] from its view on first read and dropped when the
 * view is destroyed.
 */
@Suppress("UnusedReceiverParameter")
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T): ViewBindingDelegate<T> =
    ViewBindingDelegate(factory)
