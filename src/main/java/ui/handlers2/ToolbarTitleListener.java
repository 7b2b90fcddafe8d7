/*
 * Shows the lesson title in the toolbar only while the collapsing layout is collapsed.
 */
package ui.handlers2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.lesson.LessonModel;
import app.lesson.LessonVO;

import inv.feature.tutorials.impl.presentation.fragment.lesson.LessonFragment;

public final class ToolbarTitleListener implements AppBarLayout.OnOffsetChangedListener {

    public final MaterialToolbar toolbar;
    public final LessonFragment fragment;
    /**
     * The state from the previous call. It starts false, so offsets that keep the layout expanded
     * do nothing at first.
     */
    public boolean collapsed;
    public final CollapsingToolbarLayout layout;

    public ToolbarTitleListener(CollapsingToolbarLayout collapsingToolbarLayout, MaterialToolbar materialToolbar, LessonFragment lessonFragment) {
        layout = collapsingToolbarLayout;
        toolbar = materialToolbar;
        fragment = lessonFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int height = layout.getHeight();
        int scrimVisibleHeightTrigger = layout.getScrimVisibleHeightTrigger();
        boolean newCollapsed = true;
        // The layout counts as collapsed once its visible part drops below the scrim trigger, e.g.
        // height 600, trigger 200 and offset -450 give 150 < 200.
        boolean isCollapsed = offset + height < scrimVisibleHeightTrigger;
        // Work is done only on a change between expanded and collapsed, not on every scroll step.
        if (collapsed == isCollapsed) {
            return;
        }
        String title = "";
        if (isCollapsed) {
            LessonModel lessonModel = fragment.getViewModel().getLessonStateView().getValue();
            String lessonTitle = null;
            if (lessonModel != null) {
                LessonVO lessonVO = lessonModel.getLessonVO();

                if (lessonVO != null) {
                    lessonTitle = lessonVO.getTitle();
                }
            }
            if (lessonTitle != null) {
                title = lessonTitle;
            } else {
                // Without a title the toolbar is cleared but the state is still recorded as
                // collapsed. A title loaded later therefore appears only after the next expand and
                // collapse.
                newCollapsed = isCollapsed;
            }
        } else {
            newCollapsed = isCollapsed;
        }
        toolbar.setTitle(title);
        // Every branch leaves collapsed equal to isCollapsed, and expanding always resets the
        // title to "".
        this.collapsed = newCollapsed;
    }
}
