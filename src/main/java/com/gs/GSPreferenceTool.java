/*
 * Saves a string in the app's default shared preferences; apply() writes it asynchronously.
 */
package com.gs;

import android.content.Context;
import android.preference.PreferenceManager;

public class GSPreferenceTool {
    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
