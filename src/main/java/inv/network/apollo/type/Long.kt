package inv.network.apollo.type

import apollo.json.adapter.h_2

/**
 * Within this package, plain Long means this class, not kotlin.Long.
 */
class Long {
    companion object {
        val type: h_2 = h_2()
    }
}
