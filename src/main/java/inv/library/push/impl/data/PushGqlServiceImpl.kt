package inv.library.push.impl.data

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import app.version.AppVersion
import inv.library.push.data.PushRegQuery
import inv.network.apollo.ApolloParam
import inv.network.apollo.type.RegistrationRq
import inv.network.apollo.type.TDeviceStatus
import inv.network.apollo.type.TPlatform

class PushGqlServiceImpl(
    private val apolloClient: ApolloClient,
    private val appVersion: AppVersion,
) : PushGqlService {

    /**
     * requireNotNull throws IllegalArgumentException when the response has no registration.
     * appVersion joins the version name and code, so name "1.2" with code 5 gives "1.2-5".
     * status is ACTIVE only when activeUserRegistration is true.
     */
    override suspend fun registerDevice(
        deviceId: String,
        securityToken: String,
        activeUserRegistration: Boolean
    ): PushRegQuery.Registration = requireNotNull(
        apolloClient.query(PushRegQuery(
                rq = RegistrationRq(
                    appVersion = Optional.Present("${appVersion.name}-${appVersion.code}"),
                    platform = TPlatform.ANDROID,
                    pushToken = securityToken,
                    uuid = deviceId,
                    status = if (activeUserRegistration) TDeviceStatus.ACTIVE else TDeviceStatus.NOT_ACTIVE,
                    rqTm = ApolloParam.rsTm(),
                    rqUid = ApolloParam.rqUid()
                )
            )).execute().dataAssertNoErrors.registration
    )
}
