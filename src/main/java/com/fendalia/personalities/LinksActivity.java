package com.fendalia.personalities;

/**
 * Lists rows of the "links" table in the form of StorieActivity, with the links icon.
 */
public class LinksActivity extends StorieActivity {
    {
        tableName = "links";
        tablePos = 5;
        rowPos = 3;
    }
}
