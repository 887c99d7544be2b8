/*
 * Lists the rows of the local "awardsTable" table in a searchable list. The layout and flow are
 * the same as the works list. The database stays open from initComponent to onDestroy. A tap opens
 * ReadActivity with the row's heading and description when online; otherwise it only toasts.
 * Search text filters through BeanAdapter, and nothing is wired up when the table is empty.
 */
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

public class AwardActivity extends Activity {
	
	private Context appContext;
	private View rootView;
	DatabaseAdapter databaseAdapter;
	ConnectionDetector cd ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stories);
			appContext=this;
			initComponent();
	}
	
	private void initComponent() {
		cd = new ConnectionDetector(appContext);
		databaseAdapter=new DatabaseAdapter(appContext);
		// The database must be open before loadTableRows runs and before the click handler reads
		// rows.
		databaseAdapter.open();
		// This fills the list held by databaseAdapter in place. The adapter and click handler
		// below both read getTableRows() afterwards.
		databaseAdapter.loadTableRows("awardsTable", 2);
		
		// With zero rows none of the listeners below are attached, so the screen shows an empty
		// list.
		if(databaseAdapter.getTableRows().size() > 0){
			// Final so the TextWatcher closure can reach the same adapter instance the ListView
			// uses.
			final BeanAdapter dataAdapter=new BeanAdapter(appContext,1, databaseAdapter.getTableRows(),1);
			((ListView)findViewById(R.id.lstVwVideo)).setAdapter(dataAdapter);
			((ListView) findViewById(R.id.lstVwVideo)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					// Offline taps toast and do not open ReadActivity, even though the row data
					// itself is local.
					if(cd.isConnectingToInternet()){
						Intent intent=new Intent(appContext, ReadActivity.class);
						// Both extras come from the row at the tapped position in
						// databaseAdapter's list.
						intent.putExtra("heading", databaseAdapter.getTableRows().get(position).getHeading());
						intent.putExtra("description", databaseAdapter.getTableRows().get(position).getDescription());
						startActivity(intent);
					}else{
						Toast.makeText(appContext, "Please check internet Connection.",Toast.LENGTH_SHORT).show();
					}
					
				}
			});
			
			((EditText)findViewById(R.id.searchEdt)).addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Called on every keystroke with the full text so far; the filter runs
					// asynchronously inside BeanAdapter.
					dataAdapter.getFilter().filter(s.toString()); 

				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				
				@Override
				public void afterTextChanged(Editable s) {}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the connection opened in initComponent, after the framework teardown.
		databaseAdapter.close();
	}
}
