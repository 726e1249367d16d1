/*
 * Options screen for the vibrate and sound settings, stored in the same preference file the game
 * screens read. It shows a banner ad, sets both check boxes from the stored values, and hands
 * changes to separate listeners, plus a listener for the back button.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Prefs extends Activity {

    SharedPreferences prefs; 
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The title request and window flags come before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.options);
        
   		// A banner is loaded into the options layout's ad_layout container.
   		AdView adView = new AdView(this, AdSize.BANNER, App.getAdUnitId());
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest(); 
		adView.loadAd(adRequest);
		
        
        // Same file name as the game screens, so isSound here is the flag MainActivity checks
        // before scheduling music; mode 0 is MODE_PRIVATE.
        prefs = getBaseContext().getSharedPreferences("com.ningo.game.action.stick",0); 

    	CheckBox vibrate = (CheckBox) findViewById(R.id.options_vibrate_checkbox);
    	// Both options show as checked when nothing is stored, matching the true default
    	// MainActivity uses for isSound.
    	vibrate.setChecked(prefs.getBoolean("isVibrate", true)) ;
    	vibrate.setOnCheckedChangeListener(new VibrateCheckedListener(this));
    	
    	CheckBox sound = (CheckBox) findViewById(R.id.options_sounds_checkbox);
    	sound.setChecked(prefs.getBoolean("isSound",true)) ;
    	sound.setOnCheckedChangeListener(new SoundCheckedListener(this));
        
        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new BackClickListener(this));
    }

}
