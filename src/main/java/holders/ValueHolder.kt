package holders

/** ValueHolder under the name that the first commit's imports give it. */
typealias ValueHolder = common.ValueHolder
