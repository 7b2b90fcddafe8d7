/*
 * Builds the HTTP and socket service clients, each wrapped in a proxy that also holds a mock
 * reading from resources and the shared demoInteractor state.
 */
package inv.network

import android.content.res.Resources

import com.fasterxml.jackson.databind.ObjectMapper

import app.socket.SocketStreams

import app.settings.DeviceInfoSource

import app.portfolio.toggle.ExpandableState

import inv.network.api.WebService
import inv.network.api.WebServiceMock
import inv.network.api.WebServiceProxy
import inv.network.api.WebSocketService
import inv.network.api.WebSocketServiceImpl
import inv.network.api.WebSocketServiceMock
import inv.network.api.WebSocketServiceProxy

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class WebServiceFactory(
        private val okHttpClient: OkHttpClient,
        private val objectMapper: ObjectMapper,
        private val resources: Resources,
        private val devicePreferences: DeviceInfoSource,
        private val demoInteractor: ExpandableState,
        private val socketOpener: SocketStreams,
) {

    fun createWebService(): WebService {
        // The base URL is read from the current environment on each call, so a changed environment
        // affects only services created afterwards.
        val retrofit = Retrofit.Builder()
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .baseUrl(devicePreferences.getEnvironment().endpoints.api.baseUrl)
                .client(okHttpClient)
                .build()
        // The proxy receives the real Retrofit client, a mock built from resources and
        // objectMapper, and demoInteractor.
        return WebServiceProxy(
                retrofit.create(WebService::class.java),
                WebServiceMock(resources, objectMapper),
                demoInteractor
        )
    }

    fun createWebSocketService(): WebSocketService {
        // This uses the same real, mock and demoInteractor pairing as createWebService, but the
        // socket client takes no Retrofit instance or base URL here.
        return WebSocketServiceProxy(
                WebSocketServiceImpl(socketOpener, devicePreferences),
                WebSocketServiceMock(resources, objectMapper),
                demoInteractor
        )
    }

}
