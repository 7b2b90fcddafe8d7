package designsystem

/** ButtonView under the name that the first commit's imports give it. */
typealias ButtonView = ui.button.ButtonView
