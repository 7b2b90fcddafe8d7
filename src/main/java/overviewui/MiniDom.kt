package overviewui

/** MiniDomItemVO under the name that the first commit's imports give it. */
typealias MiniDom = app.instrument.ui.MiniDomItemVO
