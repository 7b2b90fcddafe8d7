/*
 * Coil decoder factory that treats every fetched source as a video and decodes one frame from it,
 * ignoring the loader. It is set per request, so only those requests use video decoding.
 */
package app.ui.media;

import coil.ImageLoader;
import coil.fetch.SourceResult;

import coil.decode.Decoder;
import coil.decode.VideoFrameDecoder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coil.request.Options;

public final class VideoFrameDecoderFactory implements Decoder.Factory {
    @Nullable
    @Override
    public Decoder create(@NotNull SourceResult result, @NotNull Options options, @NotNull ImageLoader imageLoader) {
        // Never returns null, so Coil does not try another decoder for requests using this
        // factory.
        return new VideoFrameDecoder(result.getSource(), options);
    }
}
