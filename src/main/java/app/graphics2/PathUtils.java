/*
 * Keeps per-thread PathMeasure, Path and float[] scratch objects so that trimPath and measureScale
 * work without allocating, along with a cached display density and a helper that closes resources
 * quietly. trimPath measures the path and turns the fractional start, end and offset into
 * distances along it. It wraps those distances into the path's length and rewrites the path in
 * place with the chosen piece. When that piece crosses the start of the path, it joins two pieces.
 */
package app.graphics2;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.DisplayMetrics;

import java.io.Closeable;

import app.callback2.ViewFinder;

/** Вспомогательные функции для работы с путями и графикой. */
public final class PathUtils {

    /** Локальное хранилище "измеряемого" пути для каждого потока графики. */
    public static final ThreadLocal measureLocal = new ThreadLocal() {
        // Each thread gets its own instance on its first get(), which is why the casts in trimPath
        // can rely on this type.
        @Override protected Object initialValue() {
            return new PathMeasure();
        }
    };

    /** Локальное хранилище "непосредственного" пути для каждого потока графики. */
    public static final ThreadLocal pathLocal = new ThreadLocal() {
        @Override protected Object initialValue() {
            return new Path();
        }
    };

    /** Локальное хранилище "сегмента" пути для каждого потока графики. */
    public static final ThreadLocal segmentLocal = new ThreadLocal() {
        @Override protected Object initialValue() {
            return new Path();
        }
    };

    /** Половина квадратного корня из двух. */
    public static final float HALF_SQRT2 = 0.5f * (float) Math.sqrt(2.0);
    /** Временные точки для измерения матриц. */
    public static final ThreadLocal<float[]> pointsLocal = new ThreadLocal<float[]>() {
        // Four floats hold two (x, y) points that measureScale fills and then maps in place.
        @Override
        protected float[] initialValue() {
            return new float[4];
        }
    };

    /** Плотность пикселей. */
    public static float density = -1f;

    /** "Сокращает" путь, оставляя лишь необходимую часть. */
    public static void trimPath(Path path, float start, float end, float offset) {
        // These are scratch objects for the current thread: appearing collects the result and
        // segment holds the wrapped part.
        PathMeasure contactData = (PathMeasure) measureLocal.get();
        Path appearing = (Path) PathUtils.pathLocal.get();
        Path segment = (Path) PathUtils.segmentLocal.get();

        // Установить данные.
        contactData.setPath(path, false);
        // PathMeasure starts at the path's first contour, so this is that contour's length.
        float len = contactData.getLength();
        // full (start 1, end 0) and peaked (end about one more than start, such as 0 to 1) both
        // leave the path unchanged. minor skips paths shorter than 1, because floorMod would
        // truncate such a length to a zero modulus.
        boolean full = start == 1f && end == 0f;
        boolean minor = len < 1f;
        boolean peaked = Math.abs(end - start - 1f) < 0.01;

        // Пропустить обработку, если изменений нет.
        if (full || minor || peaked) {
            // Each of the three exits calls ViewFinder.endSection().
            ViewFinder.endSection();
            return;
        }

        float startD = len * start;
        float endD = len * end;
        float offsetD = len * offset;
        // Ordering the two distances makes swapped start and end trim the same piece.
        float surged = Math.min(startD, endD);
        float polled = Math.max(startD, endD);
        float startT = surged + offsetD;
        float endT = polled + offsetD;

        // When both ends pass the length, both wrap back by whole lengths: with length 100, 120
        // and 150 become 20 and 50. floorMod returns an int, so the wrapped values lose their
        // fractions.
        if (startT >= len && endT >= len) {
            startT = PointMath.floorMod(startT, len);
            endT = PointMath.floorMod(endT, len);
        }

        // Negative distances wrap into 0 up to the length.
        if (startT < 0f) {
            startT = PointMath.floorMod(startT, len);
        }
        if (endT < 0f) {
            endT = PointMath.floorMod(endT, len);
        }

        // Equal ends after wrapping leave nothing, so the path is emptied.
        if (startT == endT) {
            path.reset();
            ViewFinder.endSection();
            return;
        }

        // A start at or after the end means the piece crosses the path's start. Moving the start
        // back one length makes it negative, and the second branch below then adds the tail.
        if (startT >= endT) {
            startT -= len;
        }

        // Вырезать сегмент, при необходимости дополнив его переходом через начало пути.
        appearing.reset();
        // Example: length 100, start 0.2, end 0.8 and offset 0.5 give 70 to 130. getSegment clamps
        // this to 70..100, and the branch below adds 0..30. Passing true starts each piece with
        // its own moveTo.
        contactData.getSegment(startT, endT, appearing, true);
        if (endT > len) {
            segment.reset();
            contactData.getSegment(0, endT % len, segment, true);
            appearing.addPath(segment);
        } else if (startT < 0) {
            segment.reset();
            contactData.getSegment(startT + len, len, segment, true);
            appearing.addPath(segment);
        }
        path.set(appearing);
        ViewFinder.endSection();
    }

    /** Закрывает ресурс, игнорируя проверяемые исключения. */
    public static void closeQuietly(Closeable closeable) {
        // A null resource is ignored.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /** Возвращает плотность устройства. */
    public static float getDensity() {
        // The value -1 means the density has not been read yet. The first call reads it from the
        // system resources and later calls reuse it.
        if (density == -1f) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            density = metrics.density;
        }
        return density;
    }

    /** Возвращает эфф. масштаб для работы с текущей матрицей. */
    public static float measureScale(Matrix mtx) {
        float[] points = pointsLocal.get();
        points[0] = 0f;
        points[1] = 0f;
        // The second point (√2/2, √2/2) lies one unit from the origin along the diagonal, so the
        // mapped distance shows how the matrix scales a unit length. Translation cancels out in
        // the difference; a uniform scale of 3 gives 3.
        points[2] = points[3] = HALF_SQRT2;
        mtx.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }
}
