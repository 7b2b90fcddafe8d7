/*
 * Lists chart periods as selectable labels, keeps one selected index and reports each new choice
 * through a callback. The constructor picks the extended or the default period set and looks up
 * the initial period's index in it. Clicks on a label go to ActionClickListener2 with kind 0,
 * which updates selectedIndex and rebinds the old and new rows, and onBindViewHolder turns that
 * index into each label's selected state.
 */
package app.chart.ui;

import android.content.Context;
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

public final class ChartPeriodAdapter extends RecyclerView.Adapter<ChartPeriodAdapter.PeriodViewHolder> {
    public final CornerRadiusOutlineProvider cornerOutline;
    /**
     * Index into periods of the selected label, or -1 when the initial period is not in the chosen
     * set, in which case no label shows as selected.
     */
    public int selectedIndex;

    public final Function1<ChartPeriodView.ChartPeriod, Unit> onPeriodSelected;

    public final ChartPeriodView.ChartPeriod[] periods;

    public ChartPeriodAdapter(boolean extended, ChartPeriodView.ChartPeriod initialPeriod, Context context, Function1<? super ChartPeriodView.ChartPeriod, Unit> onPeriodSelected) {
        this.onPeriodSelected = (Function1<ChartPeriodView.ChartPeriod, Unit>) onPeriodSelected;
        if (extended) {
            this.periods = ChartPeriodView.ChartPeriod.EXTENDED_PERIODS;
        } else {
            this.periods = ChartPeriodView.ChartPeriod.DEFAULT_PERIODS;
        }
        int length = this.periods.length;
        int index = 0;
        // Linear search by identity: an initial period at position 3 stops with index 3, while
        // running past the end sets -1.
        while (true) {
            if (index >= length) {
                index = -1;
                break;
            }
            if (this.periods[index] == initialPeriod) {
                break;
            }
            index++;
        }
        this.selectedIndex = index;
        // One outline provider is built here and shared by every item view created later.
        this.cornerOutline = new CornerRadiusOutlineProvider(context.getResources().getDimension(R.dimen.ds_corner_radius_l));
    }

    @Override
    public int getItemCount() {
        return this.periods.length;
    }

    @Override
    public void onBindViewHolder(PeriodViewHolder holder, int position) {
        ChartPeriodView.ChartPeriod chartPeriod = this.periods[position];
        holder.label.setText(chartPeriod.titleRes);
        // Only the row whose position equals selectedIndex is marked selected, which also drives
        // the click check in ActionClickListener2.
        holder.label.setSelected(position == this.selectedIndex);
        View itemView = holder.itemView;
        // The spoken label joins the generic select-period text and the period's own description
        // with a single space.
        holder.label.setContentDescription(itemView.getResources().getString(R.string.achart_name_select_period) + " "
                + itemView.getResources().getString(chartPeriod.descriptionRes));
    }

    @Override
    public PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_period_item, parent, false);
        // Clipping to the outline is what makes the shared corner radius visible on each label.
        viewInflate.setClipToOutline(true);
        viewInflate.setOutlineProvider(this.cornerOutline);
        PeriodViewHolder periodViewHolder = new PeriodViewHolder((TextView) viewInflate);
        // The label is the whole item view, so the click listener covers the full row.
        periodViewHolder.label.setOnClickListener(new ActionClickListener2(0, periodViewHolder, this));
        return periodViewHolder;
    }

    public final class PeriodViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public PeriodViewHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
