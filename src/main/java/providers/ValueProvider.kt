package providers

/** ValueHolder under the name that the first commit's imports give it. */
typealias ValueProvider = common.ValueHolder
