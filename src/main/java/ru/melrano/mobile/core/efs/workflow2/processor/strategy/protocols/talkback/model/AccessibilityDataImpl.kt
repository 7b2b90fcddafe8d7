/*
 * Internal data class implementing AccessibilityData, so equal texts give equal instances.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model

internal data class AccessibilityDataImpl(override val accessibilityText: String?) : AccessibilityData()
