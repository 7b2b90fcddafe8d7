package handlers

/** The settings list's touch listener: a touch outside the edited account field ends the edit. */
typealias SettingsListListener = app.ui.SettingsTouchListener
