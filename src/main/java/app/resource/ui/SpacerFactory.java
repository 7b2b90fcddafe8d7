/*
 * Creates spacer rows for resource lists and sets each spacer's style from the bound item's model
 * offset. The layout must hold a DesignSpacerLayout under the spacer_holder id, found once per
 * holder.
 */
package app.resource.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;

public final class SpacerFactory implements ResourceViewFactory {

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		View view = inflater.inflate(R.layout.wf2_widgets_api_field_resource_spacer_item, parent, false);
		return new SpacerViewHolder(view);
	}

	public static final class SpacerViewHolder extends BindingViewHolder {
		@NonNull
		public final DesignSpacerLayout spacerView;

		public SpacerViewHolder(@NonNull View itemView) {
			super(itemView);
			spacerView = itemView.findViewById(R.id.spacer_holder);
		}

		@Override
		public void bind(@NonNull Object item) {
			ResourceItem.Spacer spacerItem = (ResourceItem.Spacer) item;
			// The model's offset is passed on unchanged as the spacer style value.
			int style = spacerItem.getModel().getOffset();
			spacerView.setSpacerStyle(style);
		}
	}
}
