package tutorials.library.api

import he1.f_2
import he1.i_2
import inv.feature.tutorials.library.impl.data.model.LibraryResponse
import inv.network.annotation.IgnoreBodyUnwrapping

/** Api for getting the library response */
public interface LibraryApi {
    /**
     * Every request value, including request id and time, is supplied by the caller as a string;
     * none is filled in here.
     */
    @IgnoreBodyUnwrapping
    @f_2("bro-content-api/cdl/library")
    public suspend fun fetchLibrary(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @i_2("channel") channel: String,
        @i_2("platformVersion") platformVersion: String,
        @i_2("appVersion") appVersion: String,
    ): LibraryResponse
}
