/*
 * Builds an ordered map from integer keys to accessibility texts. The Builder writes into a linked
 * map, so keys keep the order of their first insertion even when a later call replaces the value.
 * Disabling a key stores a null text rather than removing the key. createAccessibilityModel merges
 * an optional existing model with new texts for the default keys and passes every stored text
 * through the given StringTransformer.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.talkback.model

import app.input.StringTransformer

sealed class AccessibilityModel protected constructor() {
    abstract val accessibilityProps: Map<Int, AccessibilityData>
    class Builder {
        // Iteration follows first insertion, and adding a key again overwrites its value in place.
        private val accessibilityProps = linkedMapOf<Int, AccessibilityData>()
        fun addAccessibilityProp(key: Int, value: String?): Builder {
            accessibilityProps[key] = AccessibilityData.create(value)
            return this
        }
        fun build(): AccessibilityModel = AccessibilityModelImpl(accessibilityProps)
        fun disableAccessibilityProp(key: Int): Builder {
            // The key stays present with a null text, so it overrides an earlier value;
            // createAccessibilityModel drops such entries when it merges this model.
            accessibilityProps[key] = AccessibilityData.create(null)
            return this
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()

        @JvmOverloads
        fun createAccessibilityModel(
            textFieldTalkBackUtils: StringTransformer,
            model: AccessibilityModel? = null,
            title: String? = null,
            description: String? = null,
            value: String? = null,
            icon: String? = null,
            error: String? = null,
            wholeView: String? = null
        ): AccessibilityModel {
            val builder = builder()
            // Non-blank texts of the given model are carried over first, the given texts replace them
            model?.accessibilityProps?.forEach { (key, data) ->
                if (!data.accessibilityText.isNullOrBlank()) {
                    builder.addAccessibilityProp(key, textFieldTalkBackUtils.transform(data.accessibilityText))
                }
            }
            // Example: a model with TITLE "a" and ICON " " plus title "b" yields only TITLE,
            // holding the transformed "b", at TITLE's original position; an empty but non-null
            // title is still added.
            if (title != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.TITLE, textFieldTalkBackUtils.transform(title))
            }
            if (description != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.DESCRIPTION, textFieldTalkBackUtils.transform(description))
            }
            if (value != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.VALUE, textFieldTalkBackUtils.transform(value))
            }
            if (icon != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.ICON, textFieldTalkBackUtils.transform(icon))
            }
            if (error != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.ERROR, textFieldTalkBackUtils.transform(error))
            }
            if (wholeView != null) {
                builder.addAccessibilityProp(WFDefaultAccessibilityKeys.WHOLE_VIEW, textFieldTalkBackUtils.transform(wholeView))
            }
            return builder.build()
        }
    }
}
