package d61

/**
 * The logger library's service type: LoggerLibraryImpl registers its scoped instance under it.
 */
interface LoggerService
