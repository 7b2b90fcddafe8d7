package app.ui.click;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class ListenerHolder {

    /**
     * Single shared instances, created once when the class loads.
     */
    public static final FastOutSlowInInterpolator primaryListener = new FastOutSlowInInterpolator();

    public static final LinearOutSlowInInterpolator secondaryListener = new LinearOutSlowInInterpolator();

}
