/*
 * Serves the four survey service calls from JSON bundled as raw Android resources, and sends no
 * request. Each call opens a resource through parseRawResource and parses it with an Apollo
 * ObjectAdapter around a generated adapter singleton. It then casts the result to the matching
 * query's Data and returns one field from it. apolloClient is used only for its custom scalar
 * adapters, and resources only to open the raw files. The Continuation arguments are never used,
 * so each method completes before it returns.
 */
package app.survey.data;

import app.survey.adapter.CheckClientResultsAdapter;
import app.survey.adapter.UserInfoRootAdapter;
import app.survey.adapter.UserInfoWrapperAdapter;
import app.survey.adapter.UserInfoQueryAdapter;

import app.survey.query.ClientResultsMutation;
import app.survey.query.UserInfoAttemptsQuery;
import app.survey.query.UserInfoQuestionsQuery;
import app.survey.query.UserInfoShortQuery;

import com.apollographql.apollo3.api.json.BufferedSourceJsonReader;

import ru.melrano.investor.R;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.ApolloClient;

/**
 * Answers the testing requests with JSON read from raw resources.
 */
public final class WelsariaGqlServiceImpl implements repository.UnqualtestingGqlService {
    /**
     * Read only in parseRawResource, through getCustomScalarAdapters.
     */
    @org.jetbrains.annotations.NotNull()
    public final ApolloClient apolloClient;
    @org.jetbrains.annotations.NotNull()
    public final android.content.res.Resources resources;
    
    public WelsariaGqlServiceImpl(@org.jetbrains.annotations.NotNull()
    ApolloClient apolloClient, @org.jetbrains.annotations.NotNull()
    android.content.res.Resources resources) {
        super();
        this.apolloClient = apolloClient;
        this.resources = resources;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object getUserInfoQuestions(@org.jetbrains.annotations.NotNull()
    java.lang.String surveyCode, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super app.survey.query.UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo> $completion) {
        // surveyCode is ignored: all three user-info calls read the same welsaria_user_info
        // resource, each through its own adapter.
        UserInfoQuestionsQuery.UserInfoQuestionsGetUserInfo userInfo = ((UserInfoQuestionsQuery.Data) parseRawResource(new ObjectAdapter<>(UserInfoWrapperAdapter.INSTANCE, false), R.raw.welsaria_user_info)).getUserInfo;
        // A missing getUserInfo field fails with IllegalArgumentException rather than returning
        // null.
        if (userInfo == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return userInfo;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object getUserInfoAttempts(@org.jetbrains.annotations.NotNull()
    java.lang.String surveyCode, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super app.survey.query.UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo> $completion) {
        // Same resource as getUserInfoQuestions, read through UserInfoRootAdapter and cast to the
        // attempts query's Data.
        UserInfoAttemptsQuery.UserInfoAttemptsGetUserInfo userInfo = ((UserInfoAttemptsQuery.Data) parseRawResource(new ObjectAdapter<>(UserInfoRootAdapter.INSTANCE, false), R.raw.welsaria_user_info)).getUserInfo;
        if (userInfo == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return userInfo;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object getUserInfoShort(@org.jetbrains.annotations.Nullable()
    java.lang.String surveyCode, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super app.survey.query.UserInfoShortQuery.GetUserInfo> $completion) {
        // Only this variant accepts a null surveyCode, and null changes nothing since the
        // parameter is never read.
        UserInfoShortQuery.GetUserInfo userInfo = ((UserInfoShortQuery.Data) parseRawResource(new ObjectAdapter<>(UserInfoQueryAdapter.INSTANCE, false), R.raw.welsaria_user_info)).getUserInfo;
        if (userInfo == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return userInfo;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Object sendTestingResult(@org.jetbrains.annotations.NotNull()
    inv.network.apollo.type.CheckClientResultsRq arguments, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super app.survey.query.ClientResultsMutation.CheckClientResults> $completion) {
        // The arguments are never sent or read; the result always comes from the
        // welsaria_result resource.
        ClientResultsMutation.CheckClientResults results = ((ClientResultsMutation.Data) parseRawResource(new ObjectAdapter<>(CheckClientResultsAdapter.INSTANCE, false), R.raw.welsaria_result)).checkClientResults;
        // A missing checkClientResults field fails the same way as the user-info calls.
        if (results == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return results;
    }
    
    /**
     * Opens the resource as a stream, wraps it in an okio buffer and lets the adapter read it as
     * JSON with the client's scalar adapters. The finally block closes the buffered source whether
     * parsing returns or throws, and closing the buffer also closes the underlying resource
     * stream. The result is untyped, so callers cast it to the Data class their adapter yields,
     * and a mismatch fails with ClassCastException.
     */
    public final java.lang.Object parseRawResource(ObjectAdapter adapter, int resourceId) {
        okio.Source source = okio.Okio.source(resources.openRawResource(resourceId));
        okio.BufferedSource bufferedSource = okio.Okio.buffer(source);
        try {
            return adapter.fromJson(new BufferedSourceJsonReader(bufferedSource), apolloClient.getCustomScalarAdapters());
        } finally {
            closeQuietly(bufferedSource);
        }
    }

    /**
     * Swallows IOException from close, so a close failure neither hides a parse exception nor
     * turns a parsed result into an error.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
