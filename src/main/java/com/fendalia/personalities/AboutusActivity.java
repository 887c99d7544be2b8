/*
 * Shows a static about and help screen. On creation it inflates the layout and checks
 * ConnectionDetector: when connected it loads a banner ad, otherwise it hides the ad and shows a
 * toast. It then applies one asset font to the screen's text views. Leaving through finish or back
 * plays a slide transition.
 */
package com.fendalia.personalities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fendalia.personalities.utility.ConnectionDetector;

public class AboutusActivity  extends Activity {

	
	Context appContext;
	AdView mAdView;
	ConnectionDetector cd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Two pending transitions are requested around setContentView; the later call replaces the
		// earlier one, so the slide in from the right is the pair in effect.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		setContentView(R.layout.activity_aboutus);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		// Assigned before init because init passes appContext to ConnectionDetector and to the
		// Toast.
		appContext=this;		
		init();
	}
	
	private void init() {
		cd=new ConnectionDetector(appContext);
		mAdView = (AdView) findViewById(R.id.adView);
		// No ad request is made while offline; GONE rather than INVISIBLE so the empty banner
		// takes no layout space.
		if(cd.isConnectingToInternet()){
			// Load Ad View
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}else{
			mAdView.setVisibility(View.GONE);
			Toast.makeText(appContext, "Please check internet connection.", Toast.LENGTH_SHORT).show();
		}
				
		// Every findViewById below must resolve to a TextView in activity_aboutus, or the cast or
		// setTypeface call throws.
		Typeface font = Typeface.createFromAsset(getAssets(), "MyriadPro-Regular_0.otf"); // Set Font Style
		((TextView) findViewById(R.id.txtHelp)).setTypeface(font);
		((TextView) findViewById(R.id.txt_Help_Data)).setTypeface(font);
		((TextView) findViewById(R.id.textAbout)).setTypeface(font);
		((TextView) findViewById(R.id.textCompany_Name)).setTypeface(font);
		((TextView) findViewById(R.id.text_Company_details)).setTypeface(font);
		((TextView) findViewById(R.id.text_Company_details2)).setTypeface(font);
		((TextView) findViewById(R.id.text_Company_details3)).setTypeface(font);
		((TextView) findViewById(R.id.text_Company_details4)).setTypeface(font);
		((TextView) findViewById(R.id.textDisclaimer)).setTypeface(font);
		((TextView) findViewById(R.id.textDisclaimer_detail)).setTypeface(font);
	
	}
	

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the exit slides out opposite to the entry.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}
	@Override
	public void onBackPressed() {
		// finish runs first so its slide transition is applied before the default back handling.
		finish();
		super.onBackPressed();
	}
}
