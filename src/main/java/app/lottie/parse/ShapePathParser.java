/*
 * Converts a Lottie shape path object, optionally wrapped in an array, into ShapeData: a start
 * vertex, a closed flag and a list of cubic curves. "v", "i" and "o" hold point lists scaled by
 * scale, and "c" holds the closed flag. Each curve ends at a vertex, and its control points are
 * offsets from "o" and "i" added to the neighbouring vertices.
 */
package app.lottie.parse;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.graphics2.PointMath;
import app.content.shape.ShapeData;
import app.lottie.model.CubicCurve;

public final class ShapePathParser implements ValueParser {

    public static final ShapePathParser INSTANCE = new ShapePathParser();

    /**
     * Switch cases 0 to 3 match "c", "v", "i" and "o" in that order.
     */
    public static final JsonReader.a_2 PATH_KEYS = JsonReader.a_2.a("c", "v", "i", "o");

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        List<PointF> pointsA = null;
        List<PointF> pointsB = null;
        List<PointF> pointsC = null;
        boolean closed = false;


        if (reader.o() == JsonReader.Token.BEGIN_ARRAY) {
            reader.a();
        }

        reader.b();
        while (reader.hasNext()) {
            switch (reader.t(PATH_KEYS)) {
                case 0:
                    closed = reader.m0();
                    break;
                case 1:
                    pointsA = PointArrayParser.parsePoints(reader, scale);
                    break;
                case 2:
                    pointsB = PointArrayParser.parsePoints(reader, scale);
                    break;
                case 3:
                    pointsC = PointArrayParser.parsePoints(reader, scale);
                    break;
                default:
                    reader.u();
                    reader.j();
            }
        }
        reader.d();

        if (reader.o() == JsonReader.Token.END_ARRAY) {
            reader.c();
        }

        // All three point lists are required. A missing key raises IllegalArgumentException rather
        // than yielding an empty shape.
        if (pointsA == null || pointsB == null || pointsC == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // An empty vertex list gives an open shape at the origin with no curves.
        if (pointsA.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicCurve>emptyList());
        }

        int length = pointsA.size();
        PointF vertex = pointsA.get(0);
        // Curve i uses vertex i-1 plus its "o" offset and vertex i plus its "i" offset, so n
        // vertices give n-1 curves. For example, vertex (0,0) with "o" (10,0) followed by vertex
        // (100,0) with "i" (-10,0) gives control points (10,0) and (90,0). The "i" and "o" lists
        // need at least as many entries as "v".
        List<CubicCurve> shapeData = new ArrayList<>(length);
        for (int i = 1; i < length; i++) {
            PointF point = pointsA.get(i);
            PointF previousPoint = pointsA.get(i - 1);

            PointF cp1 = PointMath.addPoints(previousPoint, pointsC.get(i - 1));
            PointF cp2 = PointMath.addPoints(point, pointsB.get(i));

            shapeData.add(new CubicCurve(cp1, cp2, point));
        }

        // A closed path adds one more curve from the last vertex back to the first, so n vertices
        // give n curves.
        if (closed) {
            PointF point = pointsA.get(0);
            PointF previousPoint = pointsA.get(length - 1);
            PointF cp1 = PointMath.addPoints(previousPoint, pointsC.get(length - 1));
            PointF cp2 = PointMath.addPoints(point, pointsB.get(0));
            shapeData.add(new CubicCurve(cp1, cp2, point));
        }

        return new ShapeData(vertex, closed, shapeData);
    }
}
