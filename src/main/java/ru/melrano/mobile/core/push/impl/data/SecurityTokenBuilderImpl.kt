/*
 * Builds the device's security token. It takes a push address from the first cloud service that
 * yields one, adds an optional user security hash and app, device, locale and time-zone details to
 * a SecurityTokenModel, serializes the model to JSON bytes with Jackson, and returns the bytes as
 * a single-line Base64 string wrapped in SecurityTokenImpl. Each private helper reads one value
 * from Android system services, package info or settings, and is used only while build fills the
 * model. Failures are reported by throwing, never by returning null.
 */
package ru.melrano.mobile.core.push.impl.data

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.util.Base64

import com.fasterxml.jackson.databind.ObjectMapper

import java.util.TimeZone

import androidx.core.app.NotificationManagerCompat

import ru.melrano.mobile.core.push.api.DeviceIdProvider
import ru.melrano.mobile.core.push.api.PushCoreLog
import ru.melrano.mobile.core.push.api.UserSecurityHashProvider
import ru.melrano.mobile.core.push.api.models.CloudType
import ru.melrano.mobile.core.push.api.models.SecurityToken
import ru.melrano.mobile.core.push.impl.domain.CloudInteractor
import ru.melrano.mobile.core.push.impl.domain.repository.SecurityTokenBuilder
import ru.melrano.mobile.core.push.impl.models.SecurityTokenImpl
import ru.melrano.mobile.core.push.impl.models.data.SecurityTokenModel

/**
 * Сборщик токена безопасности
 *
 * @property context Контекст приложения
 * @property deviceIdProvider Провайдер deviceId
 * @property cloudInteractor Сервис работы с облачными сервисами
 * @property objectMapper Конвертер объектов
 * @property userSecurityHashProvider Провайдер userSecurityHash. Объект может быть `null`
 * @property providerUid Значение для поля `providerUid`, которое будет подписывать данный токен.
 */
internal class SecurityTokenBuilderImpl(
    private val context: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val cloudInteractor: CloudInteractor,
    private val objectMapper: ObjectMapper,
    private val userSecurityHashProvider: UserSecurityHashProvider?,
    private val providerUid: String
) : SecurityTokenBuilder {

    /**
     * Throws when no clouds are available, when no non-test cloud yields an address and no TEST
     * cloud was seen, or when a userSecurityHashId is passed but no UserSecurityHashProvider was
     * given.
     */
    override fun build(userSecurityHashId: String?): SecurityToken {
        PushCoreLog.d(TAG, "Building new token")

        val deviceId = deviceIdProvider.getDeviceId()
        val clouds = cloudInteractor.availableClouds

        if (clouds.isEmpty()) {
            throw Exception("SecurityTokenBuilderImpl: clouds is empty")
        }

        val tokenModel = SecurityTokenModel().apply {

            // Set when a TEST cloud is met; it lets a token be built without any push address. The
            // loop stops at the first address, so a TEST cloud listed after that cloud is never
            // looked at, but by then an address is already set.
            var isTestingPushments = false
            for (cloudRepository in clouds) {
                // TEST clouds are skipped before getPns is reached, so getPns is never called with
                // TEST from this loop.
                if (cloudRepository.cloudType == CloudType.TEST) {
                    isTestingPushments = true

                    continue
                }

                val pushAddress = cloudRepository.getPushAddress()
                // Null or empty addresses move on to the next cloud; for example, clouds [FIREBASE
                // giving "", HUAWEI giving "abc"] end with pushAddresses = [("abc", "hcm")] and
                // pushAddress left unset.
                if (pushAddress.isNullOrEmpty()) {
                    continue
                }

                // Firebase-адрес передается отдельным полем, остальные - списком
                if(cloudRepository.cloudType == CloudType.FIREBASE) {
                    this.pushAddress = pushAddress
                } else {
                    pushAddresses = listOf(
                        SecurityTokenModel.PushAddressModel(
                            pushAddress,
                            cloudRepository.cloudType.getPns()
                        )
                    )
                }

                // Используется первый облачный сервис с непустым адресом
                break
            }

            // Here pushAddress is the model's field, because the loop's local variable is out of
            // scope.
            if (pushAddress == null && pushAddresses.isNullOrEmpty() && !isTestingPushments) {
                throw Exception("SecurityTokenBuilderImpl: " +
                        "Empty pushAddress, " +
                        "clouds = ${clouds.map { it.cloudType }}")
            }

            if (userSecurityHashId != null) {
                // The provider is required only when a hash id is given; with a null id both hash
                // fields keep the model's defaults.
                userSecurityHash = (userSecurityHashProvider
                    ?: throw Exception("SecurityTokenBuilderImpl: Can't setup userSecurityHash without UserSecurityHashProvider"))
                    .getUserSecurityHash(userSecurityHashId)
                this.userSecurityHashId = userSecurityHashId
            }

            appPackage = context.packageName
            // Falls back to "0" when the package info or its versionName is null.
            appVersion = getVersionName() ?: "0"
            dataSaver = getDataSaver()
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
            deviceName = getDeviceName()
            // The same device id fills both the serial number field and the uid field.
            deviceSerialNumber = deviceId
            deviceUid = deviceId
            locale = getLocale()
            // silentOnly is true when notifications are turned off for the app.
            silentOnly = !getAreNotificationsEnabled()
            osName = "Android"
            osVersion = Build.VERSION.RELEASE
            this.providerUid = this@SecurityTokenBuilderImpl.providerUid
            // Current offset includes daylight saving; for UTC+3 this gives "10800000ms".
            timeZoneUTCOffset = "${getTimeZoneOffset()}ms"
            // String form of the version code, or null if the package info is unavailable.
            version = getVersionCode()
        }

        val securityToken = objectMapper.writeValueAsBytes(tokenModel)
        PushCoreLog.d(TAG, "Token data ${securityToken.size} bytes")

        // NO_WRAP keeps the Base64 text on one line, with no line breaks.
        return SecurityTokenImpl(Base64.encodeToString(securityToken, Base64.NO_WRAP)).also {
            PushCoreLog.d(TAG, "Token built")
        }
    }

    /**
     * Получение имени версии приложения
     */
    private fun getVersionName() = getPackageInfo()?.versionName

    /**
     * Получение кода версии приложения
     */
    private fun getVersionCode() = getPackageInfo()?.run {
        // longVersionCode exists from API 28; older devices widen the deprecated int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            @Suppress("DEPRECATION")
            versionCode.toLong()
        }
    }?.toString()

    /**
     * Получение информации о версии приложения
     */
    private fun getPackageInfo(): PackageInfo? = context.packageManager
        ?.getPackageInfo(context.packageName, 0)

    private fun CloudType.getPns() =
        when (this) {
            CloudType.FIREBASE -> "gcm"
            CloudType.HUAWEI -> "hcm"
            // TEST has no push network name, so asking for one throws.
            CloudType.TEST -> throw IllegalStateException()
        }

    /**
     * Включены ли уведомления
     */
    private fun getAreNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Включен ли режим экономии трафика
     */
    private fun getDataSaver(): Boolean {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Returns false when no ConnectivityManager is obtained or when the status is anything
        // other than enabled restriction, such as whitelisted or disabled.
        return connectivityManager?.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    /**
     * Получение системной локали
     */
    private fun getLocale() = context
        .resources
        ?.configuration
        ?.locales
        ?.takeIf { !it.isEmpty }
        ?.get(0)
        ?.toString()

    /**
     * Получение кастомного имени устройства (или стандартное)
     */
    private fun getDeviceName() = Settings.Global.getString(context.contentResolver, "device_name") ?: Build.MODEL

    /**
     * Получение текущего смещения таймзоны от времени UTC
     */
    private fun getTimeZoneOffset() = TimeZone.getDefault().getOffset(System.currentTimeMillis())

    companion object {
        private const val TAG = "SecurityTokenBuilderImpl"
    }
}
