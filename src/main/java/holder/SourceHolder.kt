package holder

/** ValueHolder under the name that the first commit's imports give it. */
typealias SourceHolder = common.ValueHolder
