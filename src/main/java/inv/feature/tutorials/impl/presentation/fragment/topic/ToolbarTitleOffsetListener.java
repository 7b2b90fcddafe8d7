/*
 * Shows the topic title in the toolbar only while the app bar is collapsed past its scrim trigger
 * height, and clears it otherwise. Sizes come from the binding adapter and the title from the
 * fragment's view model. The last state is remembered, so the title is set only when that state
 * flips.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.course.model.TopicVO;

public final class ToolbarTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final TopicBindingAdapter adapter;
    public final TopicFragment fragment;
    public boolean titleVisible;

    public ToolbarTitleOffsetListener(TopicBindingAdapter adapter, TopicFragment fragment) {
        super();
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        TopicBindingAdapter adapter = this.adapter;
        // The title is shown once the collapsing toolbar shrinks below its scrim trigger height
        boolean mustUpdate = adapter.getCollapsingToolbar().getHeight() + verticalOffset < adapter.getCollapsingToolbar().getScrimVisibleHeightTrigger();
        // Acting only on a change keeps every scroll frame from resetting the toolbar title.
        if (this.titleVisible != mustUpdate) {
            MaterialToolbar toolbar = adapter.getToolbar();
            String title;
            if (mustUpdate) {
                // A missing topic or a missing topic title gives an empty title rather than null.
                TopicVO topic = this.fragment.getViewModel().getTopic().getValue();
                String topicTitle;

                if (topic != null) {
                    topicTitle = topic.getTitle();
                } else {
                    topicTitle = null;
                }

                if (topicTitle == null) {
                    title = "";
                } else {
                    title = topicTitle;
                }
            } else {
                title = "";
            }

            toolbar.setTitle((CharSequence) title);
            this.titleVisible = mustUpdate;
        }
    }
}
