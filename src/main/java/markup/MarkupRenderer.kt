package markup

/** Markwon under the name that the first commit's imports give it. */
typealias MarkupRenderer = io.noties.markwon.Markwon
