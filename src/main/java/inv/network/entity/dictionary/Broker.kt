/*
 * Broker record whose defaults let it be built without arguments.
 */
package inv.network.entity.dictionary

data class Broker(
    val brokerNameKey: String = "",
    val id: String = "",
    val isActive: Boolean = false,
    val name: String = ""
)
