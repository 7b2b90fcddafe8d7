/*
 * Carries the client's channel and version; channel is "Android" unless another value is given.
 */
package inv.network.entity.promo

data class Application(val channel: String = "Android", val version: String)
