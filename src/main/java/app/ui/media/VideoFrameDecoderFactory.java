package app.ui.media;

import app.fetch.SourceResult;

import coil.decode.Decoder;
import coil.decode.VideoFrameDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import request.FetchOptions;

/**
 * Every source goes through a video frame decoder, whatever its type.
 */
public final class VideoFrameDecoderFactory implements Decoder.Factory {
    @Nullable
    @Override
    public Decoder a(@NotNull SourceResult result, @NotNull FetchOptions options) {
        return new VideoFrameDecoder(result.source, options);
    }
}
