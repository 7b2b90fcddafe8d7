package app.raldanex

/** Security under the name that the first commit's imports give it. */
typealias Security2 = app.raldanex.Security
