package errors

/** ErrorHandler under the name that the first commit's imports give it. */
typealias ErrorHandler = inv.library.pagingsource.ErrorHandler
