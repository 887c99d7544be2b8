/*
 * Shows the stored quotes one at a time, with previous and next buttons, a favorite toggle and a
 * share button. initComponent opens the database, loads the quote rows into the adapter's list and
 * shows the first one. Every click then reads that list at the position held in count. Favorites
 * live in a static map keyed by position string, so marks last for the process and are checked
 * whenever the position changes.
 */
package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.utility.ConnectionDetector;

import java.util.HashMap;
import java.util.Map;

public class QuotesActivity extends Activity implements View.OnClickListener {
	private Context appContext;
	/**
	 * Position of the shown quote in getTableRows(); it stays between 0 and size - 1 because next
	 * and previous test the bounds before moving.
	 */
	int count = 0;
	private View rootView;
	TextView quotesTxtVw;
	DatabaseAdapter databaseAdapter;
    ImageView favoritesImgVW;
    // quote position -> quote text of the quotes marked as favorite
    public static   Map<String, String> favoritesHashmap = new HashMap<String, String>();
    ConnectionDetector cd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes);
		appContext = this;
		initComponent();
	}

	private void initComponent() {
		cd = new ConnectionDetector(appContext);
		databaseAdapter = new DatabaseAdapter(appContext);
		
		ImageView nextImgVW = (ImageView) findViewById(R.id.nextImgVW);
		ImageView previousImgVW = (ImageView) findViewById(R.id.previousImgVW);
		quotesTxtVw = (TextView) findViewById(R.id.quotesTxtVw);
		favoritesImgVW = (ImageView) findViewById(R.id.favoritesImgVW);
		ImageView whatupImgVW = (ImageView) findViewById(R.id.whatupImgVW);
		
		nextImgVW.setOnClickListener(this);
		previousImgVW.setOnClickListener(this);
		favoritesImgVW.setOnClickListener(this);
		whatupImgVW.setOnClickListener(this);
		databaseAdapter.open();
		// Fills the list that getTableRows() returns. Every later read of count goes
		// through that list.
		databaseAdapter.loadTableRows("quotesTable", 3);
		Log.e("size", "size "+databaseAdapter.getTableRows().size());
		// With no rows the text view keeps its layout text and count stays 0.
		if (databaseAdapter.getTableRows().size() > 0) {
			quotesTxtVw
					.setText(Html.fromHtml(databaseAdapter
							.getTableRows().get(count).getQuotes()));
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previousImgVW:
			// Example: at position 0 the tap does nothing; at 3 it moves to 2, sets the favorite
			// icon from the map, then shows quote 2.
			if(count > 0){
				count--;
				if(favoritesHashmap.get(String.valueOf(count)) != null){
					favoritesImgVW.setSelected(true);
				}else {
					favoritesImgVW.setSelected(false);	
				}
				quotesTxtVw
				.setText(Html.fromHtml(databaseAdapter
						.getTableRows().get(count).getQuotes()));
			}
			break;
		case R.id.nextImgVW:
			
			
			// With 5 rows, positions 0 to 4 exist; a tap at 4 fails the 4 < 4 test and nothing
			// changes. With no rows the bound is -1, so the branch never runs.
			if(count < (databaseAdapter.getTableRows().size()-1)){
				count++;
				if(favoritesHashmap.get(String.valueOf(count)) != null){
					favoritesImgVW.setSelected(true);
				}else {
					favoritesImgVW.setSelected(false);	
			}
				quotesTxtVw
				.setText(Html.fromHtml(databaseAdapter
						.getTableRows().get(count).getQuotes()));
		}

			break;
		case R.id.favoritesImgVW:
			// The icon's selected state is the toggle. Selected means the current position is in
			// favoritesHashmap, and this branch removes it. With no quotes, nothing is marked.
			if(favoritesImgVW.isSelected()){
				favoritesHashmap.remove(String.valueOf(count));
				favoritesImgVW.setSelected(false);	
			}else if (!databaseAdapter.getTableRows().isEmpty()) {
				favoritesHashmap.put(String.valueOf(count), databaseAdapter.getTableRows().get(count).getQuotes());
				favoritesImgVW.setSelected(true);
				
			}
			break;
		case R.id.whatupImgVW:
			// shares the shown quote
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// The text comes from the view, so the rendered quote is shared without its HTML
			// markup.
			send.putExtra(Intent.EXTRA_TEXT, quotesTxtVw.getText().toString());
			startActivity(Intent.createChooser(send, "Share via"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter opened in initComponent.
		databaseAdapter.close();
	}
}
