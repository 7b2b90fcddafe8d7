package app.di.providers;

import app.converter.ObjectSerializer;
import app.support.util.FragmentResults;
import app.json3.JacksonConverter;
import app.json3.JacksonStreamConverter;

import selection.state.SelectionStateProvider;

public final class ProviderHolder implements SelectionStateProvider {
    public final ObjectSerializer primaryProvider;
    public final ObjectSerializer secondaryProvider;
    public final ObjectSerializer tertiaryProvider;

    public ProviderHolder(FragmentResults fragmentResults, JacksonStreamConverter streamListener, JacksonConverter mapConverter) {
        this.primaryProvider = fragmentResults;
        this.secondaryProvider = streamListener;
        this.tertiaryProvider = mapConverter;
    }

    @Override
    public final ObjectSerializer primaryState() {
        return this.secondaryProvider;
    }

    @Override
    public final ObjectSerializer secondaryState() {
        return this.tertiaryProvider;
    }

    @Override
    public final ObjectSerializer tertiaryState() {
        return this.primaryProvider;
    }
}
