package app.network.headers3

object NoOpInterceptor : GetSelectionQuery {
    /**
     * One shared instance created at class load; the class has no instance state.
     */

}
