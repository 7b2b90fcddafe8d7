/*
 * ViewModel exposing, as results, the string-result event flow taken once from the given
 * PrefsStore at construction.
 */
package app.chat.presentation;

import androidx.lifecycle.ViewModel;

import app.prefs.api.PrefsStore;

import kotlin.Result;

import kotlinx.coroutines.flow.SharedFlow;

public final class ChatResultViewModel extends ViewModel {
    public final PrefsStore source;
    public final SharedFlow<Result<String>> results;

    public ChatResultViewModel(PrefsStore source) {
        this.source = source;
        this.results = source.events();
    }
}
