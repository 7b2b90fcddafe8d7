/*
 * Immutable holder bundling a talkback describer, an asset value finder and a group errors state
 * builder, so the three can be passed as one object; it has no behaviour of its own.
 */
package app.portfolio.dependencies;

import org.jetbrains.annotations.NotNull;

import app.format4.TalkbackDescriber;

import portfolio.assets2.AssetValueFinder;

import daltetro.GroupErrorsStateBuilder;

public final class SummaryDependencies {

    @NotNull
    public final TalkbackDescriber gateway;
    @NotNull
    public final AssetValueFinder store;
    @NotNull
    public final GroupErrorsStateBuilder mapper;

    public SummaryDependencies(@NotNull TalkbackDescriber gateway, @NotNull AssetValueFinder store, @NotNull GroupErrorsStateBuilder mapper) {
        this.gateway = gateway;
        this.store = store;
        this.mapper = mapper;
    }
}
