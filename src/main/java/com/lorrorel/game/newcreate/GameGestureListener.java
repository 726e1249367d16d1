/*
 * Turns gestures on the main game screen into game actions. A press goes to the activity's hit
 * test, and the result picks a side effect: 3 shows the pause banner and stops the music, and 4
 * hides the banners and restarts the music. Flings, scrolls and single taps resume the game. A
 * long press passes its truncated coordinates to the game view.
 */
package com.lorrorel.game.newcreate;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GameGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MainActivity activity;
    
    GameGestureListener(MainActivity ma)
    {
        activity = ma;
    }

    /**
     * Double taps are consumed without any action.
     */
    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        int x = (int)e.getX();
        int y = (int)e.getY();
        int ret = activity.handleTouch(x, y);
		if (ret == 3) {
			activity.showAd(2);
			activity.stopSound();
		} else if (ret == 4) {
			activity.hideAds();
			activity.playSound();
		}
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        activity.resumeGame();
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
        activity.gameView.longPress((int)e.getX(), (int)e.getY());
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        activity.resumeGame();
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e)
    {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        activity.resumeGame();
        return true;
    }
	
}
