package inv.library.pagingsource

/**
 * Told of each failed source load of a fixed page source, with the errors collected since the
 * load began; it may rethrow to fail the page.
 */
fun interface ErrorHandler {
    fun onError(error: PagingError, errors: List<PagingError>)
}
