/*
 * Unchecked exception without message or cause, left open so WidgetScopeValidationException can
 * extend it.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope

open class WidgetsNotReadyException : RuntimeException()
