package markdownnodes

/** Node under the name that the first commit's imports give it. */
typealias Node = org.commonmark.node.Node
