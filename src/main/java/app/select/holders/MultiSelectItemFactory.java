/*
 * Builds list rows from the same checkable field layout for MultiSelectTextField select items.
 * createViewHolder inflates the layout, and MultiSelectViewHolder finds the field, sets its type
 * to 1 and gives it the theme's selectableItemBackground. Unlike the other select holders, this
 * one registers no click listener and never calls the callback directly. Instead, bind installs a
 * new SelectionChangeListener built from the field and the holder, and the holder keeps the
 * callback and the bound item as public fields.
 */
package app.select.holders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.chips.SelectionChangeListener;
import app.ui.recycler2.BindingViewHolder;
import app.sheet.ValueCallback;
import ui.common.ThemeAttrs;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public final class MultiSelectItemFactory implements ItemFactory<BindingViewHolder<? super SelectItem.Selectable.MultiSelectTextField>> {
  public final ValueCallback<SelectItem> selectListener;

  public MultiSelectItemFactory(ValueCallback<SelectItem> valueCallback) {
    this.selectListener = valueCallback;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    int i = R.layout.ds_checkable_field_simple;
    View view = layoutInflater.inflate(i, recyclerView, false);
    MultiSelectViewHolder multiSelectViewHolder = new MultiSelectViewHolder(view, this.selectListener);
    return multiSelectViewHolder;
  }

  public static final class MultiSelectViewHolder extends BindingViewHolder {
    public SelectItem.Selectable.MultiSelectTextField selectedField;

    public final ValueCallback<SelectItem> listener;

    public final DesignCheckableField checkableField;

    /**
     * The layout must contain R.id.checkable_field, because the lookup result is cast without a
     * null check.
     */
    public MultiSelectViewHolder(View view, ValueCallback<SelectItem> valueCallback) {
      super(view);
      this.listener = valueCallback;
      int id = R.id.checkable_field;
      View view2 = view.findViewById(id);
      DesignCheckableField designCheckableField2 = (DesignCheckableField)view2;
      designCheckableField2.setType(1);
      int selectableItemBackground = android.R.attr.selectableItemBackground;
      Drawable drawable = ThemeAttrs.resolveDrawable(selectableItemBackground, view.getContext());
      designCheckableField2.setBackground(drawable);
      this.checkableField = designCheckableField2;
    }

    @Override
    public final void bind(Object o) {
      SelectItem.Selectable.MultiSelectTextField multiSelectTextField = (SelectItem.Selectable.MultiSelectTextField)o;
      // selectedField is set before the listener is created, so the holder already points at the
      // new item when the listener receives it.
      this.selectedField = multiSelectTextField;
      CharSequence charSequence = multiSelectTextField.getTitle();
      DesignCheckableField designCheckableField = this.checkableField;
      designCheckableField.setTitleText(charSequence);
      designCheckableField.setSubtitleText(multiSelectTextField.getDescription());
      // A new listener replaces the previous one on every bind. It is installed before setCheck,
      // so any check event raised while the state is restored reaches the listener made for this
      // item.
      SelectionChangeListener selectionChangeListener = new SelectionChangeListener(2, designCheckableField, this);
      designCheckableField.setCheckChangeListener(selectionChangeListener);
      boolean z = multiSelectTextField.getSelected();
      designCheckableField.setCheck(z);
      designCheckableField.setIconImage(multiSelectTextField.getIconRes());
      designCheckableField.setIconTintImageColor(multiSelectTextField.getIconTintAttr());
      // Visibility 8 (View.GONE) hides the divider when the item has no divider style, and 0
      // (View.VISIBLE) shows it otherwise. The style value is not applied.
      int i2 = 8;
      if (multiSelectTextField.getDividerStyle() == null) {
        designCheckableField.setDividerVisibility(i2);
      } else {
        designCheckableField.setDividerVisibility(0);
      }
    }
  }
}
