package textfield

/** FocusCallback under the name that the first commit's imports give it. */
typealias FocusCallback = focus.FocusCallback
