package authscope

/**
 * Qualifier of the auth library's own Jackson mapper and converter factory, so they do not clash
 * with the other ObjectMapper definitions.
 */
object AuthScopeMarker
