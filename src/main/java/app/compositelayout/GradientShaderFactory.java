/*
 * Supplies a vertical linear gradient for a shape drawable that runs from the top to the image
 * view's current height, with the given colours at their positions, repeating beyond the ends.
 */
package app.compositelayout;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.widget.ImageView;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final ImageView view;
    public final int[] colors;
    public final float[] locations;

    public GradientShaderFactory(ImageView view, int[] iArr, float[] fArr) {
        this.view = view;
        this.colors = iArr;
        this.locations = fArr;
    }

    @Override
    public Shader resize(int width, int height) {
        float xPos0 = 0;
        float yPos0 = 0;
        float xPos1 = 0;
        // The drawable's own width and height are ignored, and the end point comes from the view.
        float yPos1 = view.getHeight();
        return new LinearGradient(xPos0, yPos0, xPos1, yPos1, colors, locations, Shader.TileMode.REPEAT);
    }
}
