/*
 * Shows a screen of eight rows, each with a label set from a string resource and a clickable view
 * that opens the store page for a package id held in another string resource, plus a share action
 * in the options menu. openStorePage first looks for the Play Store app's handler for a market:
 * link and starts it explicitly. If that handler is not found, it falls back to the web details
 * page. The background is a bitmap decoded from a drawable resource.
 */
package com.dravazo.wallpaper.disneywallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class opposite extends Activity {
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	/**
	 * The (View) parameter is the signature Android requires for a handler named by
	 * android:onClick in a layout.
	 */
	public void exits(View v) {
		finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.manas);
		prefs = getSharedPreferences("turismo", MODE_PRIVATE);
		
		((TextView) findViewById(R.id.outfit)).setText(R.string.advantages);
		// Each row's label and click target are separate views. The package id is read from
		// resources when the view is clicked, not when the listener is set.
		findViewById(R.id.pile).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.stuck));
            }
        });
		
		
		((TextView) findViewById(R.id.sealed)).setText(R.string.drove);
		findViewById(R.id.shantimay).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.vladimir));
            }
        });
		
		((TextView) findViewById(R.id.revival)).setText(R.string.bridal);
		findViewById(R.id.communism).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.manage));
            }
        });
		
		((TextView) findViewById(R.id.manth)).setText(R.string.robe);
		findViewById(R.id.withstand).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.plus));
            }
        });
		
		((TextView) findViewById(R.id.seite)).setText(R.string.yahyaa);
		findViewById(R.id.along).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.disc));
            }
        });
		
		
		((TextView) findViewById(R.id.surf)).setText(R.string.adikavi);
		findViewById(R.id.daring).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.preserve));
            }
        });
		
		((TextView) findViewById(R.id.cass)).setText(R.string.colon);
		findViewById(R.id.udyan).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.erectile));
            }
        });
		
		((TextView) findViewById(R.id.digest)).setText(R.string.sugababes);
		findViewById(R.id.scores).setOnClickListener(new View.OnClickListener()
        {
        	@Override
    		public  void onClick(View v) {
        		openStorePage(opposite.this, getString(R.string.ripe));
            }
        });
		
		
		
	// The drawable set on the next line replaces this colour as the layout's background.
	RelativeLayout mainLayout = findViewById(R.id.mainLL);
	mainLayout.setBackgroundColor(Color.BLACK);
	mainLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(),R.drawable.personnel)));

	}

	
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			MenuInflater inflater=getMenuInflater();
			inflater.inflate(R.menu.menu, menu);
			return super.onCreateOptionsMenu(menu);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Only action_share is handled here; every other item goes to the superclass.
			switch (item.getItemId()) {
			case R.id.action_share:
			// Sends a plain-text link to this app's web store page through ACTION_SEND. No chooser
			// is built, so the system resolves the target itself.
			Intent shareIntent = new Intent();
			shareIntent
			.setAction(Intent.ACTION_SEND)
			.putExtra(
			Intent.EXTRA_TEXT,
			"http://play.google.com/store/apps/details?id=" + getPackageName())
			.setType("text/plain");
			startActivity(shareIntent);
			return true;
			}
			return super.onOptionsItemSelected(item);
		
		}
		
		@Override
		protected void onPause() {
		super.onPause();
		}
		
		@Override
		protected void onResume() {
			super.onResume();
		}
			/**
			 * Same logic as blizzard.openStorePage. No caller here catches ActivityNotFoundException, so
			 * it reaches the click listener.
			 */
			public static void openStorePage(Context context, String appName) {
			// The market: scheme is tried first; queryIntentActivities returns every activity that
			// can handle that link, possibly none.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
			final PackageManager pm = context.getPackageManager();
			final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		boolean found = false;
		for (final ResolveInfo info : list) {
		// Only an activity from the com.android.vending package is used. The first match is
		// started explicitly, and the loop stops there. NEW_TASK lets this start from a context
		// that is not an Activity.
		if (info.activityInfo.applicationInfo.packageName
		.equals("com.android.vending")) {
			final ActivityInfo activity = info.activityInfo;
			final ComponentName name = new ComponentName(
			activity.applicationInfo.packageName, activity.name);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setComponent(name);
			context.startActivity(intent);
			found = true;
			break;
		}
	}
		// When the list is empty or holds no match, the https details page opens instead, handled
		// by whichever app claims that link.
		if (!found) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
		.parse("https://play.google.com/store/apps/details?id=" + appName)));
		}
		
	}
		
	}
