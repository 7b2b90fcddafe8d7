package configapi

/** ConfigInteractor under the name that the first commit's imports give it. */
typealias ConfigInteractor = config.ConfigInteractor
