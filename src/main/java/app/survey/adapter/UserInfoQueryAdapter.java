/*
 * Converts the top-level response object, which holds a single getUserInfo field, to
 * UserInfoShortQuery.Data and back. fromJson loops while selectName reports getUserInfo, so a
 * repeated name overwrites the earlier value and any other index ends the read. The nested object
 * is decoded by UserInfoAdapter. toJson writes the one field, using JSON null when getUserInfo is
 * null.
 */
package app.survey.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.survey.query.UserInfoShortQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UserInfoQueryAdapter implements Adapter {
    public static final app.survey.adapter.UserInfoQueryAdapter INSTANCE = new UserInfoQueryAdapter();
    public static final java.util.List<java.lang.String> RESPONSE_NAMES = CollectionsKt.listOf("getUserInfo");
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public final Object fromJson(@org.jetbrains.annotations.NotNull()
    JsonReader reader, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters) throws IOException {
        UserInfoShortQuery.GetUserInfo getUserInfo = null;
        // With a one-name list, index 0 is the only match, so a while test replaces the branch
        // chain the other adapters use. If the name never appears, Data is built with a null
        // getUserInfo.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            ObjectAdapter userInfoAdapter = new ObjectAdapter<>(UserInfoAdapter.INSTANCE, false);
            // the value is read as nullable, so the adapter must not be nullable already
            if ((Object) userInfoAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object userInfo;
            // A JSON null value is consumed and kept as null, so UserInfoAdapter only runs on an
            // object.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                userInfo = null;
            } else {
                userInfo = userInfoAdapter.fromJson(reader, customScalarAdapters);
            }
            getUserInfo = (UserInfoShortQuery.GetUserInfo) userInfo;
        }
        return new UserInfoShortQuery.Data(getUserInfo);
    }
    
    @java.lang.Override()
    public final void toJson(@org.jetbrains.annotations.NotNull()
    JsonWriter writer, @org.jetbrains.annotations.NotNull()
    CustomScalarAdapters customScalarAdapters, @org.jetbrains.annotations.NotNull()
    Object value) throws IOException {
        // Writes only the getUserInfo pair. The caller must already have opened the root object
        // and closes it afterwards.
        UserInfoShortQuery.Data data = (UserInfoShortQuery.Data) value;
        writer.name("getUserInfo");
        ObjectAdapter userInfoAdapter = new ObjectAdapter<>(UserInfoAdapter.INSTANCE, false);
        if ((Object) userInfoAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        UserInfoShortQuery.GetUserInfo getUserInfo = data.getUserInfo;
        if (getUserInfo == null) {
            writer.nullValue();
        } else {
            userInfoAdapter.toJson(writer, customScalarAdapters, getUserInfo);
        }
    }
}
