/*
 * Supplies onboarding pages to a RecyclerView. The item count follows the items list, and each
 * page view is inflated from ds_onboarding_pager_inside into an OnboardingPageViewHolder.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class OnboardingPagerAdapter extends RecyclerView.Adapter<OnboardingPageViewHolder> {
    /**
     * Starts as an empty list, so getItemCount is 0 until items is replaced.
     */
    public List<OnboardingInfo> items = CollectionsKt.emptyList();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(OnboardingPageViewHolder holder, int position) {
        this.items.get(position).getClass();
        holder.pageView.getContext();
        throw null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public OnboardingPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false takes layout params from parent while
        // leaving RecyclerView to add the view itself.
        return new OnboardingPageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ds_onboarding_pager_inside, parent, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
