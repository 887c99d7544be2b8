/*
 * Central string and int constants shared across the app: remote endpoint strings, the SQLite
 * database name and schema version, the table and column names that DatabaseAdapter builds its
 * CREATE TABLE statements from and reads rows by, and tab identifiers. Each table's name and
 * column names sit together in one group here.
 */
package com.fendalia.personalities.constants;

public class Constant {

    /**
     * Fixed request strings; the query parameters are part of the constant, so changing the target
     * means editing the whole value.
     */
    public static final String actorURL = "http://www.personalities.example/api/persons.php?id=16";
    public static final String hotNewsURL = "https://news.google.com/news/feeds?output=json&q=C.V.Raman";

    public static final String serverUrl = "http://backend.example/mobile_invoicing/api/";

    /**
     * DatabaseHelper opens the database file under this name.
     */
    public static final String DATABASE_NAME = "personalitiesApp";
    public static final String TABLE_BIOGRAPHY = "biography";
    public static final String BIOGRAPHYHEADING = "biographyHeading";
    public static final String BIOGRAPHYDESCRIPTION = "biographyDescription";


    public static final String TABLE_QUOTES="quotesTable";
    public static final String QUOTES="quotes";

    public static final String TABLE_FAVORITES_QUOTES="favoritesTable";
    public static final String FAVORITES_QUOTES="favorites_quotes";

    public static final String TABLE_VIDEO="videoTable";
    public static final String VIDEO_ID="videoId";
    public static final String VIDEO_NAME="videoName";
    /**
     * DatabaseAdapter creates this column in the video table, but loadTableRows reads only the id
     * and name columns.
     */
    public static final String VIDEO_TYPE="type";



    public static final String TABLE_AWARDS="awardsTable";
    /**
     * The awards, links, stories and works tables all reuse the column names "title" and
     * "description". They stay distinct because each lives in its own table.
     */
    public static final String AWARDS_HEADING="title";
    public static final String AWARDS_DESCRIPTION="description";


    public static final String TABLE_LINKS="links";
    public static final String LINKS_HEADING	="title";
    public static final String LINKS_DESCRIPTION="description";


    public static final String TABLE_STORIES="stories";
    public static final String STORIES_HEADING="title";
    public static final String STORIES_DESCRIPTION="description";


    public static final String TABLE_WORKS="works";
    public static final String WORKS_HEADING="title";
    public static final String WORKS_DESCRIPTION="description";


    public static final String GALLERYIMAGEURL = "galleryImageUrl";


    /**
     * Raising this makes DatabaseHelper.onUpgrade drop and recreate all eight tables, so every
     * stored row is lost.
     */
    public static final int VERSION = 1;

    public static final String TAB_MOVIE = "tab_a_identifier";
    public static final String TAB_SONGS = "tab_b_identifier";
    public static final String TAB_AWARDS = "tab_c_identifier";
    public static final String TAB_INTERVIEW = "tab_d_identifier";
    public static final String TAB_TRAILER = "tab_e_identifier";


}
