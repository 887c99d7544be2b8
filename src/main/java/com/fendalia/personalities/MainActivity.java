/*
 * Runs the dashboard screen. It inflates a size-dependent tile layout into the drawer base and
 * opens the local database. When online, it also clears the cached content tables, starts a fetch
 * for id 16 and requests an interstitial ad. Each section tile tap recolors the ten section tiles
 * so the tapped one shows the unselected drawable, then opens that section's screen; the last tile
 * opens a developer page in an external app. The adapter opened in onCreate is shared with the
 * fetch and closed in onDestroy, and the flag toggled by onPause and onResume decides whether a
 * loaded ad appears.
 */
package com.fendalia.personalities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.utility.ConnectionDetector;
import com.fendalia.personalities.utility.Utility;

/**
 * initView registers this activity as the click listener of every tile, so onClick dispatches on
 * the tapped view's id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Eleven dashboard tiles. The first ten map to section screens and are recolored together in
	 * onClick; relLayDiscoverMore only opens an external page and its background is never changed.
	 */
	RelativeLayout relLayBiography, relLayStories, relLayHotNews,
			relLayAwards, relLayQuotes, relLayAchievement, relLayVideo,
			relLayFavorites, relLayLinks,
			relLayAboutUs,relLayDiscoverMore;
     /**
      * Set to the activity itself in onCreate and used wherever a Context is needed: the adapter,
      * the connectivity check, the ad, intents and toasts.
      */
     Context appContext;
	// when set, a loaded interstitial ad is not shown; set while the dashboard is paused
	private boolean interstitialCanceled;
	/**
	 * Assigned only in ShowAdMob, which creates a new instance on each call, so it stays null if
	 * ShowAdMob never ran.
	 */
	private InterstitialAd interstitial;
	protected static final int TIMER_RUNTIME = 10000;   
	/**
	 * Opened in onCreate before initView and closed in onDestroy; initView deletes rows through it
	 * and hands it to the fetch task, so it must already be open at that point.
	 */
	DatabaseAdapter databaseAdapter;
	/**
	 * Created in initView and read again in onClick for the discover-more tile; clicks only arrive
	 * after initView has registered the listeners, so it is set by then.
	 */
	ConnectionDetector cd;
	/**
	 * Ad unit id given to every interstitial before it loads.
	 */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		interstitialCanceled = false;
		// drawer_base supplies the toolbar, the drawer list and a ViewStub; the dashboard tiles
		// are inflated into that stub below.
		setContentView(R.layout.drawer_base);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		// Zero insets let toolbar content start at the very edge instead of after the default
		// inset.
		mToolbar.setContentInsetsAbsolute(0, 0);
		setSupportActionBar(mToolbar);
		ViewStub stub = (ViewStub) findViewById(R.id.includeBase);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		// The stub's layout must be chosen before inflate(); when Utility.getSizeName returns true
		// the large variant is used, otherwise the standard one.
		if (Utility.getSizeName(this)) {
			stub.setLayoutResource(R.layout.activity_main_large);
		}else {
			stub.setLayoutResource(R.layout.activity_main);
		}
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// inflate() replaces the stub with the chosen layout; a stub can only be inflated once.
		stub.inflate();
		ListView left_drawer = (ListView) findViewById(R.id.left_drawer);
		setActionBar(left_drawer, "Dashboard");
		setActionBar(left_drawer, "");
		
		// Opened here rather than inside initView because initView deletes rows and passes the
		// adapter to the fetch straight away.
		databaseAdapter = new DatabaseAdapter(appContext); 
		databaseAdapter.open();
		// Runs last, once the content view, the inflated layout and the open database are all in
		// place.
		initView();
	}

	/**
	 * Looks up and wires the tiles. Only if a connection is available right now does it request an
	 * ad, empty the cached tables and start the fetch. Offline, the rows stored by earlier runs
	 * are kept and a toast is shown instead.
	 */
	private void initView() {

		relLayBiography = (RelativeLayout) findViewById(R.id.relLayBiography);
		relLayStories = (RelativeLayout) findViewById(R.id.relLayStories);
		relLayHotNews = (RelativeLayout) findViewById(R.id.relLayHotNews);
		relLayAwards = (RelativeLayout) findViewById(R.id.relLayAwards);
		relLayQuotes = (RelativeLayout) findViewById(R.id.relLayQuotes);
		relLayAchievement = (RelativeLayout) findViewById(R.id.relLayAchievement);
		relLayVideo = (RelativeLayout) findViewById(R.id.relLayVideo);
		relLayFavorites = (RelativeLayout) findViewById(R.id.relLayFavorites);
		relLayLinks = (RelativeLayout) findViewById(R.id.relLayLinks);
		relLayAboutUs = (RelativeLayout) findViewById(R.id.relLayAboutUs);
		relLayDiscoverMore = (RelativeLayout) findViewById(R.id.relLayDiscoverMore);
		relLayBiography.setOnClickListener(this);
		relLayStories.setOnClickListener(this);
		relLayHotNews.setOnClickListener(this);
		relLayAwards.setOnClickListener(this);
		relLayVideo.setOnClickListener(this);
		relLayQuotes.setOnClickListener(this);
		relLayAchievement.setOnClickListener(this);
		relLayVideo.setOnClickListener(this);
		relLayFavorites.setOnClickListener(this);
		relLayLinks.setOnClickListener(this);
		relLayAboutUs.setOnClickListener(this);
		relLayDiscoverMore.setOnClickListener(this);
		cd = new ConnectionDetector(appContext);
		
		// Connectivity is checked once here; a connection that appears later does not start a
		// fetch until the activity is created again.
		if (cd.isConnectingToInternet()) {
			ShowAdMob();
			// clear cached content before fetching it again
			databaseAdapter.deleteAllRows("biography");
			databaseAdapter.deleteAllRows("awardsTable");
			databaseAdapter.deleteAllRows("quotesTable");
			databaseAdapter.deleteAllRows("favoritesTable");
			databaseAdapter.deleteAllRows("links");
			databaseAdapter.deleteAllRows("stories");
			databaseAdapter.deleteAllRows("works");
			databaseAdapter.deleteAllRows("videoTable");
			
                          // 16 is appended as the id query parameter of the request URL.
                          int  salmanId=16;

			// The fetch gets the same open adapter, which stays open until onDestroy; the tables
			// it works against are already empty when the request starts.
			CallAsyncTask callAsyncTask = new CallAsyncTask();
			callAsyncTask.callCategoryDetails(appContext,
					"http://www.persons.example/api/persons.php?id="+salmanId,databaseAdapter);
		} else {
			Toast.makeText(appContext, "Please check your internet connection",
					Toast.LENGTH_LONG).show();
		}
	}



	/**
	 * Requests one interstitial and shows it as soon as it loads, unless the activity is paused at
	 * that moment. Nothing retries or shows it later, so an ad that finishes loading during a
	 * pause is dropped.
	 */
	public void ShowAdMob() {
		interstitial = new InterstitialAd(appContext);
        interstitial.setAdUnitId(AD_UNIT_ID);
        // Begin to load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // Set interstitial ad listener
        interstitial.setAdListener(new AdListener() {
          @Override
          public void onAdLoaded() {
            // Example: the user taps a tile and the ad finishes loading while the new screen
            // covers this one; onPause has already set the flag, so show() is skipped.
            if (!interstitialCanceled){
            	
              interstitial.show();	
             
            }
          }

          // A failed load is ignored and the dashboard keeps working without an ad.
          @Override
          public void onAdFailedToLoad(int errorCode) {
            
          }
        });
	}
	

	/**
	 * Each section case recolors the ten section tiles. The tapped tile gets
	 * custom_unselected_button and each other tile gets its fixed color, from Biography
	 * custom_color_one to About Us custom_color_ten. Then the matching screen starts. Example:
	 * tapping Awards gives Awards the unselected drawable, Hot News custom_color_three and Quotes
	 * custom_color_five. Ids not listed reach default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relLayBiography:
			relLayBiography.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
		// The highlight stays when the user comes back, because onResume only resets the ad flag
		// and never restores the tile colors.
		startActivity(new Intent(appContext, BiographyActivity.class));
		break;
		case R.id.relLayStories:
			relLayStories.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			// Stories tile mapping: slot two, custom_color_two when not selected.
			startActivity(new Intent(appContext, StorieActivity.class));
			break;
		case R.id.relLayHotNews:
			relLayStories.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			// Hot News tile mapping: slot three, custom_color_three when not selected.
			startActivity(new Intent(appContext, HotNewsActivity.class));
			break;
		case R.id.relLayAwards:
			relLayAwards.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			startActivity(new Intent(appContext, AwardActivity.class));
			break;
		case R.id.relLayQuotes:
			relLayFavorites.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			startActivity(new Intent(appContext, QuotesActivity.class));
			break;
		case R.id.relLayAchievement:
			relLayAchievement.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			// Achievement tile mapping: slot six, custom_color_six when not selected.
			startActivity(new Intent(appContext, AchievementActivity.class));
			break;
		
		case R.id.relLayVideo:
			relLayVideo.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_unselected_button));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			startActivity(new Intent(appContext, VideoActivity.class));
			break;
		case R.id.relLayFavorites:
			relLayFavorites.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			// Favorites tile mapping: slot eight, custom_color_eight when not selected.
			startActivity(new Intent(appContext, FavoritesActivity.class));
			break;
		case R.id.relLayLinks:
			relLayLinks.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_ten));
			startActivity(new Intent(appContext, LinksActivity.class));
			break;
			
		case R.id.relLayAboutUs:
			relLayAboutUs.setBackgroundResource(0);
			relLayBiography.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_one));
			relLayStories.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_two));
			relLayHotNews.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_three));
			relLayAwards.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_four));
			relLayQuotes.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_five));
			relLayAchievement.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_six));
			relLayVideo
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.custom_color_seven));
			relLayFavorites.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_eight));
			relLayLinks.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_color_nine));
			relLayAboutUs.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.custom_unselected_button));
			// About Us is the tenth and last recolored tile, custom_color_ten when not selected.
			startActivity(new Intent(appContext, AboutusActivity.class));
			break;

		case R.id.relLayDiscoverMore:
			 // Connectivity is rechecked at tap time rather than reusing the startup result, since
			 // this tile opens a web page outside the app.
			 if (cd.isConnectingToInternet()) {
				 // ACTION_VIEW hands the developer page address to whichever installed app handles
				 // it; no tile is recolored for this case.
				 Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en"));
				 startActivity(intent);
			 }else {
				 Toast.makeText(appContext, "Please check your internet connection",
							Toast.LENGTH_LONG).show();
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Every finish, including the one called from onBackPressed, applies the slide-left transition
	 * right after the base class finishes.
	 */
	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Marks the screen as covered so an ad that finishes loading now is not shown over another
		// screen.
		interstitialCanceled = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables showing, but only for loads that complete from now on.
		interstitialCanceled = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter opened in onCreate, which is the same adapter the fetch task
		// received.
		databaseAdapter.close();
	}
	/**
	 * Back from the dashboard starts the home screen and then finishes, so the slide transition in
	 * finish runs as well.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
	}	
}
