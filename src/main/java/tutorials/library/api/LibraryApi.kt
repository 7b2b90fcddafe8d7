package tutorials.library.api

import retrofit2.http.GET
import retrofit2.http.Header
import inv.feature.tutorials.library.impl.data.model.LibraryResponse
import inv.network.annotation.IgnoreBodyUnwrapping

/** Api for getting the library response */
internal interface LibraryApi {
    /**
     * Every request value, including request id and time, is supplied by the caller as a string;
     * none is filled in here.
     */
    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/library")
    public suspend fun fetchLibrary(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Header("channel") channel: String,
        @Header("platformVersion") platformVersion: String,
        @Header("appVersion") appVersion: String,
    ): LibraryResponse

    /**
     * The items the user keeps in favourites, in the library page's format; the request values are
     * the same as for the library.
     */
    @IgnoreBodyUnwrapping
    @GET("bro-content-api/cdl/library/favorites")
    public suspend fun fetchFavorites(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Header("channel") channel: String,
        @Header("platformVersion") platformVersion: String,
        @Header("appVersion") appVersion: String,
    ): LibraryResponse
}
