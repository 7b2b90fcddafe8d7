/*
 * Turns each entry of a bar data set into four floats (left, top, right, bottom) and packs them
 * one bar after another into a fixed float array. Callers set barWidth, phaseX, phaseY and
 * inverted, then call feed. feed walks the entries and writes each bar through addBar at the
 * shared index.
 */
package app.chart;

import chart.model.BarDataSetContract;

import inv.charts.data.BarEntry;

/**
 * Buffer that holds the bar bounds computed from BarEntries.
 */
public class BarBuffer {

    /**
     * float-buffer that holds the bars to draw, order: left,top,right,bottom,...
     */
    public final float[] buffer;

    public int index = 0;
    public boolean inverted = false;

    public float phaseX = 1f;
    public float phaseY = 1f;
    public float barWidth = 1f;

    public BarBuffer(int size, boolean containsStacks) {

        buffer = new float[size];
        inverted = false;
        barWidth = 1;
    }

    public void feed(BarDataSetContract data) {

        // phaseX scales how many entries are read. With 10 entries and phaseX 0.5 the loop visits
        // indices 0 to 4; a fractional product such as 5.5 also visits index 5.
        float size = data.getEntryCount() * phaseX;
        float barWidthHalf = barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = data.getEntryForIndex(i);

            if (e == null) continue;

            float x = e.x;
            float y = e.y;

            float left = x - barWidthHalf;
            float right = x + barWidthHalf;
            float bottom, top;


                // Inverted puts a positive y at the bottom and a negative y at the top, with zero
                // on the other side. Only the nonzero side is then scaled by phaseY: y = 10 with
                // phaseY 0.5 gives top 5, bottom 0, and y = -4 gives bottom -2.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;

                addBar(left, top, right, bottom);
            }

            // Resetting index after the loop makes the next feed write from slot 0 again. Null
            // entries are skipped without leaving a gap.
            index = 0;
    }

    /**
     * Writes four consecutive slots. The buffer needs four floats per non-null entry read, or this
     * throws ArrayIndexOutOfBoundsException.
     */
    private void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }
}
