/*
 * A ViewModel holding promo banner state as LiveData: visible and expanded start false, title,
 * count, gradientColor and previewImage start with no value, and query starts empty. Each *Data
 * field refers to the same object as its source field, so a write through either is seen through
 * both. toggle flips a Boolean LiveData and reports the new value to a callback first.
 */
package app.draralia;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.events.EventSink;
import app.feature.story.StoryUpgradeFlag;
import app.promo.PromoFlags;
import app.stories.data.StoriesRepository;
import feedback.analytics.FeedbackEvents;

import inv.feature.peldeza.api.domain.model.Ids;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PromoBannerViewModel2 extends ViewModel {
    public final StoriesRepository bannerInteractor;
    public final MutableLiveData<Integer> count;
    public final MutableLiveData countData;
    public final FeedbackEvents storiesInteractor;
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData visibleData;
    public final MutableLiveData<Boolean> expanded = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData expandedData;
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData titleData;
    public final EventSink feedInteractor;
    /**
     * Null until assigned from outside, since nothing in this class sets it.
     */
    public Ids ids;
    public final PromoFlags newsInteractor;
    public String query;
    public final StoryUpgradeFlag sourcesInteractor;
    /** The story page's background before its image loads: the pack colour, or else its preview image. */
    public final MutableLiveData<Integer> gradientColor = new MutableLiveData<>();
    public final MutableLiveData<String> previewImage = new MutableLiveData<>();

    public PromoBannerViewModel2(StoriesRepository bannerInteractor, FeedbackEvents storiesInteractor, PromoFlags newsInteractor, EventSink feedInteractor, StoryUpgradeFlag sourcesInteractor) {
        this.bannerInteractor = bannerInteractor;
        this.storiesInteractor = storiesInteractor;
        this.newsInteractor = newsInteractor;
        this.feedInteractor = feedInteractor;
        this.sourcesInteractor = sourcesInteractor;
        this.visibleData = this.visible;
        this.expandedData = this.expanded;
        this.titleData = this.title;
        this.count = new MutableLiveData<>();
        this.countData = this.count;
        this.query = "";
    }

    /**
     * For a false value, onToggle receives true while liveData still holds false, and then
     * liveData is set to true. A LiveData with no value is left alone and the callback is not run.
     */
    public final void toggle(MutableLiveData<Boolean> liveData, Function1<? super Boolean, Unit> onToggle) {
        Boolean current = liveData.getValue();
        if (current != null) {
            onToggle.invoke(Boolean.valueOf(!current.booleanValue()));
            // LiveData.setValue requires the main thread, so toggle must be called there.
            liveData.setValue(Boolean.valueOf(!current.booleanValue()));
        }
    }
}
