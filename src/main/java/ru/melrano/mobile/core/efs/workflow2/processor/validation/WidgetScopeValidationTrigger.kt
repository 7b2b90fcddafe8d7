/*
 * Marker interface with no members; implementers share only this type.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.validation

interface WidgetScopeValidationTrigger
