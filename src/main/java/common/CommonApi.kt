package common

/** CommonModule under the name that the first commit's imports give it. */
typealias CommonApi = common.CommonModule
