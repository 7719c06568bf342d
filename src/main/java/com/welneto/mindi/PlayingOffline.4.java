package com.welneto.mindi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import anim.CardFanLayout;
import ads.BannerHelper;
import java.util.ArrayList;
import app.res.DrawableIds;
import app.res.ViewIds2;
import util.DelayedHandler;
import app.game.DisplayUtils;
import app.game.GameUtils;
import app.game.SuitRankFilter;

public class PlayingOffline extends MyBaseClassActivity implements  View.OnClickListener {

    public static int bottomSeat=0;
    public static int rightTo90ToLeft=0;
    public static int rightTo180ToTop=0;
    public static int rightTo270ToRight=0;
    public static int patternC=0;
    public static int patternD=0;
    public static int patternC2=0;
    public static boolean isPaused=false;
    TextView badgeText;
    FrameLayout boardLayout;
    Button backButton;
    Button passButton;
    Button secondButton;
    FrameLayout bannerLayout;
    int width;
    int height;
    SuitRankFilter leftPileView;
    SuitRankFilter meldsB;
    SuitRankFilter bottomPileView;
    SuitRankFilter meldsD;
    Button closeHistoryButton;
    TextView coinText;
    float cardX;
    ViewPager handPager;
    PageChangeListener pageChangeListener;
    float cardY;
    float touchOffset;
    DelayedHandler delayHandler;
    int animDuration;
    FrameLayout topLayout;
    FrameLayout boardLayout2;
    FrameLayout centerLayout;
    FrameLayout bottomLayout;
    ImageView backgroundImage;
    Button actionButtonA;
    Button actionButtonB;
    Button startButton;
    Button actionButtonD;
    ImageView bottomImage;
    ImageView badgeThree;
    ImageView badgeTwo;
    ImageView badgeSix;
    BannerHelper gameState;
    ImageView badgeFive;
    ImageView badgeFour;
    TextView scoreText;
    Animation blinkAnimation;
    ImageView bannerView;
    Button actionButton;
    ImageView backImage;
    private boolean isPaused2=false;
    private final float cardSpacing;
    final int maxHandSize;
    int line;
    private final int maxCards;
    private final int cardHeight2;
    ArrayList bottomItems;
    ArrayList leftSavedCards;
    ArrayList drawPile;
    String currentAnswer;
    int leftSeat;
    int SLOT_TOP_LEFT;
    int topSeat;
    int southSeat;
    int SLOT_RIGHT;
    boolean isDealing;
    int cardWidth2;
    int cardHeight;
    private int[] suitOrder;

    /**
     * onPageScrolled fires repeatedly while the page is dragged. The position it receives is the
     * leftmost page still visible, so the label shows the page being left until the scroll
     * settles. One is added so pages count from 1.
     */
    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            pageNumberText.setText(String.valueOf(position+1));
        }
    }

    private void configureViews() {
        // Seat indices differ between the four-player and the six-player table.
        if(GameUtils.playerCount==4){
        findViewById(ViewIds2.lowerLeftSeat).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.lowerRightSeat).setVisibility(View.INVISIBLE);
        bottomSeat=0;SLOT_TOP_LEFT=1;topSeat=2;southSeat=3;leftSeat=6;
        SLOT_RIGHT=7;}else {
            bottomSeat=0;leftSeat=1;SLOT_TOP_LEFT=2;topSeat=3;southSeat=4;SLOT_RIGHT=5;
        }


        // The screen size is read from the application context's default display and stored in the
        // width and height fields for later use.
        DisplayMetrics metrics1 = new DisplayMetrics();
        final Context context = getApplicationContext();
        final WindowManager windowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowsManager.getDefaultDisplay().getMetrics(metrics1);
        width = metrics1.widthPixels;
        height = metrics1.heightPixels;
        // Layout params are edited in place, without setLayoutParams. The new sizes show only when
        // the views next go through a layout pass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.tableFrame).getLayoutParams();
        // Negative margins let the table frame extend past its parent: 30 scaled units above and
        // below, 15 on each side.
        layoutParams.bottomMargin = DisplayUtils.scaleWidth(-30);
        layoutParams.topMargin = DisplayUtils.scaleWidth(-30);
        layoutParams.rightMargin = DisplayUtils.scaleWidth(-15);
        layoutParams.leftMargin = DisplayUtils.scaleWidth(-15);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) findViewById(ViewIds2.menuBar).getLayoutParams();
        layoutParams1.leftMargin = DisplayUtils.scaleWidth(5);
        layoutParams1.topMargin = DisplayUtils.scaleWidth(5);

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.infoBadge).getLayoutParams();
        layoutParams2.topMargin = DisplayUtils.scaleWidth(72);
        layoutParams2.rightMargin = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.scoreChip).getLayoutParams();
        int scaledHeight = DisplayUtils.scaleWidth(31);
        // Every derived size multiplies first and divides last, so integer division keeps the
        // design ratio. Writing scaledHeight * (96 / 31) would multiply by 3. For example, a
        // scaled height of 62 gives a width of 62 * 96 / 31 = 192.
        layoutParams4.width = scaledHeight * 96 / 31;
        layoutParams4.height = scaledHeight;
        findViewById(ViewIds2.scoreChip).setPadding(DisplayUtils.scaleWidth(15), 0, DisplayUtils.scaleWidth(3), 0);
        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) findViewById(ViewIds2.roundInfo).getLayoutParams();
        int scaledHeight2 = DisplayUtils.scaleWidth(22);
        layoutParams5.height = scaledHeight2;
        // The width and both margins scale from the same value, so the whole group keeps its
        // shape. For example, 33 gives a width of 3003 / 22 = 136 after truncation, a top margin
        // of 112 and a left margin of 210.
        layoutParams5.width = scaledHeight2 * 91/22;
        layoutParams5.topMargin = scaledHeight2 * 75/22;
        layoutParams5.leftMargin = scaledHeight2 * 140/22;

        FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) findViewById(ViewIds2.titleBanner).getLayoutParams();
        layoutParams6.height = GameUtils.scalePixels(58);
        // The dialog elements are sized with GameUtils.scalePixels, while the table uses
        // DisplayUtils.scaleWidth. Moving a view from one group to the other changes which scaling
        // applies to it.
        layoutParams6.width = layoutParams6.height * 499 / 58;

        FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) findViewById(ViewIds2.titleButton).getLayoutParams();
        int scaledHeight7 = GameUtils.scalePixels(27);
        layoutParams7.height = scaledHeight7;
        layoutParams7.width = scaledHeight7 * 84/27;
        layoutParams7.topMargin = scaledHeight7 * 8/27;

        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogCloseButton).getLayoutParams();
        int scaledHeight8 = GameUtils.scalePixels(45);
        layoutParams8.height = scaledHeight8;
        layoutParams8.width = scaledHeight8 * 45/45;
        layoutParams8.topMargin = scaledHeight8 * 5/45;
        layoutParams8.rightMargin = scaledHeight8 * 10/45;

        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogContent).getLayoutParams();
        layoutParams9.leftMargin = GameUtils.scalePixels(10);
        layoutParams9.rightMargin = GameUtils.scalePixels(10);
        // When isPur is true, the dialog content sits flush at the top, aligned top-left.
        // Otherwise it is pushed down by 50 scaled units.
        if(GamePreferences.isPur()) {
            layoutParams9.topMargin = 0;
            ((LinearLayout) findViewById(ViewIds2.dialogContent)).setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            layoutParams9.topMargin = GameUtils.scalePixels(50);
        }
        if(GamePreferences.isPur()) {
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogPanel).getLayoutParams();
            // This branch uses a taller panel, 312 versus 299, and carries its own top margin. For
            // example, 312 scaled to 624 gives a width of 494, a right margin of 20 and a top
            // margin of 100.
            int scaledHeight10 = GameUtils.scalePixels(312);
            layoutParams10.height = scaledHeight10;
            layoutParams10.width = scaledHeight10 * 247 / 312;
            layoutParams10.rightMargin = scaledHeight10 * 10 / 312;
            layoutParams10.topMargin = scaledHeight10 * 50 / 312;
            ((LinearLayout) findViewById(ViewIds2.dialogPanel)).setBackgroundResource((DrawableIds.dialogPanelAlt));
        } else {
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogPanel).getLayoutParams();
            int scaledHeight10 = GameUtils.scalePixels(299);
            layoutParams10.height = scaledHeight10;
            layoutParams10.width = scaledHeight10 * 247 / 299;
            layoutParams10.rightMargin = scaledHeight10 * 10 / 299;
        }

        LinearLayout.LayoutParams B6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogHeader).getLayoutParams();
        int scaledB6 = GameUtils.scalePixels(42);
        B6LP.height = scaledB6;
        B6LP.width = scaledB6 * 187 / 42;
        B6LP.topMargin = scaledB6 * 15 / 42;

        LinearLayout.LayoutParams C6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogDividerTop).getLayoutParams();
        int scaledC6 = GameUtils.scalePixels(15);
        C6LP.height = scaledC6;
        C6LP.width = scaledC6 * 210 / 15;

        LinearLayout.LayoutParams Q6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogIcon).getLayoutParams();
        int scaledQ6 = GameUtils.scalePixels(37);
        Q6LP.height = scaledQ6;
        Q6LP.width = scaledQ6 * 80 / 37;

        LinearLayout.LayoutParams D6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogTextContainer).getLayoutParams();
        D6LP.leftMargin = GameUtils.scalePixels(15);
        D6LP.rightMargin = GameUtils.scalePixels(20);

        LinearLayout.LayoutParams A6LP = (LinearLayout.LayoutParams) findViewById(ViewIds2.dialogDividerBottom).getLayoutParams();
        int scaledA6 = GameUtils.scalePixels(15);
        A6LP.height = scaledA6;
        A6LP.width = scaledA6 * 210 / 15;

        // topLayout, boardLayout2, centerLayout, bottomLayout and the four action buttons are
        // fields that are not looked up here. They must be assigned before this method runs, or
        // getLayoutParams throws. The same applies to scoreText, actionButton, backButton, the
        // badge images, bannerView, backgroundImage, backImage, badgeText, bannerLayout and
        // closeHistoryButton.
        LinearLayout.LayoutParams v51 = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        int scaledV51 = GameUtils.scalePixels(60);
        v51.height = scaledV51;
        v51.width = scaledV51 * 88 / 60;
        v51.rightMargin = scaledV51 * 10 / 60;


        LinearLayout.LayoutParams y51 = (LinearLayout.LayoutParams) boardLayout2.getLayoutParams();
        int scaledY51 = GameUtils.scalePixels(60);
        y51.width = scaledY51 * 88 / 60;
        y51.height = scaledY51;

        LinearLayout.LayoutParams s51 = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        int scaledS51 = GameUtils.scalePixels(60);
        s51.height = scaledS51;
        s51.width = scaledS51 * 88 / 60;
        s51.rightMargin = scaledS51 * 10 / 60;


        LinearLayout.LayoutParams k51 = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        int scaledK51 = GameUtils.scalePixels(60);
        k51.width = scaledK51 * 88 / 60;
        k51.height = scaledK51;

        FrameLayout.LayoutParams m51 = (FrameLayout.LayoutParams) actionButtonA.getLayoutParams();
        int scaledM51 = GameUtils.scalePixels(60);
        m51.height = scaledM51;
        m51.width = scaledM51 * 88 / 60;


        FrameLayout.LayoutParams e6LP = (FrameLayout.LayoutParams) actionButtonB.getLayoutParams();
        int scaledE51 = GameUtils.scalePixels(60);
        e6LP.height = scaledE51;
        e6LP.width = scaledE51 * 88 / 60;


        FrameLayout.LayoutParams x51 = (FrameLayout.LayoutParams) startButton.getLayoutParams();
        int scaledX51 = GameUtils.scalePixels(60);
        x51.height = scaledX51;
        x51.width = scaledX51 * 88 / 60;


        FrameLayout.LayoutParams h51 = (FrameLayout.LayoutParams) actionButtonD.getLayoutParams();
        int scaledH51 = GameUtils.scalePixels(60);
        h51.height = scaledH51;
        h51.width = scaledH51 * 88 / 60;


        FrameLayout.LayoutParams leftPile2XML = (FrameLayout.LayoutParams) findViewById(ViewIds2.dialogFrame).getLayoutParams();
        leftPile2XML.height = GameUtils.scalePixels(275);
        leftPile2XML.width = GameUtils.scalePixels(336);

        // This local height shadows the height field. The field still holds the screen height read
        // from the display metrics above.
        int height = DisplayUtils.scaleWidth(45);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) scoreText.getLayoutParams();
        lp.height = height;
        lp.width = height;
        LinearLayout.LayoutParams chatparam = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
        chatparam.height = height;
        chatparam.width = height;
        chatparam.leftMargin = height * 10 / 45;
        LinearLayout.LayoutParams backButtonParams = (LinearLayout.LayoutParams) backButton.getLayoutParams();
        backButtonParams.height = height;
        backButtonParams.width = height;
        backButtonParams.leftMargin = height * 10 / 45;
        FrameLayout.LayoutParams COLXML = (FrameLayout.LayoutParams) findViewById(ViewIds2.menuButton).getLayoutParams();
        COLXML.height = height;
        COLXML.width = height;

        // Upper side seats sit 120 scaled units down on the four-player table and 60 on the
        // six-player table. Their speech bubbles use matching offsets of 180/40 and 125/40 further
        // down.
        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftSeat).getLayoutParams();
            yellowLayout.leftMargin = DisplayUtils.scaleWidth(55);
            yellowLayout.topMargin = DisplayUtils.scaleWidth(120);

        }else {
            FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftSeat).getLayoutParams();
            yellowLayout.leftMargin = DisplayUtils.scaleWidth(55);
            yellowLayout.topMargin = DisplayUtils.scaleWidth(60);
        }

        int imageBackHeight = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams backimgParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftCardBack).getLayoutParams();
        // The card back is square, and both sides take 52/81 of the scaled value. For example, 104
        // gives 5408 / 81 = 66 after truncation.
        backimgParam.width = backimgParam.height = imageBackHeight * 52 / 81;

        int trumpImgHeight = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftTrumpIcon).getLayoutParams();
        trumpImgParams.width = trumpImgHeight;
        trumpImgParams.height = trumpImgHeight;
        trumpImgParams.bottomMargin = trumpImgHeight * 15/50;

        int trumpKaataMsgHeight = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftMessage).getLayoutParams();
        trumpKaataMsgParams.height = trumpKaataMsgHeight;
        trumpKaataMsgParams.width = trumpKaataMsgHeight * 105 / 65;
        // Java evaluates (h * -3) / 65 and truncates toward zero, so the small overlap rounds down
        // in magnitude. For example, 130 gives -6, but 100 gives -300 / 65 = -4, not -5.
        trumpKaataMsgParams.bottomMargin = trumpKaataMsgHeight * -3/65;

        int trumpPtrMsgHeight = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftPointer).getLayoutParams();
        trumpPtrMsgParams.height = trumpPtrMsgHeight;
        trumpPtrMsgParams.width = trumpPtrMsgHeight * 49 / 12;

        int leftPileImgHeight = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftAvatar).getLayoutParams();
        leftPileImgParams.height = leftPileImgHeight;
        leftPileImgParams.width = leftPileImgHeight;

        int leftPileBackImgHeight = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftStatusIcon).getLayoutParams();
        leftPileBackImgParams.height = leftPileBackImgHeight;
        leftPileBackImgParams.width = leftPileBackImgHeight;


        FrameLayout.LayoutParams yellowLayout = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftSeat).getLayoutParams();
        yellowLayout.leftMargin = DisplayUtils.scaleWidth(35);
        yellowLayout.bottomMargin = DisplayUtils.scaleWidth(100);



        FrameLayout.LayoutParams backimgParamL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftCardBack).getLayoutParams();
        // This card back is sized from the 42-based status-icon value, not the 52-based one used
        // for the upper-left seat. For example, 84 gives 84 * 52 / 81 = 53.
        backimgParamL.width = backimgParamL.height = leftPileBackImgHeight * 52 / 81;

        int trumpImgHeightL = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftTrumpIcon).getLayoutParams();
        trumpImgParamsL.height = trumpImgHeightL;
        trumpImgParamsL.width = trumpImgHeightL;
        trumpImgParamsL.bottomMargin = trumpImgHeightL * 13/50;

        int trumpKaataMsgHeightL = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftMessage).getLayoutParams();
        trumpKaataMsgParamsL.height = trumpKaataMsgHeightL;
        trumpKaataMsgParamsL.width = trumpKaataMsgHeightL * 105 / 65;
        trumpKaataMsgParamsL.bottomMargin = trumpKaataMsgHeightL * -3/65;

        int trumpPtrMsgHeightL = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftPointer).getLayoutParams();
        trumpPtrMsgParamsL.height = trumpPtrMsgHeightL;
        trumpPtrMsgParamsL.width = trumpPtrMsgHeightL * 49 / 12;

        int leftPileImgHeightL = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftAvatar).getLayoutParams();
        leftPileImgParamsL.height = leftPileImgHeightL;
        leftPileImgParamsL.width = leftPileImgHeightL;
        // Only the lower-left avatar overrides its gravity, centring it horizontally at the top of
        // its seat.
        leftPileImgParamsL.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        int leftPileBackImgHeightL = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsL = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftStatusIcon).getLayoutParams();
        leftPileBackImgParamsL.height = leftPileBackImgHeightL;
        leftPileBackImgParamsL.width = leftPileBackImgHeightL;





        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams yellowLayoutT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightSeat).getLayoutParams();
            yellowLayoutT.rightMargin = DisplayUtils.scaleWidth(55);
            yellowLayoutT.topMargin = DisplayUtils.scaleWidth(120);

        }else{
            FrameLayout.LayoutParams yellowLayoutT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightSeat).getLayoutParams();
            yellowLayoutT.rightMargin = DisplayUtils.scaleWidth(55);
            yellowLayoutT.topMargin = DisplayUtils.scaleWidth(60);
        }

        FrameLayout.LayoutParams backimgParamT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightCardBack).getLayoutParams();
        // The value comes from the lower-left seat's 42-based status-icon size, so this card back
        // matches the lower-left one.
        backimgParamT.width = backimgParamT.height = leftPileBackImgHeightL * 52 / 81;

        int trumpImgHeightT = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightTrumpIcon).getLayoutParams();
        trumpImgParamsT.height = trumpImgHeightT;
        // This trump icon is narrow: 17/50 of its height. For example, 100 high gives 34 wide.
        trumpImgParamsT.width = trumpImgHeightT * 17 / 50;

        int trumpKaataMsgHeightT = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightMessage).getLayoutParams();
        trumpKaataMsgParamsT.height = trumpKaataMsgHeightT;
        trumpKaataMsgParamsT.width = trumpKaataMsgHeightT * 105 / 65;
        trumpKaataMsgParamsT.bottomMargin = trumpKaataMsgHeightT * -3/65;

        int trumpPtrMsgHeightT = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightPointer).getLayoutParams();
        trumpPtrMsgParamsT.height = trumpPtrMsgHeightT;
        trumpPtrMsgParamsT.width = trumpPtrMsgHeightT * 49 / 12;

        int leftPileImgHeightT = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightAvatar).getLayoutParams();
        leftPileImgParamsT.height = leftPileImgHeightT;
        leftPileImgParamsT.width = leftPileImgHeightT;

        int leftPileBackImgHeightT = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsT = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightStatusIcon).getLayoutParams();
        leftPileBackImgParamsT.height = leftPileBackImgHeightT;
        leftPileBackImgParamsT.width = leftPileBackImgHeightT;


        FrameLayout.LayoutParams yellowLayoutR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightSeat).getLayoutParams();
        yellowLayoutR.rightMargin = DisplayUtils.scaleWidth(35);
        yellowLayoutR.bottomMargin = DisplayUtils.scaleWidth(100);

        FrameLayout.LayoutParams backimgParamR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightCardBack).getLayoutParams();
        // The value comes from the upper-right seat's 42-based status-icon size, so all three card
        // backs except the upper-left one share a size.
        backimgParamR.width = backimgParamR.height = leftPileBackImgHeightT * 52 / 81;

        int trumpImgHeightR = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightTrumpIcon).getLayoutParams();
        trumpImgParamsR.height = trumpImgHeightR;
        trumpImgParamsR.width = trumpImgHeightR;
        trumpImgParamsR.bottomMargin = trumpImgHeightR * 13/50;

        int trumpKaataMsgHeightR = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams trumpKaataMsgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightMessage).getLayoutParams();
        trumpKaataMsgParamsR.height = trumpKaataMsgHeightR;
        trumpKaataMsgParamsR.width = trumpKaataMsgHeightR * 105 / 65;
        trumpKaataMsgParamsR.bottomMargin = trumpKaataMsgHeightR * -3/65;

        int trumpPtrMsgHeightR = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams trumpPtrMsgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightPointer).getLayoutParams();
        trumpPtrMsgParamsR.height = trumpPtrMsgHeightR;
        trumpPtrMsgParamsR.width = trumpPtrMsgHeightR * 49 / 12;

        int leftPileImgHeightR = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams leftPileImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightAvatar).getLayoutParams();
        leftPileImgParamsR.height = leftPileImgHeightR;
        leftPileImgParamsR.width = leftPileImgHeightR;

        int leftPileBackImgHeightR = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams leftPileBackImgParamsR = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightStatusIcon).getLayoutParams();
        leftPileBackImgParamsR.height = leftPileBackImgHeightR;
        leftPileBackImgParamsR.width = leftPileBackImgHeightR;

        int leftPileBackImgHeightB2 = DisplayUtils.scaleWidth(52);
        FrameLayout.LayoutParams backimgParamB2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topCardBack).getLayoutParams();
        backimgParamB2.height = leftPileBackImgHeightB2;
        backimgParamB2.width = leftPileBackImgHeightB2;

        FrameLayout.LayoutParams button1ParamW2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topSeat).getLayoutParams();
        button1ParamW2.topMargin = DisplayUtils.scaleWidth(5);


        int button1Height3 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams button1Paramp3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topTrumpIcon).getLayoutParams();
        button1Paramp3.height = button1Height3;
        button1Paramp3.width = button1Height3;
        button1Paramp3.bottomMargin = button1Height3 * 13 / 50;

        int button1Height4 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams button1Paramv4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topMessage).getLayoutParams();
        button1Paramv4.height = button1Height4;
        button1Paramv4.width = button1Height4 * 105 / 65;
        button1Paramv4.bottomMargin = button1Height4 * -3 / 65;

        int button1Height5 = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams button1ParamZ4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topPointer).getLayoutParams();
        button1ParamZ4.height = button1Height5;
        button1ParamZ4.width = button1Height5 * 49 / 12;

        int button1Height6 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams button1ParamW = (FrameLayout.LayoutParams) findViewById(ViewIds2.topAvatar).getLayoutParams();
        button1ParamW.height = button1Height6;
        button1ParamW.width = button1Height6;

        int button1Height7 = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams button1ParamP4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topStatusIcon).getLayoutParams();
        button1ParamP4.height = button1Height7;
        button1ParamP4.width = button1Height7;




        FrameLayout.LayoutParams mpYellowLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerSeat).getLayoutParams();
        mpYellowLP.bottomMargin = DisplayUtils.scaleWidth(75);

        int minpilesize = DisplayUtils.scaleWidth(65);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.playerCardArea).getLayoutParams()).height = minpilesize;

        int minpilesize2 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams minpilesize2LP= (FrameLayout.LayoutParams) findViewById(ViewIds2.playerCardBack).getLayoutParams();
        minpilesize2LP.height = minpilesize2;
        minpilesize2LP.width = minpilesize2;

        ((FrameLayout.LayoutParams) findViewById(ViewIds2.topNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);
        ((FrameLayout.LayoutParams) findViewById(ViewIds2.playerNameLabel).getLayoutParams()).width = DisplayUtils.scaleWidth(57);


        int kaaton2 = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams trumpPointParam2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerTrumpIcon).getLayoutParams();
        trumpPointParam2.width = kaaton2;
        trumpPointParam2.height = kaaton2;
        trumpPointParam2.bottomMargin = kaaton2 * 13 / 50;

        int ptrMsg2 = DisplayUtils.scaleWidth(65);
        FrameLayout.LayoutParams ptrMsgParam2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerMessage).getLayoutParams();
        ptrMsgParam2.height = ptrMsg2;
        ptrMsgParam2.width = ptrMsg2 * 105 / 65;
        ptrMsgParam2.bottomMargin = ptrMsg2 * -3 / 65;

        int scalednh = DisplayUtils.scaleWidth(12);
        FrameLayout.LayoutParams D4param2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerPointer).getLayoutParams();
        D4param2.height = scalednh;
        D4param2.width = scalednh * 49 / 12;

        int wt = DisplayUtils.scaleWidth(50);

        FrameLayout.LayoutParams wtParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerAvatar).getLayoutParams();
        wtParam.width = wt;
        wtParam.height = wt;
        int statusIconSize = DisplayUtils.scaleWidth(42);
        FrameLayout.LayoutParams CC4Param2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerStatusIcon).getLayoutParams();
        CC4Param2.height = statusIconSize;
        CC4Param2.width = statusIconSize;

        FrameLayout.LayoutParams scoreTextParam = (FrameLayout.LayoutParams) findViewById(ViewIds2.dealCard).getLayoutParams();
        // cardWidth2 and cardHeight are read here but never computed in this method. They must
        // already hold the card size, or every card slot below is sized to their current value,
        // which is zero for an unset int field.
        scoreTextParam.width = cardWidth2;
        scoreTextParam.height = cardHeight;
        scoreTextParam.bottomMargin = DisplayUtils.scaleWidth(-5);

        // Seat badges sit closer to the corner on the four-player table (32, 32) than on the
        // six-player table (50 up, 40 in).
        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams badgeThreeP = (FrameLayout.LayoutParams) badgeThree.getLayoutParams();
            badgeThreeP.width = cardWidth2;
            badgeThreeP.height = cardHeight;
            badgeThreeP.bottomMargin = DisplayUtils.scaleWidth(32);
            badgeThreeP.rightMargin = DisplayUtils.scaleWidth(32);
        }else {
            FrameLayout.LayoutParams badgeThreeP = (FrameLayout.LayoutParams) badgeThree.getLayoutParams();
            badgeThreeP.width = cardWidth2;
            badgeThreeP.height = cardHeight;
            badgeThreeP.bottomMargin = DisplayUtils.scaleWidth(50);
            badgeThreeP.rightMargin = DisplayUtils.scaleWidth(40);
        }



        FrameLayout.LayoutParams badgeSixP = (FrameLayout.LayoutParams) badgeSix.getLayoutParams();
        badgeSixP.width = cardWidth2;
        badgeSixP.height = cardHeight;
        badgeSixP.bottomMargin = DisplayUtils.scaleWidth(65);

        if(GameUtils.playerCount ==4){
            FrameLayout.LayoutParams badgeFiveP= (FrameLayout.LayoutParams) badgeFive.getLayoutParams();
            badgeFiveP.width = cardWidth2;
            badgeFiveP.height = cardHeight;
            badgeFiveP.bottomMargin = DisplayUtils.scaleWidth(32);
            badgeFiveP.leftMargin = DisplayUtils.scaleWidth(32);
        }else {
            FrameLayout.LayoutParams badgeFiveP= (FrameLayout.LayoutParams) badgeFive.getLayoutParams();
            badgeFiveP.width = cardWidth2;
            badgeFiveP.height = cardHeight;
            badgeFiveP.bottomMargin = DisplayUtils.scaleWidth(50);
            badgeFiveP.leftMargin = DisplayUtils.scaleWidth(40);
        }



        FrameLayout.LayoutParams badgeFourP = (FrameLayout.LayoutParams) this.bottomImage.getLayoutParams();
        badgeFourP.width = cardWidth2;
        badgeFourP.height = cardHeight;
        badgeFourP.bottomMargin = DisplayUtils.scaleWidth(5);



        FrameLayout.LayoutParams badgeFivebP = (FrameLayout.LayoutParams) this.badgeFour.getLayoutParams();
        badgeFivebP.width = cardWidth2;
        badgeFivebP.height = cardHeight;
        badgeFivebP.bottomMargin = DisplayUtils.scaleWidth(10);
        badgeFivebP.leftMargin = DisplayUtils.scaleWidth(40);


        FrameLayout.LayoutParams badgeTwoP = (FrameLayout.LayoutParams) badgeTwo.getLayoutParams();
        badgeTwoP.width = cardWidth2;
        badgeTwoP.height = cardHeight;
        badgeTwoP.bottomMargin = DisplayUtils.scaleWidth(10);
        badgeTwoP.rightMargin = DisplayUtils.scaleWidth(40);


        FrameLayout.LayoutParams bannerViewP = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        bannerViewP.width = cardWidth2;
        bannerViewP.height = cardHeight;
        bannerViewP.bottomMargin = DisplayUtils.scaleWidth(30);

        int bgImgHeight = DisplayUtils.scaleWidth(64);
        FrameLayout.LayoutParams backgroundImageParam = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        backgroundImageParam.width = bgImgHeight * 48 / 64;
        backgroundImageParam.height = bgImgHeight;
        backgroundImageParam.bottomMargin = bgImgHeight * 74 / 64;

        int bImgHeight = DisplayUtils.scaleWidth(33);
        FrameLayout.LayoutParams backImgParam = (FrameLayout.LayoutParams) backImage.getLayoutParams();
        backImgParam.width = bImgHeight * 42 / 33;
        backImgParam.height = bImgHeight;
        // The negative left margin shifts the back image 10/33 of its height outward. For example,
        // 66 high moves it 20 to the left.
        backImgParam.leftMargin = bImgHeight * -10 / 33;



        FrameLayout.LayoutParams bdgTextParam = (FrameLayout.LayoutParams) badgeText.getLayoutParams();
        bdgTextParam.width = DisplayUtils.scaleWidth(60);
        bdgTextParam.topMargin = DisplayUtils.scaleWidth(1);
        bdgTextParam.rightMargin = DisplayUtils.scaleWidth(7);


        int scaledMeldSizeD2 = DisplayUtils.scaleWidth(51);
        FrameLayout.LayoutParams layoutMeldP = (FrameLayout.LayoutParams) findViewById(ViewIds2.rightActionPanel).getLayoutParams();
        layoutMeldP.width = scaledMeldSizeD2 * 117 / 51;
        layoutMeldP.height = scaledMeldSizeD2;
        layoutMeldP.rightMargin = scaledMeldSizeD2 * 130 / 51;
        layoutMeldP.bottomMargin = scaledMeldSizeD2 * 85 / 51;


        FrameLayout.LayoutParams meldLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.leftActionPanel).getLayoutParams();
        meldLP.width = scaledMeldSizeD2 * 117 / 51;
        meldLP.height = scaledMeldSizeD2;
        meldLP.leftMargin = scaledMeldSizeD2 * 130 / 51;
        meldLP.bottomMargin = scaledMeldSizeD2 * 85 / 51;


        FrameLayout.LayoutParams dCCP = (FrameLayout.LayoutParams) findViewById(ViewIds2.gameTypeBanner).getLayoutParams();
        dCCP.bottomMargin = DisplayUtils.scaleWidth(30);


        // The banner keeps a 300:220 ratio, with its top margin at 35/220 of its height. For
        // example, 440 high gives 600 wide and a 70 margin.
        int bannerLayoutHeight = DisplayUtils.scaleWidth(220);
        FrameLayout.LayoutParams layoutP= (FrameLayout.LayoutParams) bannerLayout.getLayoutParams();
        layoutP.width = bannerLayoutHeight * 300 / 220;
        layoutP.height = bannerLayoutHeight;
        layoutP.topMargin = bannerLayoutHeight * 35 / 220;



        coinText = findViewById(ViewIds2.coinLabel);
        FrameLayout.LayoutParams coinParam = (FrameLayout.LayoutParams) coinText.getLayoutParams();
        coinParam.bottomMargin = DisplayUtils.scaleWidth(10);

        FrameLayout.LayoutParams layoutParamsK5 = (FrameLayout.LayoutParams) ((LinearLayout) findViewById(ViewIds2.historyHeader)).getLayoutParams();
        layoutParamsK5.topMargin = DisplayUtils.scaleWidth(15);


        int scaledCloseButtonSize = DisplayUtils.scaleWidth(35);
        FrameLayout.LayoutParams closeButtonParams= (FrameLayout.LayoutParams) closeHistoryButton.getLayoutParams();
        closeButtonParams.height = scaledCloseButtonSize;
        closeButtonParams.width = scaledCloseButtonSize;
        closeButtonParams.topMargin = scaledCloseButtonSize * 6 / 35;
        closeButtonParams.rightMargin = scaledCloseButtonSize * 8 / 35;

        handPager = (ViewPager) findViewById(ViewIds2.helpPager);
        pageChangeListener = new PageChangeListener();
        // The listener is attached before the adapter, so scrolls reported for the first page
        // already update the label.
        handPager.setOnPageChangeListener(pageChangeListener);
        RoundsPagerAdapter lessonPagerAdapter = new RoundsPagerAdapter(this);
        handPager.setAdapter(lessonPagerAdapter);

        int contentViewHeight = DisplayUtils.scaleWidth(140);
        FrameLayout.LayoutParams contentViewParams = (FrameLayout.LayoutParams) handPager.getLayoutParams();
        // The help pager keeps a 220:140 ratio and sits 50/140 of its height down. For example,
        // 280 high gives 440 wide and a 100 margin.
        contentViewParams.width = contentViewHeight*220/140;
        contentViewParams.height = contentViewHeight;
        contentViewParams.topMargin = contentViewHeight*50/140;


        FrameLayout.LayoutParams cardLParams= (FrameLayout.LayoutParams) findViewById(ViewIds2.pagerControls).getLayoutParams();
        cardLParams.topMargin = DisplayUtils.scaleWidth(100);

        passButton = findViewById(ViewIds2.passButton);
        passButton.setOnClickListener(this);
        LinearLayout.LayoutParams paramm = (LinearLayout.LayoutParams) passButton.getLayoutParams();
        paramm.width = paramm.height = DisplayUtils.scaleWidth(60);

        secondButton = findViewById(ViewIds2.secondButton);
        secondButton.setOnClickListener(this);
        int scaledBtnSize = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams paramsA1_1 = (LinearLayout.LayoutParams) secondButton.getLayoutParams();
        paramsA1_1.height = scaledBtnSize;
        paramsA1_1.width = scaledBtnSize;
        paramsA1_1.leftMargin = scaledBtnSize * 170/60;

                    // Each call creates new filter objects and replaces any existing ones.
                    leftPileView = new SuitRankFilter("l");
                    meldsB= new SuitRankFilter("k");
                    bottomPileView = new SuitRankFilter("f");
                    meldsD = new SuitRankFilter("c");
         secondButton = findViewById(ViewIds2.secondButton);
         secondButton.setOnClickListener(this);
        int scaledBtnSize_2 = DisplayUtils.scaleWidth(60);
        LinearLayout.LayoutParams paramsA1_2 = (LinearLayout.LayoutParams) secondButton.getLayoutParams();
        paramsA1_2.height = scaledBtnSize_2;
        paramsA1_2.width = scaledBtnSize_2;
        paramsA1_2.leftMargin = scaledBtnSize_2*170/60;



        FrameLayout.LayoutParams minpilesize2_7 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerBubble).getLayoutParams();
        int minpilesize7 = DisplayUtils.scaleWidth(40);
        minpilesize2_7.width = minpilesize7 * 130 / 40;
        minpilesize2_7.height = minpilesize7;
        // The bubble's bottom padding of 15/40 lifts its content inside the bubble. For example,
        // 80 gives a 30 pixel padding under a 270 pixel margin.
        minpilesize2_7.bottomMargin = minpilesize7 * 135 / 40;
        findViewById(ViewIds2.playerBubble).setPadding(0, 0, 0, minpilesize7 * 15 / 40);


        FrameLayout.LayoutParams minpilesize2_7_2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftBubble).getLayoutParams();
        int minpilesize7_2 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_2.width = minpilesize7_2 * 130 / 40;
        minpilesize2_7_2.height = minpilesize7_2;
        minpilesize2_7_2.bottomMargin = minpilesize7_2 * 60 / 40;
        minpilesize2_7_2.leftMargin = minpilesize7_2 * 5 / 40;
        findViewById(ViewIds2.lowerLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);

        FrameLayout.LayoutParams minpilesize2_7_1 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftBubble).getLayoutParams();
        int minpilesize7_1 = DisplayUtils.scaleWidth(40);
        // Upper-side bubbles drop 180/40 of the scaled value on four players and 125/40 on six,
        // matching the different seat heights set above.
        if(GameUtils.playerCount ==4){
            minpilesize2_7_1.width = minpilesize7_1 * 130 / 40;
            minpilesize2_7_1.height = minpilesize7_1;
            minpilesize2_7_1.topMargin = minpilesize7_1 * 180 / 40;
            minpilesize2_7_1.leftMargin = minpilesize7_1 * 18 / 40;
            findViewById(ViewIds2.upperLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }else {
            minpilesize2_7_1.width = minpilesize7_1 * 130 / 40;
            minpilesize2_7_1.height = minpilesize7_1;
            minpilesize2_7_1.topMargin = minpilesize7_1 * 125 / 40;
            minpilesize2_7_1.leftMargin = minpilesize7_1 * 18 / 40;
            findViewById(ViewIds2.upperLeftBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }

        FrameLayout.LayoutParams minpilesize2_7_3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.topBubble).getLayoutParams();
        int minpilesize7_3 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_3.width = minpilesize7_3 * 130 / 40;
        minpilesize2_7_3.height = minpilesize7_3;
        minpilesize2_7_3.topMargin = minpilesize7_3 * 65 / 40;
        findViewById(ViewIds2.topBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);

        FrameLayout.LayoutParams minpilesize2_7_4 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightBubble).getLayoutParams();
        int minpilesize7_4 = DisplayUtils.scaleWidth(40);
        if(GameUtils.playerCount ==4){
            minpilesize2_7_4.width = minpilesize7_4 * 130 / 40;
            minpilesize2_7_4.height = minpilesize7_4;
            minpilesize2_7_4.topMargin = minpilesize7_4 * 180 / 40;
            minpilesize2_7_4.rightMargin = minpilesize7_4 * 18 / 40;
            findViewById(ViewIds2.upperRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }else {
            minpilesize2_7_4.width = minpilesize7_4 * 130 / 40;
            minpilesize2_7_4.height = minpilesize7_4;
            minpilesize2_7_4.topMargin = minpilesize7_4 * 125 / 40;
            minpilesize2_7_4.rightMargin = minpilesize7_4 * 18 / 40;
            findViewById(ViewIds2.upperRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);
        }

        FrameLayout.LayoutParams minpilesize2_7_5 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightBubble).getLayoutParams();
        int minpilesize7_5 = DisplayUtils.scaleWidth(40);
        minpilesize2_7_5.width = minpilesize7_5 * 130 / 40;
        minpilesize2_7_5.height = minpilesize7_5;
        minpilesize2_7_5.bottomMargin = minpilesize7_5 * 60 / 40;
        minpilesize2_7_5.rightMargin = minpilesize7_5 * 5 / 52;
        findViewById(ViewIds2.lowerRightBubble).setPadding(0, DisplayUtils.scaleWidth(5), 0, 0);


        FrameLayout.LayoutParams button1ParamA3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.deckCard).getLayoutParams();
        button1ParamA3.width = cardWidth2;
        button1ParamA3.height = cardHeight;
        button1ParamA3.bottomMargin = DisplayUtils.scaleWidth(35);


        // The pot image keeps a 150:104 ratio and sits 35/104 of its height above the bottom. For
        // example, 208 high gives 300 wide and a 70 margin.
        int designedPotHeight = DisplayUtils.scaleWidth(104);
        FrameLayout.LayoutParams potPar = (FrameLayout.LayoutParams) findViewById(ViewIds2.potImage).getLayoutParams();
        potPar.width = designedPotHeight * 150 / 104;
        potPar.height = designedPotHeight;
        potPar.bottomMargin = designedPotHeight * 35 / 104;

        int designedButtonSize = DisplayUtils.scaleWidth(50);
        FrameLayout.LayoutParams buttonParamsB3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.potButton).getLayoutParams();
        buttonParamsB3.height = designedButtonSize;
        buttonParamsB3.width = designedButtonSize;
        buttonParamsB3.bottomMargin = designedButtonSize * 35 / 50;

        // The result bubble's bottom margin is larger than its own height, 140/110, which lifts it
        // clear of the cards below.
        int divyHeight = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams divyParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.resultBubble).getLayoutParams();
        divyParams.width = divyHeight * 180/110;
        divyParams.height = divyHeight;
        divyParams.bottomMargin = divyHeight*140/110;
        findViewById(ViewIds2.resultBubble).setPadding(DisplayUtils.scaleWidth(5), 0, DisplayUtils.scaleWidth(5), DisplayUtils.scaleWidth(13));


        int designedZoneHeight = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams zoneParams = (FrameLayout.LayoutParams) findViewById(ViewIds2.progressStrip).getLayoutParams();
        zoneParams.width = designedZoneHeight*250/20;
        zoneParams.height = designedZoneHeight;
        zoneParams.setMargins(DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(0),DisplayUtils.scaleWidth(36));

        int designedSizeSettings = DisplayUtils.scaleWidth(35);
        LinearLayout.LayoutParams settingsParams = (LinearLayout.LayoutParams) findViewById(ViewIds2.settingsButton).getLayoutParams();
        settingsParams.height = designedSizeSettings;
        settingsParams.width = designedSizeSettings;
        settingsParams.leftMargin = designedSizeSettings*10/35;


        // On four players the top seat is framed as the partner and the upper sides as opponents.
        // On six players only the lower sides and the top get the plain frame, and the upper sides
        // keep their existing background.
        if(GameUtils.playerCount ==4){
        findViewById(ViewIds2.topAvatar).setBackgroundResource(DrawableIds.partnerAvatarFrame);
        findViewById(ViewIds2.topNameLabel).setBackgroundResource(DrawableIds.partnerNameLabel);
        findViewById(ViewIds2.upperLeftAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        findViewById(ViewIds2.upperLeftNameLabel).setBackgroundResource(DrawableIds.opponentNameLabel);
        findViewById(ViewIds2.upperRightAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        findViewById(ViewIds2.upperRightNameLabel).setBackgroundResource(DrawableIds.opponentNameLabel);
        }else {
            findViewById(ViewIds2.lowerLeftAvatar).setBackgroundResource(DrawableIds.avatarFrame);
            findViewById(ViewIds2.lowerRightAvatar).setBackgroundResource(DrawableIds.avatarFrame);
            findViewById(ViewIds2.topAvatar).setBackgroundResource(DrawableIds.avatarFrame);
        }

        // The action panels, info badge and round info start hidden. Setting them INVISIBLE rather
        // than GONE keeps their space in the layout.
        findViewById(ViewIds2.rightActionPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.leftActionPanel).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.infoBadge).setVisibility(View.INVISIBLE);
        findViewById(ViewIds2.roundInfo).setVisibility(View.INVISIBLE);


        FrameLayout.LayoutParams typeLP = (FrameLayout.LayoutParams) findViewById(ViewIds2.gameTypeBanner).getLayoutParams();
        typeLP.height = DisplayUtils.scaleWidth(65);
        // The width comes from suitOrder at index (deckType - 1), plus 3 when hideKey is "KATTE".
        // For example, deckType 2 with "KATTE" reads suitOrder[4]. Any other deckType or key
        // leaves the width unchanged. When a branch matches, suitOrder must be non-null with at
        // least six entries. hideKey must never be null, or equals throws.
        if (GameUtils.deckType == 1 && GameUtils.hideKey.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[0]);
        } else if (GameUtils.deckType == 2 && GameUtils.hideKey.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[1]);
        } else if (GameUtils.deckType == 3 && GameUtils.hideKey.equals("HIDE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[2]);
        } else if (GameUtils.deckType == 1 && GameUtils.hideKey.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[3]);
        } else if (GameUtils.deckType == 2 && GameUtils.hideKey.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[4]);
        } else if (GameUtils.deckType == 3 && GameUtils.hideKey.equals("KATTE")) {
            typeLP.width = DisplayUtils.scaleWidth(suitOrder[5]);
        }

        FrameLayout.LayoutParams duuk = (FrameLayout.LayoutParams) findViewById(ViewIds2.topPlayedCard).getLayoutParams();
        duuk.width = cardWidth2;
        duuk.height = cardHeight;
        // Scale only changes how the card is drawn. Its layout size stays cardWidth2 by
        // cardHeight, and the centring done later uses that unscaled getWidth and getHeight. With
        // the default centre pivot, the scaled card keeps the same centre.
        findViewById(ViewIds2.topPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.topPlayedCard).setScaleY(CardFanLayout.tightScale);

        FrameLayout.LayoutParams s3LP2 = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerPlayedCard).getLayoutParams();
        s3LP2.width = cardWidth2;
        s3LP2.height = cardHeight;
        findViewById(ViewIds2.playerPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.playerPlayedCard).setScaleY(CardFanLayout.tightScale);



        FrameLayout.LayoutParams s312 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftPlayedCard).getLayoutParams();
        s312.width = cardWidth2;
        s312.height = cardHeight;


        findViewById(ViewIds2.upperLeftPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.upperLeftPlayedCard).setScaleY(CardFanLayout.tightScale);

        FrameLayout.LayoutParams D3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightPlayedCard).getLayoutParams();
        D3LP3.width = cardWidth2;
        D3LP3.height = cardHeight;


        findViewById(ViewIds2.upperRightPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.upperRightPlayedCard).setScaleY(CardFanLayout.tightScale);


        FrameLayout.LayoutParams H3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftPlayedCard).getLayoutParams();
        H3LP3.width = cardWidth2;
        H3LP3.height = cardHeight;


        findViewById(ViewIds2.lowerLeftPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.lowerLeftPlayedCard).setScaleY(CardFanLayout.tightScale);


        FrameLayout.LayoutParams L3LP3 = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightPlayedCard).getLayoutParams();
        L3LP3.width = cardWidth2;
        L3LP3.height = cardHeight;
        findViewById(ViewIds2.lowerRightPlayedCard).setScaleX(CardFanLayout.tightScale);
        findViewById(ViewIds2.lowerRightPlayedCard).setScaleY(CardFanLayout.tightScale);


        // The played-card views are positioned only when delayHandler already exists. If it is
        // null here, they keep whatever position the layout gave them, and nothing else in this
        // method moves them.
        if(delayHandler!=null) {
            // Once laid out, place each played-card view over the edge of its seat's card area.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // One two-element array is reused for every seat. Each getLocationInWindow
                    // call overwrites both entries before they are read, so no seat sees another
                    // seat's coordinates.
                    int[] turtle = new int[2];
                    DisplayUtils.scaleWidth(90);
                    findViewById(ViewIds2.playerCardArea).getLocationInWindow(turtle);
                    // Window coordinates from getLocationInWindow are passed directly to setX and
                    // setY, which are relative to the view's parent. This lines up only while the
                    // played-card views' parent starts at the window origin. X is the area's right
                    // edge minus half the card width, so the card is centred on that edge. For
                    // example, an area at x=200 that is 130 wide, with a 60-wide card, gives 200 +
                    // 130 - 30 = 300.
                    findViewById(ViewIds2.playerPlayedCard).setX(turtle[0] + findViewById(ViewIds2.playerCardArea).getWidth() - findViewById(ViewIds2.playerPlayedCard).getWidth() / 2);
                    // Y centres the card vertically on the card area. For example, an area at
                    // y=500 that is 65 high, with an 80-high card, gives 500 + 32 - 40 = 492. All
                    // terms are int, so each half is truncated before adding.
                    findViewById(ViewIds2.playerPlayedCard).setY(turtle[1] + findViewById(ViewIds2.playerCardArea).getHeight() / 2 - findViewById(ViewIds2.playerPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.upperLeftCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.upperLeftPlayedCard).setX(turtle[0] + findViewById(ViewIds2.upperLeftCardArea).getWidth() - findViewById(ViewIds2.upperLeftPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.upperLeftPlayedCard).setY(turtle[1] + findViewById(ViewIds2.upperLeftCardArea).getHeight() / 2 - findViewById(ViewIds2.upperLeftPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.upperRightCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.upperRightPlayedCard).setX(turtle[0] + findViewById(ViewIds2.upperRightCardArea).getWidth() - findViewById(ViewIds2.upperRightPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.upperRightPlayedCard).setY(turtle[1] + findViewById(ViewIds2.upperRightCardArea).getHeight() / 2 - findViewById(ViewIds2.upperRightPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.topCardArea).getLocationInWindow(turtle);
                    // The top seat's card is centred on the left edge of its area instead of the
                    // right edge, so the area width is left out of the sum.
                    findViewById(ViewIds2.topPlayedCard).setX(turtle[0] - findViewById(ViewIds2.topPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.topPlayedCard).setY(turtle[1] + findViewById(ViewIds2.topCardArea).getHeight() / 2 - findViewById(ViewIds2.topPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.lowerRightCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.lowerRightPlayedCard).setX(turtle[0] + findViewById(ViewIds2.lowerRightCardArea).getWidth() - findViewById(ViewIds2.lowerRightPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.lowerRightPlayedCard).setY(turtle[1] + findViewById(ViewIds2.lowerRightCardArea).getHeight() / 2 - findViewById(ViewIds2.lowerRightPlayedCard).getHeight() / 2);

                    findViewById(ViewIds2.lowerLeftCardArea).getLocationInWindow(turtle);
                    findViewById(ViewIds2.lowerLeftPlayedCard).setX(turtle[0] + findViewById(ViewIds2.lowerLeftCardArea).getWidth() - findViewById(ViewIds2.lowerLeftPlayedCard).getWidth() / 2);
                    findViewById(ViewIds2.lowerLeftPlayedCard).setY(turtle[1] + findViewById(ViewIds2.lowerLeftCardArea).getHeight() / 2 - findViewById(ViewIds2.lowerLeftPlayedCard).getHeight() / 2);
                }
            }, 50L);
        }

        // The player and lower seats get 110-unit highlights, while the upper-left and top seats
        // get 100.
        int seHeight = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams d5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.playerHighlight).getLayoutParams();
        d5LP.height = seHeight;
        d5LP.width = seHeight;

        int seHeight2 = DisplayUtils.scaleWidth(110);
        FrameLayout.LayoutParams f5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerLeftHighlight).getLayoutParams();
        f5LP.height = seHeight2;
        f5LP.width = seHeight2;


        int smallSize = DisplayUtils.scaleWidth(100);
        FrameLayout.LayoutParams e5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperLeftHighlight).getLayoutParams();
        e5LP.height = smallSize;
        e5LP.width = smallSize;

        int smallSize2 = DisplayUtils.scaleWidth(100);
        FrameLayout.LayoutParams i5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.topHighlight).getLayoutParams();
        i5LP.height = smallSize2;
        i5LP.width = smallSize2;


        FrameLayout.LayoutParams g5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.upperRightHighlight).getLayoutParams();
        // The upper-right highlight uses 110, the same size as the lower seats rather than the
        // other upper seats.
        int bigSize = DisplayUtils.scaleWidth(110);
        g5LP.height = bigSize;
        g5LP.width = bigSize;


        FrameLayout.LayoutParams h5LP = (FrameLayout.LayoutParams) findViewById(ViewIds2.lowerRightHighlight).getLayoutParams();
        int bigSize2 = DisplayUtils.scaleWidth(110);
        h5LP.height = bigSize2;
        h5LP.width = bigSize2;

    } // end configureViews

} // end PlayingOffline
