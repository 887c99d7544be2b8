package com.fendalia.personalities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the heading and description that it is handed as the "heading" and "description" extras.
 */
public class ReadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        ((TextView) findViewById(R.id.txtHeading)).setText(getIntent().getStringExtra("heading"));
        ((TextView) findViewById(R.id.txtDescription)).setText(getIntent().getStringExtra("description"));
    }
}
