/*
 * Both menu buttons share one click handler, which plays the button sound and picks the next
 * screen by view id; back is handed to the billing exit prompt with MenuExitCallback.
 */
package com.lorrorel.game.newcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.lorrorel.game.newcreate.core.AdManager;

/**
 * Main menu: play opens the tips screen, options opens Prefs. Back asks the billing SDK to exit.
 */
public class MenuActivity extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		findViewById(R.id.btn_start).setOnClickListener(this);
		findViewById(R.id.btn_options).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AdManager.playSound(1);
		// Any view id other than btn_start opens Prefs.
		startActivity(new Intent(this, v.getId() == R.id.btn_start ? TipsActivity.class : Prefs.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameInterface.exit(this, new MenuExitCallback(this));
			// Consuming back stops the default behaviour from finishing the menu; whether the menu
			// closes is left to the prompt's callback.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
