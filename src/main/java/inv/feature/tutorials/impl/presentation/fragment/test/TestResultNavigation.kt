package inv.feature.tutorials.impl.presentation.fragment.test

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.activity.t_2
import navstate.NavStateStore
import unnamed.CommonUtils2

/**
 * The test result screen's way out: the convey container it is shown in ([parentScreen]) and the
 * fragment manager that carries its result back to the screen that opened the test ([navigator]).
 */
internal val Fragment.parentScreen: NavStateStore
    get() = CommonUtils2.findConveyRouterInParents(this)

/** Closes the current screen of the container. */
internal fun NavStateStore.dismiss() = CommonUtils2.goBack(this)

/** Opens [link], a deeplink of the app, from the container. */
internal fun NavStateStore.openNavLink(link: String) = t_2.openDeeplink(this, Uri.parse(link))

internal val Fragment.navigator: FragmentManager
    get() = parentFragmentManager

/** Hands [result] to the listener registered under [TEST_RESULT_REQUEST_KEY]. */
internal fun FragmentManager.sendResult(result: Bundle) = setFragmentResult(TEST_RESULT_REQUEST_KEY, result)

internal const val TEST_RESULT_REQUEST_KEY = "TEST_RESULT_REQUEST_KEY"

/** Keeps the result content clear of the status and navigation bars. */
internal fun TestResultFragment.onWindowInsetChanged(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.updatePadding(top = bars.top, bottom = bars.bottom)
    return insets
}
