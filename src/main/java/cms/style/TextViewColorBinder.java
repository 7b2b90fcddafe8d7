/*
 * Sets the parsed color, with the opacity as its alpha channel, as the background of TextView
 * views; other views are left as they are.
 */
package cms.style;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public final class TextViewColorBinder extends ComponentColorBinder {

    public TextViewColorBinder(CornerRadiusBinder parent) {
        super(parent);
    }

    @Override
    public void applyColor(View view, int color, int opacity) {
        if (!(view instanceof TextView)) {
            return;
        }
        view.setBackgroundColor(Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
