/*
 * Internal data class implementing AccessibilityModel over the map that Builder.build passes in.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model

internal data class AccessibilityModelImpl(override val accessibilityProps: Map<Int,AccessibilityData>) : AccessibilityModel()
