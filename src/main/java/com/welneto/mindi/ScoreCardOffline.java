/*
 * Shows the end-of-round score card for an offline match between two teams of two or three players
 * each, and sends the player onward. onCreate reads GameUtils.playerCount, then setupLayout sizes
 * every view from DisplayUtils.scaleWidth, populateScores fills names, avatars and counters from
 * PlayingOffline's static fields and marks the winning or losing team, and setupClickListeners
 * wires the two exit buttons. A user win schedules a rating prompt that runs either the Play
 * in-app review flow, guarded by the shared GameUtils.isReady flag, or a custom dialog. The exit
 * buttons may post a message with what 2 or 3 to DealHelper.playingHandler before finishing. This
 * class reads PlayingOffline's score fields but never writes them.
 */
package com.welneto.mindi;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;

import ads.AdCallback;

import app.res.AttrIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res2.StringIds;
import app.res.ViewIds2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;

import app.res2.StyleIds;

import app.game.GameUtils;
import app.game.SoundManager;
import app.game.DisplayUtils;

import app.image.ImageUtils;

import deal.DealHelper;

public class ScoreCardOffline extends MyBaseClassActivity {
    /**
     * Created anew in the delayed rating runnable just before requestReview(), which dereferences
     * it, so requestReview() must not run before that assignment. Being static, it is shared by
     * every instance of this screen.
     */
    public static ReviewManager reviewManager;
    /**
     * Assigned in setupLayout(); setupClickListeners() dereferences both button fields, so it must
     * run after setupLayout().
     */
    Button leftButton;
    Button rightButton;
    SoundManager soundManager;

    /**
     * Shared by both exit buttons: a tap within 500 ms of the last accepted tap on either button
     * is ignored.
     */
    private long lastClickTime = 0;

    /**
     * Starts at 6 and is replaced in onCreate by GameUtils.playerCount; the layout and score code
     * only compare it with 4 and 6.
     */
    int playerCount = 6;
    boolean flag = false;


    /**
     * Installs the handlers for the right button, the left button and the press-and-hold peek
     * button. Each exit handler detaches itself and disables its own button before anything else,
     * so a second tap on the same button cannot run the handler again while the ad or the screen
     * change is still under way.
     */
    private void setupClickListeners() {

        final ScoreCardOffline that = this;

        // Right button: after the debounce it either returns to Dashboard when chips are short, or
        // shows an ad and, once that finishes, posts what = 2 and closes.
        rightButton.setOnClickListener(v -> {
            rightButton.setOnClickListener(null);
            rightButton.setClickable(false);
            // Example: the left button accepted at 10000 ms and this tap at 10300 ms gives 300 <
            // 500, so it returns; at 10600 ms the gap is 600 and the handler goes on.
            if (SystemClock.elapsedRealtime() - that.lastClickTime < 500) {
                return;
            }
            that.lastClickTime = SystemClock.elapsedRealtime();
            // The knock sound plays before the chip check, so it sounds on both the Dashboard path
            // and the ad path.
            SoundManager.getInstance(that).playSound(SoundManager.soundKnock);
            // When twice GameUtils.bootValue is more than the chip balance, this screen closes to
            // Dashboard and no ad is shown. For example, with bootValue 500, 999 chips goes to
            // Dashboard and 1000 chips carries on.
            if (GameUtils.bootValue + GameUtils.bootValue > GamePreferences.getChips()) {
                // On the path back to Dashboard, GameUtils.getInstance is called with this
                // activity and GameUtils.isShowing is set before Dashboard starts; no message goes
                // to DealHelper.playingHandler on this path.
                GameUtils.getInstance(that);
                GameUtils.isShowing = true;
                Intent intent = new Intent(that, Dashboard.class);
                that.startActivity(intent);
                that.finish();
                // overridePendingTransition takes effect only when called right after finish() or
                // startActivity(); 0 means no enter animation, and AttrIds.exit is passed as the
                // exit animation.
                that.overridePendingTransition(0, AttrIds.exit);
                return;
            }
            // The ad manager is obtained with both the activity and the application context.
            // Sending the message and finishing happen only inside onFinished, so this screen
            // stays open until that callback runs.
            GameUtils.getAdsManager(that, that.getApplicationContext()).show(new AdCallback() {
                @Override
                public void onFinished(boolean result) {
                    // The result flag is passed to the superclass and otherwise ignored: the same
                    // message and exit follow whatever value it has.
                    super.onFinished(result);
                    // DealHelper.playingHandler may be null here. The message with what = 2 is sent only
                    // when a handler exists, and the screen closes either way.
                    if (DealHelper.playingHandler != null) {
                        // A new Message is made for each send, with only what set and no data
                        // attached.
                        Message msg = new Message();
                        msg.what = 2;
                        DealHelper.playingHandler.sendMessage(msg);
                    }
                    // finish() follows the send without waiting for the handler to process the
                    // message.
                    that.finish();
                    that.overridePendingTransition(0, AttrIds.exit);
                }
            });
        });
        // Left button: after the debounce it resets unclaimed counters, posts what = 3 to
        // DealHelper.playingHandler and closes this screen, with no ad and no chip check.
        this.leftButton.setOnClickListener(v -> {
            leftButton.setOnClickListener(null);
            leftButton.setClickable(false);
            if (SystemClock.elapsedRealtime() - that.lastClickTime < 500) {
                return;
            }
            that.lastClickTime = SystemClock.elapsedRealtime();
            SoundManager.getInstance(that).playSound(SoundManager.soundKnock);
            // Each of the three checks resets a counter to 0 unless its reward is already claimed
            // or the counter equals its target of 3, 5 or 10. Example: three-row reward unclaimed
            // and deck index 2 gives 0; a deck index of exactly 3 is kept.
            if (!GamePreferences.isThreeRowRewardClaimed() && GamePreferences.getDeckIndex() != 3) {
                GamePreferences.setDeckIndex(0);
            }
            // Same rule with target 5: an unclaimed experience of 4 becomes 0, while 5 stays.
            if (!GamePreferences.isFiveRowRewardClaimed() && GamePreferences.getExperience() != 5) {
                GamePreferences.setExperience(0);
            }
            // Same rule with target 10: an unclaimed fold count of 9 becomes 0, while 10 stays.
            if (!GamePreferences.isTenRowRewardClaimed() && GamePreferences.getFoldCount() != 10) {
                GamePreferences.setFoldCount(0);
            }
            // A null DealHelper.playingHandler throws a NullPointerException here. The catch swallows it
            // so finish() below still runs.
            try {
                Message msg = new Message();
                msg.what = 3;
                // The left button sends what = 3 where the right button sends 2, so the two exits
                // reach the handler with different codes.
                DealHelper.playingHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // finish() runs after the try block whether or not the message was sent.
            that.finish();
            that.overridePendingTransition(0, AttrIds.exit);
        });
        // Hide the score panel while the button is held down
        findViewById(ViewIds2.peekButton).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getActionMasked drops the pointer index; 0 is MotionEvent.ACTION_DOWN and 1 is
                // ACTION_UP, so the panel goes fully transparent on press and opaque again on
                // release. Other actions leave the alpha as it is.
                switch (event.getActionMasked()) {
                    case 0:
                        // Alpha 0 keeps the panel in the layout and only stops it from drawing, so
                        // nothing around it moves while peeking.
                        ScoreCardOffline.this.findViewById(ViewIds2.scorePanel).setAlpha(0.0f);
                        break;
                    case 1:
                        ScoreCardOffline.this.findViewById(ViewIds2.scorePanel).setAlpha(1.0f);
                        break;
                }
                // Returning true consumes the gesture, so this listener keeps receiving its later
                // events, including the up event that restores the panel.
                return true;
            }
        });
    }

    /**
     * Sizes every view from a design in reference units. Each block calls DisplayUtils.scaleWidth
     * on the view's design height and derives width and margins by the design ratio, width =
     * designWidth * size / designHeight, with Java integer division dropping the fraction. Each
     * cast must match the type of the view's parent container in the layout file, or it throws
     * ClassCastException.
     */
    private void setupLayout() {
        this.leftButton = (Button) findViewById(ViewIds2.leftButton);
        this.rightButton = (Button) findViewById(ViewIds2.rightButton);
        // Example: if scaleWidth(340) returns 680, the score panel gets width 600 * 680 / 340 =
        // 1200 and height 680; with 500 the width is 300000 / 340 = 882, the fraction dropped.
        int size = DisplayUtils.scaleWidth(340);
        LayoutParams frameLayout = (LayoutParams) findViewById(ViewIds2.scorePanel).getLayoutParams();
        frameLayout.width = (600 * size) / 340;
        frameLayout.height = size;
        // The same scaleWidth(70) value is used again below as the content layout's top margin.
        size = DisplayUtils.scaleWidth(70);
        ((LayoutParams) findViewById(ViewIds2.titleText).getLayoutParams()).height = size;
        size = DisplayUtils.scaleWidth(45);
        frameLayout = (LayoutParams) findViewById(ViewIds2.peekButton).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        // Margins scale with the button: size 90 gives topMargin 15 * 90 / 45 = 30 and leftMargin
        // 25 * 90 / 45 = 50.
        frameLayout.topMargin = (15 * size) / 45;
        frameLayout.leftMargin = (size * 25) / 45;
        size = DisplayUtils.scaleWidth(15);
        // This view's params are RelativeLayout.LayoutParams, so its parent must be a
        // RelativeLayout; the left and right margins use scaleWidth(15) and the top uses
        // scaleWidth(70).
        android.widget.RelativeLayout.LayoutParams relativeLayout = (android.widget.RelativeLayout.LayoutParams) findViewById(ViewIds2.contentLayout).getLayoutParams();
        relativeLayout.rightMargin = size;
        relativeLayout.topMargin = DisplayUtils.scaleWidth(70);
        relativeLayout.leftMargin = size;
        size = DisplayUtils.scaleWidth(55);
        ((android.widget.RelativeLayout.LayoutParams) findViewById(ViewIds2.headerRow).getLayoutParams()).height = size;
        size = DisplayUtils.scaleWidth(30);
        ((android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Title).getLayoutParams()).height = size;
        size = DisplayUtils.scaleWidth(85);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Frame).getLayoutParams();
        // Example: size 170 gives width 240 * 170 / 85 = 480 and height 170.
        frameLayout.width = (240 * size) / 85;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(70);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Header).getLayoutParams();
        frameLayout.width = (240 * size) / 70;
        frameLayout.height = size;
        // Example: size 140 gives topMargin 12 * 140 / 70 = 24 and bottomMargin 10.
        frameLayout.topMargin = (12 * size) / 70;
        frameLayout.bottomMargin = (size * 5) / 70;
        size = DisplayUtils.scaleWidth(50);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1ScoreFrame).getLayoutParams();
        frameLayout.width = (240 * size) / 50;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(46);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1ScoreBox).getLayoutParams();
        frameLayout.width = (130 * size) / 46;
        frameLayout.height = size;
        frameLayout.bottomMargin = (6 * size) / 46;
        // Both teams' penalty frames are sized here, in the team 1 block; the team 2 block below
        // does not size them again. Their visibility is set later by updatePenaltyViews.
        size = DisplayUtils.scaleWidth(18);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1PenaltyFrame).getLayoutParams();
        frameLayout.width = (110 * size) / 18;
        frameLayout.height = size;
        // Example: size 36 gives width 110 * 36 / 18 = 220 and bottomMargin 51 * 36 / 18 = 102.
        frameLayout.bottomMargin = (51 * size) / 18;
        size = DisplayUtils.scaleWidth(18);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2PenaltyFrame).getLayoutParams();
        frameLayout.width = (110 * size) / 18;
        frameLayout.height = size;
        frameLayout.bottomMargin = (51 * size) / 18;
        size = DisplayUtils.scaleWidth(110);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Banner).getLayoutParams();
        frameLayout.width = (235 * size) / 110;
        frameLayout.height = size;
        // A negative product divided by a positive int truncates toward zero: size 220 gives -1540
        // / 110 = -14, and size 100 gives -700 / 110 = -6 rather than -7.
        frameLayout.leftMargin = (size * -7) / 110;
        frameLayout.bottomMargin = (71 * size) / 110;
        size = DisplayUtils.scaleWidth(80);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1PlayersRow).getLayoutParams();
        frameLayout.width = (230 * size) / 80;
        frameLayout.height = size;
        frameLayout.leftMargin = (size * 8) / 80;
        size = DisplayUtils.scaleWidth(80);
        // The three player slots use LinearLayout.LayoutParams; each is 63 by 80 units, so size
        // 160 gives width 126.
        android.widget.LinearLayout.LayoutParams linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Slot1).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Slot2).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Slot3).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Avatar1).getLayoutParams();
        // 55 * size / 55 is size itself, so the avatars are square.
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Avatar2).getLayoutParams();
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Avatar3).getLayoutParams();
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1AvatarFrame1).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1AvatarFrame2).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1AvatarFrame3).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1NameFrame1).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1NameFrame2).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1NameFrame3).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Badge1).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Badge2).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1Badge3).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(30);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1IconRow).getLayoutParams();
        // Example: size 60 gives width 220 * 60 / 30 = 440, leftMargin 30 and rightMargin 10.
        frameLayout.width = (220 * size) / 30;
        frameLayout.height = size;
        frameLayout.leftMargin = (15 * size) / 30;
        frameLayout.rightMargin = (size * 5) / 30;
        size = DisplayUtils.scaleWidth(45);
        // Negative margins pull each 45-unit icon over its neighbours: size 90 gives left -20,
        // right -36 and bottom -10. The icons are set in the order 1, 3, 2, 4, which does not
        // matter because each block touches only its own params.
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon1).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon3).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon2).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon4).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(80);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team1ExtraRow).getLayoutParams();
        frameLayout.width = (230 * size) / 80;
        frameLayout.height = size;
        frameLayout.leftMargin = (size * 7) / 80;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1ExtraSlot1).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1ExtraSlot2).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1ExtraSlot3).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        // Four-player layout for team 1: slot 3, extra slot 3 and icons 3 and 4 become GONE, the
        // icon row narrows from 220 to 180 units, both player rows narrow from 230 to 150 with
        // left margin 7, and icons 1 and 2 get right margin -15 instead of -18. These values
        // overwrite the six-player ones set just above, so this block must stay after them.
        if (playerCount == 4) {
            findViewById(ViewIds2.team1Slot3).setVisibility(View.GONE);
            findViewById(ViewIds2.team1Icon4).setVisibility(View.GONE);
            findViewById(ViewIds2.team1ExtraSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.team1Icon3).setVisibility(View.GONE);
            size = DisplayUtils.scaleWidth(30);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team1IconRow).getLayoutParams();
            // Example: size 60 gives an icon row width of 180 * 60 / 30 = 360 instead of the 440
            // set for six players.
            frameLayout.width = (180 * size) / 30;
            frameLayout.height = size;
            frameLayout.leftMargin = (15 * size) / 30;
            frameLayout.rightMargin = (size * 5) / 30;
            size = DisplayUtils.scaleWidth(80);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team1PlayersRow).getLayoutParams();
            frameLayout.width = (150 * size) / 80;
            frameLayout.height = size;
            frameLayout.leftMargin = (size * 7) / 80;
            size = DisplayUtils.scaleWidth(80);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team1ExtraRow).getLayoutParams();
            frameLayout.width = (150 * size) / 80;
            frameLayout.height = size;
            frameLayout.leftMargin = (size * 7) / 80;
            size = DisplayUtils.scaleWidth(45);
            linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon2).getLayoutParams();
            linearLayout.width = size;
            linearLayout.height = size;
            linearLayout.leftMargin = (-10 * size) / 45;
            linearLayout.rightMargin = (-15 * size) / 45;
            linearLayout.bottomMargin = (-5 * size) / 45;
            size = DisplayUtils.scaleWidth(45);
            linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team1Icon1).getLayoutParams();
            linearLayout.width = size;
            linearLayout.height = size;
            linearLayout.leftMargin = (-10 * size) / 45;
            linearLayout.rightMargin = (-15 * size) / 45;
            linearLayout.bottomMargin = (-5 * size) / 45;
        }
        // Team 2 repeats the team 1 sizes one for one, apart from its penalty frame, which was
        // sized in the team 1 block.
        size = DisplayUtils.scaleWidth(30);
        ((android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Title).getLayoutParams()).height = size;
        size = DisplayUtils.scaleWidth(85);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Frame).getLayoutParams();
        frameLayout.width = (240 * size) / 85;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(70);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Header).getLayoutParams();
        frameLayout.width = (240 * size) / 70;
        frameLayout.height = size;
        frameLayout.topMargin = (12 * size) / 70;
        frameLayout.bottomMargin = (size * 5) / 70;
        size = DisplayUtils.scaleWidth(50);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2ScoreFrame).getLayoutParams();
        frameLayout.width = (240 * size) / 50;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(46);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2ScoreBox).getLayoutParams();
        frameLayout.width = (130 * size) / 46;
        frameLayout.height = size;
        frameLayout.bottomMargin = (6 * size) / 46;
        size = DisplayUtils.scaleWidth(110);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Banner).getLayoutParams();
        frameLayout.width = (235 * size) / 110;
        frameLayout.height = size;
        frameLayout.leftMargin = (size * -7) / 110;
        frameLayout.bottomMargin = (71 * size) / 110;
        size = DisplayUtils.scaleWidth(80);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2PlayersRow).getLayoutParams();
        frameLayout.width = (230 * size) / 80;
        frameLayout.height = size;
        frameLayout.leftMargin = (size * 8) / 80;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Slot1).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Slot2).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Slot3).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Avatar1).getLayoutParams();
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Avatar2).getLayoutParams();
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(55);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Avatar3).getLayoutParams();
        frameLayout.width = (55 * size) / 55;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2AvatarFrame1).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2AvatarFrame2).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(27);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2AvatarFrame3).getLayoutParams();
        frameLayout.width = (55 * size) / 27;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2NameFrame1).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2NameFrame2).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(17);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2NameFrame3).getLayoutParams();
        frameLayout.width = (55 * size) / 17;
        frameLayout.height = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Badge1).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Badge2).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(22);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2Badge3).getLayoutParams();
        frameLayout.height = size;
        frameLayout.width = size;
        size = DisplayUtils.scaleWidth(30);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2IconRow).getLayoutParams();
        frameLayout.width = (220 * size) / 30;
        frameLayout.height = size;
        frameLayout.leftMargin = (15 * size) / 30;
        frameLayout.rightMargin = (size * 5) / 30;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon1).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon3).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon2).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(45);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon4).getLayoutParams();
        linearLayout.width = size;
        linearLayout.height = size;
        linearLayout.leftMargin = (-10 * size) / 45;
        linearLayout.rightMargin = (-18 * size) / 45;
        linearLayout.bottomMargin = (-5 * size) / 45;
        size = DisplayUtils.scaleWidth(80);
        frameLayout = (LayoutParams) findViewById(ViewIds2.team2ExtraRow).getLayoutParams();
        frameLayout.width = (230 * size) / 80;
        frameLayout.height = size;
        frameLayout.leftMargin = (size * 7) / 80;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2ExtraSlot1).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2ExtraSlot2).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        size = DisplayUtils.scaleWidth(80);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2ExtraSlot3).getLayoutParams();
        linearLayout.width = (63 * size) / 80;
        linearLayout.height = size;
        // Same four-player reduction as for team 1, applied to the team 2 views.
        if (playerCount == 4) {
            findViewById(ViewIds2.team2Slot3).setVisibility(View.GONE);
            findViewById(ViewIds2.team2Icon4).setVisibility(View.GONE);
            findViewById(ViewIds2.team2ExtraSlot3).setVisibility(View.GONE);
            findViewById(ViewIds2.team2Icon3).setVisibility(View.GONE);
            size = DisplayUtils.scaleWidth(30);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team2IconRow).getLayoutParams();
            frameLayout.width = (180 * size) / 30;
            frameLayout.height = size;
            frameLayout.leftMargin = (15 * size) / 30;
            frameLayout.rightMargin = (size * 5) / 30;
            size = DisplayUtils.scaleWidth(80);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team2PlayersRow).getLayoutParams();
            frameLayout.width = (150 * size) / 80;
            frameLayout.height = size;
            frameLayout.leftMargin = (size * 7) / 80;
            size = DisplayUtils.scaleWidth(80);
            frameLayout = (LayoutParams) findViewById(ViewIds2.team2ExtraRow).getLayoutParams();
            frameLayout.width = (150 * size) / 80;
            frameLayout.height = size;
            frameLayout.leftMargin = (size * 7) / 80;
            size = DisplayUtils.scaleWidth(45);
            linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon2).getLayoutParams();
            linearLayout.width = size;
            linearLayout.height = size;
            linearLayout.leftMargin = (-10 * size) / 45;
            linearLayout.rightMargin = (-15 * size) / 45;
            linearLayout.bottomMargin = (-5 * size) / 45;
            size = DisplayUtils.scaleWidth(45);
            linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.team2Icon1).getLayoutParams();
            linearLayout.width = size;
            linearLayout.height = size;
            linearLayout.leftMargin = (-10 * size) / 45;
            linearLayout.rightMargin = (-15 * size) / 45;
            linearLayout.bottomMargin = (-5 * size) / 45;
        }
        // Both buttons are 150 by 42 units; only the left one has a 20-unit right margin, which
        // keeps a gap between the two. Example: size 84 gives width 300, right margin 40 and
        // bottom margin 4.
        size = DisplayUtils.scaleWidth(42);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.leftButton).getLayoutParams();
        linearLayout.width = (150 * size) / 42;
        linearLayout.height = size;
        linearLayout.rightMargin = (20 * size) / 42;
        linearLayout.bottomMargin = (size * 2) / 42;
        size = DisplayUtils.scaleWidth(42);
        linearLayout = (android.widget.LinearLayout.LayoutParams) findViewById(ViewIds2.rightButton).getLayoutParams();
        linearLayout.width = (150 * size) / 42;
        linearLayout.height = size;
        linearLayout.bottomMargin = (size * 2) / 42;
        ((TextView) findViewById(ViewIds2.titleText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(24));
        ((TextView) findViewById(ViewIds2.titleText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1Title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.team1Title)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2Title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((TextView) findViewById(ViewIds2.team2Title)).setTypeface(GameUtils.fontBold);
        // Text sizes use TypedValue.COMPLEX_UNIT_PX, so the scaleWidth results are
        // applied as raw pixels with no second density scaling.
        size = DisplayUtils.scaleWidth(13);
        ((TextView) findViewById(ViewIds2.team1Name1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1Name1)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1Name1)).setSelected(true);
        ((TextView) findViewById(ViewIds2.team1Name2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1Name2)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1Name2)).setSelected(true);
        ((TextView) findViewById(ViewIds2.team1Name3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1Name3)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1Name3)).setSelected(true);
        ((TextView) findViewById(ViewIds2.team2Name1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2Name1)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2Name1)).setSelected(true);
        ((TextView) findViewById(ViewIds2.team2Name2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2Name2)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2Name2)).setSelected(true);
        ((TextView) findViewById(ViewIds2.team2Name3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2Name3)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2Name3)).setSelected(true);
        // One 15-unit size is shared by the points and hands labels and values of both teams.
        size = DisplayUtils.scaleWidth(15);
        ((TextView) findViewById(ViewIds2.team1PointsLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1PointsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1HandsLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team1HandsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2PointsLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2PointsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2HandsLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.team2HandsText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // The eight counter texts all use the same 12-unit size and the bold font.
        size = DisplayUtils.scaleWidth(12);
        ((TextView) findViewById(ViewIds2.hintCountText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.charkatSeenText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.correctCountText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.laalSeenText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.hintCountText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.charkatSeenText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.correctCountText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.laalSeenText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.cardsPerHandText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.charkatPendingText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.fulliPendingText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.bonusCountText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(ViewIds2.cardsPerHandText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.charkatPendingText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.fulliPendingText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.bonusCountText)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.rightButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((Button) findViewById(ViewIds2.rightButton)).setTypeface(GameUtils.fontBold);
        ((Button) findViewById(ViewIds2.leftButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(20));
        ((Button) findViewById(ViewIds2.leftButton)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1PenaltyLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        ((TextView) findViewById(ViewIds2.team1PenaltyLabel)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team1PenaltyLabel)).setText("Penalty :");
        ((TextView) findViewById(ViewIds2.team1PenaltyText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        ((TextView) findViewById(ViewIds2.team1PenaltyText)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2PenaltyLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        ((TextView) findViewById(ViewIds2.team2PenaltyLabel)).setTypeface(GameUtils.fontBold);
        ((TextView) findViewById(ViewIds2.team2PenaltyLabel)).setText("Penalty :");
        ((TextView) findViewById(ViewIds2.team2PenaltyText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth(15));
        ((TextView) findViewById(ViewIds2.team2PenaltyText)).setTypeface(GameUtils.fontBold);
    }

    /**
     * Clears the result marks, fills the seats for the current player count, writes the counters
     * as text and then decides the result. In both seat branches team 1 holds the user: with six
     * players the user sits with leftPlayer and rightPlayer against leftBottomPlayer, topPlayer
     * and deckState; with four the user pairs with topPlayer against leftPlayer and rightPlayer.
     */
    private void populateScores() {
        // Runs first so that every badge and icon starts INVISIBLE before showWinLayout or
        // showLoseLayout reveals one side.
        hideResultViews();
        if (playerCount == 6) {
            // The user's avatar is loaded through ImageUtils and the user's name comes from
            // GamePreferences; the other seats come from PlayingOffline's static player fields.
            ImageUtils.loadUserAvatar(this, (ImageView) findViewById(ViewIds2.team1Avatar1));
            ((ImageView) findViewById(ViewIds2.team1Avatar2)).setImageResource(PlayingOffline.leftPlayer.getAvatarId());
            ((ImageView) findViewById(ViewIds2.team1Avatar3)).setImageResource(PlayingOffline.rightPlayer.getAvatarId());
            ((TextView) findViewById(ViewIds2.team1Name1)).setText(GamePreferences.getUserName());
            ((TextView) findViewById(ViewIds2.team1Name2)).setText(PlayingOffline.leftPlayer.getName());
            ((TextView) findViewById(ViewIds2.team1Name3)).setText(PlayingOffline.rightPlayer.getName());
            ((ImageView) findViewById(ViewIds2.team2Avatar1)).setImageResource(PlayingOffline.leftBottomPlayer.getAvatarId());
            ((ImageView) findViewById(ViewIds2.team2Avatar2)).setImageResource(PlayingOffline.topPlayer.getAvatarId());
            ((ImageView) findViewById(ViewIds2.team2Avatar3)).setImageResource(PlayingOffline.deckState.getAvatarId());
            ((TextView) findViewById(ViewIds2.team2Name1)).setText(PlayingOffline.leftBottomPlayer.getName());
            ((TextView) findViewById(ViewIds2.team2Name2)).setText(PlayingOffline.topPlayer.getName());
            ((TextView) findViewById(ViewIds2.team2Name3)).setText(PlayingOffline.deckState.getName());
        } else if (playerCount == 4) {
            // Only two seats per team are filled here; setupLayout made team1Slot3 and team2Slot3
            // GONE for this player count.
            ImageUtils.loadUserAvatar(this, (ImageView) findViewById(ViewIds2.team1Avatar1));
            ((ImageView) findViewById(ViewIds2.team1Avatar2)).setImageResource(PlayingOffline.topPlayer.getAvatarId());
            ((TextView) findViewById(ViewIds2.team1Name1)).setText(GamePreferences.getUserName());
            ((TextView) findViewById(ViewIds2.team1Name2)).setText(PlayingOffline.topPlayer.getName());
            ((ImageView) findViewById(ViewIds2.team2Avatar1)).setImageResource(PlayingOffline.leftPlayer.getAvatarId());
            ((ImageView) findViewById(ViewIds2.team2Avatar2)).setImageResource(PlayingOffline.rightPlayer.getAvatarId());
            ((TextView) findViewById(ViewIds2.team2Name1)).setText(PlayingOffline.leftPlayer.getName());
            ((TextView) findViewById(ViewIds2.team2Name2)).setText(PlayingOffline.rightPlayer.getName());
        }
        ((TextView) findViewById(ViewIds2.team1PointsText)).setText("" + PlayingOffline.bonusCount2);
        ((TextView) findViewById(ViewIds2.team1HandsText)).setText("" + PlayingOffline.phaseIdle);
        ((TextView) findViewById(ViewIds2.team2PointsText)).setText("" + PlayingOffline.levelNumber);
        ((TextView) findViewById(ViewIds2.team2HandsText)).setText("" + PlayingOffline.coinTotal);
        ((TextView) findViewById(ViewIds2.hintCountText)).setText("" + PlayingOffline.hintCount);
        ((TextView) findViewById(ViewIds2.charkatSeenText)).setText("" + PlayingOffline.charkatSeen);
        ((TextView) findViewById(ViewIds2.correctCountText)).setText("" + PlayingOffline.correctCount);
        ((TextView) findViewById(ViewIds2.laalSeenText)).setText("" + PlayingOffline.laalSeen);
        ((TextView) findViewById(ViewIds2.cardsPerHandText)).setText("" + PlayingOffline.cardsPerHand);
        ((TextView) findViewById(ViewIds2.charkatPendingText)).setText("" + PlayingOffline.charkatPending);
        ((TextView) findViewById(ViewIds2.fulliPendingText)).setText("" + PlayingOffline.fulliPending);
        ((TextView) findViewById(ViewIds2.bonusCountText)).setText("" + PlayingOffline.bonusCount);
        // Result rule: team 1 points (bonusCount2) against team 2 points (levelNumber) decide
        // first; on equal points the hands values phaseIdle against coinTotal decide. Example:
        // points 4 and 4 with hands 7 and 6 is a user win. With both pairs equal no flag is set
        // and neither side is marked. The four-player branch and the other branch apply the same
        // comparisons.
        if (playerCount == 4) {
            if (PlayingOffline.bonusCount2 > PlayingOffline.levelNumber) {
                GameUtils.userTeamWon = true;
                showWinLayout();
                // The rating prompt is scheduled only on a user win, never on a loss or a full
                // tie.
                scheduleRatingPrompt();
            } else if (PlayingOffline.bonusCount2 < PlayingOffline.levelNumber) {
                // opponentTeamWon is only ever set to true in this class; nothing here reads or
                // clears it.
                GameUtils.opponentTeamWon = true;
                showLoseLayout();
            } else if (PlayingOffline.bonusCount2 == PlayingOffline.levelNumber) {
                // The hands tie-break runs only on equal points: points 5 and 5 with hands 6 and 7
                // goes to the loss branch.
                if (PlayingOffline.phaseIdle > PlayingOffline.coinTotal) {
                    GameUtils.userTeamWon = true;
                    showWinLayout();
                    scheduleRatingPrompt();
                } else if (PlayingOffline.phaseIdle < PlayingOffline.coinTotal) {
                    GameUtils.opponentTeamWon = true;
                    showLoseLayout();
                }
            }
        } else if (PlayingOffline.bonusCount2 > PlayingOffline.levelNumber) {
            GameUtils.userTeamWon = true;
            showWinLayout();
            scheduleRatingPrompt();
        } else if (PlayingOffline.bonusCount2 < PlayingOffline.levelNumber) {
            GameUtils.opponentTeamWon = true;
            showLoseLayout();
        } else if (PlayingOffline.bonusCount2 == PlayingOffline.levelNumber) {
            if (PlayingOffline.phaseIdle > PlayingOffline.coinTotal) {
                GameUtils.userTeamWon = true;
                showWinLayout();
                scheduleRatingPrompt();
            } else if (PlayingOffline.phaseIdle < PlayingOffline.coinTotal) {
                GameUtils.opponentTeamWon = true;
                showLoseLayout();
            }
        }
        // On a win GameUtils.userTeamWon is true here. On a loss or a full tie this method never sets
        // it, so the penalty side follows whatever value it already held.
        updatePenaltyViews(GameUtils.userTeamWon);
        // The peek button is hidden when the two hands values sum to exactly 13 and shown for any
        // other sum: 7 + 6 hides it, 7 + 5 shows it.
        if (PlayingOffline.phaseIdle + PlayingOffline.coinTotal == 13) {
            findViewById(ViewIds2.peekButton).setVisibility(View.GONE);
        } else {
            findViewById(ViewIds2.peekButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable dialog, so back presses and outside taps cannot close it and only
     * its two buttons dismiss it. The theme wrapper applies StyleIds.dialogTheme, and both buttons
     * play the knock sound first.
     */
    private void showRateDialog() {
        AlertDialog alert = new AlertDialog.Builder(new ContextThemeWrapper(this, StyleIds.dialogTheme)).setMessage(getResources().getString(StringIds.rateMessage)).setCancelable(false).setNegativeButton(getResources().getString(StringIds.rateLater), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SoundManager.getInstance(ScoreCardOffline.this).playKnockSound();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setPositiveButton(getResources().getString(StringIds.rateNow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SoundManager.getInstance(ScoreCardOffline.this).playKnockSound();
                try {
                    // The market: scheme opens the store app for this package; if no app handles
                    // it, the ActivityNotFoundException branch opens the web page of the same
                    // listing.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent1);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setIcon(DrawableIds.appIcon).create();
        alert.setTitle(getResources().getString(StringIds.rateTitle));
        // The prompt runs 500 ms after the win, by which time an exit tap may have called
        // finish(), so the dialog is skipped for a closing activity.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Checks the counter from GamePreferences.getGamesWon() 500 ms after a win. The in-app review
     * runs at counts 0, 3, 30, 60 and so on; the custom dialog runs at 15, 45, 75 and so on. The
     * two sets never overlap, so one call triggers at most one prompt. A negative count never
     * matches, because Java's % keeps the sign (-15 % 30 == -15).
     */
    private void scheduleRatingPrompt() {
        // The Handler is bound to the main looper, so the runnable and any dialog or review flow
        // it starts run on the UI thread after the 500 ms delay.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                int count = GamePreferences.getGamesWon();
                if (count % 30 == 0 || count == 3) {
                    // A new ReviewManager is created for each prompt and stored in the static
                    // field that requestReview() reads.
                    reviewManager = ReviewManagerFactory.create(ScoreCardOffline.this);
                    requestReview();
                }
                if (count % 30 == 15 || count == 15) {
                    showRateDialog();
                }
            }
        }, 500);
    }

    /**
     * Empty body with no super call, so the back key does nothing on this screen; the user leaves
     * only through the two buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkPidChanged() returns true, the method returns before the layout is set, so
        // none of the views or listeners are created.
        if (checkPidChanged()) {
            return;
        }
        setContentView(LayoutIds.scoreCardOffline);
        this.soundManager = SoundManager.getInstance(getApplicationContext());
        // playerCount must be set before setupLayout and populateScores, which both branch on it.
        this.playerCount = GameUtils.playerCount;
        enableImmersiveMode();
        // setupLayout must come before setupClickListeners, because it assigns the button fields
        // that the listeners are attached to.
        setupLayout();
        populateScores();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same early return as in onCreate when checkPidChanged() returns true.
        if (checkPidChanged()) {
            return;
        }
        // Called on every resume, not only at creation.
        enableImmersiveMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Asks the review manager for review info; on success it launches the flow only if
     * GameUtils.isReady is false and this activity is not finishing. Setting isReady to true
     * before the launch keeps a second request from starting another flow until the completion
     * listener or ReviewFailureListener sets it back to false. An unsuccessful request does
     * nothing and leaves isReady unchanged.
     */
    public void requestReview() {
        final ScoreCardOffline offline = this;
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful() && !GameUtils.isReady && !offline.isFinishing()) {
                GameUtils.isReady = true;
                ReviewInfo reviewInfo = task.getResult();
                Task flow = reviewManager.launchReviewFlow(offline, reviewInfo);
                // A Task completion listener runs when the flow ends, whether it succeeded or
                // failed, so isReady is cleared in both cases.
                flow.addOnCompleteListener(task1 -> GameUtils.isReady = false);
                flow.addOnFailureListener(new ReviewFailureListener(offline));
            }
        });
    }

    /**
     * INVISIBLE hides the marks but keeps their space. Because populateScores calls this after
     * setupLayout, in a four-player game it turns team1Icon3, team1Icon4 and their team 2
     * counterparts from GONE to INVISIBLE, so they take up space again.
     */
    public void hideResultViews() {
        findViewById(ViewIds2.team1Badge1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Badge2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Badge3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Icon2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Icon4).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Icon1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team1Icon3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Badge1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Badge2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Badge3).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Icon2).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Icon4).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Icon1).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.team2Icon3).setVisibility(View.INVISIBLE);
    }

    /**
     * Marks team 1 as the winner: badges 1 and 2 and icons 1 and 2 for any player count, plus
     * badge 3 and icons 3 and 4 only with six players.
     */
    public void showWinLayout() {
        findViewById(ViewIds2.team1Badge1).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team1Badge2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team1Icon2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team1Icon1).setVisibility(View.VISIBLE);
        if (playerCount == 6) {
            findViewById(ViewIds2.team1Badge3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.team1Icon3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.team1Icon4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of showWinLayout for team 2, used when the opponents win.
     */
    public void showLoseLayout() {
        findViewById(ViewIds2.team2Badge1).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team2Badge2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team2Icon2).setVisibility(View.VISIBLE);
        findViewById(ViewIds2.team2Icon1).setVisibility(View.VISIBLE);
        if (playerCount == 6) {
            findViewById(ViewIds2.team2Badge3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.team2Icon3).setVisibility(View.VISIBLE);
            findViewById(ViewIds2.team2Icon4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The penalty frames appear only while PlayingOffline.isPaused is set. The text "-" +
     * GameUtils.bootValue goes on team 2 when isWinner is true and on team 1 otherwise, and the
     * other frame is GONE. When the flag is unset, both frames are GONE. isWinner is a Boolean
     * that gets unboxed, so it must not be null.
     */
    public void updatePenaltyViews(Boolean isWinner) {
        if (PlayingOffline.isPaused) {
            // Example: bootValue 500 and isWinner true show "-500" in team 2's frame and hide team
            // 1's; with false the "-500" goes on team 1 instead.
            if (isWinner) {
                ((FrameLayout) findViewById(ViewIds2.team1PenaltyFrame)).setVisibility(View.GONE);
                ((FrameLayout) findViewById(ViewIds2.team2PenaltyFrame)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(ViewIds2.team2PenaltyText)).setText("-" + GameUtils.bootValue);
                return;
            }
            ((FrameLayout) findViewById(ViewIds2.team1PenaltyFrame)).setVisibility(View.VISIBLE);
            ((FrameLayout) findViewById(ViewIds2.team2PenaltyFrame)).setVisibility(View.GONE);
            ((TextView) findViewById(ViewIds2.team1PenaltyText)).setText("-" + GameUtils.bootValue);
            return;
        }
        ((FrameLayout) findViewById(ViewIds2.team1PenaltyFrame)).setVisibility(View.GONE);
        ((FrameLayout) findViewById(ViewIds2.team2PenaltyFrame)).setVisibility(View.GONE);
    }
}
