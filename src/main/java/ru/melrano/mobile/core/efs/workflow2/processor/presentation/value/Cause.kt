/*
 * Singleton markers naming a change's origin; compared by identity in subscribeFor filters.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.value

interface Cause {
    object User : Cause
    object Presenter : Cause
    object Strategy : Cause
}
