package source

import com.google.android.exoplayer2.source.MediaSource

/** Hands the player's requests to [factory]. */
class MediaSourceProviderImpl(factory: MediaSource.Factory) : MediaSourceProvider, MediaSource.Factory by factory
