package toolbar

/** NavigationClickListener under the name that the first commit's imports give it. */
typealias NavigationClickListener = app.ui.clicks.NavigationClickListener
