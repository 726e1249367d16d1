/*
 * First screen: it initializes the billing interface, copies the interface's music setting into
 * the stored isSound flag, shows the splash layout and starts SplashThread.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

public class SplashActivity extends Activity {

	public void musicState() {
        
		// isSound is overwritten on every launch, so the interface's setting replaces any value
		// chosen on the options screen.
		if (GameInterface.isMusicEnabled()) {
			SharedPreferences prefs = getSharedPreferences("com.ningo.game.action.stick",
					Context.MODE_PRIVATE);
			//store data in shared preference editor.
			prefs.edit().putBoolean("isSound", true).commit();
		} else {
			SharedPreferences prefs = getSharedPreferences("com.ningo.game.action.stick",
					Context.MODE_PRIVATE);
			//store data in shared preference editor.
			prefs.edit().putBoolean("isSound", false).commit();
		}
	}
	 
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// requestWindowFeature runs before super.onCreate and setContentView, because it must come
    	// before the content is created.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        
		GameInterface.initializeApp(this);
		// Runs after initializeApp, so the interface is initialized when its music setting is
		// read.
		musicState();
    	
        setContentView(R.layout.splash);
        
        // start the splash thread
        new SplashThread(this).start();
    }

}
