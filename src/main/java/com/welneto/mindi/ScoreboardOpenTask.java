/*
 * Final step of the end-of-round chain: hides the result banner, opens the ScoreCardOffline screen
 * and restores the table. It reaches the activity, the card layouts and their start positions
 * through PostScoreboardTask and its ScoreAnimationListener, so those objects must stay unchanged
 * until it runs.
 */
package com.welneto.mindi;

import app.res.AttrIds;
import app.res.ViewIds2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ScoreboardOpenTask implements Runnable {
    final PostScoreboardTask scoreboardTask;

    ScoreboardOpenTask(PostScoreboardTask scoreboardTask) {
        this.scoreboardTask = scoreboardTask;
    }

    public void run() {
        Log.d("PlayingOffline___", "run: ---> scoreboard open now");
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.scoreResultPanel).setVisibility(View.INVISIBLE);
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.scoreResultTitle).setVisibility(View.INVISIBLE);
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.scoreResultBadge).setVisibility(View.INVISIBLE);
        // An open hint panel is closed through hideHintPanel before the scoreboard starts.
        if (this.scoreboardTask.listener.offline.hintPanel.getVisibility() == View.VISIBLE) {
            this.scoreboardTask.listener.offline.hideHintPanel(false);
        }
        Intent intent = new Intent(this.scoreboardTask.listener.offline, ScoreCardOffline.class);
        // CLEAR_TOP reuses a ScoreCardOffline already in the task and closes the activities above
        // it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.scoreboardTask.listener.offline.startActivity(intent);
        this.scoreboardTask.listener.offline.overridePendingTransition(AttrIds.enterAnim, 0);
        // Both cards return to their recorded start coordinates at full scale, undoing any move or
        // scaling applied since those values were saved.
        this.scoreboardTask.listener.cardLayout.setX(this.scoreboardTask.listener.cardStart[0]);
        this.scoreboardTask.listener.cardLayout.setY(this.scoreboardTask.listener.cardStart[1]);
        this.scoreboardTask.listener.cardLayout.setScaleX(1.0f);
        this.scoreboardTask.listener.cardLayout.setScaleY(1.0f);
        this.scoreboardTask.listener.cardLayout2.setX(this.scoreboardTask.listener.cardStart2[0]);
        this.scoreboardTask.listener.cardLayout2.setY(this.scoreboardTask.listener.cardStart2[1]);
        this.scoreboardTask.listener.cardLayout2.setScaleX(1.0f);
        this.scoreboardTask.listener.cardLayout2.setScaleY(1.0f);
        // The blank frame becomes visible but takes no clicks, and the table frame is raised above
        // its siblings.
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.blankFrame).setClickable(false);
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.tableFrame).bringToFront();
        this.scoreboardTask.listener.offline.findViewById(ViewIds2.blankFrame).setVisibility(View.VISIBLE);
    }
}
