package apollo.context

import com.apollographql.apollo3.api.ExecutionContext

/**
 * Marks a request that is sent again (the token refresh retry): the element is found in the
 * request's execution context under [Key].
 */
class ExecutionContextElement : ExecutionContext.Element {
    override val key: ExecutionContext.Key<*>
        get() = Key

    companion object Key : ExecutionContext.Key<ExecutionContextElement>
}
