/*
 * Declares a single flag telling whether a field must be filled in.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.contracts

interface RequiringCheckContract {

    val isRequired: Boolean

}
