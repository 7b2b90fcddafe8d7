package ru.pellalor.platform.clickstream.interactor

import ru.pellalor.platform.clickstream.models.data.ClickstreamEvent
import ru.pellalor.platform.clickstream.models.data.crash.CrashEvent

/**
 * ClickstreamProxyMediator implements this and buffers calls until a concrete implementation is
 * set.
 */
interface SberbankAnalyticsMediator {

    /**
     * Зарегистрировать событие аналитики для отправки батчем.
     * @param event - событие
     */
    fun retainEvent(event: ClickstreamEvent)

    /**
     * Зарегистрировать чувствительное событие аналитики для немедленно отправки
     * @param event - событие
     */
    fun retainSensitiveEvent(event: ClickstreamEvent)

    /**
     * Зарегистрировать данные о падении для отправки
     * @param crashEvent - падение
     */
    fun retainCrashReport(crashEvent: CrashEvent)

    /**
     * Отправка всех событий и падений сейчас.
     * Ивенты и падения предварительно сохраняются асинхронно (@see [.retainEvent], @see [.retainCrashReport]).
     */
    fun sendImmediate()

    /**
     * Полностью остановить работу движка аналитики, чтобы больше не сохранять события и падения
     */
    fun stopEngine()

    /**
     * The proxy calls sendImmediate just before this, so pending items are sent before the data is
     * removed.
     */
    fun wipeData()
}
