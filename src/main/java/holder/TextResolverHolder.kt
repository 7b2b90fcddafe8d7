package holder

/** ValueHolder under the name that the first commit's imports give it. */
typealias TextResolverHolder = common.ValueHolder
