package novatheme

/** NovaTextAppearance under the name that the first commit's imports give it. */
typealias NovaTextAppearance = app.theme2.NovaTextAppearance
