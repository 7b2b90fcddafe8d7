package clicks

/** ClickHandler under the name that the first commit's imports give it. */
typealias ClickHandler = ui.clicks.ClickHandler
