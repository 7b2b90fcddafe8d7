/*
 * View model for a textbook screen that holds the textbook, its id and its collaborators. It
 * exposes LiveData for view state, errors and completion events, and reads two feature toggles
 * once, when it is built. maxScrollY is public mutable state that TextbookScrollListener writes,
 * and the listener raises it only while mutableState holds a value.
 */
package app.textbook.insets;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.education.analytics.EducationEvents;
import app.features.FeatureToggles;

import textbookstate.TextbookViewState;

import kotlin.Unit;

import repository.LessonRepository;

import textbookdata.Textbook;

public final class TextbookViewModel extends ViewModel {

    public final EducationEvents interactor;
    public final LessonRepository navigator;
    public final FeatureToggles settings;
    public final Textbook textbook;
    public final String textbookId;

    public final MutableLiveData<TextbookViewState> mutableState;
    public final MutableLiveData<TextbookViewState> state;

    public final MutableLiveData<Throwable> mutableError;
    public final MutableLiveData<Throwable> errors;

    public final MutableLiveData<Unit> mutableCompletion;
    public final MutableLiveData<Unit> completions;

    public final boolean showHints;
    public final boolean showBanner;

    /**
     * Starts at 0 and is only raised, through Math.max in TextbookScrollListener; nothing in this
     * class resets it.
     */
    public int maxScrollY;

    public TextbookViewModel(EducationEvents educationEvents, LessonRepository lessonRepository, FeatureToggles featureToggles, Textbook textbook, String textbookId) {
        this.interactor = educationEvents;
        this.navigator = lessonRepository;
        this.settings = featureToggles;
        this.textbook = textbook;
        this.textbookId = textbookId;

        // Each mutable field and its public twin point to the same LiveData, so a value
        // posted through either reaches observers of both.
        MutableLiveData<TextbookViewState> mutableLiveData = new MutableLiveData<>();
        this.mutableState = mutableLiveData;
        this.state = mutableLiveData;

        MutableLiveData<Throwable> mutableLiveData2 = new MutableLiveData<>();
        this.mutableError = mutableLiveData2;
        this.errors = mutableLiveData2;

        MutableLiveData<Unit> mutableLiveData3 = new MutableLiveData<>();
        this.mutableCompletion = mutableLiveData3;
        this.completions = mutableLiveData3;

        // Both toggles are read once here, so a later change in FeatureToggles does not reach
        // showHints or showBanner for the lifetime of this view model.
        this.showHints = featureToggles.shouldShowHints();
        this.showBanner = featureToggles.isTextBookBannersEnabled();
    }
}
