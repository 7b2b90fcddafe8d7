/*
 * Shows one selectable row for each entry of the fixed ChartPeriodView.CandleSize.sizes array, so
 * a position is also an index into that array. The constructor finds the starting size's index,
 * and each created holder gets an ActionClickListener with action 0. On a tap, that listener
 * updates selectedIndex, reports the new size through onSizeSelected and rebinds the old and new
 * rows, so onBindViewHolder redraws their selected state.
 */
package app.chart.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks2.CornerRadiusOutlineProvider;

import inv.achart.period.ChartPeriodView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.investor.R;

public final class CandleSizeAdapter extends RecyclerView.Adapter {
    /**
     * Index into sizes of the chosen row, or -1 when none is chosen; written by the click handler
     * in ActionClickListener.
     */
    public int selectedIndex;
    public final Function1<ChartPeriodView.CandleSize, Unit> onSizeSelected;
    /**
     * One provider instance is reused for every inflated row.
     */
    public final CornerRadiusOutlineProvider outlineProvider;

    public CandleSizeAdapter(ChartPeriodView.CandleSize s, Function1<? super ChartPeriodView.CandleSize, Unit> function1) {
        super();
        this.onSizeSelected = (Function1<ChartPeriodView.CandleSize, Unit>) function1;
        ChartPeriodView.CandleSize[] sizes = ChartPeriodView.CandleSize.sizes;
        int index = -1;
        // Matches by reference; if s is not in the array (for example null), index stays -1 and no
        // row is selected. Example: s equal to sizes[3] gives selectedIndex 3.
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i] == s) {
                index = i;
                break;
            }
        }
        this.selectedIndex = index;
        this.outlineProvider = new CornerRadiusOutlineProvider(-1.0F);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CandleSizeViewHolder holder = (CandleSizeViewHolder) viewHolder;
        ChartPeriodView.CandleSize candleSize = ChartPeriodView.CandleSize.sizes[position];
        TextView label = holder.label;
        label.setText(candleSize.buttonText);
        label.setSelected(position == this.selectedIndex);
        View itemView = holder.itemView;
        // The description joins the shared prompt and the size's own description with a single
        // space.
        label.setContentDescription(itemView.getResources().getString(R.string.achart_name_select_candle_size) + " "
                + itemView.getResources().getString(candleSize.description));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bg = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_period_item_candle, parent, false);
        // Clipping to the outline makes the row take the provider's shape.
        bg.setClipToOutline(true);
        bg.setOutlineProvider(this.outlineProvider);
        // The layout's root view is cast to TextView, so the row layout must have a TextView as
        // its root, which also serves as the label.
        CandleSizeAdapter.CandleSizeViewHolder index = new CandleSizeAdapter.CandleSizeViewHolder((TextView) bg);
        index.label.setOnClickListener(new ActionClickListener(0, index, this));
        return index;
    }

    @Override
    public int getItemCount() {
        return ChartPeriodView.CandleSize.sizes.length;
    }


    public final class CandleSizeViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public CandleSizeViewHolder(TextView e) {
            super(e);
            this.label = e;
        }
    }
}
