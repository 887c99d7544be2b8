package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Lists rows of the "stories" table, narrows them by heading as the search box changes, and opens
 * ReadActivity with the tapped row's heading and description. BiographyActivity and LinksActivity
 * list their tables the same way.
 */
public class StorieActivity extends Activity {

    // the table listed, its pos in loadTableRows, and the BeanAdapter pos of its rows
    String tableName = "stories";
    int tablePos = 6, rowPos = 1;

    private Context appContext;
    private View rootView;
    ConnectionDetector cd;
    DatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);
        appContext = this;
        initComponent();
    }

    private void initComponent() {
        cd=new ConnectionDetector(appContext);
        databaseAdapter=new DatabaseAdapter(appContext);
        // The adapter is opened before the query, which reads through it.
        databaseAdapter.open();
        // Rows are read back through getTableRows() rather than returned here.
        databaseAdapter.loadTableRows(tableName,tablePos);
        // With no rows, no adapter, click listener or search watcher is attached, so the list and
        // search box stay inert.
        if(databaseAdapter.getTableRows().size()>0){
            // pos 1 makes rows show the heading with the stories icon, pos 3 with the links icon.
            final BeanAdapter dataAdapter=new BeanAdapter(appContext,1, databaseAdapter.getTableRows(),rowPos);
            ((ListView)findViewById(R.id.lstVwVideo)).setAdapter(dataAdapter);
            ((ListView) findViewById(R.id.lstVwVideo)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opening a story requires a connection as ConnectionDetector reports it;
                    // offline, only a toast is shown.
                    if (cd.isConnectingToInternet()) {

                        Intent intent = new Intent(appContext, ReadActivity.class);
                        // position indexes getTableRows(), so it matches the tapped row
                        // only while that list holds the rows the adapter shows.
                        intent.putExtra("heading",databaseAdapter.getTableRows().get(position).getHeading());
                        intent.putExtra("description",databaseAdapter.getTableRows().get(position).getDescription());
                        startActivity(intent);
                    } else {
                        Toast.makeText(appContext, "Please check internet Connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            ((EditText)findViewById(R.id.searchEdt)).addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
