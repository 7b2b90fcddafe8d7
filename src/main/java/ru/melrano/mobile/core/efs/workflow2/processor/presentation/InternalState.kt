/*
 * Lifecycle stage of a presenter, which stays UNKNOWN until onCreate runs.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

internal enum class InternalState {

    CREATED,
    DESTROYED,
    UNKNOWN

}
