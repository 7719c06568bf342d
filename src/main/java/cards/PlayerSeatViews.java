/*
 * Holds the ten views that make up one seat on the table and fills them with a player's name, coin
 * text and avatar. show makes the seat visible and writes each value only into a view of the
 * needed type, so a view of any other type is left as it is. The getters hand the stored views
 * straight to callers, which move cards and update the status line themselves.
 */
package cards;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageUtils;

/**
 * The views of one seat on the LAN table: its container, frame, card holder, avatar, name, status
 * line, icon, coin label and badge.
 */
public class PlayerSeatViews {
    /**
     * Used only in show, to turn the decoded avatar bitmap into a drawable.
     */
    private final Activity activity;
    private final View container;
    private final View frame;
    private final View holder;
    private final View avatar;
    private final View name;
    private final View status;
    private final View icon;
    private final View label;
    private final View badgeFrame;
    private final View badge;

    public PlayerSeatViews(Activity activity, View container, View frame, View holder, View avatar, View name,
                           View status, View icon, View label, View badgeFrame, View badge) {
        this.activity = activity;
        this.container = container;
        this.frame = frame;
        this.holder = holder;
        this.avatar = avatar;
        this.name = name;
        this.status = status;
        this.icon = icon;
        this.label = label;
        this.badgeFrame = badgeFrame;
        this.badge = badge;
    }

    /** Shows the player's name, coins and avatar (a base64 image; empty keeps the default). */
    public void show(String playerName, String coins, String avatarKey) {
        container.setVisibility(View.VISIBLE);
        if (name instanceof TextView) {
            ((TextView) name).setText(playerName);
        }
        if (label instanceof TextView) {
            ((TextView) label).setText(coins);
        }
        // A null key gives no bitmap, and with no bitmap the avatar keeps the image it already
        // shows.
        Bitmap bitmap = avatarKey == null ? null : ImageUtils.decodeBase64Image(avatarKey, 0, 0);
        if (avatar instanceof ImageView && bitmap != null) {
            ((ImageView) avatar).setImageDrawable(ImageUtils.toDrawable(activity, bitmap));
        }
    }

    /**
     * Changes only the coin label and leaves the name and avatar as show set them.
     */
    public void setCoins(String coins) {
        if (label instanceof TextView) {
            ((TextView) label).setText(coins);
        }
    }

    public View getView() {
        return container;
    }

    public View getSeatFrame() {
        return frame;
    }

    public View getCardContainer() {
        return holder;
    }

    public View getAvatar() {
        return avatar;
    }

    /**
     * The cast is unchecked, so a status view that is not a TextView throws ClassCastException
     * here and not in the constructor.
     */
    public TextView getStatusText() {
        return (TextView) status;
    }

    public View getBadge() {
        return badge;
    }
}
