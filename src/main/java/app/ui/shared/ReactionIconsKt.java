/*
 * Binds reaction buttons: a fixed map ties the LIKE and DISLIKE keys to drawable resources, and
 * bindReactionIcon loads a publication's icon URL with Coil into an ImageButton, tinting whatever
 * image comes back.
 */
package app.ui.shared;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import app.imageloader.ImageLoaderHolder;

import coil.ImageLoader;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import unnamed.CommonUtils2;

import feed.vo.PublicationFavoriteVO;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.melrano.investor.R;

public final class ReactionIconsKt {
    /**
     * Keys are matched as exact strings, so any other reaction name has no entry here.
     */
    public static final Map<String, Integer> reactionIcons = MapsKt.mapOf(TuplesKt.to("LIKE", Integer.valueOf(R.drawable.feed_composite_ic_24_like)), TuplesKt.to("DISLIKE", Integer.valueOf(R.drawable.feed_composite_ic_24_dislike)));

    public static final void bindReactionIcon(ImageButton imageButton, PublicationFavoriteVO publicationFavoriteVO) {
        String iconUrl = publicationFavoriteVO.getIconUrl();
        // The loader comes from ImageLoaderHolder for the button's context, and the request is
        // built against that same context.
        ImageLoader imageLoader = ImageLoaderHolder.getImageLoader(imageButton.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageButton.getContext());
        builder.data(iconUrl);
        builder.target(imageButton);
        // The publication's default drawable shows while the load is in flight.
        builder.placeholder(publicationFavoriteVO.getDefaultDrawable());
        builder.listener(new ImageRequest.Listener() {
            @Override
            public final void onStart(ImageRequest imageRequest) {
            }

            @Override
            public final void onCancel(ImageRequest imageRequest) {
            }

            @Override
            public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
                // The loaded drawable is tinted with the icon tint color before it replaces the
                // button image.
                imageButton.setImageDrawable(CommonUtils2.tintDrawable(successResult.getDrawable(), publicationFavoriteVO.getIconTintColor()));
            }

            @Override
            public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
                Drawable drawable = errorResult.getDrawable();
                if (drawable != null) {
                    // mutate() gives this drawable its own state, so the tint does not spread to
                    // other users of the same error drawable.
                    drawable = drawable.mutate();
                    drawable.setTint(publicationFavoriteVO.getIconTintColor());
                } else {
                    // With no error drawable the button image is cleared, dropping the
                    // placeholder.
                    drawable = null;
                }
                imageButton.setImageDrawable(drawable);
            }
        });
        imageLoader.enqueue(builder.build());
        // The background tint is applied right away, before the asynchronous load finishes.
        imageButton.setBackgroundTintList(ColorStateList.valueOf(publicationFavoriteVO.getBackgroundColor()));
    }
}
