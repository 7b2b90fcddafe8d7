/*
 * Blends two Compose painters over durationMillis, timed with SystemClock.uptimeMillis from the
 * first draw. Each unfinished draw in i turns the elapsed time into a fraction and draws
 * startPainter, then endPainter, with alphas derived from that fraction. It then bumps frameCount
 * so the painter is drawn again. Once the time is up, it drops startPainter and from then on draws
 * only endPainter. The alpha and color filter set through a and e are kept in snapshot state and
 * applied to every draw, and h combines the sizes of both painters.
 */
package app.ui.image;

import android.os.SystemClock;

import androidx.activity.s_2;

import snapshot.y0_2;

import kotlin.ranges.RangesKt;

import app.geometry2.f_2;

import z0.t_2;

/**
 * A [Painter] that draws two painters at the same time and linearly transitions the alpha values
 * from the start to end painters to have a crossfade animation effect between two images.
 */
public final class CrossfadePainter extends androidx.compose.ui.graphics.painter.Painter {
    /**
     * Not final only so that i can set it to null once the crossfade finishes.
     */
    @org.jetbrains.annotations.Nullable()
    public androidx.compose.ui.graphics.painter.Painter startPainter;
    public final androidx.compose.ui.graphics.painter.Painter endPainter;
    public final m1.c_2 sizeTransform;
    public final int durationMillis;
    public final boolean reverse;
    public final boolean useIntrinsicSize;
    @org.jetbrains.annotations.NotNull()
    public final androidx.compose.runtime.ParcelableSnapshotMutableState frameCount$delegate;
    /**
     * -1 means no frame has been drawn yet; the first draw stores its uptime here.
     */
    public long startTimeMillis = -1L;
    @org.jetbrains.annotations.NotNull()
    public final androidx.compose.runtime.ParcelableSnapshotMutableState alpha$delegate;
    @org.jetbrains.annotations.NotNull()
    public final androidx.compose.runtime.ParcelableSnapshotMutableState colorFilter$delegate;
    /**
     * Nothing in this class resets it, so the crossfade runs once per instance.
     */
    public boolean animationFinished;
    
    public CrossfadePainter(@org.jetbrains.annotations.Nullable()
    androidx.compose.ui.graphics.painter.Painter startPainter, @org.jetbrains.annotations.Nullable()
    androidx.compose.ui.graphics.painter.Painter endPainter, @org.jetbrains.annotations.NotNull()
    m1.c_2 sizeTransform, int durationMillis, boolean reverse, boolean useIntrinsicSize) {
        super();
        this.startPainter = startPainter;
        this.endPainter = endPainter;
        this.sizeTransform = sizeTransform;
        this.durationMillis = durationMillis;
        this.reverse = reverse;
        this.useIntrinsicSize = useIntrinsicSize;
        this.frameCount$delegate = s_2.N(0);
        this.alpha$delegate = s_2.N(1.0F);
        this.colorFilter$delegate = s_2.N(null);
    }
    
    public final float getCurrentAlpha() {
        return ((Number) alpha$delegate.getValue()).floatValue();
    }
    
    /**
     * Stores the alpha and reports true. Both draw paths scale by it through getCurrentAlpha.
     */
    @java.lang.Override()
    public final boolean a(float alpha) {
        alpha$delegate.setValue(alpha);
        return true;
    }
    
    @java.lang.Override()
    public final boolean e(@org.jetbrains.annotations.Nullable()
    z0.t_2 colorFilter) {
        colorFilter$delegate.setValue(colorFilter);
        return true;
    }
    
    @java.lang.Override()
    public final long h() {
        androidx.compose.ui.graphics.painter.Painter startPainter = this.startPainter;
        long startSize = startPainter != null ? startPainter.h() : f_2.b;
        androidx.compose.ui.graphics.painter.Painter endPainter = this.endPainter;
        long endSize = endPainter != null ? endPainter.h() : f_2.b;
        long unspecified = f_2.c;
        boolean isStartSpecified = startSize != unspecified;
        boolean isEndSpecified = endSize != unspecified;
        // When both sizes are known, each component read by f_2.d and f_2.b is the larger of the
        // two, so (100, 50) and (80, 60) give (100, 60).
        if (isStartSpecified && isEndSpecified) {
            return s_2.h(Math.max(f_2.d(startSize), f_2.d(endSize)), Math.max(f_2.b(startSize), f_2.b(endSize)));
        }
        // Without both sizes, fall back to whichever one is known, if allowed.
        if (useIntrinsicSize) {
            if (isStartSpecified) {
                return startSize;
            }
            if (isEndSpecified) {
                return endSize;
            }
        }
        // Also reached when useIntrinsicSize is false and only one size is known.
        return unspecified;
    }
    
    @java.lang.Override()
    public final void i(@org.jetbrains.annotations.NotNull()
    b1.e $this$onDraw) {
        boolean finished = this.animationFinished;
        androidx.compose.ui.graphics.painter.Painter endPainter = this.endPainter;
        // After the crossfade, only endPainter is drawn, at the full current alpha.
        if (finished) {
            drawPainter($this$onDraw, endPainter, getCurrentAlpha());
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        if (startTimeMillis == -1L) {
            startTimeMillis = uptimeMillis;
        }
        // Example: durationMillis 300, 150 ms elapsed and alpha 1 give percent 0.5 and endAlpha
        // 0.5. startAlpha is 0.5 when reverse is set and 1 otherwise.
        float percent = (float) (uptimeMillis - startTimeMillis) / durationMillis;
        float fraction = RangesKt.coerceIn(percent, 0.0F, 1.0F);
        float endAlpha = getCurrentAlpha() * fraction;
        float startAlpha = reverse ? getCurrentAlpha() - endAlpha : getCurrentAlpha();
        // Finishing uses the unclamped percent, so the frame that passes the duration still draws
        // both painters at fraction 1 before the finished branch takes over.
        this.animationFinished = percent >= 1.0F;
        // startPainter is drawn first so that endPainter lands on top.
        drawPainter($this$onDraw, this.startPainter, startAlpha);
        drawPainter($this$onDraw, endPainter, endAlpha);
        if (this.animationFinished) {
            // Once startPainter is released here, h stops reading its size.
            this.startPainter = null;
        } else {
            // Bumps the observed frame count so the painter draws again.
            y0_2 frameCount = this.frameCount$delegate;
            frameCount.setValue(((Number) frameCount.getValue()).intValue() + 1);
        }
    }
    
    public final void drawPainter(b1.e $this$drawPainter, androidx.compose.ui.graphics.painter.Painter painter, float alpha) {
        // A null painter or an alpha of zero or less draws nothing.
        if (painter != null && !(alpha <= 0.0F)) {
            long size = $this$drawPainter.c();
            long intrinsicSize = painter.h();
            long unspecified = f_2.c;
            long drawSize;
            // drawSize is derived from the intrinsic size and sizeTransform only when both sizes
            // are neither unspecified nor matched by f_2.e. Otherwise the full size from c() is
            // used.
            if (intrinsicSize != unspecified && !f_2.e(intrinsicSize) && size != unspecified && !f_2.e(size)) {
                drawSize = dg1.b_2.U(intrinsicSize, this.sizeTransform.a(intrinsicSize, size));
            } else {
                drawSize = size;
            }
            if (size != unspecified && !f_2.e(size)) {
                // Center the painter inside the available size.
                float horizontal = (f_2.d(size) - f_2.d(drawSize)) / 2;
                float vertical = (f_2.b(size) - f_2.b(drawSize)) / 2;
                // The same call is repeated with the offsets negated after painter.g, so keep the
                // pair together around the draw.
                $this$drawPainter.q0().a.c(horizontal, vertical, horizontal, vertical);
                painter.g($this$drawPainter, drawSize, alpha, (t_2) colorFilter$delegate.getValue());
                b1.b_2 transform = $this$drawPainter.q0().a;
                transform.c(-horizontal, -vertical, -horizontal, -vertical);
            } else {
                // Without a usable size, the painter draws at drawSize with no offsets.
                painter.g($this$drawPainter, drawSize, alpha, (t_2) colorFilter$delegate.getValue());
            }
        }
    }
}
