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
        // gameStatus 3 or 4 passes the current score on. Status 5 shows the top ad. Nothing
        // happens while no activity is attached.
        int i = msg.getData().getInt("gameStatus");
        if (gameView.activity != null)
        {
            if (i == 4 || i == 3)
            {
                int j = gameView.stats.getScore();
                gameView.endRun(i, j);
                gameView.closeGame();
            } else
            if (i == 5)
            {
                gameView.activity.showAd(i);
                return;
            }
        }
    }
}
