/*
 * Binds the "other reviews" block: a title, a button that opens the full list, and a nested list
 * of reviews. The constructor stores both callbacks and resolves the three required child views,
 * throwing with the missing view's name. Each bind wires the button to onAllClick and attaches a
 * new adapter and layout manager to the nested list. It routes item clicks through
 * OtherReviewClickListener, which invokes onReviewClick.
 */
package research.review.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;
import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;
import inv.feature.infoservice.research.impl.view.adapter.ResearchDailyReviewOtherAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class OtherReviewsViewHolder extends BaseViewHolder {
    public final Button button;
    public final RecyclerView list;
    public final TextView title;
    public final Function0<Unit> onAllClick;
    /**
     * Read by OtherReviewClickListener whenever a list item is clicked.
     */
    public final Function1<ResearchDailyViewState, Unit> onReviewClick;

    public OtherReviewsViewHolder(View itemView, Function0 onAllClick, Function1 onReviewClick) {
        super(itemView);
        this.onReviewClick = onReviewClick;
        this.onAllClick = onAllClick;
        // i follows the current lookup, so the error names the first absent view.
        int i = R.id.others_all_button;
        Button button = (Button) ViewBindings.findChildViewById(itemView, R.id.others_all_button);
        if (button != null) {
            i = R.id.others_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.others_list);
            if (recyclerView != null) {
                i = R.id.others_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.others_title);
                if (textView != null) {
                    // The fields are assigned only when all three views exist; otherwise the
                    // constructor throws below.
                    this.button = button;
                    this.list = recyclerView;
                    this.title = textView;
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.OtherReviews otherReviews = (ResearchReviewDetailsViewState.OtherReviews) item;
        Button othersAllButton = this.button;
        othersAllButton.setOnClickListener(view -> onAllClick.invoke());
        // A fresh adapter per bind means no items or listener carry over from the review this
        // holder showed before.
        ResearchDailyReviewOtherAdapter researchDailyReviewOtherAdapter = new ResearchDailyReviewOtherAdapter();
        RecyclerView othersList = this.list;
        othersList.setLayoutManager(new LinearLayoutManager(this.context));
        othersList.setAdapter(researchDailyReviewOtherAdapter);
        // The holder is rebound as views are recycled. Without the count check, each bind would
        // pass another divider decoration to the list.
        if (othersList.getItemDecorationCount() == 0) {
            // No last-divider resource is given, so the last attached row gets no bottom gap and
            // no divider.
            othersList.addItemDecoration(new DrawableDividerDecoration(this.context, R.drawable.divider_common, null));
        }
        // The listener holds this holder, so item clicks reach the onReviewClick it was
        // constructed with.
        researchDailyReviewOtherAdapter.onItemClickListener = new OtherReviewClickListener(this);
        researchDailyReviewOtherAdapter.setItems(otherReviews.getReviews());
    }
}
