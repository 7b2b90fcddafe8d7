/*
 * Acts as a PagingSource that holds no pages of its own and sends every load to a replaceable
 * current source. The source lives in a Kotlin notNull delegate, so setCurrentSource must run
 * before the first load or getCurrentSource. Each get and set passes the same stored property
 * descriptor to the delegate.
 */
package news.mainsource;

import androidx.activity.f_2;

import inv.feature.instrument.news.presentation.source.InstrumentNewsMainEventsSource;

import kotlin.coroutines.Continuation;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import page.ActualPageKey;
import page.PageKey;
import page.PagingSource;

/**
 * Passes each page request on to the current source held in a not-null delegate.
 * */
public final class NewsMainEventsDelegate implements PagingSource {

    public final InstrumentNewsMainEventsSource mainEventsSource;

    /**
     * Property descriptor for currentSource, passed as the property argument on every delegate get
     * and set.
     */
    public static final KProperty<?>[] sourceProperties = {f_2.l(
            NewsMainEventsDelegate.class,
            "currentSource",
            "getCurrentSource()Linv/library/pagingsource/Source;", 0)};

    /**
     * Holds the current source; getValue throws until setValue has run once.
     */
    public final ReadWriteProperty currentSourceDelegate;

    public NewsMainEventsDelegate(InstrumentNewsMainEventsSource mainEventsSource) {
        this.mainEventsSource = mainEventsSource;
        this.currentSourceDelegate = Delegates.INSTANCE.notNull();
    }

    /** The source that pages are read from; reading it before it is set throws. */
    @SuppressWarnings("unchecked")
    public final PagingSource<ActualPageKey, Object> getCurrentSource() {
        return (PagingSource<ActualPageKey, Object>) currentSourceDelegate.getValue(this, sourceProperties[0]);
    }

    public final void setCurrentSource(PagingSource<ActualPageKey, ?> source) {
        // Any later call replaces the source, and loads after it read from the new one.
        currentSourceDelegate.setValue(this, sourceProperties[0], source);
    }

    @Override
    public Object load(PageKey pageKey, Continuation $completion) {
        // Reads the delegate directly, not through getCurrentSource, and casts the key to
        // ActualPageKey, so any other PageKey type fails with ClassCastException.
        return ((PagingSource) currentSourceDelegate.getValue(this, sourceProperties[0]))
                .load((ActualPageKey) pageKey, $completion);
    }
}
