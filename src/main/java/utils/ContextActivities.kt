package utils

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompatActivity behind this context, unwrapping context wrappers; null when there is none
 * (an application or service context).
 */
fun Context.findAppCompatActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/** The AppCompatActivity behind this context, as [findAppCompatActivity] finds it; null when there is none. */
val Context.activity: AppCompatActivity?
    get() = findAppCompatActivity()
