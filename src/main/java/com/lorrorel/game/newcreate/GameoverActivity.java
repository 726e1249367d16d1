/*
 * Shows the result of a finished run and lets the player submit scores, replay or quit. onCreate
 * reads the run's figures from the launching intent, picks a narrow or wide layout and fills the
 * labels, and one onClick then serves all three buttons. Submitting is a two-step chain through
 * the leaderboard callback: the distance goes first with mode 0, and its completion sends the coin
 * total with mode 1. Quitting may open a rate popup, whose two listeners close it through the
 * shared rateDialog and prefs fields.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrorel.game.newcreate.core.AdManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Game-over screen. It shows the distance and coin figures passed in as extras and offers submit,
 * try again and quit. It registers itself as the leaderboard's listener in onResume and clears
 * that in onPause.
 */
public class GameoverActivity extends Activity implements View.OnClickListener, com.scoreloop.client.android.ui.OnScoreSubmitListener {

/**
 * Same preference file as the other screens; RateClickListener writes isRate here through this
 * field.
 */
SharedPreferences prefs;
/**
 * Stays 3 unless the intent supplies another value; a value of 4 swaps in the end logo image.
 */
private int gameStatus;
private int curScore;
private int highScore;
private int collectCoin;
private int bestCoin;
/**
 * Limits the rate popup to one appearance per instance of this screen.
 */
private boolean rateDialogShown = false;
/**
 * Package-visible so the popup's cancel and rate listeners can dismiss it.
 */
PopupWindow rateDialog;
private Window window;
private ProgressDialog progressDialog = null;


	public void onClick(View v) {		
		int vid = v.getId();
		// Any visible progress dialog is dismissed before the two-step submission starts.
		if (vid == R.id.btn_submit) {
			if (progressDialog != null)
	        {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
	        }
			// Reset so that the next onScoreSubmitted() callback submits bestCoin with mode 1, and the
			// call after that only dismisses the progress dialog.
			scoreSubmitted = 0;
			double value = highScore;
			// Distances of 53000 or more are sent as 1. For example, 53000 is sent as 1, while
			// 52999 is sent unchanged.
			if (value >= 53.0*1000) {value = 1;}
			// Mode 0 carries the distance. The listener registered in onResume receives the
			// completion and continues with the coin total.
			com.scoreloop.client.android.ui.ScoreManager.get().submitScore(value, 0);
        } else if(vid == R.id.btn_tryagain){

        	// Replay goes back through the mode-choice tips screen, and finish removes this screen
        	// from the back stack.
        	Intent tipsIntent = new Intent(this, TipsActivity.class);
        	startActivity(tipsIntent);
        	finish();        	

        } else if (vid == R.id.btn_quit){
        	
        	// Set when the rate popup opens, so this screen stays up behind the popup instead of
        	// finishing.
        	boolean closed = false;
        	// Only runs of at least 1300 can get the rate prompt, and only if the player has not
        	// rated yet and the popup has not appeared on this screen.
        	if (curScore >= 1*1000+300){
        		if(!prefs.getBoolean("isRate", false) && !rateDialogShown) {
            	 	// The counter is incremented and stored before the check, so the popup appears
            	 	// on the 1st, 4th, 7th eligible quit. For example, 1 % 3 == 1 shows it, 2 and
            	 	// 3 skip it, and 4 % 3 == 1 shows it again.
            	 	int not_rate_cnt = prefs.getInt("not_rate_counter", 0);
            	 	not_rate_cnt ++;
            	 	prefs.edit().putInt("not_rate_counter", not_rate_cnt).commit();
        		 if(not_rate_cnt % 3 == 1){
        		LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        		View rateView = inflater.inflate(R.layout.rate_dlg, null, false);
        			
        		// The popup is a fixed 355 by 250 pixels; the true flag makes it focusable so it
        		// takes touch and key input.
        		rateDialog = new PopupWindow(rateView, 355, 250, true);
        		// handle click events
        		rateView.findViewById(R.id.btn_cancel)
        			.setOnClickListener(new CancelClickListener(GameoverActivity.this));
        		rateView.findViewById(R.id.btn_rate)
        		.setOnClickListener(new RateClickListener(GameoverActivity.this));
                 rateDialogShown = true;
                 // Centered over the layout's main root view.
                 rateDialog.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
                 closed = true;
        		 					
        					}
        				}
                	 }
                if(!closed){
                finish();
                }
            } else {
            	// A click on any other view returns here, before the click sound.
            	return;
            }
        
		// The click sound plays after submit, try again, or quit, including a quit that opened the
		// rate popup.
		AdManager.playSound(1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title request and flags
		// come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Displays narrower than 480 pixels get the compact layout; 480 and wider use the standard
		// one.
		if(((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getWidth() < 480){
			setContentView(R.layout.gameover_320);
		} else {
			setContentView(R.layout.gameover);
		}
		
		// A banner is placed in the layout's ad_layout container and loaded right away.
		AdView adView = new AdView(this, AdSize.BANNER, App.getAdUnitId());
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest(); 
		adView.loadAd(adRequest);
		
		findViewById(R.id.btn_submit).setOnClickListener(this);
		findViewById(R.id.btn_tryagain).setOnClickListener(this);
		findViewById(R.id.btn_quit).setOnClickListener(this);

		// 获取上一个ACTIVITY的参数
		Bundle extras = getIntent().getExtras();
		
		// Default for an intent without extras, in which case all figures stay 0.
		gameStatus = 3;
		if (extras != null) {
			gameStatus = extras.getInt("gameStatus", 3);
			curScore = extras.getInt("curScore", 0);
			highScore = extras.getInt("highScore", 0);
			collectCoin = extras.getInt("collectCoin", 0);
			bestCoin = extras.getInt("bestCoin", 0);
		}
		Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(),
				"fonts/b.ttf");
		
		TextView scoreView =  (TextView) findViewById(R.id.tv_cur_score);
		scoreView.setTypeface(font);
		// Distances are shown with an M suffix; for example, 1250 shows as " 1250M".
		scoreView.setText(" " + Integer.toString(curScore) + "M");
		TextView highScoreView = (TextView) findViewById(R.id.tv_high_score);
		highScoreView.setTypeface(font);
		highScoreView.setText(" " + Integer.toString(highScore) + "M");
	
		TextView collectCoinView = (TextView) findViewById(R.id.tv_kill_enemys);
		collectCoinView.setTypeface(font);
		collectCoinView.setText(" " + Integer.toString(collectCoin) + " ");
		TextView bestCoinView = (TextView) findViewById(R.id.tv_best_coin);
		bestCoinView.setTypeface(font);
		bestCoinView.setText(" " + Integer.toString(bestCoin) + " ");
		
        // Status 4 replaces the game-over image with the end logo; any other status keeps the
        // layout's image.
        if (gameStatus == 4) {
        	ImageView img = (ImageView) findViewById(R.id.img_gameover);
        	img.setBackgroundResource(R.drawable.game_end_logo);
        }
        
		// Mode 0 is MODE_PRIVATE. The shared file name lets isRate and not_rate_counter persist
		// across visits to this screen.
		prefs = getBaseContext().getSharedPreferences("com.ningo.game.action.stick",0);

	}

	/**
	 * 0 means the next onScoreSubmitted() submits bestCoin. 1 means the next one only closes the
	 * progress dialog.
	 */
	private int scoreSubmitted = 0;
	@Override
	public final void onScoreSubmitted() {
		// Every completion clears the app's game mode before either step runs.
		App.setGameMode(GameMode.NONE);
		if (scoreSubmitted == 0) {
			scoreSubmitted = 1;
			double value = bestCoin;
			// Coin totals of 60000 or more are sent as 1; for example, 60000 is sent as 1.
			if (value >= 60.0*1000) {value = 1;}
			// Mode 1 carries the coin total. Its completion arrives here again and takes the else
			// branch.
			com.scoreloop.client.android.ui.ScoreManager.get().submitScore(value, 1);
		} else {
			if (progressDialog != null)
	        {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					// The field is cleared only when the dialog was showing.
					progressDialog = null;
				}
	        }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the leaderboard manager when this screen is destroyed.
		com.scoreloop.client.android.ui.ScoreManager.get().destroy();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume: this screen is the submit listener only while it is in the
		// foreground.
		com.scoreloop.client.android.ui.ScoreManager.get().setOnScoreSubmitListener(null);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.scoreloop.client.android.ui.ScoreManager.get().setOnScoreSubmitListener(this);
	}
}
