package inv.feature.corpactionsmeeting.impl.di

import retrofit2.Retrofit
import inv.network.di.ApiClient
import meeting.api.MeetingApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object CommonMeetingApiDefinition : Function2<Scope, ParametersHolder, MeetingApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): MeetingApi {
        // Only the Retrofit bound under the ApiClient type qualifier is used. An
        // unqualified factory would not match.
        return scope.get<Retrofit>(qualifier = TypeQualifier(ApiClient::class)).create(MeetingApi::class.java)
    }
}
