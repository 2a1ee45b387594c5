/*
 * Builds a GET address for the game server from three parts: the base address from the app's
 * manifest meta-data, the given path, and a URL-encoded query made of the params plus the
 * logged-in player's id. The id is read from the YouJoyCommon singleton, so it is sent only after
 * a login has stored one. No "?" is put between the path and the query, so the path must end with
 * one.
 */
package com.cq.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.youjoy.tvpay.YouJoyCommon;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetWorkUrlTool {
    /** The manifest's meta-data that holds the game server's base address. */
    public static final String SERVER_URL_KEY = "game_server_url";

    /**
     * The server's address, then path, then params as key=value pairs joined with "&"; a logged-in
     * player's user_id is added.
     */
    public static String initUrl(Context context, String path, Map<String, String> params) {
        StringBuilder url = new StringBuilder();
        try {
            url.append(context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(SERVER_URL_KEY));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        url.append(path);
        // The linked copy keeps the caller's map unchanged and keeps its order, with a new user_id
        // last; for example {a=x y} with id 7 gives a=x+y&user_id=7.
        Map<String, String> all = new LinkedHashMap<>(params);
        String userId = YouJoyCommon.getInstance().getUserId();
        if (userId != null) {
            all.put("user_id", userId);
        }
        String separator = "";
        for (Map.Entry<String, String> param : all.entrySet()) {
            url.append(separator).append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            separator = "&";
        }
        return url.toString();
    }
}
