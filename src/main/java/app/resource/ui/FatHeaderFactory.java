/*
 * Creates header rows from the design header field layout and binds a FatHeader item's title and
 * subtitle into them. The inflated root is cast straight to DesignHeaderBasicField, so the
 * layout's root must be that view.
 */
package app.resource.ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;

public final class FatHeaderFactory implements ResourceViewFactory {

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		// attachToRoot is false because RecyclerView attaches rows itself; parent only supplies
		// layout params.
		DesignHeaderBasicField title = (DesignHeaderBasicField) inflater.inflate(R.layout.ds_header_basic_field, parent, false);
		return new FatHeaderViewHolder(title);
	}

	public static final class FatHeaderViewHolder extends BindingViewHolder {
		@NonNull
		public final DesignHeaderBasicField titleView;

		public FatHeaderViewHolder(@NonNull DesignHeaderBasicField titleView) {
			super(titleView);
			this.titleView = titleView;
		}

		@Override
		public void bind(@NonNull Object item) {
			// Binding any item other than a FatHeader throws ClassCastException.
			ResourceItem.FatHeader header = (ResourceItem.FatHeader) item;

			titleView.setTitleText(header.getTitle());
			titleView.setSubtitleText(header.getSubTitle());
		}
	}
}
