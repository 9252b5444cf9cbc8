package com.dravazo.wallpaper.disneywallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Screen with two buttons, "visa" and "dates", and an optional "basket" button. What it shows and
 * does depends on counters kept in shared preferences. Most clicks, and a repeat resume, close it.
 */
public class blizzard extends Activity {
	public Activity activity;
	private InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	long adWaitMillis;
	String drawer;
	String subgroup;
	
	RemoteConfig settings;

	Button visaButton;
	Button datesButton;

	long resumeCount;
	long adaptecCount;
	long ativanCount;
	long tobyCount;
	long hammadCount;

	long valuableCount;
	long mareechiCount;
	long decidesCount;
	long cationCount;
	long twiceCount;
	
	long fattyCount;
	long camerasCount;
	boolean sparklingShown;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counts resumes of this instance only. The first onResume after onCreate brings it to 1.
		resumeCount=0;
		settings=new RemoteConfig();
		
		// Every getLong below defaults to 0 when the key is absent, so a first launch starts with
		// all counters at zero.
		prefs = getSharedPreferences(getString(R.string.aides), MODE_PRIVATE);
		settings.proposals = prefs.getString("amanath", null);
		settings.efficiency = prefs.getString("abduljabaar", null);
		settings.deserved = prefs.getLong("bhadranidhi", 0);
		settings.than = prefs.getLong("siddhanta", 0);
		settings.practice=prefs.getLong("pranjal",0);
		settings.attn = prefs.getLong("singing", 0);
		settings.taps = prefs.getLong("healthcare", 0);
		settings.radhakrishna = prefs.getString("traced", null);
		settings.weakness = prefs.getString("papa", null);
		settings.srivas=prefs.getString("vaageesh", null);

		adaptecCount= prefs.getLong("adaptec", 0);
		ativanCount= prefs.getLong("ativan", 0);
		tobyCount= prefs.getLong("toby", 0);
		hammadCount= prefs.getLong("hammad", 0);

		valuableCount= prefs.getLong("valuable", 0);
		mareechiCount= prefs.getLong("mareechi", 0);
		decidesCount= prefs.getLong("decides", 0);
		cationCount= prefs.getLong("cation", 0);
		twiceCount=prefs.getLong("twice",0);
		
		fattyCount= prefs.getLong("fatty", 0);
		camerasCount= prefs.getLong("cameras", 0);
		
		setContentView(R.layout.displaying);
		visaButton= findViewById(R.id.visa);
		datesButton= findViewById(R.id.dates);
		visaButton.setOnClickListener(new StoreClickListener(this));
		datesButton.setOnClickListener(new AdClickListener(this));
		 final ImageView rateImage=findViewById(R.id.rate_5star_img);
		 final Button basketButton=findViewById(R.id.basket);
		 basketButton.setVisibility(View.GONE);
		 basketButton.setOnClickListener(new CloseClickListener(this));

	        // The same test, negated and with sparklingShown for the "cameras" part, picks the branch
	        // in StoreClickListener.onClick, so the two must stay in step. The "sparkling" image
	        // needs no "adaptec"/"ativan" counts, "fatty" at 0 and "cameras" under 3.
	        if ((adaptecCount+ativanCount==0&&fattyCount<1&&camerasCount<3)) {
	    		 rateImage.setImageResource(R.drawable.sparkling);
	    		 sparklingShown=true;
	    		 if ((settings.than==0 || settings.efficiency.equals("")) && valuableCount>settings.taps && settings.radhakrishna.equals("RATE")||decidesCount+cationCount>10&&valuableCount+mareechiCount>1) {
	    			 datesButton.setVisibility(View.GONE);
	    			 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) visaButton.getLayoutParams();
	    			 // A value of 0 clears ALIGN_PARENT_RIGHT. Otherwise it would still apply next
	    			 // to CENTER_IN_PARENT.
	    			 params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
	    			 params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    			 visaButton.setLayoutParams(params);
	    			 basketButton.setVisibility(View.VISIBLE);
		 				
		 			 editor=prefs.edit();
		 			 // Each pass stores one more "cameras". After three such launches the outer
		 			 // test fails and the "teachings" image is shown instead.
		 			 editor.putLong("cameras",prefs.getLong("cameras", 0)+1);
		 			 editor.apply();
		 			 // The field is updated as well so the check further down in this method sees
		 			 // the new count.
		 			 camerasCount++;		
	    		 }
	    	 } else {
	    		 rateImage.setImageResource(R.drawable.teachings);
	    	 }

		 ((TextView)findViewById(R.id.satyankar)).setText(prefs.getString("apostle",null));
		 	// Needs a non-empty "abduljabaar" and a non-zero "singing". Then any one of three
		 	// conditions is enough, including a "cameras" count above zero.
		 	if (!settings.efficiency.equals("")&&settings.attn!=0&&((settings.than==0 && valuableCount>settings.taps && settings.radhakrishna.equals("AD"))||settings.than>0||camerasCount>0)) {
				AdManager.setAdNetwork(settings.proposals);
	        	AdManager.loadAd(settings.efficiency, blizzard.this);
	        }

	}
	
	@Override
	protected void onDestroy() {
	        // Runs on every destroy, whether or not the AdManager calls in onCreate ran.
	        AdManager.destroyAd();
	        super.onDestroy();
	}
	
	@Override
	protected void onResume() {
        super.onResume();
		// With adWaitMillis 0 the screen closes on its second resume, the first return from another
		// activity. Once AdClickListener sets adWaitMillis, it closes on the third.
		resumeCount++;
		if(adWaitMillis==0) {
			if (resumeCount>1) finish();
		} else {
			if (resumeCount>2) finish();
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ){
        // Every result, whatever its request code, goes to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Opens the store page for appName, using the "com.android.vending" activity when one resolves
	 * and otherwise the web URL. An ActivityNotFoundException from either start reaches the
	 * caller.
	 */
	public static void openStorePage(Context context, String appName) {
	
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
	final PackageManager pm = context.getPackageManager();
	final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
	boolean found = false;
	for (final ResolveInfo info : list) {
		if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
		final ActivityInfo activity = info.activityInfo;
		final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		// NEW_TASK lets the start work when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setComponent(name);
		context.startActivity(intent);
		found = true;
		break;
		}
	}
	if (!found) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
	}
}	

	class StoreClickListener implements View.OnClickListener {
		final blizzard activity;
		
		StoreClickListener(blizzard activity) {
			this.activity= activity;
		}		
	
	@Override
	public void onClick(View v) {
		// This is the negation of the onCreate test, with sparklingShown for the "cameras" test,
		// as onCreate may have raised camerasCount since. When the "sparkling" image was shown,
		// this opens this app's store page; otherwise it opens the developer page or the
		// opposite screen.
		if(!(adaptecCount+ativanCount==0&&fattyCount<1&&sparklingShown)) {
    		// Reads as (even sum and "both") or "publisher". For example, "both" with 3+1=4 opens
    		// the developer page, while 3+2=5 opens opposite.
    		if((valuableCount+mareechiCount)%2==0&&settings.weakness.toLowerCase().equals("both")||settings.weakness.toLowerCase().equals("publisher")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("vaageesh",null)));
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            	try {
					startActivity(intent);
            	} catch (ActivityNotFoundException e) {
            		finish();
            	}
			} else {
	       		startActivity(new Intent(blizzard.this, opposite.class));
	       	}
    	} else {
        	try {
				openStorePage(blizzard.this, getPackageName());	
				editor=prefs.edit();
				// Recorded only if openStorePage returned without throwing. With "fatty" at 1 or more,
				// later launches never show the "sparkling" image.
				editor.putLong("fatty", 1+prefs.getLong("fatty", 0));
				editor.apply();
				fattyCount++;
        	} catch (ActivityNotFoundException e) {
        		finish();
        	}
    	}
		// Reached after every branch, so this click always ends the screen.
		finish();
	}
	}

	class AdClickListener implements View.OnClickListener {
		final blizzard activity;
		
		AdClickListener(blizzard activity) {
			this.activity= activity;
		}		
	
	@Override
	public void onClick(View v){
		// Values are read straight from prefs, not from the fields. Each pass adds one to
		// "ativan", so "singing" of 3 allows at most three passes.
		if(prefs.getLong("singing", 0)>prefs.getLong("ativan", 0) && ((settings.than==0 && valuableCount>settings.taps && settings.radhakrishna.equals("AD")) || prefs.getLong("siddhanta", 0)>0 || camerasCount>0) && AdManager.getClickCount(blizzard.this)<5 && prefs.getLong("fatty", 0)<1){
			if(AdManager.isAdReady()) {
            	// getClickCount is tested again after isAdReady(). The counters change only when both pass.
            	if(AdManager.getClickCount(blizzard.this)<5) {
		            editor=prefs.edit();
		            editor.putLong("ativan",1+prefs.getLong("ativan", 0));
		            editor.putLong("hammad",1+prefs.getLong("hammad", 0));
		            editor.apply();
		            ativanCount++;
		            hammadCount++;

		            // "prospect" is comma-separated, and the second field is the wait, e.g. "a,42"
		            // gives 42. A non-zero wait lets onResume allow one more resume.
		            String[] prospectFields = prefs.getString("prospect","").split(",");

		            adWaitMillis=Long.parseLong(prospectFields[1]);
		            
		            
		            AdManager.launchInterstitial(adWaitMillis);
            	} else {
            		finish();
            	}
    		} else {
    			finish();
    		}
    	} else {
    		finish();
    	}
		}
	}

	/**
	 * "basket" stays hidden unless onCreate showed it, and it only closes the screen.
	 */
	class CloseClickListener implements View.OnClickListener {
		final blizzard activity;
		
		CloseClickListener(blizzard activity) {
			this.activity= activity;
		}		
	
	@Override
	public void onClick(View v){
	    	finish();
		}
	}
}
