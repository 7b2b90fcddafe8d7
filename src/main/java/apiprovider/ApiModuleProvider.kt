package apiprovider

/** ApiModuleProvider under the name that the first commit's imports give it. */
typealias ApiModuleProvider = e71.ApiModuleProvider
