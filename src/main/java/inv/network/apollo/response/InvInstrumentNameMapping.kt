/*
 * Maps the name-only instrument query into InvInstrumentName. Scalar fields keep their nulls,
 * while a missing company becomes an empty InvCompany.
 */
@file:JvmName("InvInstrumentNameKt")

package inv.network.apollo.response

import inv.network.apollo.InstrumentsNameQuery

fun InstrumentsNameQuery.Instrument.toInstrumentApp(): InvInstrumentName {
   // Only companyData gets a default here. A null name or ticker reaches the caller as null.
   return InvInstrumentName(
      id = this.id,
      name = this.name,
      ticker = this.ticker,
      exchange = this.exchange,
      classcode = this.classcode,
      isQualified = this.isQualified,
      companyData = this.companyData?.toInvCompany() ?: InvCompany(),
      typeName = this.typeName
   )
}

/**
 * Copies four fields. Nulls become empty strings.
 */
fun InstrumentsNameQuery.CompanyData.toInvCompany(): InvCompany {
   // Fields of InvCompany that are not passed here keep their constructor defaults.
   return InvCompany(
      basicName = this.basicName ?: "",
      ruShortName = this.ruShortName ?: "",
      enShortName = this.enShortName ?: "",
      officialName = this.officialName ?: ""
   )
}
