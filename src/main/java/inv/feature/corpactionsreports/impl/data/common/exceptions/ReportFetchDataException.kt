/*
 * Exception type that carries only a description message, with no cause.
 */
package inv.feature.corpactionsreports.impl.data.common.exceptions

class ReportFetchDataException(description: String) : Exception(description)
