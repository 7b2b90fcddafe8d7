/*
 * Builds RealVelnoTroRepository on its own read-write socket for the corp-action section. It first
 * resolves a qualified Moshi, the IO dispatcher, the lifecycle events, the socket streams and the
 * shared endpoint. It then creates a typed socket and passes it, with a derived Moshi and
 * GlobalScope, to the repository.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.composite.di.AccountDetailsViewModelType
import app.coroutines.DispatcherProvider
import app.format3.PathResolver
import app.keys.KClassKey
import app.keys.StringKey
import app.socket.DataExchangeKey
import app.socket.ReadWriteSocket
import app.socket.SocketEndpoint
import app.socket.SocketOpenConfig
import app.socket.SocketStreams
import com.squareup.moshi.Moshi
import inv.feature.portfolio.main.composite.common.PortfolioLifecycleHolder
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.VelnoTroSocketRequest
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.VelnoTroSocketResponse
import inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data.RealVelnoTroRepository
import inv.parser.adapter.AddBaseUrlAdapter
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.GlobalScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * The suppression covers the cast of the created socket to ReadWriteSocket with request and
 * response type arguments, which cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal object PortfolioMainCompositeDefinition20 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // This Moshi serves only as a base. newBuilder and build produce a separate instance with
        // one extra adapter, so the instance registered under this key is left unchanged.
        val adapter = scope.get<Moshi>(qualifier = KClassKey(AccountDetailsViewModelType::class))
        val dispatcher = scope.get<DispatcherProvider>().getIoDispatcher()
        // The lifecycle holder uses the same "PORTFOLIO_COMPOSITE" string as the item flow, but it
        // is looked up by a different type.
        val lifecycleEvents = scope.get<PortfolioLifecycleHolder>(qualifier = StringKey("PORTFOLIO_COMPOSITE")).events
        val socketStreams = scope.get<SocketStreams>()
        val endpoint = scope.get<SocketEndpoint>()
        // The endpoint keeps the shared base URL and suffix and swaps in the corp-action path. The
        // repository receives GlobalScope, a scope that is not tied to any lifecycle.
        return RealVelnoTroRepository(
            SocketStreams.DefaultImpls.create(
                socketStreams,
                VelnoTroSocketRequest::class.java,
                VelnoTroSocketResponse::class.java,
                SocketEndpoint(endpoint.baseUrl, endpoint.suffix, "/v1/section/corp-action"),
                DataExchangeKey("corp-action", "corp-action"),
                SocketOpenConfig(false, 3)
            ) as ReadWriteSocket<VelnoTroSocketRequest, VelnoTroSocketResponse>,
            dispatcher,
            // The corporate action cards' logo paths (@AddBaseUrl) come on the environment's base path.
            adapter.newBuilder().add(AddBaseUrlAdapter(scope.get<PathResolver>())).build(),
            lifecycleEvents,
            GlobalScope
        )
    }
}
