/*
 * makeGetRequest reads the whole response body as UTF-8, then walks the JSON object key by key.
 * Rows under "news" become DataModel items appended to the adapter's in-memory news list. Rows
 * under any other key are inserted into the table of that name, one ContentValues per row. The raw
 * body text is returned.
 */
package com.fendalia.personalities.utility;

import android.content.ContentValues;
import android.content.Context;

import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.model.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * GETs the app's content. The answer is one JSON object: each key names a table and holds its
 * rows, whose fields are that table's columns; the key "news" holds news items instead.
 */
public class ServerConnection {

    public String makeGetRequest(String url, Context context, DatabaseAdapter databaseAdapter)
            throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String body;
        // Try-with-resources closes the stream, and finally disconnects even when reading throws;
        // the IOException still reaches the caller.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream. Each chunk of up to 8192 bytes is copied
            // as it is read, so a body of any length is kept whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            body = out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }

        JSONObject answer = new JSONObject(body);
        for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
            String table = keys.next();
            // getJSONArray throws JSONException when a key holds anything other than an array.
            // That ends the walk, with the rows of earlier keys already stored.
            JSONArray rows = answer.getJSONArray(table);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (table.equals("news")) {
                    DataModel item = new DataModel();
                    item.setTitle(row.optString("title"));
                    item.setPubDate(row.optString("pubDate"));
                    databaseAdapter.getNewsArraylist().add(item);
                } else {
                    ContentValues values = new ContentValues();
                    for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                        String column = columns.next();
                        // Every column value goes in as a string, whatever its JSON type.
                        values.put(column, row.getString(column));
                    }
                    databaseAdapter.insertIntoDatabase(table, values);
                }
            }
        }
        return body;
    }
}
