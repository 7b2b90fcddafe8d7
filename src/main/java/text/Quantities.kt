package text

import android.content.res.Resources
import androidx.annotation.PluralsRes

/** The plural [id] for [quantity] with [formatArgs]; counts beyond Int take the Int maximum's form. */
fun formatQuantity(resources: Resources, @PluralsRes id: Int, quantity: Long, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(), *formatArgs)
