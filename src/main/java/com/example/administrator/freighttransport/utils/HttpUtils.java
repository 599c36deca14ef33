package com.example.administrator.freighttransport.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a form to url and hands the answer to the callbacks on the UI thread.
 * Without files the form is urlencoded, with files it is multipart/form-data. A repeated key keeps
 * its last value. A JSON answer with "status" 0 goes to onStatusError instead of onResponse.
 */
public abstract class HttpUtils {

    /**
     * Name of the setting that sends every request to another server, e.g. "http://127.0.0.1:8080":
     * the Java system property of this name, else the environment variable of the same name in
     * upper case with '_' for '.' (FREIGHT_SERVER). It replaces the scheme, host and port of the URL.
     */
    public static final String SERVER_SETTING = "freight.server";

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;
    private final Context context;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();
    private final Builder builder = new Builder();
    /**
     * The "msg" of the last answer that went to onStatusError, when it was a string.
     */
    private String statusMsg;

    public HttpUtils(String url, Context context, Activity activity) {
        this.url = url;
        this.context = context != null ? context : activity;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /**
     * Called on the UI thread for an answer with status 0. Shows the server's message, if any.
     */
    public void onStatusError(int status) {
        if (!TextUtils.isEmpty(statusMsg) && context != null) {
            ToastUtil.show(context, statusMsg);
        }
    }

    public Builder addParam(String key, String value) {
        return builder.addParams(key, value);
    }

    public Builder addFile(String name, String filename, File file) {
        return builder.addFile(name, filename, file);
    }

    /**
     * Sends the request.
     */
    public void clicent() {
        Request request = new Request.Builder().url(serverUrl(url)).post(body()).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    body = response.body().string();
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(call, e, 0);
                        }
                    });
                    return;
                } finally {
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(body);
                    }
                });
            }
        });
    }

    private void deliver(String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("status") && json.optInt("status", -1) == 0) {
                Object msg = json.opt("msg");
                statusMsg = msg instanceof String ? (String) msg : null;
                onStatusError(0);
                return;
            }
        } catch (JSONException e) {
            // not a JSON object: the caller gets the text as it is
        }
        onResponse(body, 0);
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        for (FileInput f : files) {
            String type = URLConnection.guessContentTypeFromName(f.filename);
            if (type == null) {
                type = "application/octet-stream";
            }
            multipart.addFormDataPart(f.name, f.filename, RequestBody.create(MediaType.parse(type), f.file));
        }
        return multipart.build();
    }

    /**
     * url with the scheme, host and port of the server setting, or url itself without a setting.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server)) {
            server = System.getenv(SERVER_SETTING.toUpperCase(Locale.ROOT).replace('.', '_'));
        }
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl to = HttpUrl.parse(server);
        if (target == null || to == null) {
            return url;
        }
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * Adds to the request of the HttpUtils that made it.
     */
    public class Builder {

        public Builder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addFile(String name, String filename, File file) {
            files.add(new FileInput(name, filename, file));
            return this;
        }
    }

    private static class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
