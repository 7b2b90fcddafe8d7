/*
 * Writable counterpart of CoreStepperProtocol, letting strategies set the steps, the active
 * position, and the checkmark and warning flags.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.stepper

/**
 * Интерфейс для изменения значений степпера
 */
interface MutableCoreStepperProtocol : CoreStepperProtocol {

    fun updateProcessSteps(newSteps: List<Any>)

    fun updateActiveStepPosition(position: Int)

    fun updateCheckmark(isEnabled: Boolean)

    fun updateWarning(isWarning: Boolean)
}
