/*
 * Hosts the running game: it owns the game view, routes touches to it, and manages the background
 * music, banner ads and exit paths. onCreate starts the billing interface and payment thread,
 * reads the stored play mode and sound flag, and schedules a one-shot music start. Single-pointer
 * touches go through the gesture detector to GameGestureListener, while two-finger touches go
 * straight to the view's hit test. Pausing stops the music and sets the view to status 2, and
 * resuming restarts the music. The back key, while the view is in status 1, pauses the game and
 * asks for confirmation.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.demo.PayThread;

import com.lorrorel.game.newcreate.core.AdManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {
	

	/**
	 * Set to the latest created instance in onCreate; the pay calls receive it.
	 */
	public static MainActivity instance = null;
	GameView gameView;
	
	/** Gesture Detector */
	private GestureDetector gestureDetector = null;
	/** Sound Player */
	private AsyncPlayer soundPlayer = null;

	private SharedPreferences prefs;
	/**
	 * True from the first two-pointer event until the next single-pointer event, so later
	 * two-pointer events take the fixed-point path.
	 */
	private boolean touching = false;
	/**
	 * Set in onCreate and cleared in finish; read through isRunning.
	 */
	private boolean running;

	/**
	 * Both banners are created lazily by showAd, once each; after any showAd call with 2 or 5,
	 * only one of them is visible.
	 */
	AdView pauseAdView;
	AdView topAdView;
	
    /**
     * One-shot music start: MusicTimerTask plays the music and then cancels this timer, so the 500
     * ms period never repeats.
     */
    Timer timer = new Timer();
    TimerTask musicTask = new MusicTimerTask(this);

	/**
	 * Static entry into the billing interface's exit prompt for callers that hold an activity
	 * reference.
	 */
	static void exitGame(MainActivity activity) {
		activity.exitGame();
	}
	
	private void exitGame() {
		// Confirming the prompt finishes this activity; cancelling it does nothing.
		GameInterface.exit(this, new GameInterface.GameExitCallback(){
		@Override
		public void onCancelExit() {
		}
		@Override
		public void onConfirmExit() {
		MainActivity.this.finish();
		}
		});
		}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The billing interface is initialized and the payment thread started before the pay
		// calls, which use the instance assigned here.
		instance = this;	
		GameInterface.initializeApp(this);
		PayThread.startThread();
		PayThread.pay1(instance);
		PayThread.pay2(instance);
		PayThread.pay3(instance);
		
		// Window requests come before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
		prefs = getBaseContext().getSharedPreferences("com.ningo.game.action.stick",0);
		// Defaults to 0 when no choice is stored; TipsActivity writes 0 for classic and 1 for
		// advanced.
		int playMode = prefs.getInt("playMode", 0) ;
		
		gameView = (GameView) findViewById(R.id.gameview);
		gameView.setActivity(this);
		gameView.setPlayMode(playMode);
		
	    // The detector receives only single-pointer events, passed from onTouchEvent.
	    gestureDetector = new GestureDetector(this, new GameGestureListener(this));
		
		// Music starts 1 second after creation only if sound is enabled in preferences. onResume
		// also calls playSound, which checks AdManager's own sound flag.
		if(prefs.getBoolean("isSound", true) ) {
	    	timer.schedule(musicTask, 1000, 500);
		}
		running = true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel may be called again after MusicTimerTask has already cancelled the timer.
		timer.cancel();
		PayThread.getInstance();
		PayThread.stopThread();
	}
	
	/**
	 * Handle the game restore
	 */
	public void onRestoreGame()
	{
		// Re-runs the resume path, which restarts the music.
		this.onResume();
	}
	
	/**
	 * Handle the game stop
	 */
	public void onGameStop()
	{
        // The pause path already stops the music and sets status 2; pauseGame then sets status 2
        // again.
        this.onPause();
    	pauseGame();
	}
	
	/**
	 * Handle the touch action
	 * @param x - touch position x
	 * @param y - touch position y
	 */
	final int handleTouch(float x, float y)
    {
        // Returns 0 when there is no view; GameGestureListener acts on results 3 and 4.
        // Coordinates are truncated, so 10.7 becomes 10.
        return gameView != null ? gameView.touchAt((int)x, (int)y) : 0;
    }
	
	private void pauseGame() {
		if (gameView != null) {
			// Status 2 is the value every pause path in this class sets.
			gameView.setStatus(2);
		}
	}
	
	final void resumeGame() {
		if (gameView != null) {
			gameView.resume();
		}
	}
	
	final void stopSound() {
		if (soundPlayer != null) {
			try {
				soundPlayer.stop();
			} catch (Exception e) {}
				// The player is discarded even if stop throws, so the next playSound creates a new
				// one.
				soundPlayer = null;
		}
	}

	public final boolean isRunning() { return running; }

	public final void showAd(int status) {
		// Status 5, also sent by GameViewHandler, shows the top banner and hides the pause banner.
		// Status 2 does the reverse, and other values do nothing.
		if(status == 5) { 	// show top ad
			// Each banner is created, added to its container and loaded only on first use; later
			// calls only make it visible.
			if(topAdView == null) {				
				topAdView = new AdView(this, AdSize.BANNER, App.getAdUnitId());
				LinearLayout layout1 = (LinearLayout) findViewById(R.id.ad_layout_gameover);
				layout1.addView(topAdView);
				AdRequest adRequest1 = new AdRequest(); 
				topAdView.loadAd(adRequest1);
	        }
	        topAdView.setVisibility(View.VISIBLE);
	        if(pauseAdView!=null)
	        {
	        	pauseAdView.setVisibility(View.GONE);
	        }
		} else if (status == 2) {	// show pause ad
			if(pauseAdView == null) {				
				pauseAdView = new AdView(this, AdSize.BANNER, App.getAdUnitId());
				LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout_pause);
				layout.addView(pauseAdView);
				AdRequest adRequest = new AdRequest(); 
				pauseAdView.loadAd(adRequest);
	        }
	        pauseAdView.setVisibility(View.VISIBLE);
	        if(topAdView != null) {
	        	topAdView.setVisibility(View.GONE);
	        }
		}
	}
	
	public final void hideAds() {
		// hide ads
        if(pauseAdView!=null)
        {
        	pauseAdView.setVisibility(View.GONE);
        }
        if(topAdView!=null)
        {
        	topAdView.setVisibility(View.GONE);
        }
	}
	
	public final void playSound() {
		if (AdManager.isSoundEnabled()) {	
			if (soundPlayer == null) {
				soundPlayer = new AsyncPlayer("aPlayer");
				if (soundPlayer == null)
					return;
			}
			try {
				// Loops the raw music resource on the music stream; any exception from the player
				// is dropped.
				soundPlayer.play(getBaseContext(), Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.music), true, AudioManager.STREAM_MUSIC);
			} catch (Exception e) {}
		}
	}
	
	
	@Override
	public void finish() {
		// Cleared and the music stopped before the superclass call, so isRunning reports false as
		// soon as finishing starts.
		running = false;
		stopSound();
		super.finish();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
			// The back key returns false without calling the superclass. The exit dialog appears
			// only when the view reports status 1, after the game has been paused.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if ((gameView != null && gameView.getStatus() == 1)) {
					pauseGame();
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setMessage("你想退出?")
							.setTitle("退出").setIcon(R.drawable.icon)
							.setPositiveButton("确定", new ExitConfirmListener(this))
							.setNeutralButton("取消", new ExitCancelListener(this))
							.create();
					dialog.setOnDismissListener(new ExitDismissListener(this));
					dialog.show();
				}
				result = false;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try {
			stopSound();
			// Errors from stopping the music or pausing are swallowed so onPause always completes.
			pauseGame();
		} catch (Exception e) {}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		playSound();
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		
		//是否为多点触控模式
		int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		boolean isMultiTouch = true;
		if(sdkVersion < 5)
			isMultiTouch = false;
		
		//多点触控模式下，触点数量是否小于2
		if(isMultiTouch && event.getPointerCount()<2)
			isMultiTouch = false;
		
		//单触点模式
		if (!isMultiTouch){
			// Any single-pointer event clears the multi-touch flag, and lifting the finger resumes
			// the game before the detector sees the event.
			touching = false;
			if(event.getAction() == MotionEvent.ACTION_UP)
				resumeGame();
			super.onTouchEvent(event);
			result = gestureDetector.onTouchEvent(event);
		} else {
			//多触点模式
			if(touching) {
				//同时触碰
				handleTouch(10, 310);
			} else {
				touching = true;
				// The first two-pointer event tests both pointers; for example, pointers at (40,
				// 300) and (400, 300) give two handleTouch calls.
				for(int i = 0; i < 2; i++) {
					int x = (int)event.getX(i);
					int y = (int)event.getY(i);
					handleTouch(x, y);
				}
			}
		}
		// Two-pointer events always return true; single-pointer events return the detector's
		// result.
		return result;
	}	

}
