package utils

import android.content.Context

/**
 * The screen's width class: compact is a window narrower than 600 dp, the usual phone in portrait.
 */
object ViewContentType {

    @JvmStatic
    fun isCompact(context: Context): Boolean = context.resources.configuration.screenWidthDp < 600
}
