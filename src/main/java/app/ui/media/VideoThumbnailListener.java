/*
 * Fallback for a failed thumbnail load. When the first request fails, it enqueues a second Coil
 * request that takes a still frame from the cell's video URL into the same ImageView. Start,
 * cancel and success do nothing.
 */
package app.ui.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHolder;

import coil.ImageLoader;

import inv.feature.feed.composite.impl.presentation.cell.VideoCell;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import request.Parameters;

public final class VideoThumbnailListener implements ImageRequest.Listener {
    public final VideoCell cell;
    public final ImageView imageView;

    public VideoThumbnailListener(VideoCell cell, ImageView imageView) {
        this.cell = cell;
        this.imageView = imageView;
    }

    @Override
    public void onStart(@NonNull ImageRequest request) {/*NO-OP*/}

    @Override
    public void onCancel(@NonNull ImageRequest request) {/*NO-OP*/}

    @Override
    public void onSuccess(@NonNull ImageRequest request, @NonNull SuccessResult result) {/*NO-OP*/}

    @Override
    public void onError(@NonNull ImageRequest request, @NonNull ErrorResult result) {
        // The URL comes from the cell's data read at failure time.
        String url = cell.getData().getVideoUrl();
        ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());

        builder.data(url);
        builder.target(imageView);

        // The cover stub is both placeholder and error image, so a failed frame still leaves a
        // drawable. The cast throws if the stub is not a Drawable.
        builder.placeholder((Drawable) cell.getCoverStub());
        builder.error((Drawable) cell.getCoverStub());

        // Decode the frame at 10% of the video.
        Double framePercent = 0.1;
        // framePercent is never null here, so the key is "0.1". Coil adds keyed parameters to the
        // memory cache key, so frames taken at different percentages are cached separately.
        String memoryCacheKey = framePercent != null ? framePercent.toString() : null;
        builder.setParameter("coil#video_frame_percent", framePercent, memoryCacheKey);

        // Forces frame decoding for this request regardless of the loader's registered decoders.
        builder.decoderFactory(new VideoFrameDecoderFactory());

        // The new request has no listener, so its own failure does not come back into onError, and
        // the fallback runs once per failure of the original request.
        imageLoader.enqueue(builder.build());
    }
}
