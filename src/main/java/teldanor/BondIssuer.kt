/*
 * Pairs a bond issuer's logo URL with its short name.
 */
package teldanor

data class BondIssuer(
  val urlLogo: String,
  val shortName: String,
)
