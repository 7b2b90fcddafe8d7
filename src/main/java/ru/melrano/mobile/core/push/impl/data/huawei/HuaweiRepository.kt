/*
 * Supplies the HMS push address to the push core, and reports this cloud as available only when
 * the HMS push service class is packaged and HMS reports itself available on the device. The
 * address comes from an in-memory cache, filled either by a blocking token request or by
 * onNewPushAddress. It is mirrored into HuaweiPreferences, so the last stored value is returned
 * when a request fails. Both address methods are synchronized on the instance, so the cache and
 * the stored copy change together.
 */
package ru.melrano.mobile.core.push.impl.data.huawei

import android.content.Context

import com.huawei.hms.aaid.HmsInstanceIdEx
import com.huawei.hms.aaid.entity.TokenResult
import com.huawei.hms.api.HuaweiApiAvailability

import java.util.concurrent.TimeUnit

import com.huawei.hmf.tasks.Tasks

import ru.melrano.mobile.core.push.api.AnalyticEventReceiver
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.impl.domain.repository.CloudRepository

internal class HuaweiRepository(
    private val context: Context,
    private val analyticEventReceiver: AnalyticEventReceiver?,
    private val huaweiPreferences: HuaweiPreferences
) : CloudRepository {
    companion object {
        private const val TAG = "HuaweiRepository"
        private const val SERVICES_AVAILABLE = 0
        private const val GET_TOKEN_TIMEOUT_SEC = 10L
    }

    override val cloudType: CloudType = CloudType.HUAWEI

    private var pushAddressCache: String? = null

    /**
     * Evaluated once per instance, and the result is reused by every later isAvailable call.
     */
    private val isApkContainsHmsPushLibrary by lazy {
        try {
            // Touching the service class fails when the HMS push library is not packaged
            PushHmsMessageService.Companion
            true
        } catch (e: ClassNotFoundException) {
            PushCoreLog.d(TAG, "Class PushHmsMessageService not found - HMS won't be used")
            false
        }
    }

    private val isHuaweiMobileServicesAvailable
        get() = HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context)

    /**
     * The library check runs first, so HMS is queried only when the service class is present.
     */
    override fun isAvailable() =
        isApkContainsHmsPushLibrary && isHuaweiMobileServicesAvailable == SERVICES_AVAILABLE

    @Synchronized
    override fun getPushAddress(): String? {
        // A request is made only while nothing is cached, so after one success later calls return
        // without contacting HMS.
        if (pushAddressCache == null) {
            val instance: HmsInstanceIdEx? = HmsInstanceIdEx.getInstance(context)
            if (instance != null) {
                try {
                    // Blocks the caller for up to GET_TOKEN_TIMEOUT_SEC seconds; a timeout or a
                    // failed task ends in the catch below.
                    val tokenResult = Tasks.await(instance.token, GET_TOKEN_TIMEOUT_SEC, TimeUnit.SECONDS) as TokenResult
                    // An empty token counts as no token and leaves the cache null, so the next
                    // call tries again.
                    pushAddressCache = tokenResult.token.takeIf { it.isNotEmpty() }
                    if (pushAddressCache != null) {
                        analyticEventReceiver?.onHuaweiPushAddress()

                        // Writes only when the value differs from the stored one.
                        if (huaweiPreferences.pushAddress != pushAddressCache) {
                            huaweiPreferences.pushAddress = pushAddressCache
                        }
                    }
                } catch (e: Exception) {
                    analyticEventReceiver?.onHuaweiPushAddressError(e.message, isHuaweiMobileServicesAvailable)
                    PushCoreLog.w(TAG, "Push address retrieval failed", e)
                }
            }
        }
        // When the request fails or yields nothing, the previously stored address is returned,
        // which may be null.
        return pushAddressCache ?: huaweiPreferences.pushAddress
    }

    @Synchronized
    override fun onNewPushAddress(pushAddress: String?): Boolean {
        // Returns true only when the stored value actually changes. For example, with the cache
        // null, the stored value "A" and a new value "A", the cache is set and analytics fires,
        // but the method returns false.
        if (pushAddressCache != pushAddress) {
            if (pushAddressCache == null) {
                analyticEventReceiver?.onHuaweiPushAddress()
            }
            pushAddressCache = pushAddress
            if (huaweiPreferences.pushAddress != pushAddress) {
                huaweiPreferences.pushAddress = pushAddress
                return true
            }
        }
        return false
    }

    override fun sendAck(messageId: String) {
        PushCoreLog.d(TAG, "sendAck not supported, invocation ignored for messageId = $messageId")
    }
}
