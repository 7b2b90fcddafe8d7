package viewtools

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.clicks2.ViewBindingDelegate
import ru.pellalor.nova.core.view.click.ThrottlingListener

/**
 * Sets a click listener that drops repeated clicks within the double-tap timeout.
 */
fun View.setThrottledClickListener(listener: (View) -> Unit) {
    setOnClickListener(ThrottlingListener { view -> listener(view) })
}

/**
 * Binds the fragment's view lazily with [bind] on first access.
 */
@Suppress("UnusedReceiverParameter")
fun <VB : ViewBinding> Fragment.viewBinding(bind: (View) -> VB): ViewBindingDelegate<VB> =
    ViewBindingDelegate(bind)
