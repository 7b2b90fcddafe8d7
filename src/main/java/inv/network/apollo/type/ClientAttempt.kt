package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Holds no fields; callers use only the companion value, built once and shared.
 */
class ClientAttempt {
    companion object {
        val type = q_2(emptyList(), emptyList(), emptyList())
    }
}
