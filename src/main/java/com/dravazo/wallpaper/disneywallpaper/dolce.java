/*
 * Shows a full-screen screen with a centred "Please wait" message, then closes itself after a
 * delay taken from the "snoop" extra. On closing it sets RESULT_OK with a "result" extra holding
 * an empty string, so a caller using startActivityForResult sees a normal result. The layout is
 * built in code, not from a resource.
 */
package com.dravazo.wallpaper.disneywallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class dolce extends Activity {
	long duration;
	Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras=getIntent().getExtras();
        // Without extras the delay is 0, so the timer finishes at once and the screen closes
        // almost as soon as it opens.
        if (extras == null) {
            duration = 0;
        } else {
        	duration= extras.getLong("snoop");
        }
        // requestWindowFeature must run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		RelativeLayout layout = new RelativeLayout(this);
		TextView tv = new TextView(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		tv.setText("Please wait, ad is loading...");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

    	tv.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(tv, lp);
		setContentView(layout);
		
		// The tick interval equals the total, so onTick does no work and onFinish fires once after
		// duration ms; for example, 3000 gives a three-second wait.
		new CountDownTimer(duration, duration) {
		     public void onTick(long millisUntilFinished) {}
			
			public void onFinish() {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("result","");
            	setResult(Activity.RESULT_OK,returnIntent);
            	finish();
			}
		}.start();
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
    	super.onResume();
    }
}
