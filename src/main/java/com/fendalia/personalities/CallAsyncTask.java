/*
 * Runs a GET download in the background while a progress dialog is shown. callCategoryDetails
 * builds a SpacezeAsyncTask with the progress flag on and executes it. onPreExecute shows the
 * dialog on the UI thread, doInBackground passes url, context and databaseAdapter to
 * ServerConnection.makeGetRequest, and onPostExecute dismisses the dialog.
 */
package com.fendalia.personalities;

import android.content.Context;
import android.os.AsyncTask;

import com.custom.progressdialog.CustomProgress;
import com.fendalia.personalities.database.DatabaseAdapter;
import com.fendalia.personalities.utility.ServerConnection;

public class CallAsyncTask {

	public void callCategoryDetails(Context context, String url, DatabaseAdapter databaseAdapter) {
		// The flag is true here, so onPreExecute creates the dialog that onPostExecute dismisses.
		SpacezeAsyncTask spacezeAsyncTask = new SpacezeAsyncTask(context, url,databaseAdapter, true);
		spacezeAsyncTask.execute();
	}
	
	public class SpacezeAsyncTask extends AsyncTask<Void, Void, String> {

		private String TAG = "TcrmCasesAsyncTask";
		private String url;
		private Context context;
		CustomProgress customProgress;
		boolean isProgressShow = false;
		
		DatabaseAdapter databaseAdapter;

		public SpacezeAsyncTask(Context context, String url, DatabaseAdapter databaseAdapter,boolean isProgressShow) {
			this.url = url;
			this.context = context;
			this.isProgressShow = isProgressShow;
			this.databaseAdapter=databaseAdapter;
		}
		

		@Override
		protected String doInBackground(Void... params) {
			// Stays null if the request throws; the exception is printed and swallowed so
			// onPostExecute still runs.
			String res = null;
			try {

				res = new ServerConnection()
						.makeGetRequest(url,context,databaseAdapter);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return res;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if (isProgressShow == true) {
				customProgress = CustomProgress.show(context, "",false, false, null);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
				// Relies on customProgress having been created in onPreExecute, which holds when
				// isProgressShow is true.
				customProgress.dismiss();
			
		}
	}
}
