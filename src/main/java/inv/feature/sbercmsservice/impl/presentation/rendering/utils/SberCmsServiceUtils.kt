/*
 * Helpers for CMS rendering: color strings to ints with a fallback, batch image preloading through
 * the shared image loader, and applying dp margins to a view.
 */
package inv.feature.sbercmsservice.impl.presentation.rendering.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import coil.request.Disposable
import coil.request.ImageRequest
import app.text.identity.DensityUtils
import app.imageloader.ImageLoaderHolder
import logging.Logger2
import layout.margin.Margin

internal fun String?.toColor(default: String): Int {
    // A short #RGBA color is spelled out as #RRGGBBAA, the form parseColor reads.
    val colorString = (this ?: default).let { if (it.length == 5) it.replace(Regex("[0-9a-fA-F]"), "$0$0") else it }
    return try {
        val color = Color.parseColor(colorString)
        // A trailing alpha channel is read as the leading one, so the channels are rotated back
        if (this?.length == 9 || this?.length == 5) Color.argb(
            Color.blue(color),
            Color.alpha(color),
            Color.red(color),
            Color.green(color)
        ) else color
    } catch (e: IllegalArgumentException) {
        val logger = Logger2.root
        logger.setTag("SberCmsService")
        logger.errorWithThrowable(e, "Couldn't parse color: ${this}. Returning default color $default")
        // If the default is itself unparsable, this call throws to the caller.
        Color.parseColor(default)
    }
}

internal suspend fun Context.preloadImages(images: List<String>) {
    val promises = ArrayList<Disposable>(images.size)
    images.forEach {
        // Every request is enqueued before any wait, so the loads run concurrently.
        promises.add(
            ImageLoaderHolder.getImageLoader(this).enqueue(
                ImageRequest.Builder(this)
                    .data(it)
                    .build()
            )
        )
    }
    // The function resumes only after every job has finished.
    promises.forEach { promise ->
        promise.job.await()
    }
}

internal fun View.applyMargins(margin: Margin?) {
    // The cast throws if the view's layout params lack margins.
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    // Absent sides, or a null margin, become zero.
    params.leftMargin = margin?.left?.let { DensityUtils.dpToPx(it) } ?: 0
    params.topMargin = margin?.top?.let { DensityUtils.dpToPx(it) } ?: 0
    params.rightMargin = margin?.right?.let { DensityUtils.dpToPx(it) } ?: 0
    params.bottomMargin = margin?.bottom?.let { DensityUtils.dpToPx(it) } ?: 0
    // Reassigning the params makes the view apply the new margins.
    this.layoutParams = params
}
