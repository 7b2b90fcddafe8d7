/*
 * Builds list rows from a checkable field layout for CheckableTextField select items, and reports
 * both taps and check changes to a shared callback. createViewHolder inflates the layout without
 * attaching it, and CheckableViewHolder finds the field, sets its type and a theme background, and
 * listens for clicks on it. bind fills the title, subtitle, check state, icon and divider,
 * remembers the item, and registers the holder as the field's check listener.
 */
package app.select.holders;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;
import app.sheet.ValueCallback;
import ui.common.ThemeAttrs;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public final class CheckableItemFactory implements ItemFactory<BindingViewHolder<? super SelectItem.Selectable.CheckableTextField>> {
  public final ValueCallback<SelectItem> selectListener;

  public CheckableItemFactory(ValueCallback<SelectItem> valueCallback) {
    this.selectListener = valueCallback;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    int i = R.layout.ds_checkable_field_simple;
    // attachToRoot is false because RecyclerView adds each row to itself.
    View view = layoutInflater.inflate(i, recyclerView, false);
    CheckableViewHolder checkableViewHolder = new CheckableViewHolder(view, this.selectListener);
    return checkableViewHolder;
  }

  public static final class CheckableViewHolder extends BindingViewHolder implements View.OnClickListener, DesignCheckableField.CheckChangeListener {
    public SelectItem.Selectable.CheckableTextField selectedField;

    public final ValueCallback<SelectItem> listener;

    public final DesignCheckableField checkableField;

    /**
     * The field lookup has no null check, so the layout must contain R.id.checkable_field. The
     * type and background are set once per holder, not on each bind. The background drawable is
     * resolved from the row's context, so it follows the current theme.
     */
    public CheckableViewHolder(View view, ValueCallback<SelectItem> valueCallback) {
      super(view);
      this.listener = valueCallback;
      int id = R.id.checkable_field;
      View view2 = view.findViewById(id);
      DesignCheckableField designCheckableField2 = (DesignCheckableField)view2;
      designCheckableField2.setType(2);
      int selectableItemBackground = android.R.attr.selectableItemBackground;
      Drawable drawable = ThemeAttrs.resolveDrawable(selectableItemBackground, view.getContext());
      designCheckableField2.setBackground(drawable);
      designCheckableField2.setOnClickListener((View.OnClickListener)this);
      this.checkableField = designCheckableField2;
    }

    @Override
    public final void onCheckedChanged(int i, boolean z) {
      SelectItem.Selectable.CheckableTextField checkableTextField;
      SelectItem.Selectable.CheckableTextField checkableTextField2 = this.selectedField;
      if (checkableTextField2 == null) {
        checkableTextField = null;
      } else {
        checkableTextField = checkableTextField2;
      }
      this.listener.accept(checkableTextField);
    }

    @Override
    public final void onClick(View view) {
      SelectItem.Selectable.CheckableTextField checkableTextField;
      SelectItem.Selectable.CheckableTextField checkableTextField2 = this.selectedField;
      if (checkableTextField2 == null) {
        checkableTextField = null;
      } else {
        checkableTextField = checkableTextField2;
      }
      this.listener.accept(checkableTextField);
    }

    /**
     * Each bind stores the new item first, so any later click or check event refers to it.
     */
    @Override
    public final void bind(Object o) {
      SelectItem.Selectable.CheckableTextField checkableTextField = (SelectItem.Selectable.CheckableTextField)o;
      this.selectedField = checkableTextField;
      CharSequence charSequence = checkableTextField.getTitle();
      DesignCheckableField designCheckableField = this.checkableField;
      designCheckableField.setTitleText(charSequence);
      designCheckableField.setSubtitleText(checkableTextField.getDescription());
      boolean z = checkableTextField.getSelected();
      // On a holder's first bind, the check state is applied before the holder registers itself as
      // the check listener.
      designCheckableField.setCheck(z);
      designCheckableField.setCheckChangeListener((DesignCheckableField.CheckChangeListener)this);
      designCheckableField.setIconImage(checkableTextField.getIconRes());
      designCheckableField.setIconTintImageColor(checkableTextField.getIconTintAttr());
      // Visibility 8 is View.GONE and 0 is View.VISIBLE. The divider is shown only when the item
      // has a divider style, and the style value itself is not applied here.
      int i2 = 8;
      if (checkableTextField.getDividerStyle() == null) {
        designCheckableField.setDividerVisibility(i2);
      } else {
        designCheckableField.setDividerVisibility(0);
      }
    }
  }
}
