package biometric

/** ServiceModule under the name that the first commit's imports give it. */
typealias BiometricModule = app.di.modules3.ServiceModule
