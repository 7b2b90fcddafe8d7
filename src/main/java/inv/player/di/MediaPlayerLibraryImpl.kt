/*
 * Registers the media player feature's Koin definitions: a view model, a media source chain, a
 * player, two controller bindings and an analytics tracker. Network bytes go from a qualified
 * OkHttpClient through NetworkDataSource into DefaultMediaSourceFactory, which
 * MediaSourceProviderImpl wraps and ExoMediaPlayer then takes. Scoped entries are shared within
 * one scope, while factory entries are built anew on each request. Three other modules are listed
 * as dependencies.
 */
package inv.player.di

import app.analytics3.AnalyticsTracker
import app.analytics3.VideoAnalyticsTracker
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import app.instrument.player.MediaPlayerController
import app.instrument.player.MediaPlayerPresenter
import player.controller.MediaPlayerControllerImpl
import app.di.modules.DataModule
import datasource.NetworkDataSource
import org.koin.dsl.ScopeDSL
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import feature.MediaPlayerFeature
import okhttp3.OkHttpClient
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import media.player.ExoMediaPlayer
import media.player.MediaPlayer2
import app.di.module.DiModule
import inv.di.FeatureImpl
import network.FeatureDependencyNetwork
import network.HttpClientProxyKey
import source.MediaSourceProvider
import source.MediaSourceProviderImpl
import viewmodel.VideoPlayerViewModel

import org.koin.core.qualifier.named

object MediaPlayerLibraryImpl : FeatureImpl(MediaPlayerFeature) {

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // Both constructor arguments are resolved by type each time a view model is requested.
            factory { VideoPlayerViewModel(get(), get()) }

            // Only the OkHttpClient registered under the HttpClientProxyKey qualifier matches here;
            // an unqualified one is not used.
            scoped<MediaSourceProvider> {
                MediaSourceProviderImpl(
                    DefaultMediaSourceFactory(
                        // the data source gets its own client built from the shared one
                        NetworkDataSource.Factory(
                            (get<OkHttpClient>(named<HttpClientProxyKey>()).newBuilder()).build()
                        ),
                        DefaultExtractorsFactory()
                    )
                )
            }
            // Scoped like the provider it takes, so one player and one source provider serve the
            // whole scope.
            scoped<MediaPlayer2> { ExoMediaPlayer(get<MediaSourceProvider>()) }

            // The session side (the media browser connection to MediaPlayerService) and the panels' side
            factory<player.controller.MediaPlayerController> { MediaPlayerControllerImpl(get()) }
            // Bound to the app.instrument interface, which is a separate type from the
            // player.controller interface above; both presenter arguments are resolved by type.
            factory<MediaPlayerController> { MediaPlayerPresenter(get(), get()) }
            scoped<AnalyticsTracker> { VideoAnalyticsTracker(get()) }
        }
    }

    override val dependencies: List<DiModule> = listOf(
        AuthCompatFeatureImpl,
        DataModule,
        FeatureDependencyNetwork
    )
}
