package source

import com.google.android.exoplayer2.source.MediaSource

/** Makes the player's media sources: the factory the media player is built with. */
interface MediaSourceProvider : MediaSource.Factory
