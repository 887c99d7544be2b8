/*
 * When the device is online, creating the activity starts an async fetch of the news URL. The
 * fetched items land in a DatabaseAdapter's news list. When the task's onPostExecute runs, that
 * list backs a CommonAdapter on the list view, and every edit of the search box is passed to that
 * adapter's filter. When the device is offline, only a toast is shown.
 */
package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fendalia.personalities.adapter.CommonAdapter;
import com.fendalia.personalities.constants.Constant;
import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.utility.ConnectionDetector;

/**
 * Fetches the news feed when online and lists its items, narrowed by title as the search box
 * changes.
 */
public class HotNewsActivity extends Activity {

    private Context appContext;
    ConnectionDetector cd;
    DatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        // Kept as a field so the anonymous task and listener below can use the activity as their
        // Context.
        appContext = this;
        initComponent();
    }

    private void initComponent() {
        cd = new ConnectionDetector(appContext);
        // Only its news list is used: the feed's items are added to getNewsArraylist().
        databaseAdapter = new DatabaseAdapter(appContext);
        if (cd.isConnectingToInternet()) {
            // The task type is an inner class of CallAsyncTask, so a new outer instance is needed
            // to qualify the new.
            new CallAsyncTask().new SpacezeAsyncTask(appContext, Constant.hotNewsURL, databaseAdapter, true) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    // Built only after the task has run, so it wraps the list as the fetch left
                    // it; it is final so the text watcher below can capture it.
                    final CommonAdapter newsAdapter = new CommonAdapter(appContext, R.layout.custom_lay_listview,
                            databaseAdapter.getNewsArraylist());
                    ((ListView) findViewById(R.id.lstVwVideo)).setAdapter(newsAdapter);
                    ((EditText) findViewById(R.id.searchEdt)).addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // The whole current text is passed on every change, not just the
                            // characters that were typed.
                            newsAdapter.getFilter().filter(s.toString());
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void afterTextChanged(Editable s) {}
                    });
                }
            }.execute();
        } else {
            // No adapter is ever set on this path, so the list stays empty.
            Toast.makeText(appContext, "Please check internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
