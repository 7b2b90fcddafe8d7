/*
 * Pairs a response of any type with its Double response time.
 */
package inv.network.entity

data class InvWrapper<T>(
    val resp: T,
    val responseTime: Double
)
