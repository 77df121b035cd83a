/*
 * Persists a list of values as one JSON array in a file in the app's private storage; load reads
 * the file back and save writes the whole list. Each method is static and synchronized on the
 * class, so load, save and isExist calls from different threads run one at a time within a
 * process.
 */
package london.secondscreen.preferences;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    /**
     * Returns an empty list when the file is missing, unreadable or not valid JSON, so callers
     * never get null back.
     */
    public synchronized static <T> List<T> load(Context context, String filename, Class<T> valueType) {
        Gson gson = new GsonBuilder().create();
        try (FileInputStream inputStream = context.openFileInput(filename);
             Reader reader = new InputStreamReader(inputStream)) {

            // get the actual list and create if missing
            List<T> preferences = gson.fromJson(reader, TypeToken.getParameterized(ArrayList.class,
                    valueType).getType());
            // An empty file parses to null, which is replaced by an empty list here.
            if (preferences == null)
                preferences = new ArrayList<T>();

            return preferences;

        } catch (Exception e) {

            // error reading preferences, just create blank objects for now
            return new ArrayList<T>();
        }
    }

    public synchronized static <T> void save(Context context, List<T> preferences, String filename) {
        // MODE_PRIVATE replaces any earlier contents, so the list passed in becomes the whole
        // stored list.
        try (FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
             Writer writer = new OutputStreamWriter(outputStream)) {
            new GsonBuilder().create().toJson(preferences, writer);
        } catch (IOException e) {

        }
    }

    public synchronized static boolean isExist(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file != null && file.exists();
    }
}
