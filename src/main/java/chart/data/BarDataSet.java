/*
 * A bar data set built from a list of bar entries. Its getters return the alpha, colors and stack
 * settings fixed in the constructor. Only barColor and stackSize are public and non-final, so they
 * are the only values that can change after construction. invalidate and refresh do nothing.
 */
package chart.data;

import android.graphics.Color;

import inv.charts.data.BarEntry;
import inv.charts.data.DataSet;

import chart.model.BarDataSetContract;
import chart.model.ChartDataSet;

import java.util.ArrayList;

public final class BarDataSet extends DataSet<BarEntry> implements BarDataSetContract, ChartDataSet<BarEntry> {
    public int barColor = Color.rgb(255, 187, 115);
    public int stackSize;
    public final int secondaryColor;
    public final int borderColor;
    public final int alpha;
    public final String[] stackLabels;

    public BarDataSet(ArrayList arrayList) {
        super(arrayList);
        this.stackSize = 1;
        this.secondaryColor = Color.rgb(215, 215, 215);
        this.borderColor = -16777216;
        this.alpha = 120;
        this.stackLabels = new String[0];
        // This assignment runs after the field initializer, so a new set starts with barColor
        // Color.rgb(0, 0, 0), not the orange value in the declaration.
        this.barColor = Color.rgb(0, 0, 0);
        for (int i = 0; i < arrayList.size(); i++) {
            ((BarEntry) arrayList.get(i)).getClass();
        }
        for (int i = 0; i < arrayList.size(); i++) {
            ((BarEntry) arrayList.get(i)).getClass();
        }
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getBarColor() {
        return this.barColor;
    }

    @Override
    public final int getBorderColor() {
        return this.borderColor;
    }

    @Override
    public final int getStackCount() {
        return this.secondaryColor;
    }

    @Override
    public final int getStackSize() {
        return this.stackSize;
    }

    @Override
    public final String[] getStackLabels() {
        return this.stackLabels;
    }

    @Override
    public final boolean isStacked() {
        // The constructor sets stackSize to 1, which counts as not stacked. Only a stackSize of 2
        // or more makes this return true.
        return this.stackSize > 1;
    }
}
