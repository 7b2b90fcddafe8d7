package app.resources

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.resource2.ContextResolver

/**
 * A colour given by a colour resource, resolved against the context it is drawn in.
 */
class ResolvableResource(@ColorRes private val colorRes: Int) : ContextResolver<Int> {
    override fun resolve(context: Context): Int = ContextCompat.getColor(context, colorRes)
}
