package inv.util.result

/**
 * The data that the result carries, read as a property: Success's data, Loading's data if it has
 * any, and null for Error. The same as getData().
 */
val <T> InvestorResult<T>.data: T?
    get() = getData()
