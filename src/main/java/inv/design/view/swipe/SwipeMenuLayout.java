package inv.design.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.common.ThemeAttrs;

/**
 * The row container that swipe actions belong to; ActionSide names the edge an action shows at.
 * The row's content is its top child; a horizontal drag moves it aside and shows the actions set
 * by {@link #setupActions} behind it, and a tap on an action closes the row and hands the action
 * to the {@link OnSwipeActionListener}.
 */
public class SwipeMenuLayout extends FrameLayout {

    /** The edge a swipe action appears from. */
    public enum ActionSide {
        LEFT,
        RIGHT
    }

    /** Receives the action whose button was tapped. */
    public interface OnSwipeActionListener {
        void onSwipeAction(SwipeAction action);
    }

    private final List<View> actionViews = new ArrayList<>();
    private final int touchSlop;
    private final int actionWidth;
    private boolean swipeEnabled = true;
    private OnSwipeActionListener onSwipeActionListener;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        actionWidth = Math.round(88 * context.getResources().getDisplayMetrics().density);
    }

    /** Off closes an open row and ignores drags until it is on again. */
    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public void setOnSwipeActionListener(OnSwipeActionListener listener) {
        onSwipeActionListener = listener;
    }

    /** Replaces the action buttons: one per action, at its side, behind the row's content. */
    public void setupActions(SwipeAction[] actions) {
        for (View view : actionViews) {
            removeView(view);
        }
        actionViews.clear();
        for (SwipeAction action : actions) {
            TextView button = new TextView(getContext());
            button.setText(action.titleRes);
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.iconRes, 0, 0);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(ThemeAttrs.resolveColor(action.backgroundColorAttrRes, getContext()));
            button.setOnClickListener(v -> {
                close();
                if (onSwipeActionListener != null) {
                    onSwipeActionListener.onSwipeAction(action);
                }
            });
            int gravity = action.actionSide == ActionSide.LEFT ? Gravity.START : Gravity.END;
            addView(button, 0, new LayoutParams(actionWidth, LayoutParams.MATCH_PARENT, gravity));
            actionViews.add(button);
        }
        close();
    }

    /** Moves the content back over the actions. */
    public void close() {
        View content = getContent();
        if (content != null) {
            content.setTranslationX(0f);
        }
    }

    private View getContent() {
        int count = getChildCount();
        return count > actionViews.size() ? getChildAt(count - 1) : null;
    }

    private float sideWidth(ActionSide side) {
        float width = 0f;
        for (View view : actionViews) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            boolean left = params.gravity == Gravity.START;
            if (left == (side == ActionSide.LEFT)) {
                width += actionWidth;
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || actionViews.isEmpty() || getContent() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = getContent().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContent();
        if (!swipeEnabled || content == null || actionViews.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float left = sideWidth(ActionSide.LEFT);
        float right = sideWidth(ActionSide.RIGHT);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + event.getX() - downX;
                content.setTranslationX(Math.max(-right, Math.min(left, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half of a side's width the row stays open at that side, else it closes.
                float current = content.getTranslationX();
                if (current > left / 2 && left > 0) {
                    content.setTranslationX(left);
                } else if (current < -right / 2 && right > 0) {
                    content.setTranslationX(-right);
                } else {
                    content.setTranslationX(0f);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
