/*
 * Builds RecyclerView rows for resource cells by wrapping a workflow cell widget made by the given
 * factory. The factory styles the widget from the item id when a holder is created; on each bind
 * the holder fills caption, value, subtitle and icon, restyles the widget from the resource state,
 * and later reports clicks with the resource last bound.
 */
package app.resource.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;
import app.widget4.ViewHolderFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CoreCellPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class CellResourceFactory implements ResourceViewFactory {

	@NonNull
	public final String itemId;
	@NonNull
	public final ViewHolderFactory.RawViewHolderFactory cellFactory;
	@NonNull
	public final Function1<EfsResource, Unit> onClick;

	public CellResourceFactory(@NonNull String itemId,
	                           @NonNull ViewHolderFactory.RawViewHolderFactory cellFactory,
	                           @NonNull Function1<? super EfsResource, Unit> onClick) {
		this.itemId = itemId;
		this.cellFactory = cellFactory;
		// The cast drops the wildcard so the field can be invoked with EfsResource, which the
		// wildcard callback already accepts.
		this.onClick = (Function1<EfsResource, Unit>) onClick;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
		// The factory is called with null data and its result is cast to the workflow cell holder
		// type, so it must produce that type or this line throws ClassCastException.
		ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder cellWidget = (ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder) cellFactory.createViewHolder(null);
		// Initialises the widget's view with the inflater and parent before styling and wrapping,
		// since the row holder constructor reads getView.
		cellWidget.initView(inflater, parent);

		// Starting style comes from the item id; bind later replaces it with a style resolved from
		// the resource state.
		cellWidget.setStyle(CoreCellPresenter.Style.StyleResolver.INSTANCE.resolve(this.itemId));

		return new CellViewHolder(cellWidget, onClick);
	}

	public static final class CellViewHolder extends BindingViewHolder implements View.OnClickListener {
		@NonNull
		public final ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder cell;
		@NonNull
		public final Function1<EfsResource, Unit> onClick;
		/**
		 * Set on each bind; null before the first bind, so a click then passes null to the
		 * callback.
		 */
		public EfsResource resource;

		public CellViewHolder(@NonNull ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder cell,
		                      @NonNull Function1<? super EfsResource, Unit> onClick) {
			super(cell.getView());
			this.cell = cell;
			this.onClick = (Function1<EfsResource, Unit>) onClick;

			// The row holder is its own click listener, so one listener serves every resource
			// rebound into this row.
			cell.getView().setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			onClick.invoke(this.resource);
		}

		@Override
		public void bind(@NonNull Object item) {
			ResourceItem.Cell cellItem = (ResourceItem.Cell) item;
			this.resource = cellItem.getResource();

			// Title goes to the caption, tooltip to the value and default value to the subtitle.
			cell.setCaption(this.resource.getTitle());
			cell.setValue(this.resource.getTooltip());
			cell.setSubtitle(this.resource.getDefaultValue());
			cell.setIcon(this.resource.getIcon());

			// Replaces the style set at creation with one resolved from this resource's state.
			cell.setStyle(CoreCellPresenter.Style.StyleResolver.INSTANCE.resolve(this.resource.getState()));

			// The disclosure flag comes from the list item, not from the resource.
			cell.setOptional(cellItem.getHasDisclosure());
		}
	}
}
