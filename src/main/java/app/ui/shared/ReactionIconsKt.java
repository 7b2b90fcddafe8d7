package app.ui.shared;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import app.imageloader.ImageLoaderHolder;

import request.d_2;
import request.f_2;
import request.n_2;

import coil.c_2;

import unnamed.CommonUtils2;

import feed.vo.PublicationFavoriteVO;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.melrano.investor.R;

public final class ReactionIconsKt {
    /**
     * Only "LIKE" and "DISLIKE" have icons; any other key gets no entry.
     */
    public static final Map<String, Integer> reactionIcons = MapsKt.mapOf(TuplesKt.to("LIKE", Integer.valueOf(R.drawable.feed_composite_ic_24_like)), TuplesKt.to("DISLIKE", Integer.valueOf(R.drawable.feed_composite_ic_24_dislike)));

    /**
     * Loads iconUrl with the placeholder and tints the result. The background tint is set right
     * after the request is handed to the loader, not when it finishes.
     */
    public static final void bindReactionIcon(ImageButton imageButton, PublicationFavoriteVO publicationFavoriteVO) {
        String iconUrl = publicationFavoriteVO.iconUrl;
        c_2 imageLoader = ImageLoaderHolder.getImageLoader(imageButton.getContext());
        f_2.a_2 builder = new f_2.a_2(imageButton.getContext());
        builder.c = iconUrl;
        builder.i(imageButton);
        builder.b(publicationFavoriteVO.placeholder);
        builder.e_3 = new f_2.b_2() {
            @Override
            public final void a(f_2 imageRequest) {
            }

            @Override
            public final void b(f_2 imageRequest) {
            }

            @Override
            public final void c(f_2 imageRequest, n_2 successResult) {
                imageButton.setImageDrawable(CommonUtils2.tintDrawable(successResult.a, publicationFavoriteVO.iconTint));
            }

            @Override
            public final void d(f_2 imageRequest, d_2 errorResult) {
                Drawable drawable = errorResult.a;
                if (drawable != null) {
                    // Calls mutate() first so the tint does not reach other users of the same
                    // error drawable. With no error drawable, the image is cleared.
                    drawable = drawable.mutate();
                    drawable.setTint(publicationFavoriteVO.iconTint);
                } else {
                    drawable = null;
                }
                imageButton.setImageDrawable(drawable);
            }
        };
        imageLoader.b(builder.a());
        imageButton.setBackgroundTintList(ColorStateList.valueOf(publicationFavoriteVO.backgroundColor));
    }
}
