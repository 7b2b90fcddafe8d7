package scopes

/**
 * Argument-free helper that the login module binds as a factory (Stages2 builds it after
 * resolving the LoadingStateHolder). No caller in the module reads a member of it.
 */
class ViewModelScopes
