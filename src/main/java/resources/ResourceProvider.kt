package resources

import app.resources.ResourceText

/**
 * The app's string resources reader: the same type as [ResourceText], which the features'
 * definitions hand in; the functions below are its Kotlin-side shorthands.
 */
typealias ResourceProvider = ResourceText

/** The string [resId], or an empty string when it can't be read. */
fun ResourceText.getText(resId: Int): String = getText(resId, "")

/** The string [resId] formatted with [args]. */
fun ResourceText.formatText(resId: Int, args: Array<out Any?>): String =
    getFormattedTextWithArgs(resId, "", arrayOf<Any?>(*args))

/** The string [resId] formatted with [args]; [context] is the text used when it can't be read. */
fun ResourceText.getFormattedTextWithArgs(resId: Int, context: String, vararg args: Any?): String =
    getFormattedTextWithArgs(resId, context, arrayOf<Any?>(*args))

/** The string [resId] formatted with [args]; [defaultValue] is used when it can't be read. */
fun ResourceText.getFormattedText(resId: Int, defaultValue: String, vararg args: Any?): String =
    getFormattedTextWithArgs(resId, defaultValue, arrayOf<Any?>(*args))

/** The string [resId] formatted with [args]. */
fun ResourceText.getFormattedTextWithArgs(resId: Int, args: Array<out Any?>): String =
    getFormattedTextWithArgs(resId, "", arrayOf<Any?>(*args))

/** The string [resId] formatted with [args], as [ResourceText.ResourceTextDefaults.formatDefault]. */
fun ResourceText.formatDefault(resId: Int, vararg args: Any?): String =
    ResourceText.ResourceTextDefaults.formatDefault(this, resId, arrayOf<Any?>(*args))
