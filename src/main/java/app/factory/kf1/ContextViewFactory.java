/*
 * Builds a ShapeIcon from the Android Context given to create.
 */
package app.factory.kf1;

import android.content.Context;

import icon.ShapeIcon;

public interface ContextViewFactory {
    ShapeIcon create(Context context);
}
