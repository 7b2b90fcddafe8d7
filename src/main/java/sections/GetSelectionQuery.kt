package sections

/** LoadingHost under the name that the first commit's imports give it. */
typealias GetSelectionQuery = loading.LoadingHost
