/*
 * Binds the views of the margin trade detail layout to typed fields, grouping the chip filter, the
 * detail cells, the survey prompt and the two shimmers into nested binding objects. Either inflate
 * overload inflates the layout and hands its root to bind. bind looks up every required view by
 * id, finding child views inside their parent view, which is looked up just before them. It then
 * builds the binding in one constructor call. A missing id ends bind with a NullPointerException
 * naming that id, so a binding is never built with some views absent. Each nested binding returns
 * its own root from getRoot, while the outer one returns the LinearLayout.
 */
package detailbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import inv.design.components.cell.DesignPropertyCell;
import inv.design.view.errors.DesignErrorWithButtonView;
import ru.melrano.investor.R;
import ru.pellalor.nova.core.view.viewpager.indicator.ShapePageIndicator;

/**
 * View binding for layout {@code margin_trade_detail_fragment}. Its blocks (the status chips, the
 * shimmers, the detail cells, the survey and empty views) are bound by the nested classes below.
 */
public final class MarginTradeDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private: callers reach the layout root only through getRoot, typed as the LinearLayout
   * that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView accounts;

  /**
   * Wraps the view found under accounts_shimmer; the placeholder itself is reached as
   * accountsShimmer.container.
   */
  @NonNull
  public final AccountsShimmer accountsShimmer;

  /**
   * Holds the chip group and its two chips, all three found in bind before this binding is built.
   */
  @NonNull
  public final ChipsGroup chipsGroup;

  /**
   * Holds the detail block and the six property cells found inside it.
   */
  @NonNull
  public final Detail detail;

  @NonNull
  public final DetailShimmer detailShimmer;

  @NonNull
  public final DesignErrorWithButtonView error;

  /**
   * The no_agreements view, wrapped as a Block because only its root is bound.
   */
  @NonNull
  public final Block noAgreements;

  @NonNull
  public final ShapePageIndicator pageIndicator;

  @NonNull
  public final SurveyNotPassed surveyNotPassed;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Kept as a plain View: bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View unknownStatusError;

  /**
   * Private, so a binding comes only from bind, which passes in views already checked to be
   * present.
   */
  private MarginTradeDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView accounts,
      @NonNull AccountsShimmer accountsShimmer, @NonNull ChipsGroup chipsGroup, @NonNull Detail detail,
      @NonNull DetailShimmer detailShimmer, @NonNull DesignErrorWithButtonView error, @NonNull Block noAgreements,
      @NonNull ShapePageIndicator pageIndicator, @NonNull SurveyNotPassed surveyNotPassed,
      @NonNull MaterialToolbar toolbar, @NonNull View unknownStatusError) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.accountsShimmer = accountsShimmer;
    this.chipsGroup = chipsGroup;
    this.detail = detail;
    this.detailShimmer = detailShimmer;
    this.error = error;
    this.noAgreements = noAgreements;
    this.pageIndicator = pageIndicator;
    this.surveyNotPassed = surveyNotPassed;
    this.toolbar = toolbar;
    this.unknownStatusError = unknownStatusError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginTradeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginTradeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.margin_trade_detail_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths end here, so every binding goes through the same lookups.
    return bind(root);
  }

  @NonNull
  public static MarginTradeDetailFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named in the exception when it is missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception with id still set to the missing view.
    missingId: {
      id = R.id.accounts;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws a ClassCastException here instead of the missing-view exception below.
      RecyclerView accounts = ViewBindings.findChildViewById(rootView, id);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.accounts_shimmer;
      View accountsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (accountsShimmer == null) {
        break missingId;
      }

      id = R.id.chips_group;
      ChipGroup chipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipsGroup == null) {
        break missingId;
      }
      // Looked up inside chipsGroup, not rootView, so the chip group must be found first; the same
      // holds for the cells inside detail and the buttons inside surveyNotPassed.
      id = R.id.accounts_all_chip;
      Chip allChip = ViewBindings.findChildViewById(chipsGroup, id);
      if (allChip == null) {
        break missingId;
      }
      id = R.id.accounts_margin_call_chip;
      Chip marginCallChip = ViewBindings.findChildViewById(chipsGroup, id);
      if (marginCallChip == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      id = R.id.first_cell;
      DesignPropertyCell firstCell = ViewBindings.findChildViewById(detail, id);
      if (firstCell == null) {
        break missingId;
      }
      id = R.id.second_cell;
      DesignPropertyCell secondCell = ViewBindings.findChildViewById(detail, id);
      if (secondCell == null) {
        break missingId;
      }
      id = R.id.third_cell;
      DesignPropertyCell thirdCell = ViewBindings.findChildViewById(detail, id);
      if (thirdCell == null) {
        break missingId;
      }
      id = R.id.fourth_cell;
      DesignPropertyCell fourthCell = ViewBindings.findChildViewById(detail, id);
      if (fourthCell == null) {
        break missingId;
      }
      // Found inside detail by the button_view id and typed as a DesignPropertyCell, the same as
      // the four cells above.
      id = R.id.button_view;
      DesignPropertyCell buttonView = ViewBindings.findChildViewById(detail, id);
      if (buttonView == null) {
        break missingId;
      }
      id = R.id.barrier;
      DesignPropertyCell barrier = ViewBindings.findChildViewById(detail, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.detail_shimmer;
      View detailShimmer = ViewBindings.findChildViewById(rootView, id);
      if (detailShimmer == null) {
        break missingId;
      }

      id = R.id.error;
      DesignErrorWithButtonView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.no_agreements;
      View noAgreements = ViewBindings.findChildViewById(rootView, id);
      if (noAgreements == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      ShapePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.survey_not_passed;
      View surveyNotPassed = ViewBindings.findChildViewById(rootView, id);
      if (surveyNotPassed == null) {
        break missingId;
      }
      id = R.id.start_survey_button;
      Button startSurveyButton = ViewBindings.findChildViewById(surveyNotPassed, id);
      if (startSurveyButton == null) {
        break missingId;
      }
      id = R.id.tutorial_button;
      Button tutorialButton = ViewBindings.findChildViewById(surveyNotPassed, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unknown_status_error;
      View unknownStatusError = ViewBindings.findChildViewById(rootView, id);
      if (unknownStatusError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout, and the grouped views are wrapped in their nested bindings here.
      return new MarginTradeDetailFragmentBinding((LinearLayout) rootView, accounts,
          new AccountsShimmer(accountsShimmer), new ChipsGroup(chipsGroup, allChip, marginCallChip),
          new Detail(detail, firstCell, secondCell, thirdCell, fourthCell, buttonView, barrier),
          new DetailShimmer(detailShimmer), error, new Block(noAgreements), pageIndicator,
          new SurveyNotPassed(surveyNotPassed, startSurveyButton, tutorialButton), toolbar, unknownStatusError);
    }
    // getResourceName gives the id in package:type/name form, so a missing toolbar yields a name
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a layout lacking any of these ids fails on the first
    // bind rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** A block shown or hidden as a whole. */
  public static final class Block implements ViewBinding {
    /**
     * Private like the outer root: the block is reached only through getRoot.
     */
    @NonNull
    private final View root;

    Block(@NonNull View root) {
      this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /** The status filter: the chip group, its "all" chip (captionView) and its margin-call chip (titleView). */
  public static final class ChipsGroup implements ViewBinding {
    /**
     * Public and also returned by getRoot; both give the same ChipGroup instance.
     */
    @NonNull
    public final ChipGroup rootView;

    @NonNull
    public final Chip captionView;

    @NonNull
    public final Chip titleView;

    ChipsGroup(@NonNull ChipGroup rootView, @NonNull Chip captionView, @NonNull Chip titleView) {
      this.rootView = rootView;
      this.captionView = captionView;
      this.titleView = titleView;
    }

    @Override
    @NonNull
    public ChipGroup getRoot() {
      // Typed as ChipGroup, narrowing the View return type that ViewBinding declares.
      return rootView;
    }
  }

  /** The selected agreement's six margin values. */
  public static final class Detail implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final DesignPropertyCell firstCell;

    @NonNull
    public final DesignPropertyCell secondCell;

    @NonNull
    public final DesignPropertyCell thirdCell;

    @NonNull
    public final DesignPropertyCell fourthCell;

    @NonNull
    public final DesignPropertyCell buttonView;

    @NonNull
    public final DesignPropertyCell barrier;

    Detail(@NonNull View root, @NonNull DesignPropertyCell firstCell, @NonNull DesignPropertyCell secondCell,
        @NonNull DesignPropertyCell thirdCell, @NonNull DesignPropertyCell fourthCell,
        @NonNull DesignPropertyCell buttonView, @NonNull DesignPropertyCell barrier) {
      this.root = root;
      this.firstCell = firstCell;
      this.secondCell = secondCell;
      this.thirdCell = thirdCell;
      this.fourthCell = fourthCell;
      this.buttonView = buttonView;
      this.barrier = barrier;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /** The detail's loading placeholder. */
  public static final class DetailShimmer implements ViewBinding {
    /**
     * For this shimmer the wrapped view is the root, so placeholder and getRoot return the same
     * object.
     */
    @NonNull
    public final View placeholder;

    DetailShimmer(@NonNull View placeholder) {
      this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public View getRoot() {
      return placeholder;
    }
  }

  /** The account cards' loading placeholder. */
  public static final class AccountsShimmer implements ViewBinding {
    /**
     * As with the detail shimmer, container and getRoot return the same view.
     */
    @NonNull
    public final View container;

    AccountsShimmer(@NonNull View container) {
      this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
      return container;
    }
  }

  /** Shown while the margin survey is not passed: start it, or open the tutorial. */
  public static final class SurveyNotPassed implements ViewBinding {
    @NonNull
    private final View root;

    /**
     * Both buttons are found inside this root in bind, so they sit in the survey prompt's own view
     * tree.
     */
    @NonNull
    public final Button startSurveyButton;

    @NonNull
    public final Button tutorialButton;

    SurveyNotPassed(@NonNull View root, @NonNull Button startSurveyButton, @NonNull Button tutorialButton) {
      this.root = root;
      this.startSurveyButton = startSurveyButton;
      this.tutorialButton = tutorialButton;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }
}
