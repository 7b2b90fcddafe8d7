package markdownnodes

/** Heading under the name that the first commit's imports give it. */
typealias Heading = org.commonmark.node.Heading
