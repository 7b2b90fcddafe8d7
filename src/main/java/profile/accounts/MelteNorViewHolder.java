/*
 * Row holder for a DocInfo. It shows the document title and attaches a click listener once, at
 * construction. Both slots of the TextPairBinding are the same view, so the item view itself must
 * be a TextView or the constructor throws ClassCastException.
 */
package profile.accounts;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.observer.DispatchingClickListener;

import app.recycler.BaseViewHolder;

import account.model.DocInfo;

import app.ui.bindings.TextPairBinding;

public final class MelteNorViewHolder extends BaseViewHolder<DocInfo> {

    public static final int viewType = 0;
    public final Function1<String, Unit> onClick;

    public final TextPairBinding binding;

    public MelteNorViewHolder(View itemView, Function1<? super String, Unit> onClick) {
        super(itemView);
        this.onClick = (Function1<String, Unit>) onClick;
        this.binding = new TextPairBinding((TextView) itemView, (TextView) itemView);
        // The listener is attached once here rather than in bindItem, so it stays in place across
        // rebinds of this holder.
        itemView.setOnClickListener(new DispatchingClickListener(this, 15));
    }

    @Override
    public void bindItem(DocInfo item) {
        DocInfo docInfo = (DocInfo) item;
        // Only the title is bound, and each rebind overwrites the previous text.
        this.binding.textView.setText(docInfo.getTitle());
    }
}
