/*
 * Lists the rows of videoTable by video name, narrows them as the search box text changes, and on
 * a tap with a connection opens the row's video id through a vnd.youtube link. initComponent opens
 * the database, loads the rows, and attaches the adapter and both listeners only when rows exist.
 * The database then stays open for the click handler until onDestroy.
 */
package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fendalia.personalities.adapter.BeanAdapter;
import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.utility.ConnectionDetector;

public class VideoActivity extends Activity {

    private Context appContext;
    private View rootView;
    ConnectionDetector cd;
    DatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares StorieActivity's layout, which supplies the lstVwVideo list and the searchEdt box
        // used below.
        setContentView(R.layout.activity_stories);
        appContext = this;
        initComponent();
    }

    private void initComponent() {
        cd=new ConnectionDetector(appContext);
        databaseAdapter=new DatabaseAdapter(appContext);
        databaseAdapter.open();
        // Fills the list that getTableRows() returns; every later read of the rows goes through
        // that getter.
        databaseAdapter.loadTableRows("videoTable",8);
        // With no rows nothing is attached, so the list stays empty and typing in the search box
        // has no effect.
        if(databaseAdapter.getTableRows().size()>0){
            // Row pos 2 labels each row with its video name beside the video icon.
            final BeanAdapter dataAdapter=new BeanAdapter(appContext,1, databaseAdapter.getTableRows(),2);
            ((ListView)findViewById(R.id.lstVwVideo)).setAdapter(dataAdapter);
            ((ListView) findViewById(R.id.lstVwVideo)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (cd.isConnectingToInternet()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("vnd.youtube://" + databaseAdapter.getTableRows().get(position).getVideoId()));
                        startActivity(intent);
                    } else {
                        Toast.makeText(appContext, "Please check internet Connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            ((EditText)findViewById(R.id.searchEdt)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The search matches the video name shown in the row.
                    dataAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseAdapter.close();
    }
}
