package markdown

/** Markwon under the name that the first commit's imports give it. */
typealias MarkdownParser = io.noties.markwon.Markwon
