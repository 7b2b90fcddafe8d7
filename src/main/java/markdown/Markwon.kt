package markdown

/** Markwon under the name that the first commit's imports give it. */
typealias Markwon = io.noties.markwon.Markwon
