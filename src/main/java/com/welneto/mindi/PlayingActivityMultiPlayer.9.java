package com.welneto.mindi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import anim.CardFanLayout;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.WinnerAnimator;
import app.image.ConnectionManager;
import app.res.DrawableIds;
import app.res.ViewIds2;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import deal.DealHelper;
import util.DelayedHandler;
import java.util.ArrayList;
import model.CardEntry;
import model.GameState;
import model.PlayerSeat;
import model.TrickPagerAdapter;

@SuppressLint("DefaultLocale")
public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {
    static final String logTag;
    /**
     * Shared by every instance of this activity. Entries are read as PlayerSeat and indexed by
     * seat number.
     */
    public static ArrayList players;
    private ImageView selfAvatarView;
    private ImageView chatIcon;
    private ImageView seatLeftImage;
    private TextView bidCountText;
    private Button actionButton;
    RoundedImageView avatarFive;
    private ImageView turnIndicator;
    private ImageView bottomCardImageB;
    private TextView collectLabel;
    ImageView deckView;
    ImageView deckImage;
    ImageView dealerImage;
    private Button closeButton;
    ImageView discardView;
    private TextView infoText;
    ImageView backgroundImage;
    private ViewPager cardPager;
    ImageView hiddenCardImage;
    ImageView backgroundImage2;
    FrameLayout bottomSlotOne;
    FrameLayout bottomSlotTwo;
    FrameLayout bottomSlotThree;
    FrameLayout boardLayout;
    FrameLayout bottomFrame;
    FrameLayout bottomSlotSix;
    FrameLayout bottomSlotSeven;
    FrameLayout bottomSeat;
    Button actionButton2;
    Button button;
    Button passButton;
    AdView adView;
    FrameLayout adContainer;
    /**
     * Set by layoutGameViews to the display width in pixels.
     */
    int cardWidth2;
    Activity activity;
    /**
     * Set by layoutGameViews to the display height in pixels.
     */
    int cardHeight2;
    public DelayedHandler gameHandler;
    WinnerAnimator cardStackTwo;
    WinnerAnimator betAnimator;
    WinnerAnimator idleTimer;
    private ImageView bidIcon;
    private ImageView bottomSeatImage;
    private ImageView bottomLeftIcon;
    private ImageView bottomRightIcon;
    /**
     * Starts false: the activity is not paused when created.
     */
    private boolean paused = false;
    /**
     * Starts true: the activity is visible when created.
     */
    private boolean isVisible = true;
    private final float delayScale;
    ArrayList handCards;
    ArrayList discardCards;
    final int playerCount;
    ArrayList tableCards;

    String currentCardId;
    private int[] cardMarginsX;
    /**
     * One CardEntry per page of cardPager. The trick-winner lookup uses the page position as the
     * index.
     */
    private ArrayList cardHistory;
    private int cardHeight;
    private int cardWidth;
    /**
     * Six base sizes, passed to DisplayUtils.scaleWidth to size D3. Indexed by level and game kind
     * in layoutGameViews.
     */
    private int[] cardIds;
    ArrayList openDialogs;

    /**
     * Sizes and places every view on the table from the display scale. Most views follow one
     * pattern: a base size s = scaleWidth(n) or scalePixels(n), then each other dimension as s * k
     * / n. That keeps the n:k proportion at any screen size. All arithmetic is integer, so each
     * result is truncated.
     */
    private void layoutGameViews() {
        // A four-player table hides the two lower side seats and numbers the remaining ones first
        if (GameState.getInstance().playerCount == 4) {
            findViewById(ViewIds2.viewIdw2).setVisibility(View.INVISIBLE);
            findViewById(ViewIds2.viewIdK2).setVisibility(View.INVISIBLE);
            DealHelper.leftSeat = 1;
            DealHelper.topSeat = 2;
            DealHelper.rightSeat = 3;
            DealHelper.lowerLeftSeat = 4;
            DealHelper.lowerRightSeat = 5;
        } else {
            // With any player count other than 4, all six seats are used. Numbering then starts
            // from the lower-left seat instead of the left one.
            DealHelper.lowerLeftSeat = 1;
            DealHelper.leftSeat = 2;
            DealHelper.topSeat = 3;
            DealHelper.rightSeat = 4;
            DealHelper.lowerRightSeat = 5;
        }
        // The display's pixel size is stored in cardWidth2 (width) and cardHeight2 (height). The
        // literal "window" is the window-service name used by getSystemService.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager)getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(outMetrics);
        cardWidth2 = outMetrics.widthPixels;
        cardHeight2 = outMetrics.heightPixels;
        int size1 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr5).getLayoutParams();
        params1.height = size1;
        // With scaleWidth(90) returning 180, this gives height 180, width 260 and bottom margin
        // 270. Integer division drops any remainder.
        params1.width = size1 * 130 / 90;
        params1.bottomMargin = size1 * 135 / 90;
        int size2 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdv5).getLayoutParams();
        params2.height = size2;
        params2.width = size2 * 130 / 90;
        params2.rightMargin = size2 * 5 / 90;
        params2.bottomMargin = size2 * 20 / 90;
        int size3 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdw5).getLayoutParams();
        params3.height = size3;
        params3.width = size3 * 130 / 90;
        params3.topMargin = size3 * 65 / 90;
        int size4 = DisplayUtils.scaleWidth(90);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdt5).getLayoutParams();
        params4.height = size4;
        params4.width = size4 * 130 / 90;
        params4.leftMargin = size4 * 5 / 90;
        params4.bottomMargin = size4 * 20 / 90;
        // A four-player table has no lower side seats, so the side panels sit lower: top margin
        // 180/90 of the base size here, against 125/90 with six players.
        if (GameState.getInstance().playerCount == 4) {
            int size5 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu5).getLayoutParams();
            params5.height = size5;
            params5.width = size5 * 130 / 90;
            params5.rightMargin = size5 * 18 / 90;
            params5.topMargin = size5 * 180 / 90;
            int size6 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds5).getLayoutParams();
            params6.height = size6;
            params6.width = size6 * 130 / 90;
            params6.leftMargin = size6 * 18 / 90;
            params6.topMargin = size6 * 180 / 90;
        } else {
            int size5 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu5).getLayoutParams();
            params5.height = size5;
            params5.width = size5 * 130 / 90;
            params5.rightMargin = size5 * 18 / 90;
            params5.topMargin = size5 * 125 / 90;
            int size6 = DisplayUtils.scaleWidth(90);
            FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds5).getLayoutParams();
            params6.height = size6;
            params6.width = size6 * 130 / 90;
            params6.leftMargin = size6 * 18 / 90;
            params6.topMargin = size6 * 125 / 90;
        }

        ((TextView)findViewById(ViewIds2.viewIdC7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdB7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdF7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdE7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdD7)).setPadding(0, DisplayUtils.scaleWidth(10), 0, DisplayUtils.scaleWidth(5));
        ((TextView)findViewById(ViewIds2.viewIdA7)).setPadding(0, 0, 0, DisplayUtils.scaleWidth(13));
        int size7 = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU4).getLayoutParams();
        // One label width, 57/20 of the base height, is shared by these six labels. All six (U4,
        // Z4, V4, W4, X4, Y4) are written again further down with height scaleWidth(12) and width
        // 49/12 of that. getLayoutParams() hands back the same object each time, so the later
        // values are what the layout sees.
        int labelWidth = size7 * 57 / 20;
        params7.width = labelWidth;
        params7.height = size7;
        FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdZ4).getLayoutParams();
        params8.width = labelWidth;
        params8.height = size7;
        FrameLayout.LayoutParams params9 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV4).getLayoutParams();
        params9.width = labelWidth;
        params9.height = size7;
        FrameLayout.LayoutParams params10 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW4).getLayoutParams();
        params10.width = labelWidth;
        params10.height = size7;
        FrameLayout.LayoutParams params11 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdX4).getLayoutParams();
        params11.width = labelWidth;
        params11.height = size7;
        FrameLayout.LayoutParams params12 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdY4).getLayoutParams();
        params12.width = labelWidth;
        params12.height = size7;
        FrameLayout.LayoutParams params13 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdG2).getLayoutParams();
        // Negative margins let this view reach 30 scaled units past its parent vertically and 15
        // horizontally on each side.
        params13.bottomMargin = DisplayUtils.scaleWidth(-30);
        params13.topMargin = DisplayUtils.scaleWidth(-30);
        params13.rightMargin = DisplayUtils.scaleWidth(-15);
        params13.leftMargin = DisplayUtils.scaleWidth(-15);
        LinearLayout.LayoutParams params14 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdo5).getLayoutParams();
        params14.leftMargin = DisplayUtils.scaleWidth(5);
        params14.topMargin = DisplayUtils.scaleWidth(5);
        FrameLayout.LayoutParams params15 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg6).getLayoutParams();
        params15.topMargin = DisplayUtils.scaleWidth(72);
        params15.rightMargin = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams params16 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdi6).getLayoutParams();
        params16.height = DisplayUtils.scaleWidth(31);
        // Width follows height at 96:31; a 31-pixel height gives a 96-pixel width.
        params16.width = params16.height * 96 / 31;
        findViewById(ViewIds2.viewIdi6).setPadding(DisplayUtils.scaleWidth(15), 0, DisplayUtils.scaleWidth(3), 0);
        FrameLayout.LayoutParams params17 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdy6).getLayoutParams();
        // The views from here on are sized with GameUtils.scalePixels rather than
        // DisplayUtils.scaleWidth. A change to one helper does not move them together.
        params17.height = GameUtils.scalePixels(58);
        params17.width = params17.height * 499 / 58;
        FrameLayout.LayoutParams params18 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdB6).getLayoutParams();
        int size8 = GameUtils.scalePixels(27);
        params18.height = size8;
        params18.width = size8 * 84 / 27;
        params18.topMargin = size8 * 8 / 27;
        FrameLayout.LayoutParams params19 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdk6).getLayoutParams();
        int size9 = GameUtils.scalePixels(45);
        params19.height = size9;
        // size9 * 45 / 45 is size9 itself, so this view stays square.
        params19.width = size9 * 45 / 45;
        params19.topMargin = size9 * 5 / 45;
        params19.rightMargin = size9 * 10 / 45;
        FrameLayout.LayoutParams params20 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdE6).getLayoutParams();
        params20.leftMargin = GameUtils.scalePixels(10);
        params20.rightMargin = GameUtils.scalePixels(10);
        // When isPur() is true, E6 loses its top margin and its children are pinned to the
        // top-left. Otherwise it keeps a 50-unit top margin.
        if (GamePreferences.isPur()) {
            params20.topMargin = 0;
            ((LinearLayout)findViewById(ViewIds2.viewIdE6)).setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            params20.topMargin = GameUtils.scalePixels(50);
        }

        // The C6 panel changes with isPur(). It is built from a 312 base with a 50/312 top margin
        // and its own background in one case. In the other it uses a 299 base with no top margin.
        // Both keep the 247 width proportion.
        if (GamePreferences.isPur()) {
            LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdC6).getLayoutParams();
            int size10 = GameUtils.scalePixels(312);
            params21.height = size10;
            params21.width = size10 * 247 / 312;
            params21.rightMargin = size10 * 10 / 312;
            params21.topMargin = size10 * 50 / 312;
            ((LinearLayout)findViewById(ViewIds2.viewIdC6)).setBackgroundResource(DrawableIds.drawableL0);
        } else {
            LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdC6).getLayoutParams();
            int size10 = GameUtils.scalePixels(299);
            params21.height = size10;
            params21.width = size10 * 247 / 299;
            params21.rightMargin = size10 * 10 / 299;
        }

        LinearLayout.LayoutParams params22 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdl6).getLayoutParams();
        int size11 = GameUtils.scalePixels(42);
        params22.height = size11;
        params22.width = size11 * 187 / 42;
        params22.topMargin = size11 * 15 / 42;
        LinearLayout.LayoutParams params23 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdz6).getLayoutParams();
        params23.height = GameUtils.scalePixels(15);
        params23.width = params23.height * 210 / 15;
        LinearLayout.LayoutParams params24 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdq6).getLayoutParams();
        params24.height = GameUtils.scalePixels(37);
        params24.width = params24.height * 80 / 37;

        LinearLayout.LayoutParams params25 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdD6).getLayoutParams();
        params25.leftMargin = GameUtils.scalePixels(15);
        params25.rightMargin = GameUtils.scalePixels(20);

        LinearLayout.LayoutParams params26 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdA6).getLayoutParams();
        params26.height = GameUtils.scalePixels(15);
        params26.width = params26.height * 210 / 15;

        LinearLayout.LayoutParams params27 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdu6).getLayoutParams();
        int size12 = GameUtils.scalePixels(60);
        params27.height = size12;
        params27.width = size12 * 88 / 60;
        params27.rightMargin = size12 * 10 / 60;
        LinearLayout.LayoutParams params28 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdv6).getLayoutParams();
        params28.height = GameUtils.scalePixels(60);
        params28.width = params28.height * 88 / 60;
        LinearLayout.LayoutParams params29 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdw6).getLayoutParams();
        int size13 = GameUtils.scalePixels(60);
        params29.height = size13;
        params29.width = size13 * 88 / 60;
        params29.rightMargin = size13 * 10 / 60;
        LinearLayout.LayoutParams params30 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdx6).getLayoutParams();
        params30.height = GameUtils.scalePixels(60);
        params30.width = params30.height * 88 / 60;
        FrameLayout.LayoutParams params31 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm6).getLayoutParams();
        params31.height = GameUtils.scalePixels(60);
        params31.width = params31.height * 88 / 60;
        FrameLayout.LayoutParams params32 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn6).getLayoutParams();
        params32.height = GameUtils.scalePixels(60);
        params32.width = params32.height * 88 / 60;
        FrameLayout.LayoutParams params33 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdo6).getLayoutParams();
        params33.height = GameUtils.scalePixels(60);
        params33.width = params33.height * 88 / 60;
        FrameLayout.LayoutParams params34 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp6).getLayoutParams();
        params34.height = GameUtils.scalePixels(60);
        params34.width = params34.height * 88 / 60;
        FrameLayout.LayoutParams params35 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr6).getLayoutParams();
        params35.height = GameUtils.scalePixels(275);
        params35.width = GameUtils.scalePixels(336);
        int size14 = DisplayUtils.scaleWidth(45);
        LinearLayout.LayoutParams params36 = (LinearLayout.LayoutParams)bidCountText.getLayoutParams();
        params36.height = size14;
        params36.width = size14;
        LinearLayout.LayoutParams params37 = (LinearLayout.LayoutParams)actionButton.getLayoutParams();
        params37.height = size14;
        params37.width = size14;
        // The gap before each action button is 7/45 of the button size. A 45-pixel button gets a
        // 7-pixel gap, and a 90-pixel one gets 14.
        int buttonGap = size14 * 7 / 45;
        params37.leftMargin = buttonGap;
        LinearLayout.LayoutParams params38 = (LinearLayout.LayoutParams)actionButton2.getLayoutParams();
        params38.height = size14;
        params38.width = size14;
        params38.leftMargin = buttonGap;
        FrameLayout.LayoutParams params39 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdQ1).getLayoutParams();
        params39.height = size14;
        params39.width = size14;
        // The left side seat block (x2) moves down with four players: top margin 120 against 60.
        // Its left margin is the same in both cases.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params40 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdx2).getLayoutParams();
            params40.leftMargin = DisplayUtils.scaleWidth(55);
            params40.topMargin = DisplayUtils.scaleWidth(120);
        } else {
            FrameLayout.LayoutParams params40 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdx2).getLayoutParams();
            params40.leftMargin = DisplayUtils.scaleWidth(55);
            params40.topMargin = DisplayUtils.scaleWidth(60);
        }

        int size15 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params41 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl4).getLayoutParams();
        params41.width = size15 * 52 / 81;
        params41.height = size15 * 52 / 81;
        int size16 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params42 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdh3).getLayoutParams();
        params42.height = size16;
        params42.width = size16;
        params42.gravity = Gravity.CENTER | Gravity.TOP;
        params42.bottomMargin = size16 * 13 / 50;
        int size17 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params43 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdr4).getLayoutParams();
        params43.height = size17;
        params43.width = size17 * 105 / 65;
        // The slightly negative bottom margin lets this view overlap its neighbour below. Java
        // integer division truncates toward zero, so a base of 100 gives -300 / 65 = -4, not -5.
        params43.bottomMargin = size17 * -3 / 65;
        int size18 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params44 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV4).getLayoutParams();
        params44.height = size18;
        params44.width = size18 * 49 / 12;
        int size19 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params45 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdS).getLayoutParams();
        params45.height = size19;
        params45.width = size19;
        params45.gravity = Gravity.CENTER | Gravity.TOP;
        int size20 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params46 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL4).getLayoutParams();
        params46.height = size20;
        params46.width = size20;
        FrameLayout.LayoutParams params47 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdw2).getLayoutParams();
        params47.leftMargin = DisplayUtils.scaleWidth(35);
        params47.bottomMargin = DisplayUtils.scaleWidth(110);
        int size21 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params48 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm4).getLayoutParams();
        params48.height = size21 * 52 / 81;
        params48.width = size21 * 52 / 81;
        int size22 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params49 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdT).getLayoutParams();
        params49.height = size22;
        params49.width = size22;
        params49.gravity = Gravity.CENTER | Gravity.TOP;
        int size23 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params50 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdj3).getLayoutParams();
        params50.height = size23;
        params50.width = size23;
        params50.gravity = Gravity.CENTER | Gravity.TOP;
        params50.bottomMargin = size23 * 13 / 50;
        int size24 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params51 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds4).getLayoutParams();
        params51.height = size24;
        params51.width = size24 * 105 / 65;
        params51.bottomMargin = size24 * -3 / 65;
        int size25 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params52 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW4).getLayoutParams();
        params52.height = size25;
        params52.width = size25 * 49 / 12;
        int size26 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params53 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdM4).getLayoutParams();
        params53.height = size26;
        params53.width = size26;

        // The right side seat block (L2) mirrors the left one: same 55 margin from the edge, top
        // margin 120 with four players and 60 otherwise.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params54 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL2).getLayoutParams();
            params54.rightMargin = DisplayUtils.scaleWidth(55);
            params54.topMargin = DisplayUtils.scaleWidth(120);

        } else {
            FrameLayout.LayoutParams params54 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdL2).getLayoutParams();
            params54.rightMargin = DisplayUtils.scaleWidth(55);
            params54.topMargin = DisplayUtils.scaleWidth(60);
        }

        int size27 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params55 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn4).getLayoutParams();
        params55.width = size27 * 52 / 81;
        params55.height = size27 * 52 / 81;
        int size28 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params56 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl3).getLayoutParams();
        params56.height = size28;
        params56.width = size28;
        params56.gravity = Gravity.CENTER | Gravity.TOP;
        params56.bottomMargin = size28 * 13 / 50;
        int size29 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params57 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdt4).getLayoutParams();
        params57.height = size29;
        params57.width = size29 * 105 / 65;
        params57.bottomMargin = size29 * -3 / 65;
        int size30 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params58 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdX4).getLayoutParams();
        params58.height = size30;
        params58.width = size30 * 49 / 12;
        int size31 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params59 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU).getLayoutParams();
        params59.height = size31;
        params59.width = size31;
        params59.gravity = Gravity.CENTER | Gravity.TOP;
        int size32 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params60 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdN4).getLayoutParams();
        params60.height = size32;
        params60.width = size32;
        FrameLayout.LayoutParams params61 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK2).getLayoutParams();
        params61.rightMargin = DisplayUtils.scaleWidth(35);
        params61.bottomMargin = DisplayUtils.scaleWidth(110);
        int size33 = DisplayUtils.scaleWidth(81);
        FrameLayout.LayoutParams params62 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdo4).getLayoutParams();
        params62.height = size33 * 52 / 81;
        params62.width = size33 * 52 / 81;
        int size34 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params63 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn3).getLayoutParams();
        params63.height = size34;
        params63.width = size34;
        params63.gravity = Gravity.CENTER | Gravity.TOP;
        params63.bottomMargin = size34 * 13 / 50;
        int size35 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params64 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu4).getLayoutParams();
        params64.height = size35;
        params64.width = size35 * 105 / 65;
        params64.bottomMargin = size35 * -3 / 65;
        int size36 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params65 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdY4).getLayoutParams();
        params65.height = size36;
        params65.width = size36 * 49 / 12;
        int size37 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params66 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdV).getLayoutParams();
        params66.height = size37;
        params66.width = size37;
        params66.gravity = Gravity.CENTER | Gravity.TOP;
        int size38 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params67 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdO4).getLayoutParams();
        params67.height = size38;
        params67.width = size38;
        int size39 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams params68 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp4).getLayoutParams();
        params68.height = size39;
        params68.width = size39;
        int size40 = DisplayUtils.scaleWidth(5);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW2).getLayoutParams()).topMargin = size40;
        int size41 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params69 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdp3).getLayoutParams();
        params69.height = size41;
        params69.width = size41;
        params69.bottomMargin = size41 * 13 / 50;
        int size42 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params70 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdv4).getLayoutParams();
        params70.height = size42;
        params70.width = size42 * 105 / 65;
        params70.bottomMargin = size42 * -3 / 65;
        int size43 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params71 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdZ4).getLayoutParams();
        params71.height = size43;
        params71.width = size43 * 49 / 12;
        int size44 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params72 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdW).getLayoutParams();
        params72.height = size44;
        params72.width = size44;
        int size45 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params73 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdP4).getLayoutParams();
        params73.height = size45;
        params73.width = size45;
        int size46 = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdR5).getLayoutParams()).width = size46;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdl2).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(75);
        int size47 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams params74 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdk4).getLayoutParams();
        params74.height = size47;
        params74.width = size47;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdP5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdN5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdO5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdQ5).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        int size48 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params75 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIde3).getLayoutParams();
        params75.height = size48;
        params75.width = size48;
        params75.bottomMargin = size48 * 13 / 50;
        int size49 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams params76 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdq4).getLayoutParams();
        params76.height = size49;
        params76.width = size49 * 105 / 65;
        params76.bottomMargin = size49 * -3 / 65;
        int size50 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams params77 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdU4).getLayoutParams();
        params77.height = size50;
        params77.width = size50 * 49 / 12;
        int size51 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params78 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdF).getLayoutParams();
        params78.height = size51;
        params78.width = size51;
        int size52 = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdM5).getLayoutParams()).width = size52;
        int size53 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams params79 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK4).getLayoutParams();
        params79.height = size53;
        params79.width = size53;
        FrameLayout.LayoutParams params80 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg4).getLayoutParams();
        // cardWidth and cardHeight are only read here, never set. They must be assigned before
        // this method runs, otherwise every view sized from them gets zero width and height.
        params80.width = cardWidth;
        params80.height = cardHeight;
        params80.bottomMargin = DisplayUtils.scaleWidth(-5);

        // The two bottom corner images sit closer to the corners on a four-player table: margins
        // of 32 against 50 and 40 with six players.
        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params81 = (FrameLayout.LayoutParams)bottomLeftIcon.getLayoutParams();
            params81.width = cardWidth;
            params81.height = cardHeight;
            params81.bottomMargin = DisplayUtils.scaleWidth(32);
            params81.rightMargin = DisplayUtils.scaleWidth(32);

        } else {
            FrameLayout.LayoutParams params81 = (FrameLayout.LayoutParams)bottomLeftIcon.getLayoutParams();
            params81.width = cardWidth;
            params81.height = cardHeight;
            params81.bottomMargin = DisplayUtils.scaleWidth(50);
            params81.rightMargin = DisplayUtils.scaleWidth(40);
        }

        // The 0.8 scale is a drawing transform applied after layout. The view still takes its full
        // cardWidth by cardHeight space, and margins are measured from that full box.
        bottomLeftIcon.setScaleX(0.8f);
        bottomLeftIcon.setScaleY(0.8f);
        FrameLayout.LayoutParams params82 = (FrameLayout.LayoutParams)selfAvatarView.getLayoutParams();
        params82.width = cardWidth;
        params82.height = cardHeight;
        params82.bottomMargin = DisplayUtils.scaleWidth(65);
        selfAvatarView.setScaleX(0.8f);
        selfAvatarView.setScaleY(0.8f);

        if (GameState.getInstance().playerCount == 4) {
            FrameLayout.LayoutParams params83 = (FrameLayout.LayoutParams)chatIcon.getLayoutParams();
            params83.width = cardWidth;
            params83.height = cardHeight;
            params83.bottomMargin = DisplayUtils.scaleWidth(32);
            params83.leftMargin = DisplayUtils.scaleWidth(32);

        } else {

            FrameLayout.LayoutParams params83 = (FrameLayout.LayoutParams)chatIcon.getLayoutParams();
            params83.width = cardWidth;
            params83.height = cardHeight;
            params83.bottomMargin = DisplayUtils.scaleWidth(50);
            params83.leftMargin = DisplayUtils.scaleWidth(40);
        }

        chatIcon.setScaleX(0.8f);
        chatIcon.setScaleY(0.8f);
        FrameLayout.LayoutParams params84 = (FrameLayout.LayoutParams)bottomSeatImage.getLayoutParams();
        params84.width = cardWidth;
        params84.height = cardHeight;
        params84.bottomMargin = DisplayUtils.scaleWidth(5);
        bottomSeatImage.setScaleX(0.8f);
        bottomSeatImage.setScaleY(0.8f);
        FrameLayout.LayoutParams params85 = (FrameLayout.LayoutParams)seatLeftImage.getLayoutParams();
        params85.width = cardWidth;
        params85.height = cardHeight;
        params85.bottomMargin = DisplayUtils.scaleWidth(10);
        params85.leftMargin = DisplayUtils.scaleWidth(40);
        seatLeftImage.setScaleX(0.8f);
        seatLeftImage.setScaleY(0.8f);
        FrameLayout.LayoutParams params86 = (FrameLayout.LayoutParams)bottomRightIcon.getLayoutParams();
        params86.width = cardWidth;
        params86.height = cardHeight;
        params86.bottomMargin = DisplayUtils.scaleWidth(10);
        params86.rightMargin = DisplayUtils.scaleWidth(40);
        bottomRightIcon.setScaleX(0.8f);
        bottomRightIcon.setScaleY(0.8f);
        FrameLayout.LayoutParams params87 = (FrameLayout.LayoutParams)bottomCardImageB.getLayoutParams();
        params87.width = cardWidth;
        params87.height = cardHeight;
        params87.bottomMargin = DisplayUtils.scaleWidth(30);
        bottomCardImageB.setScaleX(0.8f);
        bottomCardImageB.setScaleY(0.8f);
        int size54 = DisplayUtils.scaleWidth(64);
        FrameLayout.LayoutParams params88 = (FrameLayout.LayoutParams)bidIcon.getLayoutParams();
        params88.width = size54 * 48 / 64;
        params88.height = size54;
        params88.bottomMargin = size54 * 74 / 64;
        FrameLayout.LayoutParams params89 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdy2).getLayoutParams();
        int size55 = DisplayUtils.scaleWidth(22);
        params89.height = size55;
        params89.width = size55 * 91 / 22;
        params89.topMargin = size55 * 75 / 22;
        params89.leftMargin = size55 * 140 / 22;
        // The turn indicator keeps a 42:33 proportion. Its negative left margin, -10/33 of its
        // height, shifts it slightly past its anchor.
        int size56 = DisplayUtils.scaleWidth(33);
        FrameLayout.LayoutParams params90 = (FrameLayout.LayoutParams)turnIndicator.getLayoutParams();
        params90.width = size56 * 42 / 33;
        params90.height = size56;
        params90.leftMargin = size56 * -10 / 33;
        FrameLayout.LayoutParams params91 = (FrameLayout.LayoutParams)collectLabel.getLayoutParams();
        params91.width = DisplayUtils.scaleWidth(60);
        params91.topMargin = DisplayUtils.scaleWidth(1);
        params91.rightMargin = DisplayUtils.scaleWidth(7);
        // bottomSlotSeven and bottomSeat mirror each other. They share the same size and bottom
        // offset, one with a right margin and the other with a left margin of 130/51 of the base
        // size.
        int size57 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams params92 = (FrameLayout.LayoutParams)bottomSlotSeven.getLayoutParams();
        params92.width = size57 * 117 / 51;
        params92.height = size57;
        params92.rightMargin = size57 * 130 / 51;
        params92.bottomMargin = size57 * 85 / 51;
        int size58 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams params93 = (FrameLayout.LayoutParams)bottomSeat.getLayoutParams();
        params93.width = size58 * 117 / 51;
        params93.height = size58;
        params93.leftMargin = size58 * 130 / 51;
        params93.bottomMargin = size58 * 85 / 51;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdD3).getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(30);
        // The ad container is kept at 300:220. A base of 220 gives 300 wide, with a top margin of
        // 35.
        int size59 = DisplayUtils.scaleWidth(220);
        FrameLayout.LayoutParams params94 = (FrameLayout.LayoutParams)adContainer.getLayoutParams();
        params94.width = size59 * 300 / 220;
        params94.height = size59;
        params94.topMargin = size59 * 35 / 220;
        infoText = (TextView)findViewById(ViewIds2.viewIda9);
        ((FrameLayout.LayoutParams)infoText.getLayoutParams()).bottomMargin = DisplayUtils.scaleWidth(10);
        ((FrameLayout.LayoutParams)((LinearLayout)findViewById(ViewIds2.viewIdK5)).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(15);
        int size60 = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams params95 = (FrameLayout.LayoutParams)closeButton.getLayoutParams();
        params95.height = size60;
        params95.width = size60;
        params95.topMargin = size60 * 6 / 35;
        params95.rightMargin = size60 * 8 / 35;
        cardPager = (ViewPager)findViewById(ViewIds2.viewIdBa);
        // The page listener reads cardHistory.get(position) on every scroll callback. cardHistory
        // needs an entry for every page the adapter reports, or this throws.
        cardPager.b(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The winner seat is compared with ConnectionManager.clientSeat to show "You" for
                // the local player. Any other seat is used directly as an index into players, so
                // players must be ordered by seat number.
                int winnerSeat = ((CardEntry)PlayingActivityMultiPlayer.this.cardHistory.get(position)).getWinnerSeat();
                ((TextView)PlayingActivityMultiPlayer.this.findViewById(ViewIds2.viewIda9)).setText(winnerSeat == ConnectionManager.clientSeat ? "You Won This Trick" : ((PlayerSeat)PlayingActivityMultiPlayer.players.get(winnerSeat)).getName() + " Won This Trick");
                ((TextView)PlayingActivityMultiPlayer.this.findViewById(ViewIds2.viewIdM7)).setText(String.valueOf(position + 1));
            }
        });
        // The adapter is given the same cardHistory list the listener reads. This keeps page
        // indexes and history indexes in step.
        cardPager.setAdapter(new TrickPagerAdapter(this, (TextView)findViewById(ViewIds2.viewIdA8), cardHistory));
        int size61 = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams params96 = (FrameLayout.LayoutParams)cardPager.getLayoutParams();
        // The trick pager is 220:140 of its base height. A base of 140 gives 220 wide with a 50
        // top margin.
        params96.width = size61 * 220 / 140;
        params96.height = size61;
        params96.topMargin = size61 * 50 / 140;
        ((FrameLayout.LayoutParams)((LinearLayout)findViewById(ViewIds2.viewIdx5)).getLayoutParams()).topMargin = DisplayUtils.scaleWidth(100);
        button = (Button)findViewById(ViewIds2.viewIdA1);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams params97 = (LinearLayout.LayoutParams)button.getLayoutParams();
        params97.height = DisplayUtils.scaleWidth(60);
        params97.width = params97.height;
        passButton = (Button)findViewById(ViewIds2.viewIdB1);
        passButton.setOnClickListener(this);
        int size62 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams params98 = (LinearLayout.LayoutParams)passButton.getLayoutParams();
        params98.height = size62;
        params98.width = size62;
        params98.leftMargin = size62 * 170 / 60;
        passButton = (Button)findViewById(ViewIds2.viewIdB1);
        passButton.setOnClickListener(this);
        int size63 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams params99 = (LinearLayout.LayoutParams)passButton.getLayoutParams();
        params99.height = size63;
        params99.width = size63;
        params99.leftMargin = size63 * 170 / 60;
        FrameLayout.LayoutParams params100 = (FrameLayout.LayoutParams)deckView.getLayoutParams();
        params100.width = cardWidth;
        params100.height = cardHeight;
        params100.bottomMargin = DisplayUtils.scaleWidth(35);
        deckView.setScaleX(0.8f);
        deckView.setScaleY(0.8f);
        int size64 = DisplayUtils.scaleWidth(104);
        FrameLayout.LayoutParams params101 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdJ3).getLayoutParams();
        params101.width = size64 * 150 / 104;
        params101.height = size64;
        params101.bottomMargin = size64 * 35 / 104;
        int size65 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams params102 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdB3).getLayoutParams();
        params102.height = size65;
        params102.width = size65;
        params102.bottomMargin = size65 * 35 / 50;
        int size66 = DisplayUtils.scaleWidth(106);
        // The u3 margin below is taken from size66 over 126, not over 106 like the lines above it.
        // Its value follows n2's base size.
        FrameLayout.LayoutParams params103 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdn2).getLayoutParams();
        params103.width = size66 * 200 / 106;
        params103.height = size66;
        params103.bottomMargin = size66 * 140 / 106;
        ((FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdu3).getLayoutParams()).bottomMargin = size66 * 17 / 126;
        findViewById(ViewIds2.viewIdh9).setPadding(DisplayUtils.scaleWidth(5), 0, DisplayUtils.scaleWidth(5), DisplayUtils.scaleWidth(13));
        int size67 = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams params104 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdK3).getLayoutParams();
        params104.width = size67 * 250 / 20;
        params104.height = size67;
        params104.setMargins(DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(0), DisplayUtils.scaleWidth(36));
        int size68 = DisplayUtils.scaleWidth(35);
        LinearLayout.LayoutParams params105 = (LinearLayout.LayoutParams)findViewById(ViewIds2.viewIdU3).getLayoutParams();
        params105.height = size68;
        params105.width = size68;
        params105.leftMargin = size68 * 7 / 35;

        // In four-player mode only W and F go through setHighlightedSeats, and S and U are reset.
        // With six players S, F and U are highlighted, and T, W and V are reset. Each call pairs a
        // seat view with its matching ...5 view.
        if (GameState.getInstance().playerCount == 4) {
            resetSeatBackgrounds(ViewIds2.viewIdS, ViewIds2.viewIdN5);
            resetSeatBackgrounds(ViewIds2.viewIdU, ViewIds2.viewIdP5);
            setHighlightedSeats(ViewIds2.viewIdW, ViewIds2.viewIdR5);
            setHighlightedSeats(ViewIds2.viewIdF, ViewIds2.viewIdM5);
        } else {
            resetSeatBackgrounds(ViewIds2.viewIdT, ViewIds2.viewIdO5);
            resetSeatBackgrounds(ViewIds2.viewIdW, ViewIds2.viewIdR5);
            resetSeatBackgrounds(ViewIds2.viewIdV, ViewIds2.viewIdQ5);
            setHighlightedSeats(ViewIds2.viewIdS, ViewIds2.viewIdN5);
            setHighlightedSeats(ViewIds2.viewIdF, ViewIds2.viewIdM5);
            setHighlightedSeats(ViewIds2.viewIdU, ViewIds2.viewIdP5);
        }

        // These views start hidden whatever the player count, and are shown elsewhere when needed.
        bottomSlotSeven.setVisibility(View.INVISIBLE);
        bottomSeat.setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.viewIdg6).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.viewIdy2).setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params106 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdD3).getLayoutParams();
        params106.height = DisplayUtils.scaleWidth(65);
        // The width of D3 is picked from cardIds by level and game kind. Index = (level - 1), plus
        // 3 when gameKind is GameUtils.gameMode. Level 2 in gameMode, for example, reads
        // cardIds[4]. cardIds must therefore hold at least six entries. Any other level or
        // gameKind leaves the width D3 already had.
        if (GameState.getInstance().level == 1 && GameState.getInstance().gameKind == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[0]);
        } else if (GameState.getInstance().level == 2 && GameState.getInstance().gameKind == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[1]);
        } else if (GameState.getInstance().level == 3 && GameState.getInstance().gameKind == GameUtils.gameState) {
            params106.width = DisplayUtils.scaleWidth(cardIds[2]);
        } else if (GameState.getInstance().level == 1 && GameState.getInstance().gameKind == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[3]);
        } else if (GameState.getInstance().level == 2 && GameState.getInstance().gameKind == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[4]);
        } else if (GameState.getInstance().level == 3 && GameState.getInstance().gameKind == GameUtils.gameMode) {
            params106.width = DisplayUtils.scaleWidth(cardIds[5]);
        }

        int size69 = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams params107 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdm2).getLayoutParams();
        params107.height = size69;
        params107.width = size69 * 59 / 35;
        params107.bottomMargin = size69 * 65 / 35;
        int size70 = DisplayUtils.scaleWidth(18);
        FrameLayout.LayoutParams params108 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIds7).getLayoutParams();
        params108.height = size70;
        params108.width = size70;
        params108.topMargin = size70 * -5 / 18;
        params108.leftMargin = size70 * -3 / 18;
        FrameLayout.LayoutParams params109 = (FrameLayout.LayoutParams)backgroundImage.getLayoutParams();
        params109.width = cardWidth;
        params109.height = cardHeight;
        // The six card images use CardFanLayout.tightScale instead of the fixed 0.8 used for the
        // bottom images. Their on-screen size follows that shared value.
        backgroundImage.setScaleX((CardFanLayout.tightScale));
        backgroundImage.setScaleY((CardFanLayout.tightScale));

        FrameLayout.LayoutParams params110 = (FrameLayout.LayoutParams)deckImage.getLayoutParams();
        params110.width = cardWidth;
        params110.height = cardHeight;
        deckImage.setScaleX((CardFanLayout.tightScale));
        deckImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params111 = (FrameLayout.LayoutParams)dealerImage.getLayoutParams();
        params111.width = cardWidth;
        params111.height = cardHeight;
        dealerImage.setScaleX((CardFanLayout.tightScale));
        dealerImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params112 = (FrameLayout.LayoutParams)discardView.getLayoutParams();
        params112.width = cardWidth;
        params112.height = cardHeight;
        discardView.setScaleX((CardFanLayout.tightScale));
        discardView.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params113 = (FrameLayout.LayoutParams)hiddenCardImage.getLayoutParams();
        params113.width = cardWidth;
        params113.height = cardHeight;
        hiddenCardImage.setScaleX((CardFanLayout.tightScale));
        hiddenCardImage.setScaleY((CardFanLayout.tightScale));
        FrameLayout.LayoutParams params114 = (FrameLayout.LayoutParams)backgroundImage2.getLayoutParams();
        params114.width = cardWidth;
        params114.height = cardHeight;
        backgroundImage2.setScaleX((CardFanLayout.tightScale));
        backgroundImage2.setScaleY((CardFanLayout.tightScale));
        // The card images are positioned in a Runnable posted 50 ms later, not inline. The layout
        // params set above only take effect after a layout pass. Until then getWidth(),
        // getHeight() and getLocationInWindow() do not reflect the new sizes. If gameHandler is
        // null, this step is skipped entirely and the six card images stay where the layout puts
        // them.
        if (gameHandler != null) {
            gameHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    // The six seat panels sized at the top of this method (r5, u5, s5, w5, t5, v5)
                    // are set to GONE once layout has run. They then take no space.
                    LinearLayout linearLayout
                            = findViewById(ViewIds2.viewIdr5);
                    linearLayout.setVisibility(View.GONE);
                    LinearLayout linearLayout2
                            = findViewById(ViewIds2.viewIdu5);
                    linearLayout2.setVisibility(View.GONE);
                    LinearLayout linearLayout3
                            = findViewById(ViewIds2.viewIds5);
                    linearLayout3.setVisibility(View.GONE);
                    LinearLayout linearLayout4
                            = findViewById(ViewIds2.viewIdw5);
                    linearLayout4.setVisibility(View.GONE);
                    LinearLayout linearLayout5
                            = findViewById(ViewIds2.viewIdt5);
                    linearLayout5.setVisibility(View.GONE);
                    LinearLayout linearLayout6
                            = findViewById(ViewIds2.viewIdv5);
                    linearLayout6.setVisibility(View.GONE);
                    bottomSlotOne.getLocationInWindow(location);
                    // Each card image is centred on the right edge of its slot, horizontally, and
                    // on the slot's vertical middle. For example, a slot at window x=100 that is
                    // 200 wide, holding a 60-wide image, gives x = 100 + 200 - 30 = 270. The slot
                    // position comes from window coordinates, but setX/setY are relative to the
                    // image's parent. The two agree only while that parent starts at the window
                    // origin.
                    deckImage.setX(location[0] + bottomSlotOne.getWidth() - deckImage.getWidth() / 2);
                    deckImage.setY(location[1] + bottomSlotOne.getHeight() / 2 - deckImage.getHeight() / 2);
                    bottomSlotTwo.getLocationInWindow(location);
                    dealerImage.setX(location[0] + bottomSlotTwo.getWidth() - dealerImage.getWidth() / 2);
                    dealerImage.setY(location[1] + bottomSlotTwo.getHeight() / 2 - dealerImage.getHeight() / 2);
                    bottomSlotThree.getLocationInWindow(location);
                    discardView.setX(location[0] + bottomSlotThree.getWidth() - discardView.getWidth() / 2);
                    discardView.setY(location[1] + bottomSlotThree.getHeight() / 2 - discardView.getHeight() / 2);
                    boardLayout.getLocationInWindow(location);
                    // Unlike the other five, backgroundImage is centred on the left edge of
                    // boardLayout. No width term is added to its x.
                    backgroundImage.setX(location[0] - backgroundImage.getWidth() / 2);
                    backgroundImage.setY(location[1] + boardLayout.getHeight() / 2 - backgroundImage.getHeight() / 2);
                    bottomFrame.getLocationInWindow(location);
                    backgroundImage2.setX(location[0] + bottomFrame.getWidth() - backgroundImage2.getWidth() / 2);
                    backgroundImage2.setY(location[1] + bottomFrame.getHeight() / 2 - backgroundImage2.getHeight() / 2);
                    bottomSlotSix.getLocationInWindow(location);
                    hiddenCardImage.setX(location[0] + bottomSlotSix.getWidth() - hiddenCardImage.getWidth() / 2);
                    hiddenCardImage.setY(location[1] + bottomSlotSix.getHeight() / 2 - hiddenCardImage.getHeight() / 2);
                }
            }, 50L);
        }
        // These six seat views are square: width is computed first and then copied to height, 110
        // scaled units for four of them and 100 for two.
        FrameLayout.LayoutParams params115 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdd5).getLayoutParams();
        params115.width = DisplayUtils.scaleWidth(110);
        params115.height = params115.width;
        FrameLayout.LayoutParams params116 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdf5).getLayoutParams();
        params116.width = DisplayUtils.scaleWidth(110);
        params116.height = params116.width;
        FrameLayout.LayoutParams params117 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIde5).getLayoutParams();
        params117.width = DisplayUtils.scaleWidth(100);
        params117.height = params117.width;
        FrameLayout.LayoutParams params118 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdi5).getLayoutParams();
        params118.width = DisplayUtils.scaleWidth(100);
        params118.height = params118.width;
        FrameLayout.LayoutParams params119 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdg5).getLayoutParams();
        params119.width = DisplayUtils.scaleWidth(110);
        params119.height = params119.width;
        FrameLayout.LayoutParams params120 = (FrameLayout.LayoutParams)findViewById(ViewIds2.viewIdh5).getLayoutParams();
        params120.width = DisplayUtils.scaleWidth(110);
        params120.height = params120.width;
    }
}
