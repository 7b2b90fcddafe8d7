package unnamed

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.snackbar.Snackbar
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
