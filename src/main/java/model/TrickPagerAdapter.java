/*
 * Pages are built only when the pager asks for them. Each page is built from the history entry at
 * its position, and the page view itself is the pager's key object. The adapter keeps the caller's
 * list, not a copy, so items added to it appear after notifyDataSetChanged, which also refreshes
 * the count label.
 */
package model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.game.Card;
import app.game.DisplayUtils;
import app.game.PlayedCard;

/**
 * The trick-history pager of the LAN table: one page per finished trick (a CardEntry), showing
 * the cards played in it, lead first; the count label shows how many tricks there are.
 */
public class TrickPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final TextView countText;
    /**
     * The list is raw, and each element is cast to CardEntry when its page is built, so any other
     * element type throws ClassCastException there.
     */
    private final ArrayList history;

    public TrickPagerAdapter(Activity activity, TextView countText, ArrayList history) {
        this.activity = activity;
        this.countText = countText;
        this.history = history;
    }

    @Override
    public int getCount() {
        return history.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.HORIZONTAL);
        // Card images are 40 scaled units wide, and the height keeps the card's ratio: a width of
        // 40 gives 40 / 0.736 ≈ 54 px after truncation.
        int width = DisplayUtils.scaleWidth(40);
        ArrayList<PlayedCard> cards = ((CardEntry) history.get(position)).getCards();
        for (PlayedCard group : cards) {
            ImageView cardView = new ImageView(activity);
            try {
                cardView.setImageResource(Card.resourceIdFor(group.toString()));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            page.addView(cardView, new LinearLayout.LayoutParams(width, (int) (width / 0.736f)));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // With no label given, only the pager is refreshed.
        if (countText != null) {
            countText.setText(String.valueOf(history.size()));
        }
    }
}
