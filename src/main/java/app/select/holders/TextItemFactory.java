/*
 * Builds list rows from a selectable text field layout for TextField select items and reports taps
 * to a shared callback. createViewHolder inflates the row. TextViewHolder finds the text field and
 * the selectable frame, gives the text field an accessibility delegate that presents it as a
 * clickable button, and listens for clicks on the frame. bind fills the texts, icon and divider,
 * sets the frame's checked state from the item, and remembers the item for onClick.
 */
package app.select.holders;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler2.BindingViewHolder;
import app.sheet.ValueCallback;

import ru.pellalor.nova.components.layouts.DesignSelectableFrameLayout;
import ru.pellalor.nova.components.readonly.DesignSimpleTextField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet.models.data.SelectItem;

public final class TextItemFactory implements ItemFactory<BindingViewHolder<? super SelectItem.Selectable.TextField>> {
  public final ValueCallback<SelectItem> selectListener;

  public TextItemFactory(ValueCallback<SelectItem> valueCallback) {
    this.selectListener = valueCallback;
  }

  @Override
  public final RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, RecyclerView recyclerView) {
    int i = R.layout.ds_selectable_simple_text_field;
    // The row is inflated unattached because RecyclerView adds it to itself.
    View view = layoutInflater.inflate(i, recyclerView, false);
    TextViewHolder textViewHolder = new TextViewHolder(view, this.selectListener);
    return textViewHolder;
  }

  public static final class TextViewHolder extends BindingViewHolder implements View.OnClickListener {
    public SelectItem.Selectable.TextField selectedField;

    public final ValueCallback<SelectItem> listener;

    public final DesignSimpleTextField textField;

    public final DesignSelectableFrameLayout layout;

    public TextViewHolder(View view, ValueCallback<SelectItem> valueCallback) {
      super(view);
      this.listener = valueCallback;
      int id = R.id.simple_text_field;
      View view2 = view.findViewById(id);
      DesignSimpleTextField designSimpleTextField2 = (DesignSimpleTextField)view2;
      AccessibilityButtonDelegate accessibilityButtonDelegate = new AccessibilityButtonDelegate();
      // The delegate goes on the text field while clicks are handled by the selectable frame. The
      // field is therefore announced as a button even though the frame receives the tap.
      designSimpleTextField2.setAccessibilityDelegate((View.AccessibilityDelegate)accessibilityButtonDelegate);
      this.textField = designSimpleTextField2;
      int i2 = R.id.selectable_layout;
      View view3 = view.findViewById(i2);
      DesignSelectableFrameLayout designSelectableFrameLayout2 = (DesignSelectableFrameLayout)view3;
      designSelectableFrameLayout2.setOnClickListener((View.OnClickListener)this);
      this.layout = designSelectableFrameLayout2;
    }

    @Override
    public final void onClick(View view) {
      SelectItem.Selectable.TextField textField;
      SelectItem.Selectable.TextField textField2 = this.selectedField;
      if (textField2 == null) {
        textField = null;
      } else {
        textField = textField2;
      }
      this.listener.accept(textField);
    }

    @Override
    public final void bind(Object o) {
      SelectItem.Selectable.TextField textField = (SelectItem.Selectable.TextField)o;
      this.selectedField = textField;
      CharSequence charSequence = textField.getTitle();
      DesignSimpleTextField designSimpleTextField = this.textField;
      designSimpleTextField.setTitleText(charSequence);
      designSimpleTextField.setSubtitleText(textField.getDescription());
      boolean z = textField.getSelected();
      DesignSelectableFrameLayout designSelectableFrameLayout = this.layout;
      // Selection is shown through the frame's checked state rather than through the text field.
      designSelectableFrameLayout.setChecked(z);
      designSimpleTextField.setIcon(textField.getIconRes());
      // The divider style is read as a Number. When it is present it is applied with intValue and
      // the divider is shown. When it is absent the divider is hidden with visibility 8
      // (View.GONE). For example, a style of 1 calls setDividerStyle(1) and then
      // setDividerVisibility(0).
      Number number = textField.getDividerStyle();
      designSimpleTextField.setIconTintImageColor(textField.getIconTintAttr());
      if (number != null) {
        designSimpleTextField.setDividerStyle(number.intValue());
        designSimpleTextField.setDividerVisibility(0);
      } else {
        designSimpleTextField.setDividerVisibility(8);
      }
    }
  }
}
