/*
 * Gets and sets a single stored LibraryModel value.
 */
package app.tutorial.library;

import app.banner2.LibraryModel;

public interface TutorialLibraryStore {
    void setLibrary(LibraryModel libraryModel);

    LibraryModel getLibrary();
}
