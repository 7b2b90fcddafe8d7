/*
 * Binds a ConstraintLayout cell that holds a ChipGroup, sum and amount chips, and an IboObreRex
 * input view. The inflate overloads end in bind, which resolves the four children by id and throws
 * a NullPointerException naming the first id it cannot find. The public constructor takes the
 * views directly, without those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.view.IboObreRex;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code legacy_ibo_participation_sum_amount_cell}.
 */
public final class LegacyIboParticipationSumAmountCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip amountChip;

  /**
   * The two Chip fields are looked up by their own ids in bind, not read from this group.
   */
  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final IboObreRex input;

  @NonNull
  public final Chip sumChip;

  public LegacyIboParticipationSumAmountCellBinding(@NonNull ConstraintLayout rootView, @NonNull Chip amountChip, @NonNull ChipGroup chips, @NonNull IboObreRex input, @NonNull Chip sumChip) {
    this.rootView = rootView;
    this.amountChip = amountChip;
    this.chips = chips;
    this.input = input;
    this.sumChip = sumChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyIboParticipationSumAmountCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyIboParticipationSumAmountCellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached. If attachToParent is true, the view is added to parent next, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.legacy_ibo_participation_sum_amount_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyIboParticipationSumAmountCellBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Checks run in the order amount_chip, chips, input, sum_chip. For example, with amount_chip
    // and input both absent, the block stops at amount_chip and the error names it.
    missingId: {
      id = R.id.amount_chip;
      Chip amountChip = ViewBindings.findChildViewById(rootView, id);
      if (amountChip == null) {
        break missingId;
      }

      id = R.id.chips;
      ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      id = R.id.input;
      // The input lookup is typed to IboObreRex, so a view of another class under this id throws
      // ClassCastException at the assignment.
      IboObreRex input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.sum_chip;
      Chip sumChip = ViewBindings.findChildViewById(rootView, id);
      if (sumChip == null) {
        break missingId;
      }

      return new LegacyIboParticipationSumAmountCellBinding((ConstraintLayout) rootView, amountChip, chips, input, sumChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
