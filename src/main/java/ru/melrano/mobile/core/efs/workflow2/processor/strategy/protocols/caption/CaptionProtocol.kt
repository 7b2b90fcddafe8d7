package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.caption

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol

/**
 * Протокол для изменения заголовков
 */
interface CaptionProtocol : StrategyProtocol {

    /**
     * Метод обрабатывающий событие изменения заголовка
     *
     * @param onCaptionChanged колбек для обработки события
     */
    fun onCaptionChanged(onCaptionChanged: OnValueChanged<String>): Subscription

    /**
     * Метод для получения текущего значения заголовка
     */
    fun retrieveCaption(): String
}
