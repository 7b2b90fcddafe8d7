package callbacks

/** PageSelectedCallback under the name that the first commit's imports give it. */
typealias PageSelectedCallback = listeners.PageSelectedCallback
