package payoutsui

/** OpenDeeplink under the name that the first commit's imports give it. */
typealias OpenDeeplink = app.raldanex.state.OpenDeeplink
