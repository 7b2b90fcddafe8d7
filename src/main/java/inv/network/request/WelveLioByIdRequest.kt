/*
 * Carries one idea id, which is an empty string by default.
 */
package inv.network.request

data class WelveLioByIdRequest(val ideaId: String = "")
