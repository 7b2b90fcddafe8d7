package textbook

/** TextbookModel under the name that the first commit's imports give it. */
typealias TextbookBody2 = textbook.TextbookModel
