package ui.binding.loading;

import androidx.viewbinding.ViewBinding;

public final class LoadingCardBinding implements ViewBinding {
    /**
     * There is no bind method; every view comes from the caller and none is checked for null.
     * Title, subtitle, value, hint and footer are all TextView, so swapped arguments still
     * compile.
     */
    public LoadingCardBinding(android.widget.LinearLayout rootView, androidx.cardview.widget.CardView card, android.widget.ImageView image, android.widget.ImageView logo, com.google.android.material.progressindicator.LinearProgressIndicator progress, android.widget.TextView title, androidx.cardview.widget.CardView titleCard, android.widget.TextView subtitle, androidx.cardview.widget.CardView subtitleCard, android.widget.TextView value, android.widget.TextView hint, android.widget.TextView footer) {
        super();
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.logo = logo;
        this.progress = progress;
        this.title = title;
        this.titleCard = titleCard;
        this.subtitle = subtitle;
        this.subtitleCard = subtitleCard;
        this.value = value;
        this.hint = hint;
        this.footer = footer;
    }

    public final android.widget.LinearLayout rootView;

    public final androidx.cardview.widget.CardView card;

    public final android.widget.ImageView image;

    public final android.widget.ImageView logo;

    public final com.google.android.material.progressindicator.LinearProgressIndicator progress;

    public final android.widget.TextView title;

    public final androidx.cardview.widget.CardView titleCard;

    public final android.widget.TextView subtitle;

    public final androidx.cardview.widget.CardView subtitleCard;

    public final android.widget.TextView value;

    public final android.widget.TextView hint;

    public final android.widget.TextView footer;

    @java.lang.Override
    public android.view.View getRoot() {
        return this.rootView;
    }
}
