package app.text.identity

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts dp to pixels with the system display metrics, for code that holds no Context.
 */
object DensityUtils {

    /** The result is truncated like TypedValue's own conversion, so 10 dp at 2.75 gives 27. */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
