/*
 * Feeds a RecyclerView picker with text rows drawn from the values list. Each row's text comes
 * from value.toString() and uses the current gravity. With infinite set, the item count becomes
 * Integer.MAX_VALUE and positions wrap around the list, so it scrolls endlessly. Holders receive
 * the picker id and listener so taps can report back to the owner.
 */
package ui.calendarpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.melrano.investor.R;

public final class ValuePickerAdapter extends RecyclerView.Adapter {
 /**
  * Identifies this picker to a PickerListener that may serve several pickers.
  */
 public final int pickerId;
 public final PickerListener valueListener;
 public final ArrayList values;
 /**
  * Text gravity applied on every bind; it starts at 1, which is Gravity.CENTER_HORIZONTAL.
  */
 public int gravity;
 public boolean infinite;

 @Override
 public final int getItemCount() {
  return this.infinite ? Integer.MAX_VALUE : this.values.size();
 }

 @Override
 public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
  ValuePickerHolder pickerHolder = (ValuePickerHolder) holder;
  int itemsCount = this.values.size();
  // Wraps the position, so with 5 values position 12 shows value 2. values must hold at least one
  // entry, because the modulo divides by its size.
  int valueIndex = position % itemsCount;

  Object value = this.values.get(valueIndex);
  int gravity = this.gravity;
  String strValue = value.toString();
  TextView textView = pickerHolder.textView;
  textView.setText(strValue);
  textView.setGravity(gravity);
  FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
  textView.setLayoutParams(layoutParams);
  // Stores the value index rather than the adapter position.
  pickerHolder.position = valueIndex;
 }

 @Override
 public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ds_value_picker_recycler_item, parent, false);
  return new ValuePickerHolder(view, this.valueListener, this.pickerId);
 }

 public ValuePickerAdapter(int pickerId, PickerListener valueListener) {
  this.pickerId = pickerId;
  this.valueListener = valueListener;
  ArrayList valuesList = new ArrayList();
  this.values = valuesList;
  this.gravity = 1;
 }
}
