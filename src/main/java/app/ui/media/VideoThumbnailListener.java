package app.ui.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.imageloader.ImageLoaderHolder;

import coil.ImageLoader;

import inv.feature.feed.composite.impl.presentation.cell.VideoCell;

import app.result.ErrorResult;
import request.ImageRequest;
import request.Parameters;
import request.SuccessResult;

/**
 * When the first thumbnail load fails, a second load decodes a frame from the video itself.
 */
public final class VideoThumbnailListener implements ImageRequest.ImageRequestListener {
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
        String url = cell.data.url;
        ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageView.getContext());
        ImageRequest.ImageRequestBuilder builder = new ImageRequest.ImageRequestBuilder(imageView.getContext());

        builder.data = url;
        builder.target(imageView);

        // The cover stub serves as both placeholder and error image, so a failed second load still
        // shows the stub.
        builder.placeholder((Drawable) cell.coverStub.getValue());
        builder.error((Drawable) cell.coverStub.getValue());

        // Decode the frame at 10% of the video.
        Double framePercent = 0.1;
        // The frame percent doubles as its memory cache key. Here the key is "0.1".
        String memoryCacheKey = framePercent != null ? framePercent.toString() : null;
        Parameters.Builder parameters = builder.parameters;
        // An existing builder is reused so entries already set on it are kept.
        if (parameters == null) {
            parameters = new Parameters.Builder();
            builder.parameters = parameters;
        }
        Parameters.Entry entry = new Parameters.Entry(framePercent, memoryCacheKey);
        // This key is read by the video frame decoder, so renaming it loses the percent.
        parameters.entries.put("coil#video_frame_percent", entry);

        builder.decoderFactory = new VideoFrameDecoderFactory();

        // No listener is attached to the new request, so its failure does not come back here. The
        // result goes straight to imageView.
        imageLoader.enqueue(builder.build());
    }
}
