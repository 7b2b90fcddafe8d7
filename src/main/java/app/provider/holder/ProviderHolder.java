/*
 * Stores three caches received as app.cache.TimedCache, which the field types require to be
 * assignable to ActionSink<Object>. getFirst and getSecond serve AccountApi by returning the first
 * and second fields directly, without wrapping them.
 */
package app.provider.holder;

/**
 * Holds three providers and exposes the first two through {@link account.AccountApi}.
 */
public final class ProviderHolder implements account.AccountApi {
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final cachesink.ActionSink<java.lang.Object> getFirst() {
        return firstProvider;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final cachesink.ActionSink<java.lang.Object> getSecond() {
        return secondProvider;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final cachesink.ActionSink<java.lang.Object> firstProvider;
    
    @org.jetbrains.annotations.NotNull()
    public final cachesink.ActionSink<java.lang.Object> secondProvider;
    @org.jetbrains.annotations.NotNull()
    public final cachesink.ActionSink<java.lang.Object> thirdProvider;
    
    /**
     * The caches are stored by position, so swapping the first two arguments swaps what getFirst
     * and getSecond return.
     */
    public ProviderHolder(@org.jetbrains.annotations.NotNull()
    app.cache.TimedCache firstProvider, @org.jetbrains.annotations.NotNull()
    app.cache.TimedCache secondProvider, @org.jetbrains.annotations.NotNull()
    app.cache.TimedCache thirdProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
