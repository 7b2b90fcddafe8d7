/*
 * Builds and updates a MaterialButton's background. The background is a RippleDrawable whose
 * content is an InsetDrawable around a two-layer list: a surface-stroke shape sits under the main
 * filled and stroked shape, and a third shape serves as the ripple mask. createBackground
 * assembles all of it from the fields and installs it on the button. The getters find the shapes
 * again by layer index, so setShapeAppearanceModel and updateStroke only alter what
 * createBackground last installed and touch no drawables before its first run. setVerticalInsets
 * rebuilds unless backgroundOverwritten is set.
 */
package buttons;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.activity.t_2;

import com.google.android.material.button.MaterialButton;

import ic.f_2;
import ic.j_2;
import ic.n_2;

import view.h0_2;

import ru.melrano.investor.R;

public final class ButtonBackgroundHelper {

    public final MaterialButton button;
    public j_2 shapeAppearanceModel;
    /**
     * Space left around the layer list inside the ripple; setVerticalInsets also moves the
     * button's padding by the change in top and bottom.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public int elevation;
    public boolean checkable;
    public f_2 maskDrawable;
    public RippleDrawable rippleDrawable;

    /**
     * True gives the surface layer a stroke in the theme's colorSurface; false gives it color 0,
     * which is transparent.
     */
    public boolean drawSurfaceStroke = false;

    /**
     * When true, setVerticalInsets keeps the current background instead of rebuilding it.
     */
    public boolean backgroundOverwritten = false;

    public boolean cornerRadiusSet = false;

    public boolean toggleOnClick = true;

    public ButtonBackgroundHelper(MaterialButton materialButton, j_2 shapeModel) {
        this.button = materialButton;
        this.shapeAppearanceModel = shapeModel;
    }

    public final n_2 getMaskDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // A ripple with fewer than two layers has no mask here and gives null. With more than two
        // layers the mask is read from index 2, otherwise from index 1, and it is cast to n_2.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (n_2) this.rippleDrawable.getDrawable(2);
        }
        return (n_2) this.rippleDrawable.getDrawable(1);
    }

    // Layer 0 of the inset layer list is the surface stroke, layer 1 the main background.
    public final f_2 getShapeDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Relies on layer 0 being the InsetDrawable around a LayerDrawable that createBackground
        // installs; other content makes the casts throw ClassCastException.
        return (f_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(surface ? 0 : 1);
    }

    public final void setShapeAppearanceModel(j_2 shapeModel) {
        // Stored first so the next createBackground uses it, then pushed onto the two shape layers
        // and the mask when they exist.
        this.shapeAppearanceModel = shapeModel;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeModel);
        }
        if (getMaskDrawable() != null) {
            getMaskDrawable().setShapeAppearanceModel(shapeModel);
        }
    }

    /**
     * Example: an old top inset of 4, a new top inset of 10 and a top padding of 16 give a top
     * padding of 22, so the content keeps its distance from the visible background. Bottom works
     * the same way.
     */
    public final void setVerticalInsets(int top, int bottom) {
        MaterialButton materialButton = this.button;
        int paddingStart = h0_2.e.f(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = h0_2.e.e(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        // The padding shift below still happens when the background was overwritten.
        if (!this.backgroundOverwritten) {
            createBackground();
        }
        h0_2.e.k(materialButton, paddingStart, (paddingTop + top) - oldTop, paddingEnd, (paddingBottom + bottom) - oldBottom);
    }

    /**
     * Reads the fields at call time and replaces the button's whole background, including a new
     * maskDrawable.
     */
    public final void createBackground() {
        f_2 backgroundDrawable = new f_2(this.shapeAppearanceModel);
        MaterialButton materialButton = this.button;
        backgroundDrawable.j(materialButton.getContext());
        b3.a_2.b_2.h(backgroundDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            b3.a_2.b_2.i(backgroundDrawable, mode);
        }
        float f = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // strokeWidth and strokeColor go into the drawable's state. The color is compared by
        // reference, so onStateChange runs only when a different ColorStateList object is set.
        backgroundDrawable.a.k = f;
        backgroundDrawable.invalidateSelf();
        f_2.b_2 state = backgroundDrawable.a;
        if (state.d != colorStateList) {
            state.d = colorStateList;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        f_2 surfaceDrawable = new f_2(this.shapeAppearanceModel);
        surfaceDrawable.setTint(0);
        float f2 = this.strokeWidth;
        int surfaceColor = this.drawSurfaceStroke ? t_2.G(materialButton, R.attr.colorSurface) : 0;
        surfaceDrawable.a.k = f2;
        surfaceDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        f_2.b_2 surfaceState = surfaceDrawable.a;
        if (surfaceState.d != valueOf) {
            surfaceState.d = valueOf;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        f_2 mask = new f_2(this.shapeAppearanceModel);
        this.maskDrawable = mask;
        b3.a_2.b_2.g(mask, -1);
        ColorStateList rippleColors = gc.a_2.c(this.rippleColor);
        // The surface layer is first, so it draws under the main one, which matches the indices
        // getShapeDrawable reads.
        Drawable[] drawableArr = {surfaceDrawable, backgroundDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        InsetDrawable insetDrawable = new InsetDrawable((Drawable) layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // maskDrawable bounds the ripple to the shared shape.
        this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.maskDrawable);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Only the main layer gets the elevation value and the button's current drawable state.
        f_2 currentDrawable = getShapeDrawable(false);
        if (currentDrawable != null) {
            currentDrawable.l(this.elevation);
            currentDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Re-applies stroke settings to the installed layers without rebuilding. The surface layer is
     * updated only when the main one exists, so nothing changes before createBackground has run.
     */
    public final void updateStroke() {
        int i;
        f_2 backgroundDrawable = getShapeDrawable(false);
        f_2 surfaceDrawable = getShapeDrawable(true);
        if (backgroundDrawable != null) {
            float f = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            backgroundDrawable.a.k = f;
            backgroundDrawable.invalidateSelf();
            f_2.b_2 state = backgroundDrawable.a;
            if (state.d != colorStateList) {
                state.d = colorStateList;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (surfaceDrawable != null) {
                float f2 = this.strokeWidth;
                if (this.drawSurfaceStroke) {
                    i = t_2.G(this.button, R.attr.colorSurface);
                } else {
                    i = 0;
                }
                surfaceDrawable.a.k = f2;
                surfaceDrawable.invalidateSelf();
                ColorStateList valueOf = ColorStateList.valueOf(i);
                f_2.b_2 surfaceState = surfaceDrawable.a;
                if (surfaceState.d != valueOf) {
                    surfaceState.d = valueOf;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
