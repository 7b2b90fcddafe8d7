package navigation

/** ClickHandler under the name that the first commit's imports give it. */
typealias NavigationClickHandler = app.ui.click2.ClickHandler
