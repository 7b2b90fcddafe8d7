/*
 * Row holder for a comment feed that shows either a research separator or a question title in a
 * single TextView. Type 0 shows the separator's day text, and every other type shows the
 * question's title. The constructor picks a binding wrapper from viewType, and bindItem casts both
 * the item and the binding by that same viewType. The item passed in must therefore match the type
 * the holder was created with. Separator rows are never selectable.
 */
package app.feed.comment;

import android.view.View;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import app.research.ResearchSeparatorViewState;

import app.design.holders.SpaceViewHolder;

import androidx.viewbinding.ViewBinding;

import app.ui.binding7.TypedRootBinding;

import ui.holder2.TypedViewHolder;

import app.welsaria.viewstate.QuestionTitleViewState;

public final class MultiViewHolder extends BaseViewHolder {

    public final ViewBinding binding;

    public final int viewType;

    public MultiViewHolder(final View itemView, final int viewType) {
        super(itemView);
        this.viewType = viewType;
        // itemView must be a TextView for every type. Type 1 uses it as both views of a
        // TypedRootBinding, and the other types wrap it alone.
        this.binding = viewType != 1
                ? new TypedViewHolder((TextView) itemView, 1)
                : new TypedRootBinding((TextView) itemView, (TextView) itemView, 4);
    }

    @Override
    public void bindItem(final Object item) {
        switch (this.viewType) {
            case 0:
                final var state = (ResearchSeparatorViewState) item;
                final var b = (TypedViewHolder) this.binding;
                ((TextView) b.view).setText(state.getDay());
                break;
            default:
                final var qualState = (QuestionTitleViewState) item;
                final var qualBinding = (TypedRootBinding) this.binding;
                ((TextView) qualBinding.first).setText(qualState.getTitle());
                break;
        }
    }

    @Override
    public boolean isSelectable() {
        switch (this.viewType) {
            case 0:
                return false;
            default:
                // Every non-separator row is selectable unless this holder is also a
                // SpaceViewHolder.
                return !((Object) this instanceof SpaceViewHolder);
        }
    }
}
