/*
 * Maps a response point to Point2 by copying x and y unchanged.
 */
package style.mapper;

import androidx.annotation.NonNull;
import converter.Converter;
import app.geometry.Point2;
import inv.feature.sbercmsservice.impl.data.responses.style.PointResponse;

public final class PointMapper extends Converter<PointResponse, Point2> {

    @Override
    @NonNull
    public Point2 convert(@NonNull PointResponse o) {
        return new Point2(o.getX(), o.getY());
    }
}
