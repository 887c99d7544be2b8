package com.fendalia.personalities;

/**
 * Lists rows of the "biography" table in the form of StorieActivity.
 */
public class BiographyActivity extends StorieActivity {
    {
        tableName = "biography";
        tablePos = 1;
    }
}
