package app.ipo.state

/** IpoOrder2 under the name that the first commit's imports give it. */
typealias IpoOrderItem = app.ipo.state.IpoOrder2
