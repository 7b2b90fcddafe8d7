package inv.player.di

import app.analytics3.AnalyticsTracker
import app.analytics3.VideoAnalyticsTracker
import com.google.android.exoplayer2.source.d_2
import controller.MediaPlayerController
import player.controller.MediaPlayerControllerImpl
import app.di.modules.DataModule
import datasource.NetworkDataSource
import org.koin.dsl.ScopeDSL
import extractor.MediaExtractorsFactory
import feature.MediaPlayerFeature
import okhttp3.OkHttpClient
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import media.player.ExoMediaPlayer
import mediaplayer.MediaPlayer
import app.di.module.DiModule
import app.di.module.FeatureModule
import network.FeatureDependencyNetwork
import network.HttpClientProxyKey
import source.MediaSourceProvider
import source.MediaSourceProviderImpl
import viewmodel.VideoPlayerViewModel

import org.koin.core.qualifier.named

object MediaPlayerLibraryImpl : FeatureModule(MediaPlayerFeature) {

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            factory { VideoPlayerViewModel(get(), get()) }

            // Only the OkHttpClient registered under the HttpClientProxyKey qualifier matches here;
            // an unqualified one is not used.
            scoped<MediaSourceProvider> {
                MediaSourceProviderImpl(
                    d_2(
                        // the data source gets its own client built from the shared one
                        NetworkDataSource.Factory(
                            (get<OkHttpClient>(named<HttpClientProxyKey>()).newBuilder()).build()
                        ),
                        MediaExtractorsFactory()
                    )
                )
            }
            scoped<MediaPlayer> { ExoMediaPlayer(get()) }

            factory<MediaPlayerController> { MediaPlayerControllerImpl(get(), get()) }
            scoped<AnalyticsTracker> { VideoAnalyticsTracker(get()) }
        }
    }

    /**
     * The element type allows null, but all three modules listed here are non-null.
     */
    override val dependencies: List<DiModule?> = listOf(
        AuthCompatFeatureImpl,
        DataModule,
        FeatureDependencyNetwork
    )
}
