/*
 * Validation failure for a scope; as a WidgetsNotReadyException subclass, base-type handlers also
 * catch it.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope

class WidgetScopeValidationException : WidgetsNotReadyException()
