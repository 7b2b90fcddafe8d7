package toggles

/** ApiModuleProvider under the name that the first commit's imports give it. */
typealias TogglesFeatureApi = e71.ApiModuleProvider
