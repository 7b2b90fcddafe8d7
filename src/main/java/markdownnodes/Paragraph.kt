package markdownnodes

/** Paragraph under the name that the first commit's imports give it. */
typealias Paragraph = org.commonmark.node.Paragraph
