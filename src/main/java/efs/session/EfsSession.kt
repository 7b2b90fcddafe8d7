/*
 * Wraps an Endpoint so that two sessions compare equal, hash alike and print alike exactly when
 * their endpoints do, giving value semantics without a data class.
 */
package efs.session

class EfsSession(

    val endpoint: Endpoint

) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is EfsSession) return false

        if (endpoint != other.endpoint) return false

        return true

    }



    override fun hashCode(): Int {

        return endpoint.hashCode()

    }



    override fun toString(): String {

        return "EfsSession(endpoint=$endpoint)"

    }

}
