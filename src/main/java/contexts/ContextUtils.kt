package contexts

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Lookups on a view's context.
 */
object ContextUtils {

    /**
     * The activity that the context belongs to, unwrapping context wrappers; null when none leads
     * to one.
     */
    fun findActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
