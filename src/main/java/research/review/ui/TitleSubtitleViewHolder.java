/*
 * Binds a header made of a title and a subtitle, showing each view only when it has text. The
 * constructor resolves both required child views and throws with the missing view's name.
 */
package research.review.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import app.ui.bindings2.LayoutBinding;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

import androidx.viewbinding.ViewBindings;

import ru.melrano.investor.R;

public final class TitleSubtitleViewHolder extends BaseViewHolder {
    public final LayoutBinding binding;

    public TitleSubtitleViewHolder(View itemView) {
        super(itemView);
        // id follows the current lookup, so the message names the absent view.
        int id = R.id.subtitle;
        TextView subtitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.subtitle);
        if (subtitle != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
            if (title != null) {
                this.binding = new LayoutBinding((LinearLayout) itemView, subtitle, title, 1);
                return;
            }
        }
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // app.recycler.BaseViewHolder
    public void bindItem(Object item) {
        ResearchReviewDetailsViewState.TextHeader textHeader = (ResearchReviewDetailsViewState.TextHeader) item;
        // Null and "" both count as empty, and either one hides the title view.
        boolean isTitleEmpty = textHeader.getTitle() == null || textHeader.getTitle().length() == 0;
        LayoutBinding layoutBinding = this.binding;
        if (isTitleEmpty) {
            // When the title view is hidden, its old text stays in the view but is not shown.
            layoutBinding.textView2.setVisibility(View.GONE);
        } else {
            layoutBinding.textView2.setVisibility(View.VISIBLE);
            layoutBinding.textView2.setText(textHeader.getTitle());
        }
        TextView textView = layoutBinding.textView;
        // The subtitle is written on every bind, even when empty, and must be non-null because its
        // length is read: "" gives GONE and "Q2" gives VISIBLE.
        textView.setText(textHeader.getSubtitle());
        textView.setVisibility(textHeader.getSubtitle().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
