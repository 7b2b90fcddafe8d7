package stages

/** BiometricAuth under the name that the first commit's imports give it. */
typealias StagePreferences = app.biometric2.BiometricAuth
