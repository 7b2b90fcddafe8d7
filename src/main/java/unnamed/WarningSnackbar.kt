package unnamed

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.snackbar.Snackbar
import com.google.android.material.snackbar.BaseTransientBottomBar
import ru.melrano.investor.R

/**
 * A warning message over [view]'s screen, shown above [anchor] with the warning icon. The caller
 * shows it, and keeps it to dismiss it early.
 */
fun showWarningSnackbar(context: Context, view: View, text: String, anchor: View): Snackbar =
    Snackbar.make(5, view, text).apply {
        ContextCompat.getDrawable(context, R.drawable.ds_tc_64_warning)?.let { setIcon(it) }
        setAnchorView(anchor)
    }

/**
 * The warning snackbar over [parentView]'s screen, above [cardView], shown for [duration] (a
 * BaseTransientBottomBar length). The caller shows it.
 */
fun makeWarningSnackbar(
    context: Context,
    parentView: View,
    text: String,
    cardView: View,
    duration: Int = BaseTransientBottomBar.LENGTH_LONG,
): Snackbar = showWarningSnackbar(context, parentView, text, cardView).apply { setDuration(duration) }
