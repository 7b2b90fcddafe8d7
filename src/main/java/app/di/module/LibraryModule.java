/*
 * MutableModule subclass whose constructor fixes isLibrary to true for every instance.
 */
package app.di.module;

public abstract class LibraryModule extends MutableModule {

    private final boolean isLibrary;

    public LibraryModule() {
        isLibrary = true;
    }

    @Override
    public boolean isLibrary() {
        return isLibrary;
    }
}
