package raldanex

/** Icon2 under the name that the first commit's imports give it. */
typealias Icon = app.raldanex.Icon2
