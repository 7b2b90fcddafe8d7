package access

/** OptionsProvider under the name that the first commit's imports give it. */
typealias OptionsProvider = options.OptionsProvider
