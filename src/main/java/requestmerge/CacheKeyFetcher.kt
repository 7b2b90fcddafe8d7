package requestmerge

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import inv.netcore.interceptor.coil.RequestMergeInterceptor

/**
 * Listener of a merged image request: passes every call on to the request's own listener and,
 * once the request has finished (success or error), hands its key over to the next waiting
 * request. Cancellation is handed over by the interceptor itself.
 */
class CacheKeyFetcher(
    private val delegate: ImageRequest.Listener?,
    private val interceptor: RequestMergeInterceptor,
    private val key: String,
) : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) {
        delegate?.onStart(request)
    }

    override fun onCancel(request: ImageRequest) {
        delegate?.onCancel(request)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        interceptor.handOver(key)
        delegate?.onError(request, result)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        interceptor.handOver(key)
        delegate?.onSuccess(request, result)
    }
}
