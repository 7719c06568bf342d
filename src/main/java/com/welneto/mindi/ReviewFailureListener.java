/*
 * Clears the shared GameUtils.isReady flag when the in-app review flow reports a failure, so a
 * later review request can launch again.
 */
package com.welneto.mindi;

import com.google.android.gms.tasks.OnFailureListener;

import app.game.GameUtils;

class ReviewFailureListener implements OnFailureListener {
    final ScoreCardOffline offline;

    ReviewFailureListener(ScoreCardOffline scoreCardOffline) {
        this.offline = scoreCardOffline;
    }

    @Override
    public void onFailure(Exception exception) {
        GameUtils.isReady = false;
    }
}
