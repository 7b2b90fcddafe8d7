package ba1

/** Markwon under the name that the first commit's imports give it. */
typealias e = io.noties.markwon.Markwon
