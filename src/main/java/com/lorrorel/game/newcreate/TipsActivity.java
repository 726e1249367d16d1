/*
 * Mode-choice screen shown before a run: it pages through three tips images and starts the game in
 * classic or advanced mode. The choice is stored as playMode, which MainActivity reads in
 * onCreate. onCreate also keeps a visit counter in preferences that decides whether to schedule an
 * AdTimerTask for the ad splash.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.adlib.core.AdLib;
import com.lorrorel.game.newcreate.core.AdManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class TipsActivity extends Activity implements View.OnClickListener {

	private ImageView tipsImage;
	private Button prevButton;
	private Button nextButton;
	/**
	 * Index of the tips image shown, from 0 to 2. The prev and next buttons are hidden at the
	 * ends, which keeps the index in range.
	 */
	private int page;
	private Animation slideInLeft, slideInRight;
	
	private SharedPreferences prefs;

	/**
	 * Static helper that opens AdSplash with Dialog_is_exit set to false.
	 */
	static void showAdSplash(TipsActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AdSplash.class);
		intent.putExtra("Dialog_is_exit", false);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();

		// Both mode buttons store playMode and open the game; this screen then finishes, which
		// removes it from the back stack.
		if (vid == R.id.btn_classic || vid == R.id.btn_advanced) {
			AdManager.playSound(1);
			Intent gameIntent = new Intent(this, MainActivity.class);
			// play mode: 0 - classic; 1 - advanced
			int playMode = vid == R.id.btn_classic ? 0 : 1 ;
			// commit is synchronous, so the new mode is stored before MainActivity.onCreate reads
			// it.
			prefs.edit().putInt("playMode", playMode).commit();
			startActivity(gameIntent);
			finish();

		} else if (vid == R.id.btn_next || vid == R.id.btn_prev) {
			AdManager.playSound(27);
			Animation anim;
			// Next moves forward with the right slide-in animation; prev moves backward with the
			// left one.
			if (vid == R.id.btn_next) {
				page ++;anim = slideInRight;
			} else {
				page --;anim = slideInLeft;
			}

			// Page 1 keeps the middle image. Pages 0 and 2 pick the first and last images and hide
			// the button that would leave the range; for example, next from page 1 gives page 2,
			// shows image 3 and hides next.
			int bg = R.drawable.tips_desc_2;
			if (page == 0) {
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
				bg = R.drawable.tips_desc_1;
			} else if (page == 2) {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
				bg = R.drawable.tips_desc_3;
			} else {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			}
			tipsImage.setBackgroundResource(bg);
			tipsImage.startAnimation(anim);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		//画面适配
		Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
		// Layout chosen by display width: wider than 480 uses tips, exactly 480 uses tips_480, and
		// narrower uses tips_320.
		if(display.getWidth() > 480) {
			setContentView(R.layout.tips);
		} else if (display.getWidth() == 480) {
			setContentView(R.layout.tips_480);
		} else if (display.getWidth() < 480) {
			setContentView(R.layout.tips_320);
		} 
		
		prefs = getBaseContext().getSharedPreferences("com.ningo.game.action.stick",0);
		
		page = 0;
		
		// Both slide animations are shortened to 800 ms and reused for the mode buttons and the
		// tips image.
		slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slideInRight.setDuration(800);
		slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slideInLeft.setDuration(800);

		tipsImage = (ImageView) findViewById(R.id.image_tips);
		
		AdView adView = new AdView(this, AdSize.BANNER, App.getAdUnitId());
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest(); 
		adView.loadAd(adRequest);
		
        Button btn_classic = (Button) findViewById(R.id.btn_classic);
		btn_classic.setOnClickListener(this);
		btn_classic.startAnimation(slideInLeft);
		
		Button btn_advanced = (Button) findViewById(R.id.btn_advanced);
		btn_advanced.setOnClickListener(this);
		btn_advanced.startAnimation(slideInRight);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		prevButton = (Button) findViewById(R.id.btn_prev);
		// The screen starts on page 0, so prev is hidden while next keeps the layout's visibility.
		prevButton.setVisibility(View.GONE);
		prevButton.setOnClickListener(this);
		
		// -1 means no counter is stored yet. Players with 2 or more plays start at 3, so the ad
		// can show on this visit; others start at 0.
		int notShownCounter = prefs.getInt("gamead_notshow_counter", -1);
		int playCounter = prefs.getInt("playCounter", 0);
		if(notShownCounter == -1) {
			if(playCounter >= 2) {
				notShownCounter = 3;
			} else {
				notShownCounter = 0;
			}
		}
		
		// The counter is incremented before the test; for example, a stored 2 becomes 3 and
		// qualifies, while a stored 0 becomes 1 and waits.
		notShownCounter++;
		boolean show = false;
		if(notShownCounter >= 3) {
			// If the ad library is not ready, the counter keeps growing and the next visit tries
			// again.
			if (AdLib.isReady()) {
				// The task runs first after 500 ms and then every 300 ms.
				timer.schedule(pageTask, 500, 300);
				show = true;
			} 
		}
	    if (show) { 
			// Reset after scheduling, so the next chance comes on the third visit after this one.
			notShownCounter = 0;
	    }
		prefs.edit().putInt("gamead_notshow_counter", notShownCounter).commit();
	}
	
	/**
	 * Created with the activity; the ad task is scheduled on it only when onCreate decides to show
	 * the ad.
	 */
	Timer timer = new Timer();
    TimerTask pageTask = new AdTimerTask(this);
}
