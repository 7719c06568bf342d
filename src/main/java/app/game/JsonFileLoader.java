/*
 * Reads one JSON file from app-private storage into a JSONObject. The flag picks the score details
 * file or the main data file. The file is read line by line into a buffer, and then the whole text
 * is parsed at once.
 */
package app.game;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class JsonFileLoader {

    private static Context appContext;

    public static JSONObject loadJson(Context context,  boolean isScoreDetails) {
        // Kept in a static field that each call overwrites.
        appContext = context;
        File file = new File(appContext.getFilesDir(), (isScoreDetails) ? GameUtils.scoreDetailsKey + ".json" :  GameUtils.dataFileKey + ".json");
        Log.e("file", ">>>>>>>>>>>>" + file);
        StringBuilder text = new StringBuilder();

        // An IOException, such as a missing file, is swallowed, so parsing goes on with whatever
        // text was read, possibly none.
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {

            String line;


            while ((line = br.readLine()) != null) {

                text.append(line);
                text.append('\n');

            }

        } catch (IOException e) {
        }
        // Empty or malformed text makes the constructor throw, so the method returns null, and
        // callers must check for that.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(text.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
