/*
 * Shows stock market indicators in a horizontal list within the review screen. The constructor
 * creates the adapter and a horizontal layout manager once. bindItem therefore only hands the
 * adapter the indicator list of each new item.
 */
package research.review.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator;
import inv.feature.infoservice.research.api.view.adapter.ResearchDailyStockIndicatorsAdapter;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class StockIndicatorsViewHolder extends BaseViewHolder {
    public final ResearchDailyStockIndicatorsAdapter indicatorsAdapter;

    /**
     * compact is passed to the adapter once and applies to every item this holder shows.
     */
    public StockIndicatorsViewHolder(View itemView, boolean compact) {
        super(itemView);
        // This is the only required child; if it is absent, the constructor throws with its
        // resource name.
        RecyclerView indicatorsList = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.stock_indicators_list);
        if (indicatorsList == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.stock_indicators_list);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the root view to be a ConstraintLayout; otherwise construction throws
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
        this.indicatorsAdapter = new ResearchDailyStockIndicatorsAdapter(compact);
        // Horizontal orientation lays the indicators side by side, and the list scrolls sideways
        // when they exceed its width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        indicatorsList.setLayoutManager(layoutManager);
        indicatorsList.setAdapter(indicatorsAdapter);
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        // item must be a StockMarketIndicators; any other type throws ClassCastException.
        List<ResearchStockMarketIndicator> indicators = ((ResearchReviewDetailsViewState.StockMarketIndicators) item).getStockMarketIndicators();
        // Each bind replaces only the adapter's items; the adapter and layout manager stay
        // attached from construction.
        this.indicatorsAdapter.setItems(indicators);
    }
}
