package app.module

/** LoginFeatureDescriptor under the name that the first commit's imports give it. */
typealias AllLoginApi = gc0.LoginFeatureDescriptor
