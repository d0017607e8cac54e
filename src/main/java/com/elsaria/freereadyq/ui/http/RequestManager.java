/*
 * Builds GET URLs on the server address from resources, sends them through one shared
 * OkHttpClient, and decodes the JSON answer with Gson into the entity class of each call. Each
 * public method only names a path and parameters; get does the sending, checks the code field and
 * posts the outcome back to the main looper.
 */
package com.elsaria.freereadyq.ui.http;

import android.os.Handler;
import android.os.Looper;

import com.elsaria.freereadyq.R;
import com.elsaria.freereadyq.ad.application.App;
import com.elsaria.freereadyq.ui.entity.Rank;
import com.elsaria.freereadyq.ui.entity.ShelfRecommend;
import com.elsaria.freereadyq.ui.entity.YouLike;
import com.elsaria.freereadyq.ui.listener.OnRankListener;
import com.elsaria.freereadyq.ui.listener.OnResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the book server named by R.string.book_server. Every answer is {"code":0,"msg":...};
 * another code is a failure with that code. A request that does not reach the server fails with
 * code -1. Listeners are called on the main thread.
 */
public class RequestManager {
    private static final int CODE_NETWORK = -1;
    private static RequestManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();

    public static RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    /**
     * 排行榜
     *
     * @param sex  category: 1 boys, 2 girls
     * @param type 1 hot ranking, 2 popularity ranking
     */
    public void rank(int sex, int type, OnRankListener listener) {
        // For sex 1 and type 2 this gives the server address followed by /rank?sex=1&type=2.
        HttpUrl url = baseUrl().addPathSegment("rank")
                .addQueryParameter("sex", "" + sex)
                .addQueryParameter("type", "" + type).build();
        get(url, Rank.class, new OnResultListener<Rank>() {
            @Override
            public void onSuccess(Rank result) {
                // Unwraps the list so rank listeners get the rows directly; a failure is passed on
                // unchanged.
                listener.onRankSuccess(result.getMsg());
            }

            @Override
            public void onFail(String msg, int code) {
                listener.onRankFail(msg, code);
            }
        });
    }

    /**
     * The two books recommended on the shelf.
     */
    public void shelfRecommend(OnResultListener<ShelfRecommend> listener) {
        get(baseUrl().addPathSegment("recommend").build(), ShelfRecommend.class, listener);
    }

    /**
     * 猜你喜欢
     */
    public void youLike(OnResultListener<YouLike> listener) {
        get(baseUrl().addPathSegment("like").build(), YouLike.class, listener);
    }

    /**
     * One book, as the only row of the answer.
     */
    public void novelDetail(String bookId, OnResultListener<YouLike> listener) {
        get(baseUrl().addPathSegment("book").addQueryParameter("id", bookId).build(), YouLike.class, listener);
    }

    private HttpUrl.Builder baseUrl() {
        // HttpUrl.get throws IllegalArgumentException if the resource is not a valid http or https
        // URL.
        return HttpUrl.get(App.getContext().getString(R.string.book_server)).newBuilder();
    }

    private <T> void get(HttpUrl url, Class<T> type, OnResultListener<T> listener) {
        // Enqueued calls report on OkHttp's background threads, so every outcome is posted through
        // this handler to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFail(e.toString(), CODE_NETWORK));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject json = mGson.fromJson(response.body().string(), JsonObject.class);
                    // The code is read from the parsed tree first; a missing field makes json.get
                    // return null and the call throws, which the catch reports as code -1.
                    int code = json.get("code").getAsInt();
                    if (code == 0) {
                        // The same tree is decoded again into the entity class; for
                        // {"code":0,"msg":[...]} the msg array fills the entity's list.
                        T result = mGson.fromJson(json, type);
                        handler.post(() -> listener.onSuccess(result));
                    } else {
                        // For {"code":2,"error":"x"} the listener gets onFail("x", 2).
                        handler.post(() -> listener.onFail(json.get("error").getAsString(), code));
                    }
                } catch (IOException | RuntimeException e) {
                    // Reached for a failed body read or for Gson's exceptions on malformed JSON,
                    // which are RuntimeExceptions; both report as code -1.
                    handler.post(() -> listener.onFail(e.toString(), CODE_NETWORK));
                } finally {
                    // Closing the response frees its connection for reuse whatever the outcome.
                    response.close();
                }
            }
        });
    }
}
