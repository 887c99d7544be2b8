/*
 * Base screen for activities that use a left navigation drawer and a custom action bar. onCreate
 * creates a ConnectionDetector and opens a DatabaseAdapter that stays open until onDestroy. A
 * subclass sets a layout containing drawer_layout, then calls setActionBar with the drawer's
 * ListView. That call builds the four drawer entries (rate, share, like, websites), each of which
 * needs a connection. It also inflates a custom bar with a menu icon that opens the drawer and a
 * reload icon. Reload empties eight tables and starts a CallAsyncTask download handed the same
 * databaseAdapter.
 */
package com.fendalia.personalities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fendalia.personalities.adapter.NavDrawerListAdapter;
import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.model.NavDrawerItem;
import com.fendalia.personalities.utility.ConnectionDetector;

import java.util.ArrayList;

public class BaseActivity extends ActionBarActivity{

	int dialogCount=0;
	
	/**
	 * This activity itself.
	 */
	protected Context mContext;
	 
	ListView left_drawer ;
	private ArrayList<NavDrawerItem> list;
	private NavDrawerListAdapter adapter;

	protected DrawerLayout mDrawerLayout;
	protected ActionBarDrawerToggle mDrawerToggle;
	DatabaseAdapter databaseAdapter;
	ConnectionDetector cd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		
		// Requested before super.onCreate and before any content view, because window features
		// cannot be requested once content is set.
		requestWindowFeature(android.view.Window.FEATURE_ACTION_BAR);
		super.onCreate(savedInstanceState);
		  mContext=this;
		  // Shared by the reload button and all drawer entries for their connectivity checks.
		  cd=new ConnectionDetector(mContext);
		  databaseAdapter=new DatabaseAdapter(mContext);
		  // The database is opened once here and closed in onDestroy; the reload handler below uses
		  // this adapter.
		  databaseAdapter.open();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, the reload handler can no longer use the adapter, since it was closed here.
		databaseAdapter.close();
	}
    
    /**
     * Precondition: the current layout must contain R.id.drawer_layout, and stub must be the
     * ListView inside it. Each call rebuilds the item list and replaces the adapter, toggle and
     * listeners.
     */
    @SuppressLint("ResourceAsColor") 
	public void setActionBar(ListView stub,String headerTitle) {
    	// The order here sets the on-screen position, but the click handler matches by title, so
    	// reordering does not change what each entry does.
    	list = new ArrayList<NavDrawerItem>();
    	list.add(new NavDrawerItem(getResources().getString(R.string.rate), R.drawable.menu_rate));
    	list.add(new NavDrawerItem(getResources().getString(R.string.share), R.drawable.menu_share));
    	list.add(new NavDrawerItem(getResources().getString(R.string.like), R.drawable.menu_like));
    	list.add(new NavDrawerItem(getResources().getString(R.string.Websites), R.drawable.world));
    	
    	mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    
		left_drawer=stub;

    		  
    		   adapter = new NavDrawerListAdapter(mContext, list);
    		   left_drawer.setAdapter(adapter);
    
    		   // Both accessibility descriptions use app_name. The overridden callbacks call
    		   // invalidateOptionsMenu so the options menu is rebuilt whenever the drawer settles
    		   // open or closed.
    		   mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout, R.drawable.slidin, R.string.app_name, R.string.app_name) {
    		   /** Called when a drawer has settled in a completely closed state. */
    		   public void onDrawerClosed(View view) {
    		       super.onDrawerClosed(view);
    		       invalidateOptionsMenu();
    		        Log.i("Activity ", "Closed");
    		   }
    		   /** Called when a drawer has settled in a completely open state. */
    		   public void onDrawerOpened(View drawerView) {
    		       super.onDrawerOpened(drawerView);
    		        Log.i("Activity ", "Opend");
    		        invalidateOptionsMenu();
    		   }
    		   };
    		  
    			left_drawer.setOnItemClickListener(new DrawerItemClickListener());
    			// Without this registration the toggle's open and closed callbacks never fire.
    			mDrawerLayout.setDrawerListener(mDrawerToggle);
    			
    		
    
		    	// The built-in home, up and title are turned off because the custom view below
		    	// replaces them; the drawer opens only through menuIcon.
		    	getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		    	getSupportActionBar().setHomeButtonEnabled(false);
		    	getSupportActionBar().setDisplayShowTitleEnabled(false);
		    	
		    	
		    	final View view=getLayoutInflater().inflate(R.layout.custom_actionbar, null);
         		ActionBar.LayoutParams layout = new ActionBar.LayoutParams( 
         		        android.app.ActionBar.LayoutParams.MATCH_PARENT, 
         		        android.app.ActionBar.LayoutParams.MATCH_PARENT);
         		// MATCH_PARENT in both directions makes the custom view fill the whole action bar.
         		getSupportActionBar().setCustomView(view,layout );

         		RelativeLayout menuIcon =(RelativeLayout) view.findViewById(R.id.imgMenu);
         		ImageView imageVwReload=(ImageView) view.findViewById(R.id.imageVwReload);
         		imageVwReload.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Connectivity is checked before anything is deleted, so an offline tap
						// leaves the stored tables untouched.
						if(cd.isConnectingToInternet()){
							
							// All eight tables are emptied before the background request starts,
							// and the request is given this same databaseAdapter.
							databaseAdapter.deleteAllRows("biography");
							databaseAdapter.deleteAllRows("awardsTable");
							databaseAdapter.deleteAllRows("quotesTable");
							databaseAdapter.deleteAllRows("favoritesTable");
							databaseAdapter.deleteAllRows("links");
							databaseAdapter.deleteAllRows("stories");
							databaseAdapter.deleteAllRows("works");
							databaseAdapter.deleteAllRows("videoTable");
							
							
							CallAsyncTask callAsyncTask=new CallAsyncTask();
							// Returns at once; the download runs in an AsyncTask with a progress
							// dialog.
							callAsyncTask.callCategoryDetails(mContext, "http://www.maker.example/api/persons.php?id=16", databaseAdapter);
						}else{
							Toast.makeText(mContext, "Please check your internet connection", Toast.LENGTH_LONG).show();
						}
					}
				});

         		menuIcon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Opens the drawer that is anchored to the left edge of drawer_layout.
						mDrawerLayout.openDrawer(Gravity.LEFT);
					}
				});
         		// Turned on only after the custom view and its click handlers are in place.
         		getSupportActionBar().setDisplayShowCustomEnabled(true);    		 
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Delegates unchanged to the superclass.
		return super.onOptionsItemSelected(item);
	}
    
    
    	/**
    	 * Compares the clicked item's title case-insensitively with each drawer string, so the
    	 * entries rely on those four strings being distinct.
    	 */
    	private class DrawerItemClickListener implements ListView.OnItemClickListener {
    		@SuppressWarnings("deprecation")
			@Override
    		public void onItemClick(AdapterView parent, View view, int position, long id) {
    		    // The drawer is closed first, whatever action follows.
    		    mDrawerLayout.closeDrawers();
    		    Log.i("Here is the Position ", "=======>>"+position);
    		    if(list.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.rate))){
    		    	if(cd.isConnectingToInternet()){
	    		    	// Store URI built from this app's package name. ActivityNotFoundException
	    		    	// is caught when nothing on the device can handle it.
	    		    	Uri uri = Uri.parse("market://details?id=" + getPackageName());
	    				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	     				try {
	    					startActivity(goToMarket);
	    				} catch (ActivityNotFoundException e) {
	    					Toast.makeText(mContext, "Couldn't launch to market",Toast.LENGTH_LONG).show();
	    				}
    		    	}else{
    						Toast.makeText(mContext, "Please check your internet connection",Toast.LENGTH_LONG).show();
    					}
    		    	
    		    }else if(list.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.share))){
    		    	if(cd.isConnectingToInternet()){
    					Intent i1 = new Intent(Intent.ACTION_SEND);
    					i1.setType("text/plain");
    					// The subject and body both use app_name; the body also adds the device
    					// model and a store link containing the package name.
    					i1.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name)+" For Android");
    					i1.putExtra(
    							Intent.EXTRA_TEXT,
    							"I've just used awesome " + getString(R.string.app_name) + " App on my "
    									+ Build.MODEL
    									+ ".\nGet it on Google Play http://play.google.com/store/apps/details?id="
    									+ getPackageName());
    					// A chooser lets the user pick the target app rather than using a default.
    					startActivity(Intent.createChooser(i1, "Share via"));
    					
    		    	}else {
    		    		 Toast.makeText(mContext, "Please check internet connection.", Toast.LENGTH_SHORT).show();
					}
    		    	
    		    }else if(list.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.like))){
    		    	
    		    	if(cd.isConnectingToInternet()){
    		    		// Opens the page in whichever app handles ACTION_VIEW for that URI.
    		    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleAppPage/"));
    			    	startActivity(intent);
    		    	}else{
    		    		Toast.makeText(mContext, "Please check your internet connection",Toast.LENGTH_LONG).show();
					}
    		    	
    		    }else if(list.get(position).getTitle().equalsIgnoreCase(getResources().getString(R.string.Websites))){
    		    	
    		    	if(cd.isConnectingToInternet()){
    		    		// Opens the maker's site through ACTION_VIEW, again only when connected.
    		    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.maker.example"));
    			    	startActivity(intent);
    		    	}else{
    		    		Toast.makeText(mContext, "Please check your internet connection",Toast.LENGTH_LONG).show();
					}
    		    	
    		    }
    		}
    		}
    	
   
}
