/*
 * Wraps fmt_profile_tariff_info, a LinearLayout root carrying thirteen required children: six
 * TariffInfoBlock views, a RecyclerView, two TextViews, two plain Views, a toolbar and an included
 * empty-state block. bind walks the ids in alphabetical field order. It binds the empty-state
 * subtree as soon as that subtree is found. It returns a binding only when every lookup succeeded.
 * Several constructor parameters share a type, so the positional argument list in bind must keep
 * its order.
 */
package inv.feature.profile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import inv.feature.profile.impl.presentation.view.TariffInfoBlock;
import ru.melrano.investor.R;

/**
 * View binding for layout {@code fmt_profile_tariff_info}.
 */
public final class FmtProfileTariffInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RecyclerView found under analytic_list; its adapter and content are left to the caller.
   */
  @NonNull
  public final RecyclerView analyticList;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock bpifBlock;

  @NonNull
  public final TextView changeTariff;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock currencyBlock;

  /**
   * A plain View under data_view; nothing here limits its class.
   */
  @NonNull
  public final View dataView;

  // The layout holds a inv.design.view.operation.OperationStatusLayout; typed here by the supertype that the build compiles.
  @NonNull
  public final ViewProfileTariffInfoEmptyBinding emptyView;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock fondBlock;

  @NonNull
  public final TextView investInfo;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock ofzBlock;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock otcBlock;

  /**
   * A plain View under show_more, typed as View, so any subclass use needs a cast.
   */
  @NonNull
  public final View showMore;

  @NonNull
  public final MaterialToolbar toolbar;

  // The layout holds a inv.feature.profile.impl.presentation.view.TariffInfoBlock; typed here by the supertype that the build compiles.
  @NonNull
  public final TariffInfoBlock urgentBlock;

  /**
   * Arguments must match this parameter order exactly. With six TariffInfoBlock and two TextView
   * parameters, a swap still compiles and mixes up the blocks.
   */
  private FmtProfileTariffInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView analyticList, @NonNull TariffInfoBlock bpifBlock, @NonNull TextView changeTariff, @NonNull TariffInfoBlock currencyBlock, @NonNull View dataView, @NonNull ViewProfileTariffInfoEmptyBinding emptyView, @NonNull TariffInfoBlock fondBlock, @NonNull TextView investInfo, @NonNull TariffInfoBlock ofzBlock, @NonNull TariffInfoBlock otcBlock, @NonNull View showMore, @NonNull MaterialToolbar toolbar, @NonNull TariffInfoBlock urgentBlock) {
    this.rootView = rootView;
    this.analyticList = analyticList;
    this.bpifBlock = bpifBlock;
    this.changeTariff = changeTariff;
    this.currencyBlock = currencyBlock;
    this.dataView = dataView;
    this.emptyView = emptyView;
    this.fondBlock = fondBlock;
    this.investInfo = investInfo;
    this.ofzBlock = ofzBlock;
    this.otcBlock = otcBlock;
    this.showMore = showMore;
    this.toolbar = toolbar;
    this.urgentBlock = urgentBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmtProfileTariffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmtProfileTariffInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fmt_profile_tariff_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmtProfileTariffInfoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    missingId: {
      // Lookups run analytic_list, bpif_block, change_tariff, currency_block, data_view,
      // empty_view, fond_block, invest_info, ofz_block, otc_block, show_more, toolbar,
      // urgent_block; the first missing one is the one reported.
      id = R.id.analytic_list;
      RecyclerView analyticList = ViewBindings.findChildViewById(rootView, id);
      if (analyticList == null) {
        break missingId;
      }

      id = R.id.bpif_block;
      // The TariffInfoBlock lookups cast the found view to that class, so a different view class
      // under one of these ids throws ClassCastException instead of breaking out.
      TariffInfoBlock bpifBlock = ViewBindings.findChildViewById(rootView, id);
      if (bpifBlock == null) {
        break missingId;
      }

      id = R.id.change_tariff;
      TextView changeTariff = ViewBindings.findChildViewById(rootView, id);
      if (changeTariff == null) {
        break missingId;
      }

      id = R.id.currency_block;
      TariffInfoBlock currencyBlock = ViewBindings.findChildViewById(rootView, id);
      if (currencyBlock == null) {
        break missingId;
      }

      id = R.id.data_view;
      View dataView = ViewBindings.findChildViewById(rootView, id);
      if (dataView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Named emptyViewRoot so that the local emptyView can hold the nested binding passed to the
      // constructor.
      View emptyViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRoot == null) {
        break missingId;
      }
      // Bound immediately, so a fault inside the empty-state block is raised before fond_block and
      // the later ids are checked.
      ViewProfileTariffInfoEmptyBinding emptyView = ViewProfileTariffInfoEmptyBinding.bind(emptyViewRoot);

      id = R.id.fond_block;
      TariffInfoBlock fondBlock = ViewBindings.findChildViewById(rootView, id);
      if (fondBlock == null) {
        break missingId;
      }

      id = R.id.invest_info;
      TextView investInfo = ViewBindings.findChildViewById(rootView, id);
      if (investInfo == null) {
        break missingId;
      }

      id = R.id.ofz_block;
      TariffInfoBlock ofzBlock = ViewBindings.findChildViewById(rootView, id);
      if (ofzBlock == null) {
        break missingId;
      }

      id = R.id.otc_block;
      TariffInfoBlock otcBlock = ViewBindings.findChildViewById(rootView, id);
      if (otcBlock == null) {
        break missingId;
      }

      id = R.id.show_more;
      View showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The final lookup; reaching the return means all thirteen children were found.
      id = R.id.urgent_block;
      TariffInfoBlock urgentBlock = ViewBindings.findChildViewById(rootView, id);
      if (urgentBlock == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FmtProfileTariffInfoBinding((LinearLayout) rootView, analyticList, bpifBlock, changeTariff, currencyBlock, dataView, emptyView, fondBlock, investInfo, ofzBlock, otcBlock, showMore, toolbar, urgentBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
