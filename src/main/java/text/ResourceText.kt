package text

/** ResourceText under the name that the first commit's imports give it. */
typealias ResourceText = app.clicks2.ResourceText
