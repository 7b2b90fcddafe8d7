/*
 * Builds button rows for resource lists from a widget button holder that the given factory styles
 * by the item id. Each row shows the bound resource's title on the action button and reports
 * clicks on the holder's view with the resource last bound.
 */
package app.resource.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.efs.presentation.WidgetButtonHolder;
import app.ui.recycler2.BindingViewHolder;
import app.widget4.ButtonFactoryData;
import app.widget4.ViewHolderFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class ResourceButtonFactory implements ResourceViewFactory {

	@NonNull
	public final String itemId;
	@NonNull
	public final Function1<EfsResource, Unit> onClick;
	@NonNull
	public final ViewHolderFactory.SimpleViewHolderFactory cellFactory;

	public ResourceButtonFactory(@NonNull String itemId, @NonNull Function1<? super EfsResource, Unit> onClick, @NonNull ViewHolderFactory.SimpleViewHolderFactory cellFactory) {
		this.itemId = itemId;
		this.onClick = (Function1<EfsResource, Unit>) onClick;
		this.cellFactory = cellFactory;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		// Style data is the same for every row this factory makes, so all its buttons share the
		// item id's style.
		WidgetButtonHolder buttonHolder = cellFactory.createViewHolder(new ButtonFactoryData.Styled(itemId));
		// The holder's view is initialised before wrapping, since the ButtonViewHolder constructor
		// reads getView.
		buttonHolder.initView(inflater, parent);
		return new ButtonViewHolder(buttonHolder, onClick);
	}

	public static final class ButtonViewHolder extends BindingViewHolder implements View.OnClickListener {
		/**
		 * Null until bind runs; a click before that passes null to the callback.
		 */
		public EfsResource resource;
		@NonNull
		public final WidgetButtonHolder presenter;
		@NonNull
		public final Function1<EfsResource, Unit> onClickListener;

		public ButtonViewHolder(@NonNull WidgetButtonHolder presenter, @NonNull Function1<? super EfsResource, Unit>
				onClickListener) {
			super(presenter.getView());
			this.presenter = presenter;
			this.onClickListener = (Function1<EfsResource, Unit>) onClickListener;

			// The listener sits on the holder's view, while bind writes the title to its action
			// button.
			presenter.getView().setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			onClickListener.invoke(this.resource);
		}

		@Override
		public void bind(@NonNull Object item) {
			ResourceItem.Button buttonItem = (ResourceItem.Button) item;
			this.resource = buttonItem.getResource();
			// Only the title is bound; no other resource field is shown.
			presenter.getActionButton().setText(this.resource.getTitle());
		}
	}
}
