/*
 * Key and string value handed to a presenter's onValueUpdate when an update action arrives.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.presentation

data class OnValueUpdateData(val key: String, val value: String)
