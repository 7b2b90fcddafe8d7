/*
 * Turns an image request and a resolved size into FetchOptions. Along the way it downgrades the
 * bitmap config, scale, RGB565 permission and memory cache policy wherever the request or the
 * device rules them out. The init block picks the hardware bitmap service once per factory, based
 * on a global flag and the SDK level. createOptions consults that service together with the
 * companion's isHardwareAllowed. The companion also builds ErrorResults, choosing the drawable by
 * failure type.
 */
package request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.activity.t_2
import coil.c_2
import coil.request.CachePolicy
import coil.request.NullRequestDataException
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import target.Target
import target.ViewTarget
import util.BitmapConfigs
import util.FixedHardwareBitmapService
import util.HardwareBitmapService
import util.RequestFlags
import util.RequestService
import util.RequestUtils

/**
 * An internal class that creates an instance of [FetchOptions] using an [ImageRequest].
 */
internal class RequestOptionsFactory(
    private val imageLoader: c_2,
    private val requestService: RequestService
) {

    /**
     * This is assigned in the init block and is consulted only when the request asks for HARDWARE.
     */
    private val hardwareBitmapService: HardwareBitmapService

    fun createOptions(request: ImageRequest, size: Size): FetchOptions {
        // With no transformations any config passes; with transformations, only configs listed in
        // BitmapConfigs.allowedConfigs pass.
        val isConfigAllowed: Boolean =
            request.transformations.isEmpty() || BitmapConfigs.allowedConfigs.contains(request.bitmapConfig)
        // Because && binds tighter than ||, HARDWARE survives only if isHardwareAllowed and the
        // service's size check both pass; any failed check falls back to ARGB_8888. For example,
        // HARDWARE with an allowed view but an unsupported size yields ARGB_8888.
        val config: Bitmap.Config = if (isConfigAllowed
            && (request.bitmapConfig != Bitmap.Config.HARDWARE || isHardwareAllowed(
                request,
                request.bitmapConfig
            ) && hardwareBitmapService.isSupported(size))
        ) {
            request.bitmapConfig
        } else {
            Bitmap.Config.ARGB_8888
        }
        // An Undefined width or height forces FIT. RGB565 is permitted only with no
        // transformations and a config other than ALPHA_8. Memory caching becomes DISABLED
        // whenever requestService turns it off.
        return FetchOptions(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            scale = if (size.width == Dimension.Undefined || size.height == Dimension.Undefined
            ) Scale.FIT else request.scale,
            allowInexactSize = RequestUtils.allowInexactSize(request),
            allowRgb565 = request.allowRgb565
                    && request.transformations.isEmpty()
                    && config != Bitmap.Config.ALPHA_8,
            premultipliedAlpha = request.premultipliedAlpha,
            headers = request.headers,
            tags = request.tags,
            parameters = request.parameters,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy,
            extras = request.extras,
            memoryCachePolicy = if (requestService.memoryCacheEnabled
            ) request.memoryCachePolicy else CachePolicy.DISABLED
        )
    }

    companion object {
        /**
         * Only HARDWARE can be refused: either when the request forbids it, or when a view target
         * is attached to a window that is not hardware accelerated. A detached view passes.
         */
        fun isHardwareAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            return if (config != Bitmap.Config.HARDWARE) {
                true
            } else if (!request.allowHardware) {
                false
            } else {
                val target: Target? = request.target
                if (target is ViewTarget<*>) {
                    val view: View = target.getView()
                    if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                        return false
                    }
                }
                true
            }
        }

        /**
         * A null-data failure prefers the fallback drawable and falls back to the error drawable
         * only if none resolves. Every other failure uses the error drawable directly, and the
         * drawable may still be null.
         */
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            val drawable: Drawable?
            if (throwable is NullRequestDataException) {
                drawable = RequestUtils.getDrawable(
                    request,
                    request.fallbackResId,
                    request.fallbackDrawableRes,
                    request.defaults.fallback
                )
                    ?: RequestUtils.getDrawable(
                        request,
                        request.errorResId,
                        request.errorDrawableRes,
                        request.defaults.error
                    )
            } else {
                drawable = RequestUtils.getDrawable(
                    request,
                    request.errorResId,
                    request.errorDrawableRes,
                    request.defaults.error
                )
            }
            return ErrorResult(drawable = drawable, request = request, throwable = throwable)
        }
    }

    init {
        // This runs during construction, so the service is set before createOptions can run. The
        // disable flag takes priority over the SDK check.
        val sdkInt = Build.VERSION.SDK_INT
        // API 26 and 27 use their own hardware bitmap service.
        hardwareBitmapService = if (RequestFlags.hardwareBitmapsDisabled) {
            FixedHardwareBitmapService(false)
        } else if (sdkInt != 26 && sdkInt != 27) {
            FixedHardwareBitmapService(true)
        } else {
            t_2()
        }
    }
}
