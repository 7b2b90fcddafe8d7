/*
 * Inflates the snackbar body and holds its icon, timer, message, buttons and spacers. setupLayout
 * then shows the views that a mode needs. Snackbar.make passes the same type to setupLayout that
 * it stores as layoutMode, and Snackbar later uses that mode to pick an action button and to read
 * the timer. The constructor scales the message line limit with the system font scale, and
 * animateContentIn pops the image button in.
 */
package app.snackbar;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.google.android.material.snackbar.ContentViewCallback;

import ru.pellalor.nova.core.view.timer.CountDownTimerView;
import ru.melrano.investor.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class SnackbarContentLayout extends FrameLayout implements ContentViewCallback {

    /**
     * The short action button, which Snackbar.setAction uses in every mode except 1, 7 and 8.
     */
    public final Button actionButton;

    public final ImageButton imageButton;

    /**
     * The wide action button, which Snackbar.setAction uses in modes 1, 7 and 8.
     */
    public final Button longActionButton;

    public final ImageView iconView;

    public final TextView messageView;

    public final CountDownTimerView timerView;

    public final Space rightSpace;

    public final Space bottomSpace;

    public SnackbarContentLayout(final ContextThemeWrapper context) {
        super(context, null, 0);

        // Inflating with this frame as root attaches the layout as its children, and the lookups
        // below search those children.
        inflate(context, R.layout.ds_sbrf_snackbar_layout, this);

        iconView = findViewById(R.id.snackbar_icon);
        timerView = findViewById(R.id.snackbar_timer);
        messageView = findViewById(R.id.snackbar_message);
        actionButton = findViewById(R.id.snackbar_text_button);
        longActionButton = findViewById(R.id.snackbar_long_text_button);
        imageButton = findViewById(R.id.snackbar_image_button);
        rightSpace = findViewById(R.id.right_space);
        bottomSpace = findViewById(R.id.bottom_space);

        int maxLines = messageView.getMaxLines();

        // Integer.MAX_VALUE means no limit and is left as it is. Any other limit is multiplied
        // according to the font scale.
        if (maxLines != Integer.MAX_VALUE) {
            float fontScale = context.getResources().getConfiguration().fontScale;

            // Scales under 1.2 keep the limit. For example, a limit of 2 becomes 6 at scale 1.5
            // and 10 at scale 2.0.
            if (!(fontScale < 1.2F)) {
                if (fontScale < 1.4F) {
                    maxLines *= 2;
                } else if (fontScale < 1.6F) {
                    maxLines *= 3;
                } else if (fontScale < 1.8F) {
                    maxLines *= 4;
                } else {
                    maxLines *= 5;
                }
            }
        }

        messageView.setMaxLines(maxLines);
    }

    @Override
    public void animateContentIn(final int delay, final int duration) {
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageButton, View.SCALE_X, 0.0F, 1.0F);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageButton, View.SCALE_Y, 0.0F, 1.0F);
        final AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.setInterpolator(new OvershootInterpolator());
        scaleUp.setDuration(500L);
        scaleUp.playTogether(scaleX, scaleY);
        scaleUp.start();
    }

    @Override
    public void animateContentOut(final int delay, final int duration) {
    }

    public ImageView getIconImageView() {
        return iconView;
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    public TextView getMessageTextView() {
        return messageView;
    }

    public CountDownTimerView getTimerView() {
        return timerView;
    }

    /**
     * Only turns views visible or gone and never undoes an earlier call. Two calls with different
     * types leave the views of both modes visible. Types outside 0 to 9 change nothing.
     */
    public void setupLayout(final int type) {
        switch (type) {
            case Snackbar.MODE_DEFAULT:
                actionButton.setVisibility(View.VISIBLE);
                applyCompactPadding();
                break;
            // Modes 1, 7 and 8 show the wide action button and the right spacer, with the bottom
            // spacer gone.
            case 1:
                longActionButton.setVisibility(View.VISIBLE);
                rightSpace.setVisibility(View.VISIBLE);
                bottomSpace.setVisibility(View.GONE);
                applyCompactPadding();
                break;
            case 2:
                iconView.setVisibility(View.VISIBLE);
                imageButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                imageButton.setVisibility(View.VISIBLE);
                applyCompactPadding();
                break;
            // Modes 4 and 8 show the timer. Snackbar.show later sets the bar's duration from the
            // timer's start seconds.
            case 4:
                timerView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                applyCompactPadding();
                break;
            case 5:
                applyCompactPadding();
                rightSpace.setVisibility(View.VISIBLE);
                break;
            case 6:
                iconView.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                break;
            case 7:
                iconView.setVisibility(View.VISIBLE);
                longActionButton.setVisibility(View.VISIBLE);
                bottomSpace.setVisibility(View.GONE);
                rightSpace.setVisibility(View.VISIBLE);
                break;
            case 8:
                timerView.setVisibility(View.VISIBLE);
                longActionButton.setVisibility(View.VISIBLE);
                rightSpace.setVisibility(View.VISIBLE);
                bottomSpace.setVisibility(View.GONE);
                applyCompactPadding();
                break;
            case 9:
                iconView.setVisibility(View.VISIBLE);
                rightSpace.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Shrinks only the message's left padding to the xxxsmall size and keeps the other three
     * sides.
     */
    public void applyCompactPadding() {
        final int textPadding = getResources().getDimensionPixelOffset(R.dimen.ds_padding_xxxsmall);
        messageView.setPadding(textPadding, messageView.getPaddingTop(),
                messageView.getPaddingRight(), messageView.getPaddingBottom());
    }

}
