/*
 * Persists favourite lineups in a private SharedPreferences file, one entry per lineup, keyed by
 * its id as a decimal string, with the whole LineupFavor stored as a Gson JSON string. Every
 * method opens the same store by name, so loadAll and loadItem read back what addItem or
 * toggleItem wrote. removeItem, containsItem and loadItem take the same string key that the
 * writers derive from mLineup.getId().
 */
package london.secondscreen.ui.lineup;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavoritesModel {

    private static final String STORE_NAME = "lineup_favorites";

    /**
     * Ids come back as the store's string keys, without parsing any stored JSON.
     */
    public static Set<String> loadAllIds(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getAll().keySet();
    }

    public static List<LineupFavor> loadAll(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);

        // Create a new Gson
        Gson gson = new GsonBuilder()
                .create();

        List<LineupFavor> favors = new ArrayList<>();
        Map<String, ?> lineups = sharedPref.getAll();
        // The map's iteration order is not the order in which favourites were added, so callers
        // that need an order sort the result, as LineupFavorFragment.loadFavor does.
        for(Map.Entry<String, ?> entry : lineups.entrySet()) {
            // Each value is cast to String because both writers store JSON strings.
            LineupFavor favor = gson.fromJson( (String) entry.getValue(), LineupFavor.class );
            favors.add(favor);
        }

        return favors;
    }

    public static void addItem(Context context, LineupFavor favor) {
        // Create a new Gson
        Gson gson = new GsonBuilder()
                .create();
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // An existing entry with the same id is replaced, so one lineup never has two entries.
        editor.putString(String.valueOf(favor.mLineup.getId()), gson.toJson(favor));
        // apply() updates the in-memory store at once and writes to disk in the background, so
        // later reads through this class see the change straight away.
        editor.apply();
    }

    public static void removeItem(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean containsItem(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        return sharedPref.contains(key);
    }

    public static LineupFavor loadItem(Context context, String key) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        String serialized =  sharedpreferences.getString(key, null);
        if (serialized != null) {
            Gson gson = new GsonBuilder()
                    .create();
            return gson.fromJson(serialized, LineupFavor.class);
        }
        // A missing key gives null rather than an exception, so callers must check the result.
        return null;
    }

    /**
     * Returns true when the favourite was added and false when it was removed; the key is derived
     * exactly as in addItem, so both methods act on the same entry.
     */
    public static boolean toggleItem(Context context, LineupFavor favor) {
        String key = String.valueOf(favor.mLineup.getId());
        boolean res = false;
        SharedPreferences sharedPref = context.getSharedPreferences(
                STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.contains(key)) {
            editor.remove(key);
        } else {
            res = true;
            // Create a new Gson
            Gson gson = new GsonBuilder()
                    .create();
            editor.putString(key, gson.toJson(favor));
        }
        editor.apply();
        return res;
    }

}
