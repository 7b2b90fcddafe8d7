package inputlayouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text input layout that lays a view of its subclass over its edit text. The view is made by
 * createInflatedView when the edit text is added, in the frame that holds the edit text.
 */
public abstract class BaseTextInputLayout extends TextInputLayout {

    /**
     * Null until an edit text is added.
     */
    public FrameLayout inflatedView;
    public boolean inflatedViewEnabled = true;
    public boolean focused;

    public BaseTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract FrameLayout createInflatedView(FrameLayout parent);

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // The super call has moved the edit text into its input frame.
        if (view instanceof EditText && inflatedView == null && view.getParent() instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view.getParent();
            inflatedView = createInflatedView(frame);
            inflatedView.setEnabled(inflatedViewEnabled);
            frame.addView(inflatedView);
        }
    }

    /**
     * A disabled inflated view stays in place but takes no clicks.
     */
    public void setEnableInflatedView(boolean enable) {
        inflatedViewEnabled = enable;
        if (inflatedView != null) {
            inflatedView.setEnabled(enable);
        }
    }

    /**
     * Told by the field's focus listener when its edit text gains or loses focus.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
        onFocusedChanged(focused);
    }

    protected void onFocusedChanged(boolean focused) {
    }
}
