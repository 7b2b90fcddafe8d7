package x01

/** Textbook under the name that the first commit's imports give it. */
typealias Textbook = textbookdata.Textbook
