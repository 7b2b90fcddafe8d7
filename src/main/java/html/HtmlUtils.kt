package html

/** HtmlCompat under the name that the first commit's imports give it. */
typealias HtmlUtils = androidx.core.text.HtmlCompat
