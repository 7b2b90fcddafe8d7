/*
 * Holds a short instrument record. Every field except companyData may be null, and companyData
 * defaults to an empty InvCompany.
 */
package inv.network.apollo.response

data class InvInstrumentName(
   val id: String?,
   val name: String?,
   val ticker: String?,
   val exchange: String?,
   val classcode: String?,
   val isQualified: Boolean?,
   val companyData: InvCompany = InvCompany(),
   val typeName: String?,
)
