/*
 * Builds list rows that show a core cell widget for a Clickable.Cell select item and pass taps to
 * a shared callback. createViewHolder gets a raw cell widget from the injected factory,
 * initialises its view, applies a style resolved from key, and wraps the widget in CellViewHolder.
 * bind copies the item's texts and icon onto the widget and remembers the item. onClick passes
 * that item to the callback, or null if bind has not run yet.
 */
package app.select.holders;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;
import app.sheet.ValueCallback;
import style.field.IconConfig;
import app.widget4.ViewHolderFactory;

import ru.melrano.mobile.core.efs.workflow2.widgets.cell.CoreCellPresenter;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public final class CellItemFactory implements ItemFactory<BindingViewHolder<? super SelectItem.Clickable.Cell>> {
  public final ViewHolderFactory.RawViewHolderFactory cellFactory;

  public final String key;

  public final ValueCallback<SelectItem> selectListener;

  public CellItemFactory(String str, ViewHolderFactory.RawViewHolderFactory rawViewHolderFactory, ValueCallback<SelectItem> valueCallback) {
    this.key = str;
    this.cellFactory = rawViewHolderFactory;
    this.selectListener = valueCallback;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    String str = this.key;
    // The raw factory is called with null, and the result is cast to the core cell widget type.
    // initView follows so that getView returns a view by the time the holder constructor attaches
    // its click listener.
    ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder coreCellWidget = (ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder)this.cellFactory.createViewHolder(null);
    coreCellWidget.initView(layoutInflater, recyclerView);
    // The style is resolved from the same key for every row, so all rows from one factory share
    // one style.
    CoreCellPresenter.Style style2 = CoreCellPresenter.Style.StyleResolver.resolve(str);
    coreCellWidget.setStyle(style2);
    CellViewHolder cellViewHolder = new CellViewHolder(coreCellWidget, this.selectListener);
    return cellViewHolder;
  }

  /**
   * The holder is reused across items, and each bind replaces selectedItem.
   */
  public static final class CellViewHolder extends BindingViewHolder implements View.OnClickListener {
    public SelectItem.Clickable.Cell selectedItem;

    public final ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder presenter;

    public final ValueCallback<SelectItem> listener;

    public CellViewHolder(ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder coreCellWidget, ValueCallback<SelectItem> valueCallback) {
      super((View)coreCellWidget.getView());
      this.presenter = coreCellWidget;
      this.listener = valueCallback;
      coreCellWidget.getView().setOnClickListener((View.OnClickListener)this);
    }

    @Override
    public final void onClick(View view) {
      SelectItem.Clickable.Cell cell;
      SelectItem.Clickable.Cell cell2 = this.selectedItem;
      if (cell2 == null) {
        cell = null;
      } else {
        cell = cell2;
      }
      this.listener.accept(cell);
    }

    @Override
    public final void bind(Object o) {
      SelectItem.Clickable.Cell cell2 = (SelectItem.Clickable.Cell)o;
      this.selectedItem = cell2;
      // The texts cross over: the title goes to the caption slot, the description to the value
      // slot and the caption to the subtitle slot. Each value is converted with toString, so a
      // null title, description or caption throws NullPointerException.
      String string = cell2.getTitle().toString();
      ru.melrano.mobile.core.efs.workflow2.widgets.cell.CellViewHolder presenter2 = this.presenter;
      presenter2.setCaption(string);
      String string2 = cell2.description.toString();
      presenter2.setValue(string2);
      String string3 = cell2.caption.toString();
      presenter2.setSubtitle(string3);
      // An icon resource of 0 hides the icon through IconConfig.GONE. Any nonzero resource is
      // shown with the item's tint attribute; for example, a resource of 5 with a tint of 7 builds
      // new IconConfig(5, 7).
      int iconRes = cell2.iconRes;
      if (iconRes == 0) {
        IconConfig gONE = IconConfig.GONE;
        presenter2.setIcon(gONE);
      } else {
        IconConfig iconConfig = new IconConfig(iconRes, cell2.iconTintAttr);
        presenter2.setIcon(iconConfig);
      }
    }
  }
}
