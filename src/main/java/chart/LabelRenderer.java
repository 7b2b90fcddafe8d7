/*
 * Draws candle labels in a strip along the bottom of the chart without letting them overlap.
 * onFailure sets the strip's top line and text baseline from the bounds. onResult draws that line,
 * collects the visible candles that carry a label, maps their x positions to screen space and
 * draws as many labels as fit. When every label has priority 0 it places them greedily from left
 * to right; otherwise it places priority 2, then 1, then 0, each only where it does not collide
 * with a label already drawn.
 */
package chart;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.activity.t_2;

import app.callback3.ResultCallback;
import chart.model2.OhlcCandle;
import inv.text.TextAppearanceSpanCompat;
import chart.params.BindParams;
import chart.params.ChartFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.ArraysKt;

public final class LabelRenderer implements ResultCallback<OhlcCandle> {

    public final LabelStyle labelStyle;
    public float labelTop;
    public float labelBaseline;
    public final TextPaint textPaint;
    public final Paint linePaint;
    /**
     * Screen x,y pairs for the labelled visible candles, two floats per label; this array grows
     * when needed and never shrinks.
     */
    public float[] positions;
    public int[] indices;

    // Bucketing por prioridad reutilizable
    public final List<Integer>[] buckets;
    // Intervalos ocupados: x de la etiqueta -> ancho + separación.
    public final TreeMap<Float, Float> occupied;

    public LabelRenderer(LabelStyle labelStyle) {
        this.labelStyle = labelStyle;

        TextPaint textPaint = new TextPaint(1);
        // Applies the span's text metrics and look to the paint, so measureText widths match what
        // drawText renders.
        labelStyle.span.updateMeasureState(textPaint);
        labelStyle.span.updateDrawState(textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint = textPaint;

        Paint labelPaint = new Paint(1);
        labelPaint.setColor(labelStyle.color);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setStrokeWidth(labelStyle.strokeWidth);
        this.linePaint = labelPaint;

        positions = new float[0];
        indices = new int[0];

        // Bucketing por prioridad (0, 1, 2).
        List<Integer>[] buckets1 = (List<Integer>[]) new List[3];
        for (int i = 0; i < 3; i++) {
            buckets1[i] = new ArrayList<>();
        }
        buckets = buckets1;

        occupied = new TreeMap<>();
    }

    @Override
    public final void onResult(ChartFrame frame) {

        // The strip's top line is drawn even when the frame is not ready.
        frame.getCanvas().drawLine(frame.getPlotRect().left, labelTop, frame.getPlotRect().right, labelTop, linePaint);

        if (!frame.isReady()) return;

        int size = frame.getLastVisible().index - frame.getFirstVisible().index + 1;
        boolean drawAll = true;

        // Realocación del array si es necesario
        if (indices.length < size) {
            positions = new float[size * 2];
            indices = new int[size];
        }

        int labelCount = 0;
        int posIndex = 0;

        // Recoger las velas visibles que tienen etiqueta
        for (int i = frame.getFirstVisible().index; i <= frame.getLastVisible().index; i++) {
            OhlcCandle candle = frame.getEntries().get(i);
            if (candle.label != null) {
                if (candle.label.priority != 0) {
                    drawAll = false;
                }
                // x is offset 0.17 into the candle in data units; y is 0 because only the mapped x
                // is read.
                positions[posIndex] = i + 0.17f;
                positions[posIndex + 1] = 0f;
                indices[labelCount] = i;
                labelCount++;
                posIndex += 2;
            }
        }

        // Maps only the posIndex / 2 pairs filled this frame and leaves older entries beyond them
        // as they were.
        frame.getPointMapper().mapPoints(positions, positions, posIndex >> 1);

        TextPaint textPaint = this.textPaint;

        if (drawAll) {

            int i = 0;
            int j = 0;
            while (i < labelCount) {
                String text = frame.getEntries().get(indices[i]).label.text;
                float width = textPaint.measureText(text) + labelStyle.gap;

                frame.getCanvas().drawText(text, positions[j], labelBaseline, textPaint);

                // Avanza el índice de posición junto con i para mantener la sincronía de X.
                // Salta etiquetas que se solaparían con la etiqueta recién dibujada.
                int next = j;
                // Skips each following label whose x falls before the end of the one just drawn;
                // with x at 0, 30 and 80 and width 50, the label at 30 is skipped and j moves to
                // 80. The i < labelCount test runs first, so positions is never read past the last
                // label.
                do {
                    i++;
                    next += 2;
                }
                while (i < labelCount && positions[j] + width > positions[next]);
                j = next;
            }

        } else {

            // Limpiar buckets (reutilizar listas, evitar allocations)
            for (List<Integer> bucket : buckets) {
                bucket.clear();
            }
            occupied.clear();

            // Clasificar por prioridad
            for (int i = 0; i < labelCount; i++) {
                int priority = frame.getEntries().get(indices[i]).label.priority;
                // A priority outside 0 to 2 has no bucket, so it throws and ends the frame.
                if (!(priority >= 0 && priority < 3)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                buckets[priority].add(i);
            }

            // Recorrer los buckets de mayor a menor índice (2 → 1 → 0)
            for (int priority = ArraysKt.getLastIndex(buckets); -1 < priority; --priority) {
                List<Integer> bucket = buckets[priority];

                // Iterar eventos en este bucket
                for (int i = 0, size2 = bucket.size(); i < size2; i++) {

                    // Position in the collected label list, not the candle index; its x is stored
                    // at twice this index in positions.
                    int posIdx = bucket.get(i);
                    float priceX = positions[posIdx * 2];

                    Float prevKey = occupied.floorKey(priceX);
                    // Guard clause para skip overlaps
                    if (prevKey != null && ((float) occupied.get(prevKey)) + prevKey > priceX) continue;
                    Float nextKey = occupied.ceilingKey(priceX);

                    int labelIdx = indices[posIdx];
                    String text = frame.getEntries().get(labelIdx).label.text;
                    float width = textPaint.measureText(text) + labelStyle.gap;

                    // Check overlap
                    if (nextKey != null && priceX + width > nextKey) continue;

                    frame.getCanvas().drawText(text, priceX, labelBaseline, textPaint);
                    // Marcar como ocupado
                    occupied.put(priceX, width);
                }
            }
        }
    }

    @Override
    public final void onFailure(BindParams bindParams) {
        float top = bindParams.bounds.bottom - labelStyle.tickHeight;
        labelTop = top;
        // The baseline is the centre of the strip, pushed down by the font descent; with bottom
        // 500 and tickHeight 40, the top is 460 and the baseline is 480 plus the descent.
        labelBaseline = (bindParams.bounds.bottom - labelStyle.tickHeight / 2) + textPaint.getFontMetrics().descent;
    }

    /** Estilo del label */
    public static final class LabelStyle {
        public final MetricAffectingSpan span;
        public final int color;
        /** Ancho de la línea superior del área de etiquetas. */
        public final float strokeWidth;
        /** Alto en píxeles del área de etiquetas en la parte inferior. */
        public final float tickHeight;
        public final float gap;

        public LabelStyle(TextAppearanceSpanCompat span, int color, float strokeWidth, float tickHeight, float gap) {
            this.span = span;
            this.color = color;
            this.strokeWidth = strokeWidth;
            this.tickHeight = tickHeight;
            this.gap = gap;
        }
    }
}
