/*
 * Repositions the player control view's popup window when the view this listener is attached to
 * changes width or height. The listener keeps the control view it was built with, returns early
 * when only the position changed, and otherwise calls q() and moves the popup relative to the
 * resized view, but only while the popup is showing.
 */
package app.clicks;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

/**
 * Keeps the control view's popup window aligned when the anchor view changes size.
 */
public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final StyledPlayerControlView controlView;

    public PopupLayoutListener(StyledPlayerControlView styledPlayerControlView) {
        this.controlView = styledPlayerControlView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        float[] values = StyledPlayerControlView.K0;
        StyledPlayerControlView controlView = this.controlView;
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        PopupWindow popupWindow = controlView.y0;
        if (popupWindow.isShowing()) {
            controlView.q();
            // Right-aligns the popup to the control view and lifts it by its own height. For
            // example, a width of 1080, a popup width of 400 and an A0 of 16 give an x offset of
            // 664. Passing -1 for width and height keeps the popup's current size.
            popupWindow.update(view, (controlView.getWidth() - popupWindow.getWidth()) - controlView.A0, (-popupWindow.getHeight()) - controlView.A0, -1, -1);
        }
    }
}
