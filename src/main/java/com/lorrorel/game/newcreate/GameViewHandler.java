/*
 * Receives status messages for the game view, reading the status from the bundle key gameStatus.
 */
package com.lorrorel.game.newcreate;

import android.os.Handler;
import android.os.Message;

final class GameViewHandler extends Handler {

    final GameView gameView;
    
    GameViewHandler(GameView gv)
    {
        gameView = gv;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        int status = msg.getData().getInt("gameStatus");
        // Messages are ignored once the view has no activity. Statuses 3 and 4 end the run with
        // the current score and close the game, 5 shows the top banner, and any other value is
        // ignored.
        if (gameView.activity != null)
        {
            if (status == 4 || status == 3)
            {
                gameView.endRun(status, gameView.stats.getScore());
                gameView.closeGame();
            } else
            if (status == 5)
            {
                gameView.activity.showAd(status);
                return;
            }
        }
    }
}
