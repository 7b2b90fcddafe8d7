package app.tutorials

/** ClickHandler under the name that the first commit's imports give it. */
typealias TutorialClickListener = ui.clicks.ClickHandler
