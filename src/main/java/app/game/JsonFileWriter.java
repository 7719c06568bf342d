/*
 * Writes a JSONObject over the score details file or the data file in app-private storage, chosen
 * by the flag. deleteJsonFile removes only the data file, never the score file.
 */
package app.game;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.json.JSONObject;

public class JsonFileWriter {

    public static void deleteJsonFile(Context context) {
        File file = new File(context.getFilesDir(), GameUtils.dataFileKey + ".json");
        file.delete();
    }

    public void saveJson(Context context, JSONObject jsonObject, boolean isScoreKey) {
        // A null object is ignored, and no file is created or truncated.
        if (jsonObject != null) {
            try {
                File file = new File(context.getFilesDir(), (isScoreKey) ? GameUtils.scoreDetailsKey + ".json" :  GameUtils.dataFileKey + ".json");
                // FileWriter opens without append, so the old content is replaced.
                Writer output = new BufferedWriter(new FileWriter(file));
                try {
                    output.write(jsonObject.toString());
                } finally {
                    // Closed in finally, so the file handle is released even if write throws. Any
                    // exception is then logged and not rethrown.
                    output.close();
                }
                Log.d("dataToStore", "" + output.toString());
                Log.d("dataToStore", "" + jsonObject.toString());
            } catch (Exception e) {
                Log.e("dataToStore", "Failed to save json file", e);
            }
        }
    }
}
