/*
 * Creates a SocketEndpoint whose host comes from the environment that DeviceInfoSource reports and
 * whose path strings are fixed.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.settings.DeviceInfoSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.socket.SocketEndpoint

internal object SocketEndpointFactory : (Scope, ParametersHolder) -> SocketEndpoint {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketEndpoint {
        return scope.run {
            // The environment is read on every invocation, so each new endpoint uses the host
            // current at that moment.
            val environment = get<DeviceInfoSource>().getEnvironment()
            // The same path string is passed as both the second and the third argument.
            SocketEndpoint(
                environment.hosts.socketHost,
                "/portfolio-dynamic-api/v1/screen/portfolio",
                "/portfolio-dynamic-api/v1/screen/portfolio"
            )
        }
    }
}
