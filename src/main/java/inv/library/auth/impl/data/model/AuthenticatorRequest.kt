/*
 * Builds JSON request bodies for the authenticator calls: nested data classes mirror the wire
 * fields through getter-level Jackson names, and the companion factories fill in only the parts
 * each call needs. Classes marked NON_NULL drop null properties, so optional fields a factory
 * leaves unset are omitted from the payload rather than sent as null. Every factory uses the mapi
 * channel and passes reportBiZone through as mobile_sdk_data. The factories differ in how the user
 * is identified, which authenticator data they send, and whether user_type or scope appear.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import inv.library.auth.impl.data.AuthRepository

/**
 * Every property defaults to null so that each factory can set only a subset; with NON_NULL at
 * this level, unset sections are left out of the serialized object entirely.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AuthenticatorRequest(
    @get:JsonProperty("identifier")
    val identifier: IdentifierObjectRequest? = null,
    @get:JsonProperty("authenticator")
    val authenticator: AuthenticatorObjectRequest? = null,
    @get:JsonProperty("channel")
    val channel: ChannelObjectRequest? = null,
    @get:JsonProperty("scope")
    val scope: ScopeObjectRequest? = null,
    @get:JsonProperty("user_type")
    val userType: String? = null,
    @get:JsonProperty("public_key")
    val publicKey: AuthorizationJWKRequest? = null,
    @get:JsonProperty("device_info")
    val deviceInfo: AuthorizationDeviceInfoObjectRequest? = null
){
    /**
     * type is always sent; data is omitted when null, as in getRequest and
     * initialAuthenticatorRequest, which send only the type.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class AuthenticatorObjectRequest(
        @get:JsonProperty("type")
        val type: String,
        @get:JsonProperty("data")
        val data: AuthenticatorDataObjectRequest? = null
    ) {
        /**
         * At most one of value, srpA and srpM is set by these factories: authenticate sets srpA,
         * verify sets srpM and finalAuthenticatorRequest sets value.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class AuthenticatorDataObjectRequest(
            @get:JsonProperty("value")
            val value: String? = null,
            @get:JsonProperty("srp_a")
            val srpA: String? = null,
            @get:JsonProperty("srp_m")
            val srpM: String? = null
        )
    }

    /**
     * Both fields are non-null, so this class needs no NON_NULL rule; type names the kind of
     * identifier (sub, ouid or access_token in the factories) and data.value carries it.
     */
    data class IdentifierObjectRequest(
        @get:JsonProperty("type")
        val type: String,
        @get:JsonProperty("data")
        val data: IdentifierDataObjectRequest
    ) {
        data class IdentifierDataObjectRequest(
            @get:JsonProperty("value")
            val value: String
        )
    }

    /**
     * Public key that register sends as n and e; the default for e applies only when a caller
     * omits it, and register always passes encodedExponent explicitly.
     */
    data class AuthorizationJWKRequest(
        @get:JsonProperty("n")
        val n: String,
        @get:JsonProperty("e")
        val e: String = "AQAB"
    )

    /**
     * The Kotlin property names differ from the JSON keys: id, name, version and system serialize
     * as device_id, device_name, device_system_version and device_system_name.
     */
    data class AuthorizationDeviceInfoObjectRequest(
        @get:JsonProperty("device_id")
        val id: String,
        @get:JsonProperty("device_name")
        val name: String,
        @get:JsonProperty("device_system_version")
        val version: String,
        @get:JsonProperty("device_system_name")
        val system: String
    )

    data class ChannelObjectRequest(
        @get:JsonProperty("type")
        val type: String,
        @get:JsonProperty("data")
        val data: ChannelDataObjectRequest
    ) {
        /**
         * oidc may be null and is then dropped, which is how register sends a channel with only
         * mobile_sdk_data; mobileSdkData itself is required.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        data class ChannelDataObjectRequest(
            @get:JsonProperty("oidc")
            val oidc: ChannelOIDCOjectRequest? = null,
            @get:JsonProperty("mobile_sdk_data")
            val mobileSdkData: String,
        ) {
            /**
             * softwareId serializes under the client_id key.
             */
            data class ChannelOIDCOjectRequest(
                @get:JsonProperty("client_id")
                val softwareId: String
            )
        }
    }

    /**
     * Only authenticate sets a scope, defaulting to the FULL entry's value; type is a plain
     * String, so any other value can also be passed.
     */
    data class ScopeObjectRequest(
        @get:JsonProperty("type")
        val type: String
    ) {
        enum class Type(val value: String) {
            FULL("sberinvestor_full")
        }
    }

    /**
     * Private constants for the identifier types, the authenticator type, the channel type and the
     * user_type value that the factories share.
     */
    companion object {
        private const val PIN_SRP = "pin_srp"
        private const val ACCESS_TOKEN = "access_token"
        private const val MAPI = "mapi"
        private const val SUB = "sub"
        private const val OUID = "ouid"
        private const val USER_TYPE = "private"

        /**
         * Identifies the user by sub and sends srpA as srp_a under the pin_srp authenticator; it
         * is the only factory that sets scope, and it leaves user_type out.
         */
        fun authenticate(
            reportBiZone: String,
            sub: String,
            srpA: String,
            scope: String = ScopeObjectRequest.Type.FULL.value
        ) = AuthenticatorRequest(
            identifier = IdentifierObjectRequest(
                type = SUB,
                data = IdentifierObjectRequest.IdentifierDataObjectRequest(
                    value = sub
                )
            ),
            authenticator = AuthenticatorObjectRequest(
                type = PIN_SRP,
                data = AuthenticatorObjectRequest.AuthenticatorDataObjectRequest(
                    srpA = srpA
                )
            ),
            channel = ChannelObjectRequest(
                type = MAPI,
                data = ChannelObjectRequest.ChannelDataObjectRequest(
                    oidc = ChannelObjectRequest.ChannelDataObjectRequest.ChannelOIDCOjectRequest(
                        softwareId = ""
                    ),
                    mobileSdkData = reportBiZone
                )
            ),
            scope = ScopeObjectRequest(scope),
        )

        /**
         * Sends no identifier, authenticator, scope or user_type, only the channel, the public key
         * and the device details, and the channel omits oidc. version gets an API prefix, so a
         * deviceInfo.version of 30 yields API30, while the device name comes from
         * BuildWrapper.buildModel rather than from deviceInfo.
         */
        fun register(
            reportBiZone: String,
            deviceId:String,
            deviceInfo: AuthRepository.DeviceInfo,
            encodedModulus: String,
            encodedExponent: String
        ) = AuthenticatorRequest(
            channel = ChannelObjectRequest(
                type = MAPI,
                data = ChannelObjectRequest.ChannelDataObjectRequest(
                    mobileSdkData = reportBiZone
                )
            ),
            publicKey = AuthorizationJWKRequest(
                n = encodedModulus,
                e = encodedExponent
            ),
            deviceInfo = AuthorizationDeviceInfoObjectRequest(
                id = deviceId,
                name = BuildWrapper.buildModel,
                version = "API" + deviceInfo.version,
                system = deviceInfo.system
            )
        )

        /**
         * Identifies the user by ouid and sends srpM as srp_m under pin_srp, with softwareId as
         * the channel client_id; user_type and scope are left out.
         */
        fun verify(
            reportBiZone: String,
            ouid: String,
            srpM: String,
            softwareId: String
        ) =
            AuthenticatorRequest(
                identifier = IdentifierObjectRequest(
                    type = OUID,
                    data = IdentifierObjectRequest.IdentifierDataObjectRequest(
                        value = ouid
                    )
                ),
                authenticator = AuthenticatorObjectRequest(
                    type = PIN_SRP,
                    data = AuthenticatorObjectRequest.AuthenticatorDataObjectRequest(
                        srpM = srpM
                    )
                ),
                channel = ChannelObjectRequest(
                    type = MAPI,
                    data = ChannelObjectRequest.ChannelDataObjectRequest(
                        oidc = ChannelObjectRequest.ChannelDataObjectRequest.ChannelOIDCOjectRequest(
                            softwareId = softwareId
                        ),
                        mobileSdkData = reportBiZone
                    )
                )
            )

        /**
         * Uses the same ouid identifier and channel as verify, but the authenticator carries
         * encodedPin in its value field instead of srp_m, and user_type is set to private.
         */
        fun finalAuthenticatorRequest(
            reportBiZone: String,
            encodedPin : String,
            ouid : String,
            softwareId: String
        ) = AuthenticatorRequest(
            identifier = IdentifierObjectRequest(
                type = OUID,
                data = IdentifierObjectRequest.IdentifierDataObjectRequest(
                    value = ouid
                )
            ),
            authenticator = AuthenticatorObjectRequest(
                type = PIN_SRP,
                data = AuthenticatorObjectRequest.AuthenticatorDataObjectRequest(
                    value = encodedPin
                )
            ),
            channel = ChannelObjectRequest(
                type = MAPI,
                data = ChannelObjectRequest.ChannelDataObjectRequest(
                    oidc = ChannelObjectRequest.ChannelDataObjectRequest.ChannelOIDCOjectRequest(
                        softwareId = softwareId
                    ),
                    mobileSdkData = reportBiZone
                )
            ),
            userType = USER_TYPE
        )

        /**
         * Identifies the user by the access token and sends the pin_srp type with no data object;
         * user_type is always set. The result equals initialAuthenticatorRequest with isUpdateFlow
         * true, since data class equality compares these same fields.
         */
        fun getRequest(
            initialAccessToken: String,
            reportBiZone: String,
            softwareId: String
        ) = AuthenticatorRequest(
            identifier = IdentifierObjectRequest(
                type = ACCESS_TOKEN,
                data = IdentifierObjectRequest.IdentifierDataObjectRequest(
                    value = initialAccessToken
                )
            ),
            authenticator = AuthenticatorObjectRequest(
                type = PIN_SRP
            ),
            channel = ChannelObjectRequest(
                type = MAPI,
                data = ChannelObjectRequest.ChannelDataObjectRequest(
                    oidc = ChannelObjectRequest.ChannelDataObjectRequest.ChannelOIDCOjectRequest(
                        softwareId = softwareId
                    ),
                    mobileSdkData = reportBiZone
                )
            ),
            userType = USER_TYPE
        )

        /**
         * Works like getRequest, except that user_type depends on isUpdateFlow: false yields null,
         * which NON_NULL then drops from the JSON, so the key is absent rather than sent empty.
         */
        fun initialAuthenticatorRequest(
            initialAccessToken: String,
            reportBiZone: String,
            isUpdateFlow: Boolean,
            softwareId: String
        ) = AuthenticatorRequest(
            identifier = IdentifierObjectRequest(
                type = ACCESS_TOKEN,
                data = IdentifierObjectRequest.IdentifierDataObjectRequest(
                    value = initialAccessToken
                )
            ),
            authenticator = AuthenticatorObjectRequest(
                type = PIN_SRP
            ),
            channel = ChannelObjectRequest(
                type = MAPI,
                data = ChannelObjectRequest.ChannelDataObjectRequest(
                    oidc = ChannelObjectRequest.ChannelDataObjectRequest.ChannelOIDCOjectRequest(
                        softwareId = softwareId
                    ),
                    mobileSdkData = reportBiZone
                )
            ),
            userType = if (isUpdateFlow) USER_TYPE else null
        )
    }
}
