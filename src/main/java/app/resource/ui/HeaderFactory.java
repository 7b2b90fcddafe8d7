/*
 * Creates title rows for resource lists and binds a Header item's title into the row's text view,
 * hiding the view when there is no title.
 */
package app.resource.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;

import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;

public final class HeaderFactory implements ResourceViewFactory {

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		View view = inflater.inflate(R.layout.wf2_widgets_api_field_resource_title_item, parent, false);
		return new HeaderViewHolder(view);
	}

	public static final class HeaderViewHolder extends BindingViewHolder {
		@NonNull
		public final TextView productTypeView;

		public HeaderViewHolder(@NonNull View itemView) {
			super(itemView);

			// Looked up once per holder and reused across every bind.
			productTypeView = itemView.findViewById(R.id.product_type_text_view);
		}

		@Override
		public void bind(@NonNull Object item) {
			ResourceItem.Header header = ((ResourceItem.Header) item);

			// Null and empty titles both hide the view; a title made only of spaces still shows.
			boolean hidden = header.getTitle() == null || header.getTitle().length() == 0;
			if (hidden) {
				// GONE rather than INVISIBLE so a hidden title takes no space in the list.
				productTypeView.setVisibility(View.GONE);
			} else {
				// Visibility is set on both branches because a recycled holder may still carry the
				// previous item's state.
				productTypeView.setVisibility(View.VISIBLE);
				productTypeView.setText(header.getTitle());
			}
		}
	}
}
