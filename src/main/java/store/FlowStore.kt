package store

import flows.FlowHolder

/** A section delegate's store of the latest section: the same holder as [FlowHolder]. */
typealias FlowStore<T> = FlowHolder<T>
