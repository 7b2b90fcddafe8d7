/*
 * Holds one t_2 instance, created together with the holder.
 */
package app.ui3;

import androidx.activity.t_2;

public final class BackPressHolder {
    public final t_2 backPressDispatcher = new t_2();
}
