/*
 * Sealed holder of one optional accessibility text; create wraps the given text, null included, in
 * the internal data class.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model

sealed class AccessibilityData protected constructor() {
    abstract val accessibilityText: String?
    companion object {
        @JvmStatic
        @JvmName("create")
        fun create(talkBackText: String?): AccessibilityData = AccessibilityDataImpl(talkBackText)
    }
}
