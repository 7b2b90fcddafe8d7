/*
 * Holds the push module's process-wide singletons and wires them together once. init checks the
 * configuration and builds the Firebase, Huawei and test repositories, then joins them in one
 * cloud interactor. It layers the network mapper, platform repository and security-token builder
 * on top, ending in a single platform interactor. That interactor is published both as the service
 * delegate and as the gateway, while the token interactor and the cloud interactor are published
 * under their own interfaces. Callers must run init before any getter, because every getter throws
 * until then; a second init also throws.
 */
package ru.melrano.mobile.core.push.api

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.fasterxml.jackson.databind.ObjectMapper

import ru.melrano.mobile.core.push.api.models.Configuration
import ru.melrano.mobile.core.push.impl.data.SecurityTokenBuilderImpl
import ru.melrano.mobile.core.push.impl.data.firebase.FirebaseRepository
import ru.melrano.mobile.core.push.impl.data.huawei.HuaweiPreferencesImpl
import ru.melrano.mobile.core.push.impl.data.huawei.HuaweiRepository
import ru.melrano.mobile.core.push.impl.data.local.TestRepository
import ru.melrano.mobile.core.push.impl.data.network.PushPlatformApiMapperImpl
import ru.melrano.mobile.core.push.impl.data.network.PushPlatformRepositoryImpl
import ru.melrano.mobile.core.push.impl.domain.CloudInteractorImpl
import ru.melrano.mobile.core.push.impl.domain.PushPlatformInteractorImpl
import ru.melrano.mobile.core.push.impl.domain.SecurityTokenInteractorImpl

/**
 * Класс доступа к АПИ нового пуш-модуля.
 */
object PushCoreInstance {

    private const val TAG = "PushCoreInstance"
    /**
     * Volatile so values written inside the synchronized init are seen by threads that read them
     * through the unsynchronized getters. The delegate field also serves as the "already
     * initialized" flag, because init checks it first.
     */
    @Volatile
    internal var pushServiceDelegate: PushServiceDelegate? = null
    @Volatile
    private var securityTokenProvider: SecurityTokenProvider? = null
    @Volatile
    private var pushPlatformGateway: PushPlatformGateway? = null
    @Volatile
    private var cloudAvailabilityProvider: CloudAvailabilityProvider? = null

    /**
     * @return ссылку на [PushServiceDelegate]
     */
    fun getPushServiceDelegate(): PushServiceDelegate {
        // Throws a plain Exception instead of returning null, so a call made before init fails at
        // the point of access.
        return pushServiceDelegate ?: throw Exception("PushCoreInstance not initialized")
    }

    /**
     * @return ссылку на [SecurityTokenProvider]
     */
    fun getSecurityTokenProvider(): SecurityTokenProvider {
        return securityTokenProvider ?: throw Exception("PushCoreInstance not initialized")
    }

    /**
     * @return ссылку на [PushPlatformGateway]
     */
    fun getPushPlatformGateway(): PushPlatformGateway {
        return pushPlatformGateway ?: throw Exception("PushCoreInstance not initialized")
    }

    /**
     * @return ссылку на [CloudAvailabilityProvider]
     */
    fun getCloudAvailabilityProvider(): CloudAvailabilityProvider {
        return cloudAvailabilityProvider ?: throw Exception("PushCoreInstance not initialized")
    }

    /**
     * Инициализация пуш-модуля.
     *
     * @param configuration глобальная конфигурация.
     * @param context контекст приложения.
     * @param httpClient http-клиент.
     * @param deviceIdProvider провайдер [deviceId].
     * @param longPushHandler хендлер лонг-push-сообщений. Не может быть null
     * @param shortPushHandler хендлер push-сообщений.
     * @param pushReadHandler хендлер push-сообщений, которые успешно отмечены прочитанными на сервере.
     * Вызывается с одним успешным push-сообщением [IdsByServer], id которого был передан методу [PushPlatformGateway]#markPushesAsRead
     * @param securityTokenHandler хендлер событий по securityToken (например, для отправки телеметрии)
     * @param userSecurityHashProvider провайдер хэшей пользователей.
     * @param analyticEventReceiver получатель технических события для Firebase.
     *
     * @throws Exception если модуль уже был инициализирован или не задан ни один URL сервера.
     */
    @Suppress("LongParameterList")
    @Synchronized
    fun init(
        configuration: Configuration,
        context: Context,
        httpClient: HttpClient,
        deviceIdProvider: DeviceIdProvider,
        longPushHandler: LongPushHandler,
        shortPushHandler: ShortPushHandler? = null,
        pushReadHandler: PushReadHandler? = null,
        securityTokenHandler: SecurityTokenHandler? = null,
        userSecurityHashProvider: UserSecurityHashProvider? = null,
        analyticEventReceiver: AnalyticEventReceiver? = null
    ) {
        // Only the delegate is checked, because all four fields are assigned together at the end
        // of init. @Synchronized keeps two concurrent init calls from both passing this check.
        if (pushServiceDelegate != null) {
            throw Exception("PushCoreInstance already initialized")
        }

        // The URL list is rejected before anything is built or assigned, so a failed init leaves
        // every field null and can be repeated with a corrected configuration.
        if (configuration.networkEndpoints.pushServerUrls.isEmpty()) {
            throw Exception("No platform URL is defined")
        }

        // The repositories and the token builder receive the application context rather than the
        // caller's context, which may be an Activity.
        val appContext = context.applicationContext
        // A Handler on the main looper, passed only to the Firebase repository.
        val handler = Handler(Looper.getMainLooper())
        val firebaseRepository =
            FirebaseRepository(
                appContext,
                analyticEventReceiver,
                handler,
                configuration.firebaseAppName
            )
        val huaweiPreferences = HuaweiPreferencesImpl(appContext)
        val huaweiRepository = HuaweiRepository(appContext, analyticEventReceiver, huaweiPreferences)
        val testRepository = TestRepository()
        // This one cloud interactor is shared by the token builder, the platform interactor and
        // the published availability provider, so all of them work with the same instance.
        val cloudInteractor = CloudInteractorImpl(firebaseRepository, huaweiRepository, testRepository)
        // One ObjectMapper is shared by the API mapper and the token builder.
        val jacksonMapper = ObjectMapper()
        // The unnamed endpoints argument after named ones compiles only while every argument stays
        // in its declared position, so reordering the constructor's parameters would break this
        // call; the same holds for jacksonMapper below.
        val pushPlatformApiMapper = PushPlatformApiMapperImpl(
            httpClient = httpClient,
            deviceIdProvider = deviceIdProvider,
            objectMapper = jacksonMapper,
            analyticEventReceiver = analyticEventReceiver,
            configuration.networkEndpoints
        )

        val pushPlatformRepository = PushPlatformRepositoryImpl(appContext, pushPlatformApiMapper)
        val securityTokenBuilder = SecurityTokenBuilderImpl(
            context = appContext,
            deviceIdProvider = deviceIdProvider,
            cloudInteractor = cloudInteractor,
            jacksonMapper,
            userSecurityHashProvider = userSecurityHashProvider,
            providerUid = configuration.providerUid
        )
        // securityTokenHandler may be null, and it is passed through unchanged.
        val securityTokenInteractor = SecurityTokenInteractorImpl(securityTokenBuilder, securityTokenHandler)

        // All optional handlers and the analytics receiver are passed here as given, null
        // included; only longPushHandler is required by init's signature.
        val pushPlatformInteractor = PushPlatformInteractorImpl(
            pushPlatformRepository = pushPlatformRepository,
            securityTokenInteractor = securityTokenInteractor,
            cloudInteractor = cloudInteractor,
            longPushHandler = longPushHandler,
            shortPushHandler = shortPushHandler,
            pushReadHandler = pushReadHandler,
            analyticEventReceiver = analyticEventReceiver
        )

        // The fields are written only after every object has been constructed, so an exception
        // thrown by any constructor above leaves the module uninitialized. The same interactor
        // fills both the delegate and the gateway roles.
        pushServiceDelegate = pushPlatformInteractor
        securityTokenProvider = securityTokenInteractor
        pushPlatformGateway = pushPlatformInteractor
        cloudAvailabilityProvider = cloudInteractor

        // Goes through PushCoreLog, which stays silent unless the host app has installed its own
        // logger.
        PushCoreLog.d(TAG, "Initialization completed")
    }
}
