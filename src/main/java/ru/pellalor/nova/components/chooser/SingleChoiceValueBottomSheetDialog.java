/*
 * Bottom-sheet dialog that shows a list of SingleChoiceItem values and reports the one picked.
 * Title, subtitle, items and display format come from the fragment arguments, which onAttach
 * reads. createContentView puts the items in a RecyclerView with an adapter chosen by the format.
 * deliverResult hands the chosen item to the host activity, the target fragment or
 * selectionListener, then dismisses the dialog.
 */
package ru.pellalor.nova.components.chooser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.sheet.Task2;
import app.sheet.ValueCallback;

import java.util.List;

import selection.ItemSelectionListener;

import ui.chooser.CheckableFieldAdapter;
import ui.chooser.SimpleTextAdapter;
import ui.common.ViewResourcesKt;

import ru.pellalor.nova.components.activity.SberBottomSheetDialogFragment;
import ru.pellalor.nova.components.chooser.adapter.SingleChoiceItem;
import ru.melrano.investor.R;

public class SingleChoiceValueBottomSheetDialog extends SberBottomSheetDialogFragment {

  public static final int DEFAULT_INDEX = 0;

  public CharSequence title;

  public CharSequence subtitle;

  public List<SingleChoiceItem> items;

  public UiType uiType;

  /**
   * Fallback receiver of the chosen item. deliverResult uses it only when neither the activity nor
   * the target fragment implements Task2.
   */
  public ValueCallback<SingleChoiceItem> selectionListener;

  @Override
  public final CharSequence getSubtitle() {
    return subtitle;
  }

  @Override
  public final CharSequence getTitle() {
    return title;
  }

  /**
   * Argument keys are title, subtitle, values and format. Without arguments, the fields keep
   * whatever was assigned to them directly. The values cast checks only that the object is a List,
   * and element types are not checked here.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (getArguments() != null) {
      title = getArguments().getCharSequence("title");
      subtitle = getArguments().getCharSequence("subtitle");
      items = (List<SingleChoiceItem>) getArguments().getSerializable("values");
      uiType = (UiType) getArguments().getSerializable("format");
    }
  }

  /**
   * uiType must be non-null by now, because switching on a null enum throws NullPointerException.
   * RADIO_FORMAT gets a checkable list, while UNKNOWN and any other value get a plain text list.
   * Both adapters are given an ItemSelectionListener bound to this dialog.
   */
  @Override
  public final View createContentView(LayoutInflater inflater, ViewGroup container) {
    View content = inflater.inflate(R.layout.ds_recycler, container, false);
    RecyclerView recycler = content.findViewById(R.id.recycler_view);
    final RecyclerView.Adapter adapter;
    switch (uiType) {
      case RADIO_FORMAT:
        adapter = new CheckableFieldAdapter(items, new ItemSelectionListener(this));
        break;
      default:
        adapter = new SimpleTextAdapter(items, new ItemSelectionListener(this));
    }
    recycler.setAdapter(adapter);
    return content;
  }

  /**
   * Delivery order: an activity implementing Task2 comes first, then a target fragment
   * implementing Task2. selectionListener is used only when neither does, and if it is null nobody
   * is told. The dialog is dismissed after whichever branch runs.
   */
  public static void deliverResult(
      SingleChoiceValueBottomSheetDialog singleChoiceFormatBottomSheetFragment,
      SingleChoiceItem item) {
    FragmentActivity activity = singleChoiceFormatBottomSheetFragment.getActivity();
    Fragment targetFragment = singleChoiceFormatBottomSheetFragment.getTargetFragment();
    if (activity instanceof Task2) {
      Intent data = new Intent();
      data.putExtra("value_key", item.title);
      data.putExtra("item_key", item);
      ((Task2) activity).execute();
    } else if (targetFragment instanceof Task2) {
      Intent data = new Intent();
      data.putExtra("value_key", item.title);
      data.putExtra("item_key", item);
      ((Task2) targetFragment).execute();
    } else {
      if (singleChoiceFormatBottomSheetFragment.selectionListener != null) {
        singleChoiceFormatBottomSheetFragment.selectionListener.accept(item);
      }
    }
    singleChoiceFormatBottomSheetFragment.dismiss();
  }

  /**
   * Display format read from the format argument. Only RADIO_FORMAT changes which adapter is used.
   */
  public enum UiType {
    UNKNOWN, RADIO_FORMAT;
  }

}
