/*
 * Host and port pair with value equality; hashCode mixes both fields consistently with equals, and
 * toString renders host:port.
 */
package efs.session

class Endpoint(

    val host: String,

    val port: Int

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is Endpoint) return false

        if (host != other.host) return false

        if (port != other.port) return false

        return true

    }



    override fun hashCode(): Int {

        var result = host.hashCode()

        // For the same host, ports 80 and 81 give hashes that differ by exactly 1.
        result = 31 * result + port.hashCode()

        return result

    }



    override fun toString(): String = "$host:$port"

}
