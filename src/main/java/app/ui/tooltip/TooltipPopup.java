/*
 * Shows a text bubble in a PopupWindow next to an anchor, using anchor and container rectangles
 * given in window coordinates. The constructor only inflates the tooltip layout. setMessage then
 * sets the text, measures the bubble and picks whether it sits above or below the anchor. It
 * builds a rounded background whose pointer edge is shifted toward the anchor and opens the popup
 * at the computed position. TooltipFactory takes the rectangles from views and calls both steps in
 * order, and dismiss closes the popup that setMessage created.
 */
package app.ui.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.MarginLayoutParamsCompat;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import inv.design.components.tooltip.TooltipLayout;

import app.binding.views.MixedViewBinding;

import ru.melrano.investor.R;

/**
 * Всплывающая подсказка рядом с якорным view
 */
public final class TooltipPopup {
    /**
     * Anchor bounds in window coordinates; their top, bottom and center decide the side and
     * position of the bubble.
     */
    public final Rect anchorRect;
    /**
     * Container bounds in window coordinates; the top limits the room above the anchor and the
     * width scales the pointer offset.
     */
    public final Rect containerRect;

    /**
     * View the popup is shown against; when null, the tooltip's own root view is used instead.
     */
    public final ViewGroup container;

    /**
     * Set only by setMessage; dismiss closes whichever popup it last created.
     */
    public PopupWindow popup;

    public final MixedViewBinding binding;

    public TooltipPopup(Context context, Rect anchorRect, Rect containerRect, ViewGroup container) {
        this.anchorRect = anchorRect;
        this.containerRect = containerRect;
        this.container = container;

        LayoutInflater inflater = LayoutInflater.from(context);

        View rootView = inflater.inflate(R.layout.dsgn_tooltip_view, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is expected to be a TooltipLayout; any other root type fails here with
        // a ClassCastException.
        TooltipLayout layout = (TooltipLayout) rootView;
        this.binding = new MixedViewBinding(layout, layout, 0);
    }

    public final void dismiss() {
        ((this.popup) == null ? null : (this.popup)).dismiss();
    }

    public final void setMessage(CharSequence message) {
        ((TooltipLayout) binding.getRoot()).setText(message);
        View rootView = binding.getRoot();
        TooltipLayout layout = (TooltipLayout) rootView;

        // Both specs are built from zero, which is the unspecified mode, so the bubble takes its
        // natural size for the new text before any position is computed.
        layout.getLayout().measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        Size size = new Size(layout.getLayout().getMeasuredWidth(), layout.getLayout().getMeasuredHeight());

        ViewGroup.LayoutParams layoutParams = layout.getLayout().getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) layoutParams
                : null;
        int topMargin = marginParams != null ? marginParams.topMargin : 0;
        int bottomMargin = marginParams != null ? marginParams.bottomMargin : 0;

        // Show above the anchor when the bubble fits between the container top and the anchor.
        boolean top = (size.getHeight() + topMargin + bottomMargin) < (anchorRect.top - containerRect.top);

        // Where the pointer sits along the bubble, in pixels: the anchor's center x scaled by
        // bubble width over container width. Example: anchor center 540, bubble 300 wide and
        // container 1080 wide give 540 * 300 / 1080 = 150.
        float selectionRatio = (anchorRect.exactCenterX() * size.getWidth()) / (float) containerRect.width();

        float cornerRadius = layout.getCornerRadius();

        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setAllCornerSizes(layout.getCornerRadius());
        // The same corner treatment on all four corners.
        RoundedCornerTreatment cornerTreatment = new RoundedCornerTreatment();
        builder.setAllCorners(cornerTreatment);

        EdgeTreatment edgeTreatment = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new TooltipLayout.TooltipEdgeTreatment(cornerRadius)
                : new MarkerEdgeTreatment(cornerRadius);
        // The pointer goes on the edge facing the anchor, offset from the bubble's middle; with
        // the example above, 300 / 2 - 150 is 0, so it stays centered.
        if (top) {
            builder.setBottomEdge(new OffsetEdgeTreatment(edgeTreatment, size.getWidth() / 2.0F - selectionRatio));
        } else {
            builder.setTopEdge(new OffsetEdgeTreatment(edgeTreatment, selectionRatio - size.getWidth() / 2.0F));
        }

        ShapeAppearanceModel model = builder.build();
        MaterialShapeDrawable background = new MaterialShapeDrawable(model);
        background.setShadowCompatibilityMode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 1 : 2);
        background.setElevation(layout.getTooltipElevation());
        background.setTint(layout.getBackground());
        // Shape, tint and elevation live on the inner layout, so the popup window itself carries
        // no visible frame.
        layout.getLayout().setBackground(background);
        layout.getLayout().setElevation(layout.getTooltipElevation());

        // Shifts the bubble left so the pointer position lands on the anchor's center, then
        // subtracts the start margin; in the example, 540 - 150 = 390 before the margin.
        int x = anchorRect.centerX() - (int) selectionRatio;
        x -= layoutParams instanceof ViewGroup.MarginLayoutParams
                ? MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) layoutParams)
                : 0;

        // Above: the terms reduce to anchor top minus height, top margin and corner radius. Below:
        // anchor bottom minus top margin plus corner radius, so the bubble is moved by about one
        // corner radius relative to the anchor edge.
        int y = top
                ? anchorRect.top - size.getHeight() - bottomMargin - topMargin + (int) (bottomMargin - cornerRadius)
                : anchorRect.bottom - (int) (topMargin - cornerRadius);

        final Point point = new Point(x, y);

        // Focusable, wrap-content popup; the transparent background drawable lets only the shaped
        // background show.
        this.popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping anywhere on the tooltip closes it.
        binding.getRoot().setOnClickListener(v -> dismiss());

        this.popup.showAtLocation(
                container != null
                        ? container
                        : binding.getRoot(),
                8388659, point.x, point.y);
    }

    public static final class TooltipFactory {

        /**
         * Takes both rectangles from the views and shows the tooltip at once; the returned popup
         * can be dismissed later.
         */
        public static TooltipPopup show(View anchor, ViewGroup container, CharSequence message) {
            TooltipPopup popup = new TooltipPopup(anchor.getContext(), getRectInWindow(anchor), getRectInWindow(container), container);
            popup.setMessage(message);
            return popup;
        }

        public static TooltipPopup showWithBackground(ImageView anchor, ConstraintLayout container, String message, int backgroundId) {
            TooltipPopup popup = new TooltipPopup(anchor.getContext(), getRectInWindow(anchor), getRectInWindow(container), container);
            ((TooltipLayout) popup.binding.extraView).setBackground(backgroundId);
            popup.setMessage(message);
            return popup;
        }

        /**
         * getFocusedRect fills the rectangle in the view's own coordinates, and offsetTo moves its
         * top-left to the view's location in the window while keeping its size.
         */
        public static Rect getRectInWindow(View view) {
            Rect rect = new Rect();
            int[] offsets = new int[2];
            offsets[0] = 0;
            offsets[1] = 0;
            view.getLocationInWindow(offsets);
            view.getFocusedRect(rect);
            rect.offsetTo(offsets[0], offsets[1]);
            return rect;
        }

    }
}
