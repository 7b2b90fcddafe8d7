package formatting

/** Markwon under the name that the first commit's imports give it. */
typealias TextFormatter = io.noties.markwon.Markwon
