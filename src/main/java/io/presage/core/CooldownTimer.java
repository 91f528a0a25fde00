/*
 * Persists a fifteen-minute cooldown deadline as epoch milliseconds in private shared preferences,
 * so it survives restarts.
 */
package io.presage.core;

import android.content.Context;
import android.content.SharedPreferences;

public class CooldownTimer {

    public static volatile CooldownTimer instance;

    private static final String SHARED_PREF = "b5d29efa";

    public SharedPreferences prefs;

    public SharedPreferences.Editor editor;

    public Context context;

    private static final String COOLDOWN = "ef6123fa";

    private static final long FIFTEEN_MINUTES = 900000;

    public CooldownTimer(Context context_) {
        context = context_;
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * The first caller's context is kept, and contexts passed later are ignored.
     */
    public static CooldownTimer getInstance(Context context_) {
        if (instance == null) {
            instance = new CooldownTimer(context_);
        }
        return instance;
    }

    public boolean isCoolingDown() {
        // A missing or zeroed entry reads as 0, so this reports false.
        return System.currentTimeMillis() < getPrefs().getLong(COOLDOWN, 0);
    }

    public void startCooldown() {
        if (editor == null) {
            editor = getPrefs().edit();
        }
        // Starting at 1,000,000 ms stores 1,900,000, and checks stay true until the clock reaches
        // that value.
        editor.putLong(COOLDOWN, System.currentTimeMillis() + FIFTEEN_MINUTES).commit();
    }

    public void reset() {
        // Skips the write when the entry is absent or already zero.
        if (getPrefs().getLong(COOLDOWN, 0) != 0) {
            if (editor == null) {
                editor = getPrefs().edit();
            }
            editor.putLong(COOLDOWN, 0).commit();
        }
    }
}
