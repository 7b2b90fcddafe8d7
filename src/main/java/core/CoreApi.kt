package core

/** CoreModule under the name that the first commit's imports give it. */
typealias CoreApi = core.CoreModule
