package app.cyvorix.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the challenge settings, currency, stored alarms and rating flag from the default shared
 * preferences.
 */
public class AlarmPrefs {
    public SharedPreferences preferences;

    public AlarmPrefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getSavingMode() {
        return preferences.getInt("savingMode", 0);
    }

    public int getSavingFrequency() {
        return preferences.getInt("savingFrequency", 1);
    }

    /**
     * Stored as a string, unlike the other settings, so callers parse it; it defaults to one
     * period.
     */
    public String getSavingPeriod() {
        return preferences.getString("savingPeriod", "1");
    }

    public int getCurrency() {
        // Row 1 of R.array.currency (the US dollar); row 0 is a heading.
        return preferences.getInt("currency", 1);
    }

    public String getRequestCodeList() {
        // null when no alarm codes have been stored yet.
        return preferences.getString("requestCodeList", null);
    }

    public String getStartDate() {
        // Without a saved start date this returns the date pattern text itself.
        return preferences.getString("savingStartDate", "MMM dd, yyyy");
    }

    public void setRating(int rating) {
        preferences.edit().putInt("rating", rating).apply();
    }
}
