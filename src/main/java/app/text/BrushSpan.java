/*
 * A text span that, on each draw-state update, sets the paint's alpha and a shader obtained from
 * brush for the current size, keeping the last shader paired with its size.
 */
package app.text;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import app.geometry2.f_2;

import z0.m0_2;

public final class BrushSpan extends CharacterStyle implements UpdateAppearance {
    public final m0_2 brush;
    public final float alpha;
    public long size = f_2.c;
    public Pair<f_2, ? extends Shader> shaderCache;

    public BrushSpan(m0_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        if (!Float.isNaN(alpha)) {
            // Alpha is clamped to 0..1 and scaled to 0..255: 0.5 gives 127.5, which rounds to 128.
            // A NaN alpha leaves the paint alpha untouched.
            paint.setAlpha(MathKt.roundToInt(RangesKt.coerceIn(alpha, 0f, 1f) * 255));
        }
        // While size still equals its initial value f_2.c, no shader is set.
        if (size == f_2.c) return;

        // Reuse the cached shader while the size is unchanged
        Shader shader;
        if (shaderCache != null && f_2.a(shaderCache.getFirst().a, size)) {
            shader = shaderCache.getSecond();
        } else {
            shader = brush.b(size);
        }

        paint.setShader(shader);
        shaderCache = TuplesKt.to(new f_2(size), shader);
    }
}
