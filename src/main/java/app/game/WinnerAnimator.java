/*
 * Plays a one-shot Lottie winner animation from the assets folder at double speed. When it ends,
 * the winner image pops in with a bounce as its scale grows from zero and its alpha rises from
 * half. hideWinner hides both views so the sequence can run again from a hidden image.
 */
package app.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public class WinnerAnimator {

    private final Activity activity;
    private final LottieAnimationView lottieView;
    private final ImageView imageView;

    public WinnerAnimator(Activity activity, LottieAnimationView lottieView, ImageView imageView) {
        this.lottieView = lottieView;
        this.activity = activity;
        this.imageView = imageView;
    }

    public void hideWinner() {
        imageView.setVisibility(View.GONE);
        lottieView.setVisibility(View.GONE);
    }

    public void showWinner() {


        lottieView.setVisibility(View.VISIBLE);

        lottieView.setAnimation("winner_animation/winner.json");
        lottieView.setImageAssetsFolder("winner_animation/images");
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and starts the
        // image pop-in.
        lottieView.setRepeatCount(0);
        lottieView.setSpeed(2f);
        lottieView.playAnimation();



        // When the Lottie animation ends, pop in the winner image
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each showWinner call adds a new listener. Removing it here keeps it from
                // starting the pop-in again on a later play.
                lottieView.removeAnimatorListener(this);

                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0f, 1f),
                        ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0f, 1f),
                        ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.5f, 1f)
                );
                set.setInterpolator(new BounceInterpolator());
                set.setDuration(500);

                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The image is made visible only as the set starts, at scale 0, so it
                        // never flashes at full size first.
                        imageView.setVisibility(View.VISIBLE);
                    }

                });
                set.start();
                lottieView.cancelAnimation();

            }
        });
    }
}
