/*
 * Shows the activity_set_pass_word layout only, with no listeners and no intent extras read.
 */
package com.welravel.masterorg.activty;

import android.app.Activity;
import android.os.Bundle;

import com.welravel.masterorg.R;

public class RegisteredActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pass_word);
	}
}
