/*
 * Shows one policy text in a padded TextView, with the title and body taken from two resource
 * arrays at the index given by the intent extra.
 */
package com.exeysoft.compassclock.shared;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.exeysoft.compassclock.R;

/**
 * Shows one document: policy_type_index 0 the privacy policy, 1 the terms of use.
 */
public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = getIntent().getIntExtra("policy_type_index", 0);
        // A missing extra means 0; both arrays must be ordered alike, and an index outside them
        // throws.
        setTitle(getResources().getStringArray(R.array.policy_titles)[index]);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getResources().getStringArray(R.array.policy_texts)[index]);
        setContentView(text);
    }
}
