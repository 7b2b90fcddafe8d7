/*
 * Typed lookups into a Property map by key: a missing key gives null, or an empty list from
 * stringsProperty, and intProperty throws NumberFormatException on non-integer text.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.utils

import ru.melrano.mobile.core.efs.workflow2.models.data.Property

fun Map<String, Property>.booleanProperty(key: String) = this[key]?.boolValue

fun Map<String, Property>.intProperty(key: String) = this[key]?.strValue?.toInt()

fun Map<String, Property>.stringProperty(key: String) = this[key]?.strValue

fun Map<String, Property>.stringsProperty(key: String): List<String> = this[key]?.listStrValues.orEmpty()
