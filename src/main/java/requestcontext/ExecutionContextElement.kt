package requestcontext

/** ExecutionContextElement under the name that the first commit's imports give it. */
typealias ExecutionContextElement = apollo.context.ExecutionContextElement
