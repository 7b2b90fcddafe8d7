/*
 * Serves two different row kinds through one holder, chosen by which constructor is used. The
 * one-argument constructor finds the mood card in the inflated layout and wraps it; bindItem then
 * turns the mood type's ordinal into a background color, a title string, a description string and
 * an icon, each picked by its own switch over the same ordinal. The two-argument constructor
 * stores a callback instead, and binding such a holder only runs that callback. getRootView
 * likewise returns the mood card for the first kind and the whole item view for the second.
 */
package research.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.binding.views.MixedViewBinding;
import androidx.viewbinding.ViewBindings;
import app.daily.state.MoodViewState;
import app.history.ErrorViewState;
import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.api.view.InvestMoodCardView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import ru.melrano.investor.R;

public final class MoodViewHolder extends BaseViewHolder {
    // viewType 0: binding is the mood card binding, viewType 1: binding is the callback to invoke
    public final int viewType;
    /**
     * Typed as Object because it holds either kind; every read casts it according to viewType, so
     * changing one without the other would cause a ClassCastException at bind or root lookup time.
     */
    public final Object binding;

    public MoodViewHolder(View view) {
        super(view);
        this.viewType = 0;
        InvestMoodCardView moodCard = (InvestMoodCardView) ViewBindings.findChildViewById(view, R.id.moodCard);
        // Fails fast at construction if the layout lacks the mood card, naming the missing
        // resource in the message.
        if (moodCard == null) {
            String resourceName = view.getResources().getResourceName(R.id.moodCard);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new MixedViewBinding((FrameLayout) view, moodCard, 2);
    }

    @Override // app.recycler.BaseViewHolder
    public final void bindItem(Object obj) {
        MixedViewBinding mixedViewBinding;
        int i2;
        int i3;
        int i4;
        switch (this.viewType) {
            case 0:
                MoodViewState moodViewState = (MoodViewState) obj;
                mixedViewBinding = (MixedViewBinding) this.binding;
                InvestMoodCardView investMoodCardView2 = (InvestMoodCardView) mixedViewBinding.extraView;
                Context context = investMoodCardView2.getContext();
                // Sky blue is the default and is what ordinal 2 keeps, since case 2 only breaks;
                // every other known ordinal overrides it.
                int i5 = R.color.ds_color_sky_blue_1_5;
                // Ordinals outside 0 to 4 throw NoWhenBranchMatchedException here, before anything
                // is set on the card.
                switch (moodViewState.type.ordinal()) {
                    case 0:
                        i5 = R.color.ds_color_pink_2;
                        break;
                    case 1:
                        i5 = R.color.ds_color_violet_2;
                        break;
                    case 2:
                        break;
                    case 3:
                        i5 = R.color.ds_color_aqua_1;
                        break;
                    case 4:
                        i5 = R.color.ds_color_yellow_1;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                investMoodCardView2.setBackground(context.getColor(i5));
                Context context2 = investMoodCardView2.getContext();
                // The four switches must agree on ordinal order: e.g. ordinal 3 yields the aqua
                // background, the sun-cloud title and description, and the sun-cloud icon.
                switch (moodViewState.type.ordinal()) {
                    case 0:
                        i2 = R.string.sir_invest_mood_type_lightning;
                        break;
                    case 1:
                        i2 = R.string.sir_invest_mood_type_cloud_rain;
                        break;
                    case 2:
                        i2 = R.string.sir_invest_mood_type_cloud;
                        break;
                    case 3:
                        i2 = R.string.sir_invest_mood_type_sun_cloud;
                        break;
                    case 4:
                        i2 = R.string.sir_invest_mood_type_sun;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                investMoodCardView2.setValue(context2.getString(i2));
                Context context3 = investMoodCardView2.getContext();
                switch (moodViewState.type.ordinal()) {
                    case 0:
                        i3 = R.string.sir_invest_mood_type_lightning_desc;
                        break;
                    case 1:
                        i3 = R.string.sir_invest_mood_type_cloud_rain_desc;
                        break;
                    case 2:
                        i3 = R.string.sir_invest_mood_type_cloud_desc;
                        break;
                    case 3:
                        i3 = R.string.sir_invest_mood_type_sun_cloud_desc;
                        break;
                    case 4:
                        i3 = R.string.sir_invest_mood_type_sun_desc;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                investMoodCardView2.setDescription(context3.getString(i3));
                Context context4 = investMoodCardView2.getContext();
                switch (moodViewState.type.ordinal()) {
                    case 0:
                        i4 = R.drawable.ic_48_lightning;
                        break;
                    case 1:
                        i4 = R.drawable.ic_48_cloud_rain;
                        break;
                    case 2:
                        i4 = R.drawable.ic_48_cloudy;
                        break;
                    case 3:
                        i4 = R.drawable.ic_48_sun_cloud;
                        break;
                    case 4:
                        i4 = R.drawable.ic_48_sun;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                investMoodCardView2.setIcon(ContextCompat.getDrawable(context4, i4));
                return;
            // The item must be an ErrorViewState or the cast throws; its contents are not read,
            // and the stored callback runs on every bind of this holder.
            default:
                ErrorViewState errorViewState = (ErrorViewState) obj;
                ((Function0) this.binding).invoke();
                return;
        }
    }

    @Override // app.recycler.BaseViewHolder
    public final View getRootView() {
        // A mood row returns the card itself rather than the surrounding frame; the callback row
        // has no bound views, so it returns itemView.
        switch (this.viewType) {
            case 0:
                return (InvestMoodCardView) ((MixedViewBinding) this.binding).extraView;
            default:
                return itemView;
        }
    }

    /**
     * No layout lookup happens here, so any view can back this row; the callback must be non-null,
     * since bindItem invokes it without a check.
     */
    public MoodViewHolder(View view, Function0 lambda) {
        super(view);
        this.viewType = 1;
        this.binding = lambda;
    }
}
