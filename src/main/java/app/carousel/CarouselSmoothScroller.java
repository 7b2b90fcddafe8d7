/*
 * Derives two offsets for its superclass a0_2 from layoutManager: both overrides take the value
 * layoutManager.Z0 returns for a position, given layoutManager.u's a, and compare it with
 * layoutManager.p.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a0_2;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.b_2;

public final class CarouselSmoothScroller extends a0_2 {

    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF a(int targetPosition) {
        b_2 keyline = layoutManager.u;
        if (keyline == null) {
            return null;
        }
        float destinationFocalPosition = layoutManager.Z0(keyline.a, targetPosition);
        return new PointF(destinationFocalPosition - layoutManager.p, 0);
    }

    @Override
    public final int i(View view, int snapPreference) {
        float currentOffset = (float) layoutManager.p;
        float offsetToTarget = layoutManager.Z0(layoutManager.u.a, RecyclerView.l_2.P(view));
        return (int) (currentOffset - offsetToTarget);
    }
}
