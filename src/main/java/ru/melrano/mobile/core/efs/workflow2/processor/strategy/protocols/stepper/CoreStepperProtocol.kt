package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.stepper

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol

/**
 * Интерфейс для работы со значениями степпера
 */
interface CoreStepperProtocol : StrategyProtocol {

    /**
     * @return список всех добавленных шагов
     */
    fun retrieveProcessSteps(): List<Any>

    /**
     * Вернет позицию активного шага
     */
    fun retrieveActiveStepPosition(): Int

    /**
     * Обрабатываем событие при изменении списка шагов
     *
     * @param onProcessStepsUpdated колбек с полученными шагами
     */
    fun onProcessStepsUpdated(onProcessStepsUpdated: OnNonNullValueChanged<List<Any>>): Subscription

    /**
     * Обрабатываем событие при изменении активного шага
     *
     * @param onActiveStepUpdated колбек с активным шагом
     */
    fun onActiveStepUpdated(onActiveStepUpdated: OnNonNullValueChanged<Int>): Subscription

    /**
     * Обрабатываем событие при изменении значка завершенности
     *
     * @param onCheckmarkUpdated колбек со значением завершенности
     */
    fun onCheckmarkUpdated(onCheckmarkUpdated: OnNonNullValueChanged<Boolean>): Subscription

    /**
     * Обрабатываем событие при изменении значка предупреждения
     *
     * @param onWarningUpdated колбек со значением предупреждения
     */
    fun onWarningUpdated(onWarningUpdated: OnNonNullValueChanged<Boolean>): Subscription

    /**
     * @return завершен ли степпер
     */
    fun isCheckmarkEnabled(): Boolean

    /**
     * @return есть ли у степпера предупреждение
     */
    fun isWarning(): Boolean
}
