/*
 * Extension helpers for fragments and contexts. They bind activity touch listeners and
 * FragmentDelegate lists to fragment lifecycles, filter result error codes, and open dialer, URL
 * and browser intents. The "Safely" wrappers catch any Throwable from those launches, show a
 * wrong-link rich alert through the hosting AppCompatActivity and log the URL.
 */
package inv.coreui.extensions

import alert.DesignRichAlertResultListener
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.applink.ApplinkTracker
import ui.config.SharedDefaults
import inv.coreui.alert.showAlert
import inv.coreui.fragment.FragmentDelegate
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import logging.Logger2
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import app.clicks2.TouchListenerRegistry
import utils.findAppCompatActivity

/**
 * Registers only when the activity implements TouchListenerRegistry. Removal runs at the
 * fragment's onDestroy, so the listener outlives any single view.
 */
fun Fragment.setTouchListener(listener: (MotionEvent) -> Unit) {
    (requireActivity() as? TouchListenerRegistry)?.addTouchListener(listener)

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            (requireActivity() as? TouchListenerRegistry)?.removeTouchListener(listener)
        }
    })
}

/**
 * Both observers share the same delegate order. The fragment-level observer is added once, while
 * the view observer is re-added for each new view lifecycle.
 */
fun Fragment.attachDelegates(vararg delegates: FragmentDelegate<*>) {

    val globalObserver = FragmentObserver(delegates.toList())
    val viewLifecycleObserver = ViewLifecycleObserver(this, delegates.toList())

    lifecycle.addObserver(globalObserver)

    // Observed with the fragment as owner, so every view the fragment creates, such as after
    // returning from the back stack, gets the same observer instance again.
    viewLifecycleOwnerLiveData.observe(this) {
        it.lifecycle.addObserver(viewLifecycleObserver)
    }
}

/** The same, with the fragment named first. */
@JvmName("attachDelegatesTo")
fun attachDelegates(fragment: Fragment, vararg delegates: FragmentDelegate<*>) =
    fragment.attachDelegates(*delegates)

val Fragment.viewLifecycleScope
    get() = viewLifecycleOwner.lifecycleScope

/** The same scope for callers that hold the fragment rather than run inside it. */
fun viewLifecycleScope(fragment: Fragment) = fragment.viewLifecycleScope

fun InvestorResult.Error.handleResult() {
    // With a null body no callback runs for any code, so this only passes the code through the
    // filter.
    this.code.notifyState(null)
}

fun CodeState.notifyState(body: ((CodeState) -> Unit)?) {
    // NOT_INTERNET and BACKEND_NOT_AVAILABLE are swallowed. Every other code reaches body, if one
    // is given.
    when (this) {
        CodeState.NOT_INTERNET -> {}
        CodeState.BACKEND_NOT_AVAILABLE -> {}
        else -> body?.invoke(this)
    }
}

/** Passes resultType to [CodeState.notifyState], with errorClick as its body. */
@JvmName("notifyResultState")
fun notifyState(resultType: CodeState, errorClick: ((CodeState) -> Unit)?) = resultType.notifyState(errorClick)

fun Fragment.dialPhone(phoneNumber: String) {
    startActivity(Intent(Intent.ACTION_DIAL).apply {
        // The number is inserted unescaped after "tel:". ACTION_DIAL only pre-fills the dialer.
        data = Uri.parse("tel:$phoneNumber")
    })
}

fun Fragment.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    // Tracking is reached only if startActivity did not throw.
    ApplinkTracker.trackApplinkNavigation(Uri.parse(url))
}

fun Fragment.openUrlSafely(url: String) {
    try {
        openUrl(url)
    } catch (t: Throwable) {
        showWrongLinkAlertFor(requireContext())
        Logger2.root.errorWithThrowable(t, "Некорректная ссылка: $url")
    }
}

fun Context.openInBrowser(url: String) {
    // Any URL containing "pdf" anywhere, including the host or query, skips Custom Tabs and
    // tracking.
    if (url.contains("pdf")) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } else {
        SharedDefaults.customTabsIntent.apply {
            try {
                // The package is set on the shared SharedDefaults intent itself. If Chrome is
                // absent, ActivityNotFoundException falls back to a plain ACTION_VIEW, which can
                // still throw to the caller.
                intent.setPackage("com.android.chrome")
                launchUrl(this@openInBrowser, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                val defaultBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(defaultBrowserIntent)
            }
        }
        ApplinkTracker.trackApplinkNavigation(Uri.parse(url))
    }
}

fun Fragment.openInBrowserFromFragment(url: String) {
    requireContext().openInBrowser(url)
}

fun Context.openInBrowserSafely(url: String) {
    try {
        openInBrowser(url)
    } catch (t: Throwable) {
        showWrongLinkAlertFor(this)
        Logger2.root.errorWithThrowable(t, "Некорректная ссылка: $url")
    }
}

fun Fragment.openInBrowserSafely(url: String) {
    try {
        openInBrowserFromFragment(url)
    } catch (t: Throwable) {
        showWrongLinkAlertFor(requireContext())
        Logger2.root.errorWithThrowable(t, "Некорректная ссылка: $url")
    }
}

/**
 * Uses an empty title, and the negative button does nothing. The positive button opens without the
 * Safely wrapper.
 */
inline fun Fragment.openUrlWithAlert(url: String, message: String) {
    showAlert(
        title = "",
        message = message,
        positiveButtonText = getString(R.string.open_link_dialog_positive_button_text),
        onPositiveButton = { openInBrowserFromFragment(url) },
        negativeButtonText = getString(R.string.open_link_dialog_negative_button_text),
        onNegativeButton = {},
    )
}

fun AppCompatActivity.showWrongLinkAlert(tag: String) {
    val positiveButtonText = getString(R.string.wrong_link_alert_button)
    val alertData = DesignRichAlertData(
        title = getString(R.string.wrong_link_alert_title),
        imageRes = R.drawable.ds_ill_256_not_found,
        buttonSet = mutableListOf(DesignRichAlertData.Buttons.Positive(positiveButtonText))
    )
    val supportFragmentManager = supportFragmentManager
    val dialog = DesignRichAlertDialogFragment.newInstance(alertData)

    // The listener is registered with the activity as lifecycle owner before the dialog is shown,
    // so the dialog's result under this request key is delivered. A later registration for the
    // same key replaces this one.
    supportFragmentManager.setFragmentResultListener(
        "requestDesignRichAlertDialogFragment",
        this,
        DesignRichAlertResultListener(alertData, dialog, supportFragmentManager)
    )
    dialog.show(supportFragmentManager, tag)
}

fun showWrongLinkAlertFor(context: Context) {
    // Does nothing if the context does not resolve to an AppCompatActivity.
    context.findAppCompatActivity()?.showWrongLinkAlert(tag = "")
}

/** Puts [text] on the system clipboard as plain text. */
fun Fragment.copyToClipboard(text: String) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    // The clip label and content are both the text.
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text))
}
