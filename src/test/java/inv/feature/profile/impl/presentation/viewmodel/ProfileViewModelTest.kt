/*
 * Declares, in the push library's scope, an ApolloClient whose network transport records each
 * request as a PushRegQuery and replies with a fixed registration. It then starts a session
 * through SessionInteractor and calls ProfileViewModel.logout. Once the session is inactive, it
 * checks the DROPPED reason and that exactly one registration request was sent with status
 * NOT_ACTIVE. The client is declared before the profile scope resolves anything.
 */
package inv.feature.profile.impl.presentation.viewmodel

import app.auth3.SessionController
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.NetworkTransport
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.library.auth.api.domain.interactor.SessionInteractor
import inv.library.auth.api.domain.model.ReasonSessionState
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.data.PushRegQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.melrano.sberinvestor.LauncherStartTest
import unnamed.CommonUtils2

/**
 * Logging out from the profile (job B8), through the profile feature's scope with only the push
 * server's GraphQL transport replaced: the device's push registration is turned off, then the session
 * is dropped with the user's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LauncherStartTest.StorageShadow::class])
class ProfileViewModelTest {

    @Test
    fun logoutTurnsOffPushesAndEndsTheSession() {
        LauncherStartTest.startOnline()
        val koin = GlobalContext.get()
        val sent = mutableListOf<PushRegQuery>()
        // The cast in execute treats every request as PushRegQuery, so any other operation sent
        // through this client would throw ClassCastException.
        CommonUtils2.getOrCreateScope(koin, PushLibraryApi).scope.declare(ApolloClient.Builder().networkTransport(object : NetworkTransport {
            @Suppress("UNCHECKED_CAST")
            override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
                sent += request.operation as PushRegQuery
                // The response echoes the request's operation and UUID, tying it to the request it
                // answers.
                return flowOf(ApolloResponse.Builder(request.operation, request.requestUuid,
                    PushRegQuery.Data(PushRegQuery.Registration("RQ-1", "2026-12-15T23:00:00")) as D).build())
            }
            override fun dispose() {}
        }).build())
        val scope = CommonUtils2.getOrCreateScope(koin, ProfileFeatureImpl.INSTANCE).scope
        val session = scope.get<SessionController>()
        // A login has started the session.
        scope.get<SessionInteractor>().onStart {}
        // Confirms the session is active before logout, so the later false can only come from the
        // logout.
        assertEquals(true, session.isActive())

        scope.get<ProfileViewModel>().logout()
        val deadline = System.nanoTime() + 30_000_000_000L
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper()
            // Stops polling as soon as the session goes inactive. Otherwise it idles the main
            // looper every 20 ms for up to 30 s.
            if (!session.isActive()) break
            Thread.sleep(20)
        }
        assertEquals(false, session.isActive())
        assertEquals(ReasonSessionState.DROPPED, scope.get<SessionInteractor>().state.value.reason)
        // single() also fails the test if logout sent no registration request, or more than one.
        assertEquals("NOT_ACTIVE", sent.single().rq.status.toString())
    }
}
