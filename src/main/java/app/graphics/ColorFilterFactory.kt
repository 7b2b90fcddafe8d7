package app.graphics

/** ColorFilterFactory under the name that the first commit's imports give it. */
typealias ColorFilterFactory = ui.color.ColorFilterFactory
