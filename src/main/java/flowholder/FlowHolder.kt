package flowholder

/** FlowHolder under the name that the first commit's imports give it. */
typealias FlowHolder<T> = flows.FlowHolder<T>
