/*
 * Chooses on each call between a remote MainEventsApi and the bundled MainEventsRawSource. The raw
 * source is used while the ExpandableState is collapsed.
 */
package feed.data;

import app.portfolio.toggle.ExpandableState;

import feed.api.MainEventsApi;

import inv.feature.feed.core.impl.data.model.MainEventsBodyDto;
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto;

import kotlin.coroutines.Continuation;

public final class MainEventsSwitch implements MainEventsApi {
    public final ExpandableState flags;
    public final MainEventsApi remoteSource;
    public final MainEventsApi localSource;
    @Override
    public final Object loadMainEvents(MainEventsBodyDto mainEventsBodyDto, Continuation<? super MainEventsResponseDto> continuation) {
        // The state is checked on every call, and the body and continuation go to the chosen
        // source unchanged.
        return this.flags.isCollapsed() ? this.localSource.loadMainEvents(mainEventsBodyDto, continuation) : this.remoteSource.loadMainEvents(mainEventsBodyDto, continuation);
    }

    public MainEventsSwitch(ExpandableState flags, MainEventsApi remoteSource, MainEventsRawSource localSource) {
        this.flags = flags;
        this.remoteSource = remoteSource;
        this.localSource = localSource;
    }
}
