package contentapi

/** SettingsRepository under the name that the first commit's imports give it. */
typealias SettingsRepository = app.profile.SettingsRepository
