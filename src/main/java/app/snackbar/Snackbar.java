package app.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.sound.SoundPlayer;

import androidx.appcompat.view.ContextThemeWrapper;

import ru.pellalor.nova.core.view.timer.CountDownTimerView;
import ru.melrano.investor.R;

import ui.common.ThemeAttrs;
import click.dispatch.ClickHandler;

/**
 * layoutMode uses the same codes as SnackbarContentLayout.setupLayout; modes 4 and 8 are the timer
 * modes and get their own duration rules.
 */
public final class Snackbar extends BaseTransientBottomBar<Snackbar> {

    public static final int MODE_DEFAULT = 0;

    public final AccessibilityManager accessibilityManager;
    public final int layoutMode;
    public final SoundPlayer sound;
    public boolean actionSet;
    private int offset;


    public Snackbar(final ViewGroup parent,
                    final SnackbarContentLayout content,
                    final int layoutMode
    ) {
        // content is both the shown view and the content view callback, since
        // SnackbarContentLayout implements ContentViewCallback.
        super(parent.getContext(), parent, content, content);

        final int padding = parent.getContext()
                .getResources()
                .getDimensionPixelOffset(R.dimen.ds_padding_xsmall);

        // The outer bar view is made transparent with xsmall padding on all sides. Content stays
        // its first child, which getContentLayout depends on.
        view.setBackgroundColor(
                androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.ds_color_transparent)
        );
        view.setPadding(padding, padding, padding, padding);

        accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.layoutMode = layoutMode;
        this.sound = new SoundPlayer(view.getContext());
        // The sound callback is added once per instance, so each show and dismiss plays exactly
        // one sound.
        addCallback(new SnackbarCallback(this));
    }

    public static Snackbar make(final int type,
                                final View view,
                                final CharSequence text
    ) {
        // A CoordinatorLayout or the decor content FrameLayout ends the search. Any other
        // FrameLayout overwrites parent, so the fallback is the outermost one passed.
        ViewGroup parent = null;
        View current = view;

        do {
            if (current instanceof CoordinatorLayout) {
                // We have found the CoordinatorLayout, use it
                parent = (ViewGroup) current;
                break;
            } else if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    parent = (ViewGroup) current;
                    break;
                }

                // It's not the content view but we'll use it as our fallback
                parent = (ViewGroup) current;
            }

            if (current != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parentView = current.getParent();
                current = parentView instanceof View ? (View) parentView : null;
            }
        } while (current != null);

        // Thrown for a null view, or when no CoordinatorLayout or FrameLayout is an ancestor.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view."
            );
        }

        final Context parentContext = parent.getContext();
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(parentContext, R.style.ThemeOverlay_DS_Snackbar);
        final SnackbarContentLayout content = new SnackbarContentLayout(themedContext);

        // The same type drives both view visibility here and layoutMode in the Snackbar, so the
        // two must agree.
        content.setupLayout(type);

        final Snackbar snackbar = new Snackbar(parent, content, type);

        // Starts indefinite. getDuration() turns this into LENGTH_LONG for timer modes, and show() replaces it
        // with the timer length.
        snackbar.setDuration(LENGTH_INDEFINITE);
        snackbar.getContentLayout().getMessageTextView().setText(text);

        return snackbar;
    }

    @Override
    public int getDuration() {
        // Outside timer modes, a bar with an action or close button stays open while touch
        // exploration is on. Timer modes are never indefinite.
        if (layoutMode != 4 && layoutMode != 8) {
            if (actionSet && accessibilityManager.isTouchExplorationEnabled()) {
                return LENGTH_INDEFINITE;
            } else {
                return super.getDuration();
            }
        } else {
            int userDefinedDuration = super.getDuration();
            return userDefinedDuration == LENGTH_INDEFINITE ? LENGTH_LONG : userDefinedDuration;
        }
    }

    @Override
    public void show() {
        // Duration must be set before super.show() reads it. For example, a timer starting at 5
        // seconds gives 5000 ms. Each show adds one more TimerStopCallback.
        if (layoutMode == 4 || layoutMode == 8) {
            final CountDownTimerView timerView = getContentLayout().getTimerView();
            setDuration(timerView.getStartSeconds() * 1000);
            addCallback(new TimerStopCallback(timerView));
        }
        super.show();
    }

    public SnackbarContentLayout getContentLayout() {
        return (SnackbarContentLayout) view.getChildAt(0);
    }

    public void setAction(final CharSequence text,
                          int textColorAttr,
                          final View.OnClickListener listener
    ) {
        final SnackbarContentLayout actionView = getContentLayout();

        final Button actionButton;

        // Modes 1, 7 and 8 make only the long button visible. The short button is visible only in
        // modes 0, 4 and 6.
        if (layoutMode == 1 || layoutMode == 7 || layoutMode == 8) {
            actionButton = actionView.longActionButton;
        } else {
            actionButton = actionView.actionButton;
        }

        actionButton.setText(text);

        // A textColorAttr of 0 means the brand text colour.
        if (textColorAttr != 0) {
            actionButton.setTextColor(ThemeAttrs.resolveColor(textColorAttr, actionButton.getContext()));
        } else {
            actionButton.setTextColor(ThemeAttrs.resolveColor(R.attr.ds_textColorBrand, actionButton.getContext()));
        }

        // Even with a null listener, the button gets a handler bound to this snackbar.
        if (listener != null) {
            actionButton.setOnClickListener(v -> dismissAfter(listener, v));
        } else {
            actionButton.setOnClickListener(v -> dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION));
        }

        // Feeds getDuration(): with touch exploration on, the bar then stays open.
        actionSet = true;
    }

    /**
     * Lifts the message above the bottom edge by bottomOffset pixels more than its own padding.
     */
    public void setOffset(final int bottomOffset) {
        offset = bottomOffset;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingTop() + bottomOffset);
    }

    public int getOffset() {
        return offset;
    }

    public void setIcon(final Drawable icon) {
        final ImageView iconView = getContentLayout().getIconImageView();
        iconView.setImageDrawable(icon);
    }

    @Deprecated
    public void setCloseButton(final Drawable drawable,
                               final View.OnClickListener listener
    ) {
        final ImageButton imageButton = getContentLayout().getImageButton();

        // Only the default cross icon gets a talkback description. A custom drawable keeps
        // whatever description the button already has.
        if (drawable == null) {
            imageButton.setImageDrawable(
                    ThemeAttrs.tintDrawable(
                            imageButton.getContext(),
                            R.drawable.ds_ic_24_cross_small_local,
                            R.attr.ds_iconInverseSecondary
                    )
            );
            imageButton.setContentDescription(imageButton.getContext().getString(R.string.ds_talkback_button_close));
        } else {
            imageButton.setImageDrawable(drawable);
        }

        imageButton.setOnClickListener(v -> dismissAfter(listener, v));
        // A close button counts like an action for the duration rule in getDuration().
        actionSet = true;
    }

    /**
     * The wrapped listener runs first, then the bar is dismissed as by its action.
     */
    private void dismissAfter(final View.OnClickListener listener, final View view) {
        listener.onClick(view);
        dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
    }

}
