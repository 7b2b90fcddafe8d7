package biometry

/** BiometricAuth under the name that the first commit's imports give it. */
typealias BiometryChecker = app.biometric2.BiometricAuth
