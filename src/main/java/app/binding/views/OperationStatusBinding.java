/*
 * Collects every view of the operation status layout, thirty-seven besides the root, into public
 * final fields, so callers can reach them directly. Nothing here inflates or finds views. Whatever
 * creates the binding supplies them all through the single constructor, in its parameter order.
 * Unlike most bindings in this package, the fields carry no nullability annotations and the root
 * field is public, so callers can read the root either through it or through getRoot.
 */
package app.binding.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import inv.design.view.operation.OperationStatusLayout;

/**
 * Views of operation_status_layout, inflated into an OperationStatusLayout that is its own root.
 */
public final class OperationStatusBinding implements ViewBinding {
  /**
   * Public and typed as OperationStatusLayout, whereas getRoot returns it only as a plain View.
   * Code that needs the specific type reads this field instead.
   */
  public final OperationStatusLayout rootView;

  public final ImageView badge;
  public final View bottomGradient;
  public final LinearLayoutCompat bottomViewContainer;
  public final CardView cvOperationContent;
  public final CardView cvOperationInfoMsgBg;
  public final View dottedLine;
  public final ConstraintLayout infoMsgContainer;
  public final ImageView ivClose;
  public final ImageView ivFailBg;
  public final ImageView ivInfoMsgIcon;
  public final ImageView ivLogo;
  public final ImageView ivSuccessBg;
  /**
   * Typed as MotionLayout, so callers can work with its motion transitions directly without
   * casting.
   */
  public final MotionLayout layout;
  public final ConstraintLayout linerContent1;
  public final ConstraintLayout linerContent2;
  public final NestedScrollView scrollContainer;
  public final LinearLayout subtitleContainer;
  public final TextView tvBottomSubtitle1;
  public final TextView tvBottomSubtitle2;
  public final TextView tvBottomTitle1;
  public final TextView tvBottomTitle2;
  public final TextView tvContinue;
  public final TextView tvError;
  public final TextView tvErrorButton;
  public final TextView tvInfoMsg;
  public final TextView tvLineBottomSubtitle1;
  public final TextView tvLineBottomSubtitle2;
  public final TextView tvLineBottomTitle1;
  public final TextView tvLineBottomTitle2;
  public final TextView tvOperationStatus;
  /**
   * The only text field typed as AppCompatTextView rather than TextView, so callers get its
   * AppCompat API without a cast.
   */
  public final AppCompatTextView tvOperationStatusCollapsed;
  public final TextView tvSubtitleDot;
  public final TextView tvSubtitleLeft;
  public final TextView tvSubtitleRight;
  public final TextView tvTitle;
  public final TextView tvTotal;
  public final TextView tvTotalAccount;

  /**
   * Many parameters share the TextView type, so the compiler cannot catch two of them passed in
   * swapped order. The binding would then point those fields at each other's views.
   */
  public OperationStatusBinding(OperationStatusLayout rootView,
      ImageView badge,
      View bottomGradient,
      LinearLayoutCompat bottomViewContainer,
      CardView cvOperationContent,
      CardView cvOperationInfoMsgBg,
      View dottedLine,
      ConstraintLayout infoMsgContainer,
      ImageView ivClose,
      ImageView ivFailBg,
      ImageView ivInfoMsgIcon,
      ImageView ivLogo,
      ImageView ivSuccessBg,
      MotionLayout layout,
      ConstraintLayout linerContent1,
      ConstraintLayout linerContent2,
      NestedScrollView scrollContainer,
      LinearLayout subtitleContainer,
      TextView tvBottomSubtitle1,
      TextView tvBottomSubtitle2,
      TextView tvBottomTitle1,
      TextView tvBottomTitle2,
      TextView tvContinue,
      TextView tvError,
      TextView tvErrorButton,
      TextView tvInfoMsg,
      TextView tvLineBottomSubtitle1,
      TextView tvLineBottomSubtitle2,
      TextView tvLineBottomTitle1,
      TextView tvLineBottomTitle2,
      TextView tvOperationStatus,
      AppCompatTextView tvOperationStatusCollapsed,
      TextView tvSubtitleDot,
      TextView tvSubtitleLeft,
      TextView tvSubtitleRight,
      TextView tvTitle,
      TextView tvTotal,
      TextView tvTotalAccount) {
    // No null checks are made here. A null argument is stored as is and only fails when a caller
    // dereferences that field.
    this.rootView = rootView;
    this.badge = badge;
    this.bottomGradient = bottomGradient;
    this.bottomViewContainer = bottomViewContainer;
    this.cvOperationContent = cvOperationContent;
    this.cvOperationInfoMsgBg = cvOperationInfoMsgBg;
    this.dottedLine = dottedLine;
    this.infoMsgContainer = infoMsgContainer;
    this.ivClose = ivClose;
    this.ivFailBg = ivFailBg;
    this.ivInfoMsgIcon = ivInfoMsgIcon;
    this.ivLogo = ivLogo;
    this.ivSuccessBg = ivSuccessBg;
    this.layout = layout;
    this.linerContent1 = linerContent1;
    this.linerContent2 = linerContent2;
    this.scrollContainer = scrollContainer;
    this.subtitleContainer = subtitleContainer;
    this.tvBottomSubtitle1 = tvBottomSubtitle1;
    this.tvBottomSubtitle2 = tvBottomSubtitle2;
    this.tvBottomTitle1 = tvBottomTitle1;
    this.tvBottomTitle2 = tvBottomTitle2;
    this.tvContinue = tvContinue;
    this.tvError = tvError;
    this.tvErrorButton = tvErrorButton;
    this.tvInfoMsg = tvInfoMsg;
    this.tvLineBottomSubtitle1 = tvLineBottomSubtitle1;
    this.tvLineBottomSubtitle2 = tvLineBottomSubtitle2;
    this.tvLineBottomTitle1 = tvLineBottomTitle1;
    this.tvLineBottomTitle2 = tvLineBottomTitle2;
    this.tvOperationStatus = tvOperationStatus;
    this.tvOperationStatusCollapsed = tvOperationStatusCollapsed;
    this.tvSubtitleDot = tvSubtitleDot;
    this.tvSubtitleLeft = tvSubtitleLeft;
    this.tvSubtitleRight = tvSubtitleRight;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalAccount = tvTotalAccount;
  }

  /**
   * Returns the same object as the public rootView field, widened to View.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
