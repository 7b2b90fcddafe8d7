/*
 * Immutable bond offering data: terms, coupon and revenue ranges, Money2 nominal values, issuer,
 * unqualified-user flags and participation status. Dates and term stay as strings.
 */
package teldanor

import app.money2.Money2

data class InitialTeldaNorModel(
  val id: String,
  val bondShortName: String,
  val circulationTerm: String,
  val couponRates: CouponRates,
  val nominalBondValue: Money2,
  val nominalBondMinValue: Money2?,
  val orderRegistrationDate: String,
  val issuer: BondIssuer,
  val isAvailableForUnqualified: Boolean,
  val testIdForUnqualifiedUser: String?,
  val revenue: ExpectedRevenue,
  val participationStatus: ParticipationStatus,
  val isInstrumentComplexForUser: Boolean,
)
