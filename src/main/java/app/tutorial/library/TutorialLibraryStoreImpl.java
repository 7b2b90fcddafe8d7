/*
 * Stores one LibraryModel in an ActionSink under a fixed key, reached the way a Kotlin delegated
 * property is. setLibrary and getLibrary pass this object and the KProperty for library to a
 * ReadWriteProperty, which writes with sink.put and reads with sink.getValue. The delegate's key
 * does not depend on that property argument.
 */
package app.tutorial.library;

import app.banner2.LibraryModel;

import cachesink.ActionSink;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class TutorialLibraryStoreImpl implements TutorialLibraryStore {

    /**
     * Both accessors use index 0 of this array, the only element, as the property argument.
     */
    public static final KProperty<Object>[] libraryProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(TutorialLibraryStoreImpl.class, "library",
            "getLibrary()Linv/feature/tutorials/library/impl/domain/model/LibraryModel;", 0))};

    public final LibraryPreferenceDelegate libraryDelegate;

    public static final class LibraryPreferenceDelegate implements ReadWriteProperty {

        public final ActionSink sink;

        public LibraryPreferenceDelegate(ActionSink value) {
            this.sink = value;
        }

        @Override
        public final Object getValue(Object thisRef, KProperty property) {
            // Reads and writes both use the literal tutorial_library_key, so changing it in only
            // one place would make reads miss earlier writes.
            return this.sink.getValue(LibraryModel.class, "tutorial_library_key");
        }

        @Override
        public final void setValue(Object thisRef, KProperty property, Object value) {
            this.sink.put("tutorial_library_key", value);
        }
    }

    public TutorialLibraryStoreImpl(ActionSink<String> sink) {
        this.libraryDelegate = new LibraryPreferenceDelegate(sink);
    }

    @Override
    public final void setLibrary(LibraryModel libraryModel) {
        KProperty<Object> property = libraryProperties[0];
        this.libraryDelegate.setValue(this, property, libraryModel);
    }

    @Override
    public final LibraryModel getLibrary() {
        KProperty<Object> property = libraryProperties[0];
        // A null from the sink passes the cast, and any other non-LibraryModel object throws
        // ClassCastException.
        return (LibraryModel) this.libraryDelegate.getValue(this, property);
    }
}
