/*
 * Shows one slide-in banner per message, one after another. The constructor parses each
 * "Category-Text" string and inflates and sizes a toast view, using the category as the title and
 * the text as the description. It then builds a 5-second Y animation for each view. ToastQueue
 * runs those animators in order: it adds each view to the toastContainer frame before its
 * animation starts and removes it when it ends. The end callback then starts the next animator.
 * Building and showing both happen inside the constructor, so creating an instance is enough to
 * display the toasts.
 */
package app.game;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds2;

import java.util.ArrayList;

public class AchievementToast {
    private Activity activity;
    private ArrayList messages;

    /**
     * The toasts start from inside the constructor; every element of messages must be a String, or
     * the cast in the loop throws ClassCastException.
     */
    public AchievementToast(Activity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
        showAchievementToasts();
    }

    private void showAchievementToasts() {

        LayoutInflater mInflater = this.activity.getLayoutInflater();
        ArrayList<ObjectAnimator> animatorList = new ArrayList<>();

        for (Object msg : messages) {
            // Splits on every dash, so "Achievements-Reach Level 7" gives the key "Achievements"
            // and the text "Reach Level 7". A message without a dash has no second element, and
            // any text after a second dash is not shown.
            String[] message = ((String) msg).split("-");

            // Only these two keys are replaced; any other key is shown unchanged as the title.
            if (message[0].contentEquals("Achievements")) {
                message[0] = "ACHIEVEMENT UNLOCKED";
            } else if (message[0].contentEquals("Quests")) {
                message[0] = "QUEST UNLOCKED";
            }

            // toastRoot only supplies the layout params; inflate returns the new view, still
            // detached, whether or not toastRoot is found.
            View layout = mInflater.inflate(
                    LayoutIds.achievementToast,
                    (ViewGroup) activity.findViewById(ViewIds2.toastRoot), false);


            LinearLayout linearLayout = layout.findViewById(ViewIds2.toastLayout);


            int width = 330;
            int height = 60;
            // The 330 by 60 design size is scaled by its height, and the width is derived to keep
            // the ratio. For example, if scaleWidth(60) returns 120, the width becomes 120 * 330 /
            // 60 = 660; multiplying before dividing keeps integer precision.
            int scaledHeight = DisplayUtils.scaleWidth(height);

            // The cast requires the parent of toastLayout in the inflated layout to be a
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();

            layoutParams.width = scaledHeight * width / height;
            layoutParams.height = scaledHeight;
            linearLayout.setPadding(DisplayUtils.scaleWidth(70), 0, 0, 0);

            TextView title = layout.findViewById(ViewIds2.toastTitle);
            title.setText(message[0]);
            title.setSingleLine(true);

            title.setTypeface(GameUtils.fontBold);
            title.setTextColor(activity.getResources().getColor(ColorIds.toastText));
            // The scaled size is applied in pixels, so the system font scale is not applied on top
            // of the scaleWidth factor.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth((21)));


            TextView description = layout.findViewById(ViewIds2.toastDescription);
            description.setText(message[1]);

            description.setTypeface(GameUtils.fontBold);
            description.setSingleLine(true);
            description.setTextColor(activity.getResources().getColor(ColorIds.toastText));
            description.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.scaleWidth((17)));

            float startX;


            // Starting and ending one toast height above zero keeps the view out of sight before
            // it slides in and after it slides out.
            startX = -scaledHeight;


            // Six keyframes split the run into five equal segments: the view moves from startX to
            // 10 px, stays there for three segments and returns to startX.
            ObjectAnimator animator = ObjectAnimator.ofFloat(layout, View.Y, startX, 10, 10, 10, 10, startX);
            animator.setDuration(5000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorList.add(animator);


        }

        // All animator was created, start showing the queue
        new ToastQueue(activity, animatorList, new OnFinishedListener() {
            @Override
            public void onFinished() {
                // Queue has finished
            }
        });
    }

    /**
     * Listener to track the finished calls.
     */
    public interface OnFinishedListener {
        /**
         * Event raised when the queue has finished executing all the items.
         */
        public void onFinished();
    }

    /**
     * Helper class to execute each Animator in sequential manner.
     */
    public class ToastQueue implements OnFinishedListener {
        /**
         * Pending animators; each one is removed from the front as it is taken, so the list
         * empties as the queue runs.
         */
        private ArrayList animators;
        private OnFinishedListener onFinished;
        private Activity activity;

        /**
         * Calling onFinished here starts the first animator at once; with no animators, it goes
         * straight to the outer listener.
         */
        ToastQueue(Activity activity, ArrayList animators, OnFinishedListener onFinished) {
            this.animators = animators;
            this.onFinished = onFinished;
            this.activity = activity;
            onFinished();
        }

        @Override
        public void onFinished() {

            // Each call handles a single animator, and the next call comes from that animator's
            // end callback, so only one toast animates at a time.
            if (this.animators.size() > 0) {

                // Get the element and cast it as Animator
                final ObjectAnimator animator = (ObjectAnimator) this.animators.remove(0);
                // The view to show is recovered from the animator's target, which is the toast
                // inflated for this message.
                final View view = (View) animator.getTarget();

                // A null target ends the queue here: no animation starts, so no further call runs
                // and the outer listener is not notified.
                if (view != null) {

                    // Add the view to the container only if not already attached
                    if (view.getParent() == null) {

                        // runOnUiThread runs at once on the UI thread and otherwise posts in
                        // order, so this addView happens before the start posted below.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FrameLayout container = (FrameLayout) activity.findViewById(
                                        ViewIds2.toastContainer
                                );
                                // Without a toastContainer the view stays detached; the animation
                                // still runs and ends, so the queue moves on.
                                if (container != null) {
                                    // Bring it to front
                                    container.bringToFront();
                                    // Add the view to the container
                                    container.addView(view);
                                }
                            }
                        });
                    }

                    // Add a listener when the animation finishes
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Show the view
                            view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        // Android calls this after a cancel as well, so a cancelled toast is also
                        // removed and the queue still advances.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Remove view from its parent
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }

                            // Every time an animation finish, check if there are more in queue
                            onFinished();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });

                    // The start is posted to the UI thread like the addView above, because an
                    // ObjectAnimator can only run on a thread with a Looper.
                    this.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Finally when all was set start the animation
                            animator.start();
                        }
                    });
                }
            } else {
                // Notify the finished event
                this.onFinished.onFinished();
            }
        }
    }
}
