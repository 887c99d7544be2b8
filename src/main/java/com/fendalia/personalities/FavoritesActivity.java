/*
 * Shows saved favorite quotes one at a time, with previous and next buttons and a share button. At
 * creation the values of QuotesActivity.favoritesHashmap are copied once into favArrayList. count
 * indexes that list, and each navigation step renders the entry at count as HTML.
 */
package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavoritesActivity extends Activity implements View.OnClickListener{
	
	private Context appContext;
	TextView quotesTxtVw;
	/**
	 * Index into favArrayList; navigation keeps it between 0 and size-1.
	 */
	int count=0;
	 public static Map<String, String> favoritesHashmap = new HashMap<String, String>();
	
	ArrayList<String> favArrayList=new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes);
		appContext=this;		
		initComponent();
	}
	
	private void initComponent() {
		
		ImageView nextImgVW=(ImageView) findViewById(R.id.nextImgVW);
		ImageView previousImgVW=(ImageView) findViewById(R.id.previousImgVW);
		quotesTxtVw=(TextView) findViewById(R.id.quotesTxtVw);
		ImageView favoritesImgVW=(ImageView) findViewById(R.id.favoritesImgVW);
		ImageView whatupImgVW=(ImageView) findViewById(R.id.whatupImgVW);
		
		nextImgVW.setOnClickListener(this);
		previousImgVW.setOnClickListener(this);
		
		favoritesImgVW.setOnClickListener(this);
		// Hidden here, although the listener is still set, so it cannot be tapped.
		favoritesImgVW.setVisibility(View.GONE);
		
		whatupImgVW.setOnClickListener(this);
		
		// Values are copied in HashMap iteration order, which is unspecified, so the display order
		// is not fixed.
		for(Map.Entry<String, String> entry : QuotesActivity.favoritesHashmap.entrySet()){
			favArrayList.add(entry.getValue());
		}
		
		// With no favorites the text view keeps its layout text. Both bounds checks then fail (for
		// example, next checks 0 < -1), so the buttons do nothing.
		if(QuotesActivity.favoritesHashmap.size() > 0){
			quotesTxtVw.setText(Html.fromHtml(favArrayList.get(count)));
		}
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.previousImgVW:
			if (count > 0) {
				count--;
				quotesTxtVw.setText(Html.fromHtml(favArrayList.get(count)));
			}
			break;

		case R.id.nextImgVW:
			// With 3 favorites, count moves 0 to 1 to 2 and then stops at 2.
			if (count < favArrayList.size()-1) {
				count++;
				quotesTxtVw.setText(Html.fromHtml(favArrayList.get(count)));
			}
			break;
		case R.id.whatupImgVW:
			// shares the shown quote
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			// Shares the displayed text, which is the HTML-rendered plain text rather than the
			// stored markup.
			send.putExtra(Intent.EXTRA_TEXT, quotesTxtVw.getText().toString());
			startActivity(Intent.createChooser(send, "Share via"));
			break;
		}
	}
	}
