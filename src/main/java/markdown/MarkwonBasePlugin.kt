package markdown

/** SoftBreakAddsNewLinePlugin under the name that the first commit's imports give it. */
typealias MarkwonBasePlugin = io.noties.markwon.SoftBreakAddsNewLinePlugin
