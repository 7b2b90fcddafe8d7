package ru.pellalor.platform.clickstream

import android.content.Context
import kotlin.concurrent.thread
import ru.pellalor.platform.clickstream.configuration.SettingsManager
import ru.pellalor.platform.clickstream.factory.AnalyticsFactory
import ru.pellalor.platform.clickstream.handler.ClickstreamExceptionHandler
import ru.pellalor.platform.clickstream.interactor.ClickstreamProxyMediator
import ru.pellalor.platform.clickstream.interactor.SberbankAnalyticsMediator
import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.models.data.EventType
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent
import ru.pellalor.platform.clickstream.network.ClickstreamEventSender
import ru.pellalor.platform.clickstream.utils.StringUtils
import ru.pellalor.platform.clickstream.utils.log.ClkstrLogger
import ru.pellalor.platform.clickstream.utils.log.DefaultLogger
import ru.pellalor.platform.clickstream.utils.log.Logger

/**
 * Главный класс, через который происходит взаимодействие с системой и главная точка входа
 */
class Clickstream private constructor(
    private val mSettingsManager: SettingsManager,
    private val proxyMediator: SberbankAnalyticsMediator
) {

    /**
     * Включает/выключает возможность отсылать ошибки приложения
     */
    fun enabledSendCrash(canSend: Boolean = true) {
        // When called with no argument, this enables sending.
        mSettingsManager.canSendCrash = canSend
    }

    /**
     * Включает/выключает возможность отсылать основные события
     */
    fun enabledSendNormalEvent(canSend: Boolean = true) {
        mSettingsManager.canSendNormalEvent = canSend
    }

    /**
     * Включает/выключает возможность отсылать чувствительные данные
     */
    fun enabledSendSensitiveEvent(canSend: Boolean = true) {
        mSettingsManager.canSendSensitiveEvent = canSend
    }

    /**
     * Возвращает контейнер с информацией об устройстве и приложении пользователя
     */
    fun getMetaCollector(): MetaCollector = mSettingsManager.metaCollector

    /**
     * Возвращает контейнер с информацией о пользователе
     */
    fun getProfileCollector(): ProfileCollector = mSettingsManager.profileCollector

    /**
     * Отсылает основное событие
     */
    fun sendEvent(event: ClickstreamEvent) {
        // The event type is left as the caller set it.
        proxyMediator.retainEvent(event);
    }

    /**
     * Отсылает чувствительное событие
     */
    fun sendSensitiveEvent(event: ClickstreamEvent) {
        // This changes the caller's event object. If the same object is reused later, it keeps the
        // SENSITIVE type.
        event.eventType = EventType.SENSITIVE
        proxyMediator.retainSensitiveEvent(event)
    }

    /**
     * Отсылка технического события
     */
    fun sendTechEvent(event: ClickstreamEvent) {
        // Technical events take the same retainEvent path as normal events. Only the type set here
        // tells them apart.
        event.eventType = EventType.TECHNICAL
        proxyMediator.retainEvent(event)
    }

    /**
     * Отсылает эксепшен, полученный самостоятельно через блок try{}catch(e: Exception){}
     */
    fun sendThrowable(throwable: Throwable) {
        // Throwables passed here are always tagged with CrashType.NFE.
        proxyMediator.retainCrashReport(
            CrashEvent.buildFromThrowable(
                throwable,
                CrashEvent.CrashType.NFE
            )
        )
    }

    fun stopEngine() {
        proxyMediator.stopEngine()
    }

    fun wipeData() {
        proxyMediator.wipeData()
    }

    /**
     * Класс, вмещающий в себя стандартные и некоторые дополнительные опции.
     */
    class AdditionalSettings(
        private val builder: Builder,
        private val settingsManager: SettingsManager
    ) {
        /**
         * Returns the same Builder so the chain can go on to build().
         */
        fun apply(): Builder {
            return builder
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         *
         * Устанавливает количество событий в одной порции отправки
         */
        fun setChunkSize(chunkSize: Int): AdditionalSettings {
            settingsManager.eventsChunkSize = chunkSize
            return this
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         *
         * Устанавливает количество дней, через которое данные будут удаляться
         */
        fun setClearDaysCount(clearDaysCount: Int): AdditionalSettings {
            settingsManager.clearEventDays = clearDaysCount
            return this
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         *
         * Устанавливает размер порции событий для дб
         */
        fun setDatabaseChunkSize(chunkSize: Int): AdditionalSettings {
            settingsManager.dataBaseChunkSize = chunkSize
            return this
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         *
         * Устанавливает кастомный логгер в [ClkstrLogger]
         */
        fun setLogger(logger: Logger): AdditionalSettings {
            // The logger is set on ClkstrLogger, not on this instance, so it applies to every
            // Clickstream in the process. This does the same as useCustomLogger.
            ClkstrLogger.setInnerLogger(logger)
            return this
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         *
         * Устанавливает имплементацию ClickstreamEventSender
         */
        fun setNetworkSender(networkSender: ClickstreamEventSender): AdditionalSettings {
            settingsManager.eventSender = networkSender
            return this
        }

        /**
         * Добавляет непустые ключи профиля для восстановления
         */
        fun setRestoreProfileKeys(vararg restoreKeys: String): AdditionalSettings {
            // Empty keys are dropped. Keys are added to the existing collection, so repeated calls
            // add to it.
            val cleanKeys = restoreKeys.filter { StringUtils.isNotEmpty(it) }
            settingsManager.restoreProfileKeys.addAll(cleanKeys)
            return this
        }

        /**
         * Указывает через какое время будет срабатывать таймер
         */
        fun setTimerDelay(timerDelay: Long): AdditionalSettings {
            // The value is in milliseconds, as the setTimerDelayMS setter name shows.
            settingsManager.timerDelayMS = timerDelay
            return this
        }

        fun useCustomLogger(customLogger: Logger): AdditionalSettings {
            ClkstrLogger.setInnerLogger(customLogger)
            return this
        }

        fun useDefaultLogger(): AdditionalSettings {
            // This replaces any logger set earlier through setLogger or useCustomLogger.
            ClkstrLogger.setInnerLogger(DefaultLogger())
            return this
        }
    }

    /**
     * Класс нужный для создания системы
     */
    class Builder(
        private val applicationContext: Context,
        private val apiKey: String,
        url: String
    ) {
        /**
         * Both objects belong to this Builder. Every Clickstream built from it shares them, and
         * each build() call starts another buildAsync on them.
         */
        private val mSettingsManager = SettingsManager(url, applicationContext)
        private val proxyMediator = ClickstreamProxyMediator();
        private var mWithCrashReporting = false

        /**
         * These values are held until build() and are only applied there, so the setter calls may
         * come in any order.
         */
        private var tempSberId = ""
        private var tempAppVersionNumber = ""
        private var tempAppVersion = ""

        fun withCrashReporting(withCrashReporting: Boolean): Builder {
            mWithCrashReporting = withCrashReporting
            return this;
        }

        fun canSendAdvertisingInfo(
            enabledSendInitEvents: Boolean,
            enabledUseAdvertisingCollectors: Boolean
        ): Builder {
            mSettingsManager.canSendInitEvents = enabledSendInitEvents
            mSettingsManager.canUseAdvertisingInfo = enabledUseAdvertisingCollectors
            return this;
        }

        /**
         * This is set on the proxy, so it holds for the mediator attached later in buildAsync.
         */
        fun sendEventsImmediateAfterInitialization(sendAfterInit: Boolean): Builder {
            proxyMediator.setImmediateSendingEventsAfterInit(sendAfterInit)
            return this;
        }

        fun useNetworkGatewayWithDelay(useNewGateway: Boolean): Builder {
            mSettingsManager.useNetworkGatewayWithDelay = useNewGateway
            return this;
        }

        fun setSberId(sberId: String): Builder {
            this.tempSberId = sberId
            return this;
        }

        fun setAppVersionNumber(appVersionNumber: String): Builder {
            this.tempAppVersionNumber = appVersionNumber
            return this;
        }

        fun setAppVersion(appVersion: String): Builder {
            this.tempAppVersion = appVersion
            return this;
        }

        fun canCollectDiskSizeInfo(isCollectInfoEnabled: Boolean): Builder {
            mSettingsManager.canCollectDiskSizeInfo = isCollectInfoEnabled
            return this
        }

        fun setAnalyticsDbEnabled(isDbEnabled: Boolean): Builder {
            mSettingsManager.isDBEnabled = isDbEnabled
            return this
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         * Все настройки т.к. кложуры применятся тогда, когда это реально понадобится
         */
        private val additionalSettings = lazy { AdditionalSettings(this, mSettingsManager) }

        private fun buildAsync(
            analyticsFactory: AnalyticsFactory
        ) {
            val mediator = analyticsFactory.buildMediator()
            if (mWithCrashReporting) {
                // This replaces the process-wide default uncaught-exception handler. It wraps
                // proxyMediator, not the new mediator, so crashes reach the same proxy as ordinary
                // calls.
                Thread.setDefaultUncaughtExceptionHandler(ClickstreamExceptionHandler(proxyMediator))
            }
            // The mediator is attached last, after the crash handler is installed.
            proxyMediator.setMediator(mediator)
        }

        /**
         * Сделать это нужно только в том случае, если нужно изменить дефолтное значение
         * Все настройки т.к. кложуры применятся тогда, когда это реально понадобится
         */
        fun additionalSettings() = additionalSettings.value

        fun build(): Clickstream {
            val factory = AnalyticsFactory(mSettingsManager, applicationContext)
            //Providers
            val metaDataBuilder = factory.buildMetaDataProvider();
            val profileDataBuilder = factory.buildProfileDataProvider();
            mSettingsManager.metaCollector.setMetaDataProvider(metaDataBuilder)
            mSettingsManager.profileCollector.setProfileDataProvider(profileDataBuilder)
            //Assign
            mSettingsManager.metaCollector.setApiKey(apiKey)

            // An empty string means "not set". Passing "" to the builder leaves the collector's
            // current value as it is.
            if (tempSberId.isNotEmpty()) {
                mSettingsManager.metaCollector.setSberId(tempSberId)
            }
            if (tempAppVersionNumber.isNotEmpty()) {
                mSettingsManager.profileCollector.setAppVersionNumber(
                    tempAppVersionNumber
                )
            }
            if (tempAppVersion.isNotEmpty()) {
                mSettingsManager.profileCollector.setAppVersion(
                    tempAppVersion
                )
            }
            // build() returns before this thread runs. The returned instance can receive events
            // before setMediator has been called, so proxyMediator has to accept them without a
            // mediator.
            thread(start = true) {
                buildAsync(factory);
            };

            return Clickstream(
                mSettingsManager,
                proxyMediator
            )
        }
    }
}
