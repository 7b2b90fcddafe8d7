/*
 * Pairs a company id with a currency, and both default to empty strings.
 */
package inv.network.request

data class FinParamDescriptor(
  val companyId: String = "",
  val currency: String = ""
)
