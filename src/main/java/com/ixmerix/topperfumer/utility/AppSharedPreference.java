/*
 * Writes and reads string values in the app's default SharedPreferences. Keys come only from the
 * PREF_KEY enum, so a value is always stored and read under the same key string.
 */
package com.ixmerix.topperfumer.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppSharedPreference {

    public static void putString(Context context, PREF_KEY key, String value) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(key.KEY, value);
        // commit writes synchronously, so the value is on disk when putString returns.
        edit.commit();
        edit.apply();
    }


    public static String getString(Context context, PREF_KEY key) {
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when nothing has been stored under this key.
        return shared.getString(key.KEY, null);

    }

    public enum PREF_KEY {
        AUTHORIZATION_KEY("authorization_key");

        public final String KEY;

        PREF_KEY(String keyName) {
            this.KEY = keyName;
        }
    }
}
