/*
 * Turns the object with two lists, screenSections and investIdeas, into
 * GetGuestWelveLioListQuery.GetGuestWelveLioList and back. fromJson matches each field name
 * against RESPONSE_NAMES and reads a JSON null as a null list. Any other value goes to a
 * ListAdapter around an unbuffered ObjectAdapter, with BoardAdapter for each section and
 * IdeaAdapter for each idea. toJson writes the same two fields in that order with the same
 * wrapping. Neither method opens or closes the enclosing object, so the caller must do that, as
 * the ObjectAdapter in GuestIdeaListQueryAdapter does.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioListQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Adapter for GetGuestWelveLioListQuery.GetGuestWelveLioList, which holds two lists: screen
 * sections read through BoardAdapter and ideas read through IdeaAdapter.
 */
public final class GuestIdeaListDataAdapter implements Adapter {
    /**
     * Single shared instance; the class has no instance fields, so one object serves every call.
     */
    public static final GuestIdeaListDataAdapter INSTANCE = new GuestIdeaListDataAdapter();

    /**
     * Positions here are the case labels in fromJson: 0 is screenSections and 1 is investIdeas.
     * Reordering without renumbering the cases would swap the two lists.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"screenSections",
            "investIdeas"});

    @Override
    public Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        List<GetGuestWelveLioListQuery.ScreenSection> screenSectionsData = null;
        List<GetGuestWelveLioListQuery.WelveLio> welveLioListData = null;

        // Keys may come in either order, and a key seen twice keeps its later value. The loop ends
        // when selectName returns anything other than 0 or 1. A key never seen stays null, so
        // {"investIdeas":[]} gives null sections and an empty idea list.
        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0: {
                    // The list adapter is built anew on every hit, around BoardAdapter wrapped by
                    // Adapters.StringAdapter.
                    ListAdapter listAdapter = new ListAdapter<>(new ObjectAdapter<>(BoardAdapter.INSTANCE, false));
                    // The unbuffered ObjectAdapter opens and closes each element object around
                    // BoardAdapter. The check refuses to add a null layer to an adapter that is
                    // already a NullableAdapter.
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // The JSON null must be consumed with nextNull, because ListAdapter would
                    // start by opening an array.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        screenSectionsData = null;
                    } else {
                        screenSectionsData = (List<GetGuestWelveLioListQuery.ScreenSection>) listAdapter
                                .fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                case 1: {
                    // Same handling as screenSections, with IdeaAdapter reading each element into
                    // a WelveLio.
                    ListAdapter listAdapter = new ListAdapter<>(new ObjectAdapter<>(IdeaAdapter.INSTANCE, false));
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        welveLioListData = null;
                    } else {
                        welveLioListData = (List<GetGuestWelveLioListQuery.WelveLio>) listAdapter
                                .fromJson(reader, customScalarAdapters);
                    }
                    break;
                }
                // Returning from inside the switch also leaves the loop; absent lists reach the
                // constructor as null.
                default: return new GetGuestWelveLioListQuery.GetGuestWelveLioList(screenSectionsData, welveLioListData);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters,
                       Object object) throws IOException {
        GetGuestWelveLioListQuery.GetGuestWelveLioList value = (GetGuestWelveLioListQuery.GetGuestWelveLioList) object;
        // A null list is written as a JSON null, not as an empty array.
        writer.name("screenSections");
        ListAdapter sectionsAdapter = new ListAdapter<>(new ObjectAdapter<>(BoardAdapter.INSTANCE, false));
        if ((Object) sectionsAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetGuestWelveLioListQuery.ScreenSection> screenSections = value.screenSections;
        if (screenSections == null) {
            writer.nullValue();
        } else {
            sectionsAdapter.toJson(writer, customScalarAdapters, screenSections);
        }
        writer.name("investIdeas");
        ListAdapter ideasAdapter = new ListAdapter<>(new ObjectAdapter<>(IdeaAdapter.INSTANCE, false));
        if ((Object) ideasAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List<GetGuestWelveLioListQuery.WelveLio> investIdeas = value.investIdeas;
        if (investIdeas == null) {
            writer.nullValue();
        } else {
            ideasAdapter.toJson(writer, customScalarAdapters, investIdeas);
        }
    }
}
