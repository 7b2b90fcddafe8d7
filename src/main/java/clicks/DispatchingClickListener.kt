package clicks

/** The shared click listener (target, click type) under the name that the feed's cells import. */
typealias DispatchingClickListener = app.clicks.ScreenClickListener
