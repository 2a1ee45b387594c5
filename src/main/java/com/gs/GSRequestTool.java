/*
 * Runs one game-server request. The URL is taken from the request on the caller's thread and
 * fetched by GET on a new thread. Then deliver reports the outcome: a 200 answer parsed as JSON
 * goes to onRequestFinish. Any other code, a connection error or unparsable JSON goes to
 * onRequestFailed as text. The callback runs on the main thread when the request asks for that,
 * and otherwise on the worker thread.
 */
package com.gs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs a GSRequestInterface: an HTTP GET off the main thread, its answer handed back as a JSONObject.
 */
public class GSRequestTool {
    /**
     * The context is ignored; this overload only forwards the request.
     */
    public static void startRequest(Context context, GSRequestInterface request) {
        startRequest(request);
    }

    public static void startRequest(final GSRequestInterface request) {
        // This call comes before the thread starts, so onRequestStart runs on the caller's thread.
        final String url = request.onRequestStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
                    // A missing error stream gives an empty body, so a bare 500 becomes "500 ".
                    String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    connection.disconnect();
                    // A failure is kept as a String such as "400 third_user_id is needed", and
                    // deliver tells it apart from a JSONObject by its type.
                    result = code == 200 ? new JSONObject(body) : code + " " + body;
                } catch (IOException e) {
                    result = "no connection: " + e.getMessage();
                } catch (JSONException e) {
                    result = "bad answer: " + e.getMessage();
                }
                deliver(request, result);
            }
        }).start();
    }

    private static void deliver(final GSRequestInterface request, final Object result) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (result instanceof JSONObject) {
                    request.onRequestFinish(result);
                } else {
                    request.onRequestFailed((String) result);
                }
            }
        };
        if (request.getActivityRunnable()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
