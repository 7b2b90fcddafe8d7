/*
 * Renders a nested list of daily news: the item view itself is a RecyclerView whose adapter is
 * created once per holder, with item clicks forwarded through a throttled callback. Each bind
 * replaces the adapter's items with the news list from the DailyNewsViewState.
 */
package research.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks2.ClickListeners;
import app.daily.state.DailyNewsViewState;
import app.recycler.BaseViewHolder;
import app.recycler.OnItemClickListener;

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyNewsInfo;
import inv.feature.infoservice.research.api.view.adapter.InvestMoodNewsAdapter;

import java.util.List;
import app.util.DispatchingListener;

public final class NewsViewHolder extends BaseViewHolder {
    public final InvestMoodNewsAdapter adapter;

    public NewsViewHolder(View view, OnItemClickListener clickAction) {
        super(view);
        // The cast requires the row layout's root to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view;
        InvestMoodNewsAdapter investMoodNewsAdapter = new InvestMoodNewsAdapter();
        ClickListeners.setThrottledCallback(investMoodNewsAdapter, clickAction);
        this.adapter = investMoodNewsAdapter;
        recyclerView.setAdapter(this.adapter);
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object obj) {
        List<ResearchDailyNewsInfo> news = ((DailyNewsViewState) obj).getNews();
        this.adapter.setItems(news);
    }
}
