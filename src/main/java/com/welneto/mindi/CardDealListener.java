/*
 * Finishes the animation of one dealt card and moves the deal on, keeping all of its state on the
 * shared PlayingOffline activity. When the animation starts, it schedules ResetCardImageTask to
 * swap in the card's face image 375 ms later. When the animation ends, it records the trump suit
 * taken from cardName and allows off-suit play. With addToHand, the card joins the sorted hand,
 * the next deal step runs and DelayedTurnCheckTask is scheduled. Otherwise the follow-up
 * animatorSet is started.
 */
package com.welneto.mindi;

import app.game.Card;
import app.game.GameUtils;
import app.res.ColorIds;
import app.res.ViewIds2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Collections;

class CardDealListener implements Animator.AnimatorListener {
    /**
     * Started at the end only when the card does not go into the hand.
     */
    final AnimatorSet animatorSet;
    /**
     * Index into offline.cardImageIds that ResetCardImageTask uses for the face image.
     */
    final int imageIndex;
    final String cardName;
    final boolean addToHand;
    final PlayingOffline offline;
    final Card card;

    CardDealListener(PlayingOffline offline, Card card, int imageIndex, String cardName, boolean addToHand, AnimatorSet animatorSet) {
        this.offline = offline;
        this.card = card;
        this.imageIndex = imageIndex;
        this.cardName = cardName;
        this.addToHand = addToHand;
        this.animatorSet = animatorSet;
    }

    public void onAnimationStart(Animator animation) {
        // With no delay handler, the face image is never swapped in.
        if (this.offline.delayHandler != null) {
            this.offline.delayHandler.postTaskDelayed(new ResetCardImageTask(this), 375);
        }
    }

    public void onAnimationEnd(Animator animation) {
        this.offline.trumpSuit = this.offline.createCard2(this.cardName).getSuit();
        this.offline.allowOffSuit = true;
        if (this.addToHand) {
            // The insert position matters only briefly, because the sort below reorders the whole
            // hand; Card must therefore be comparable.
            int insertPos = this.offline.indexAfterInsert(this.offline.handCards2, this.card);
            this.offline.handCards2.add(insertPos, this.card);
            Collections.sort(this.offline.handCards2);
            if (GameUtils.offlineMode.equals("HIDE")) {
                this.offline.highlightLeadSuit();
            }
            this.offline.dealCardsAnimated(225);
            if (this.offline.delayHandler != null) {
                this.offline.delayHandler.postTaskDelayed(new DelayedTurnCheckTask(this), 375);
            }
            ((Button) this.offline.findViewById(ViewIds2.trumpButton)).setBackgroundResource(0);
            this.offline.findViewById(ViewIds2.trumpButton).setVisibility(View.INVISIBLE);
            this.offline.findViewById(ViewIds2.trumpCardImage).setVisibility(View.INVISIBLE);
            this.offline.playDiscardAnimation();
            // Returning here skips animatorSet, so the hand branch and the follow-up animation
            // never both run.
            return;
        }
        // The trump image is tinted only when offlineMode is "HIDE".
        if (GameUtils.offlineMode.equals("HIDE")) {
            ((ImageView) this.offline.findViewById(ViewIds2.trumpCardImage)).setColorFilter(this.offline.getResources().getColor(ColorIds.trumpHiddenTint), PorterDuff.Mode.MULTIPLY);
            this.offline.highlightLeadSuit();
        }
        this.animatorSet.start();
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
