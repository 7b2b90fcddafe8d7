/*
 * Serves main events from a JSON file bundled as a raw Android resource, parsing it with a Moshi
 * adapter for MainEventsResponseDto. The request body and the continuation are not used. The file
 * is opened and parsed again on every call.
 */
package feed.data;

import android.content.res.Resources;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import okio.Okio;
import com.squareup.moshi.JsonReader;

import inv.feature.feed.core.impl.data.model.MainEventsBodyDto;
import inv.feature.feed.core.impl.data.model.MainEventsResponseDto;

import kotlin.coroutines.Continuation;

import ru.melrano.investor.R;

import feed.api.MainEventsApi;

public final class MainEventsRawSource implements MainEventsApi {

    public final Moshi moshi;
    public final Resources resources;

    public MainEventsRawSource(Moshi moshi, Resources resources) {
        this.moshi = moshi;
        this.resources = resources;
    }

    @Override
    public final Object loadMainEvents(MainEventsBodyDto body, Continuation<? super MainEventsResponseDto> continuation) {
        try {
            JsonAdapter<MainEventsResponseDto> adapter = this.moshi.adapter(MainEventsResponseDto.class);
            MainEventsResponseDto response;
            // Try-with-resources closes the JsonReader, and with it the resource stream, even when
            // parsing throws.
            try (JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(resources.openRawResource(R.raw.feed_core_feed_main_events))))) {
                response = adapter.fromJson(reader);
            }
            // A file that parses to JSON null becomes an IllegalArgumentException.
            if (response == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return response;
        } catch (Throwable thrown) {
            // Every throwable, including that IllegalArgumentException and any IOException, leaves
            // unchanged through rethrow. The throw keyword only tells the compiler that the method
            // ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
