package inv.feature.velnotro.impl.di

import retrofit2.Retrofit
import app.velnotro.data2.EltaLin
import org.koin.core.parameter.ParametersHolder
import inv.network.di.ApiClient
import org.koin.core.scope.Scope
import app.keys.KClassKey

internal object VelnoTroFeatureCommon5 : Function2<Scope, ParametersHolder, EltaLin> {

    override fun invoke(p1: Scope, p2: ParametersHolder): EltaLin {
        // The qualifier picks the Retrofit bound under the ApiClient key, not an
        // unqualified factory binding.
        return p1.get<Retrofit>(qualifier = KClassKey(ApiClient::class)).create(EltaLin::class.java)
    }
}
