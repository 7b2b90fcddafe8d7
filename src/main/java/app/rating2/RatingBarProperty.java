/*
 * Observable property holding a rating that is mirrored into a RiceRatingBar after each change.
 */
package app.rating2;

import inv.design.view.RiceRatingBar;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class RatingBarProperty extends ObservableProperty {

    public final RiceRatingBar ratingBar;

    public RatingBarProperty(Integer num, RiceRatingBar riceRatingBar) {
        super(num);
        this.ratingBar = riceRatingBar;
    }

    @Override // kotlin.properties.ObservableProperty
    public final void afterChange(KProperty property, Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        // An unchanged value skips both the range check and the bar update; a new value outside
        // 0..6, e.g. 7, throws IllegalArgumentException before the bar is touched.
        if (intValue != ((Number) obj).intValue()) {
            if (!(intValue >= 0 && intValue < 7)) {
                throw new IllegalArgumentException("Rating value must be in 0..6 range!".toString());
            }
            RiceRatingBar.onRatingChanged(this.ratingBar, intValue);
        }
    }
}
