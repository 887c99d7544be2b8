/*
 * Wraps one SQLite database of eight independent TEXT-only tables, whose names and columns come
 * from Constant. DatabaseHelper creates the schema on first open and rebuilds it on any version
 * upgrade. open() must run before the insert, fetch, load, delete and count methods, because they
 * all go through mDb, which only open() assigns. loadTableRows copies a table into DataModel
 * objects in the shared tableRows list, which getTableRows then hands out. close() releases the
 * most recently created helper.
 */
package com.fendalia.personalities.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fendalia.personalities.constants.Constant;
import com.fendalia.personalities.model.DataModel;

import java.util.ArrayList;

public class DatabaseAdapter {

    //biography table
    private static final String CREATE_TABLE_BIOGRAPHY="Create Table "+Constant.TABLE_BIOGRAPHY +" ( "+ Constant.BIOGRAPHYHEADING + " TEXT, " +Constant.BIOGRAPHYDESCRIPTION+ " TEXT"
            + " );";

    //videoTable
    private static final String CREATE_TABLE_VIDEO="Create Table "+Constant.TABLE_VIDEO +" ( "+Constant.VIDEO_ID + " TEXT, " +Constant.VIDEO_NAME+ " TEXT, "+Constant.VIDEO_TYPE+ " TEXT"
            + " );";

    //awardTable
    private static final String CREATE_TABLE_AWARDS="Create Table "+Constant.TABLE_AWARDS +" ( "+Constant.AWARDS_HEADING + " TEXT, " +Constant.AWARDS_DESCRIPTION+ " TEXT"
            + " );";

    //quotesTable
    private static final String CREATE_TABLE_QUOTES="Create Table "+Constant.TABLE_QUOTES +" ( "+ Constant.QUOTES + " TEXT"
            + " );";

    //FavoritequotesTable
    private static final String CREATE_TABLE_FAVORITES_QUOTES="Create Table "+Constant.TABLE_FAVORITES_QUOTES +" ( "+ Constant.FAVORITES_QUOTES + " TEXT"
            + " );";

    //LinksTable
    private static final String CREATE_TABLE_LINKS="Create Table "+Constant.TABLE_LINKS +" ( "+Constant.LINKS_HEADING + " TEXT, " +Constant.LINKS_DESCRIPTION+ " TEXT"
            + " );";

    //StoriesTable
    private static final String CREATE_TABLE_STORIES="Create Table "+Constant.TABLE_STORIES +" ( "+Constant.STORIES_HEADING + " TEXT, " +Constant.STORIES_DESCRIPTION+ " TEXT"
            + " );";

    //Works Table
    private static final String CREATE_TABLE_WORK="Create Table "+Constant.TABLE_WORKS +" ( "+Constant.WORKS_HEADING + " TEXT, " +Constant.WORKS_DESCRIPTION+ " TEXT"
            + " );";


    /**
     * Both open() and getHelper() replace this, so close() only closes whichever helper was made
     * last.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Only open() sets this. It stays null until then, so the query methods fail if called first.
     */
    private SQLiteDatabase mDb;

    private static final String TAG = "DatabaseAdapter";
    private Context context;

    /**
     * loadTableRows reuses this one list on every call. The getter returns the same
     * instance, so a later load replaces what an earlier caller holds.
     */
    ArrayList<DataModel> tableRows = new ArrayList<>();
    ArrayList<DataModel> newsArraylist = new ArrayList<DataModel>();

    public ArrayList<DataModel> getTableRows() {
        return tableRows;
    }

    /**
     * Only stores the context. No database is opened until open() is called.
     */
    public DatabaseAdapter(Context _context) {
        this.context = _context;
    }


    public ArrayList<DataModel> getNewsArraylist() {
        return newsArraylist;
    }

    /**
     * Each call builds a fresh helper. getWritableDatabase runs onCreate when the file is new and
     * onUpgrade when VERSION is higher than the stored version. It throws SQLiteException if the
     * database cannot be opened.
     */
    public DatabaseHelper open() throws SQLiteException {
        Log.e(TAG, "------open Database-------");
        mDbHelper = new DatabaseHelper(context);
        mDb = mDbHelper.getWritableDatabase();
        return mDbHelper;
    }

    /**
     * Returns a writable database without assigning mDb, so the adapter's own methods keep using
     * the connection from open(). It does replace mDbHelper, which changes what close() closes.
     */
    public SQLiteDatabase getHelper() {
        mDbHelper = new DatabaseHelper(context);
        return mDbHelper.getWritableDatabase();
    }


    /*
     *
     * Close database
     */
    public void close() {
        Log.e(TAG, "----------------- CLOSE ----------------------");
        // The null check lets close() be called before open() without an exception.
        if (mDbHelper != null)
            mDbHelper.close();
    }

    //Helper class for database creation and table creation.
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, Constant.DATABASE_NAME, null, Constant.VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. The tables have no links
            // between them, so the creation order does not matter.
            db.execSQL(CREATE_TABLE_BIOGRAPHY);
            db.execSQL(CREATE_TABLE_VIDEO);
            db.execSQL(CREATE_TABLE_AWARDS);
            db.execSQL(CREATE_TABLE_QUOTES);
            db.execSQL(CREATE_TABLE_FAVORITES_QUOTES);
            db.execSQL(CREATE_TABLE_LINKS);
            db.execSQL(CREATE_TABLE_STORIES);
            db.execSQL(CREATE_TABLE_WORK);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Ignores oldVersion and newVersion: every table is dropped and then recreated empty
            // by onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_BIOGRAPHY);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_VIDEO);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_AWARDS);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_QUOTES);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_FAVORITES_QUOTES);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_LINKS);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_STORIES);
            db.execSQL("DROP TABLE IF EXISTS " + Constant.TABLE_WORKS);
            onCreate(db);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            Log.e(TAG, "-------------- ON OPEN ----------------");
        }
    }

    //method for insert into database
    public long insertIntoDatabase(String _tableName,ContentValues contentValues){
        // Per SQLiteDatabase.insert, the result is the new row id, or -1 if the insert fails.
        return mDb.insert(_tableName, null,contentValues);
    }

    public Cursor fetchAllData(String tableName){

        // Returns every row and column. The caller owns the cursor and must close it.
        return mDb.query(tableName,null,null,null,null,null,null);
    }



    /* loads all rows of the table into tableRows; pos selects which columns are read */
    public void loadTableRows(String tableName,int pos){

        // Clearing first keeps rows from a previous load from mixing in.
        tableRows.clear();

        Cursor cur = mDb.query(tableName,null,null,null,null,null,null);
        if (cur != null && cur.getCount() > 0)
        {
            while (cur.moveToNext())
            {
                DataModel dataModel = new DataModel();
                // pos must match tableName: 1 biography, 2 awards, 3 quotes, 4 favourite quotes, 5
                // links, 6 stories, 7 works, 8 video. For example,
                // loadTableRows(Constant.TABLE_AWARDS, 2) adds one DataModel per row, with heading
                // from "title" and description from "description". Any other pos reads every row
                // but adds nothing, leaving the list empty.
                switch (pos){
                    case 1:
                        dataModel.setHeading(cur.getString(cur
                                .getColumnIndex(Constant.BIOGRAPHYHEADING)));
                        dataModel.setDescription(cur.getString(cur.getColumnIndex(Constant.BIOGRAPHYDESCRIPTION)));
                        tableRows.add(dataModel);
                        break;
                    case 2:
                        dataModel.setHeading(cur.getString(cur
                                .getColumnIndex(Constant.AWARDS_HEADING)));
                        dataModel.setDescription(cur.getString(cur.getColumnIndex(Constant.AWARDS_DESCRIPTION)));
                        tableRows.add(dataModel);
                        break;
                    case 3:

                        dataModel.setQuotes(cur.getString(cur
                                .getColumnIndex(Constant.QUOTES)));
                        tableRows.add(dataModel);
                        break;
                    case 4:
                        dataModel.setQuotes(cur.getString(cur
                                .getColumnIndex(Constant.FAVORITES_QUOTES)));
                        tableRows.add(dataModel);
                        break;
                    case 5:
                        dataModel.setHeading(cur.getString(cur
                                .getColumnIndex(Constant.LINKS_HEADING)));
                        dataModel.setDescription(cur.getString(cur.getColumnIndex(Constant.LINKS_DESCRIPTION)));
                        tableRows.add(dataModel);
                        break;
                    case 6:
                        dataModel.setHeading(cur.getString(cur
                                .getColumnIndex(Constant.STORIES_HEADING)));
                        dataModel.setDescription(cur.getString(cur.getColumnIndex(Constant.STORIES_DESCRIPTION)));
                        tableRows.add(dataModel);
                        break;
                    case 7:
                        dataModel.setHeading(cur.getString(cur
                                .getColumnIndex(Constant.WORKS_HEADING)));
                        dataModel.setDescription(cur.getString(cur.getColumnIndex(Constant.WORKS_DESCRIPTION)));
                        tableRows.add(dataModel);
                        break;
                    case 8:
                        // Only the name and id columns are copied. The type column is not read.
                        dataModel.setVideoName(cur.getString(cur
                                .getColumnIndex(Constant.VIDEO_NAME)));
                        dataModel.setVideoId(cur.getString(cur.getColumnIndex(Constant.VIDEO_ID)));
                        tableRows.add(dataModel);
                        break;
                }

            }
        }
        // Reached for empty tables too, so the cursor is closed whether or not any rows were read.
        cur.close();


    }

    public int deleteAllRows( String tableName) {
        // A null where clause deletes every row. The return value is the number of rows removed.
        return mDb.delete(tableName, null, null);
    }




    public boolean ifTableContainsRow(String tableName){

        // count(*) always yields exactly one row. tableName is joined straight into the SQL, so it
        // must be an existing table name.
        Cursor cursor = mDb.rawQuery("SELECT count(*) FROM " + tableName, null);
        // A new cursor sits before the first row, so it is moved onto the single result row before
        // getInt(0).
        if(cursor.isBeforeFirst()){
            cursor.moveToNext();
        }
        // A count of 3 gives true and a count of 0 gives false.
        boolean containsRow = cursor.getInt(0) > 0;
        cursor.close();
        return containsRow;
    }
}
