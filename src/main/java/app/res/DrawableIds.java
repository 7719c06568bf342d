/*
 * Collects drawable ids as reassignable public static int fields, split into two blocks. The first
 * block, drawableA through drawableLz1, is set entirely from int literals and follows a naming
 * grid: a base name, a 0 variant and, for some bases, a 1 variant. The second block, from appIcon
 * to the end, copies each value from the same-named member of R.drawable when the class is
 * initialized. Because no field is final, reassigning one anywhere changes what every later reader
 * gets.
 */
package app.res;

import com.welneto.mindi.R;

public abstract class DrawableIds {
    /**
     * Every value from here to drawableLz1 is an int literal, not an R.drawable reference, so it
     * stays fixed whatever R.drawable holds. The single-letter bases A through L each have three
     * fields: the base, 0 and 1.
     */
    public static int drawableA =   2131230998;
    public static int drawableA0 =   2131231180;
    public static int drawableA1 =   2131231342;
    public static int drawableB =   2131231004;
    public static int drawableB0 =   2131231181;
    public static int drawableB1 =   2131231343;
    public static int drawableC =   2131231050;
    public static int drawableC0 =   2131231182;
    public static int drawableC1 =   2131231344;
    public static int drawableD =   2131231055;
    public static int drawableD0 =   2131231183;
    public static int drawableD1 =   2131231345;
    public static int drawableE =   2131231056;
    public static int drawableE0 =   2131231184;
    public static int drawableE1 =   2131231346;
    public static int drawableF =   2131231057;
    public static int drawableF0 =   2131231185;
    public static int drawableF1 =   2131231347;
    public static int drawableG =   2131231058;
    public static int drawableG0 =   2131231186;
    public static int drawableG1 =   2131231348;
    public static int drawableH =   2131231059;
    public static int drawableH0 =   2131231244;
    public static int drawableH1 =   2131231349;
    public static int drawableI =   2131231060;
    public static int drawableI0 =   2131231247;
    public static int drawableI1 =   2131231350;
    public static int drawableJ =   2131231061;
    public static int drawableJ0 =   2131231250;
    public static int drawableJ1 =   2131231351;
    public static int drawableK =   2131231062;
    public static int drawableK0 =   2131231251;
    public static int drawableK1 =   2131231353;
    public static int drawableL =   2131231063;
    public static int drawableL0 =   2131231255;
    public static int drawableL1 =   2131231357;
    public static int drawableM =   2131231064;
    /**
     * From here to drawableZ0 the 1 variant is dropped: the 14 bases M to Z have only two fields
     * each, so there is no drawableM1 through drawableZ1 to reference.
     */
    public static int drawableM0 =   2131231259;
    public static int drawableN =   2131231065;
    public static int drawableN0 =   2131231260;
    public static int drawableO =   2131231066;
    public static int drawableO0 =   2131231261;
    public static int drawableP =   2131231067;
    public static int drawableP0 =   2131231262;
    public static int drawableQ =   2131231073;
    public static int drawableQ0 =   2131231264;
    public static int drawableR =   2131231074;
    public static int drawableR0 =   2131231274;
    public static int drawableS =   2131231077;
    public static int drawableS0 =   2131231275;
    public static int drawableT =   2131231107;
    public static int drawableT0 =   2131231276;
    public static int drawableU =   2131231108;
    public static int drawableU0 =   2131231277;
    public static int drawableV =   2131231110;
    public static int drawableV0 =   2131231278;
    public static int drawableW =   2131231111;
    public static int drawableW0 =   2131231279;
    public static int drawableX =   2131231112;
    public static int drawableX0 =   2131231280;
    public static int drawableY =   2131231113;
    public static int drawableY0 =   2131231281;
    public static int drawableZ =   2131231129;
    public static int drawableZ0 =   2131231282;
    /**
     * The L-prefixed bases run through all 26 letters, La to Lz, and each has the full set of
     * three fields, unlike the M to Z single-letter bases above. Together the literal block holds
     * 36 + 28 + 78 = 142 fields.
     */
    public static int drawableLa =   2131230840;
    public static int drawableLa0 =   2131231130;
    public static int drawableLa1 =   2131231283;
    public static int drawableLb =   2131230841;
    public static int drawableLb0 =   2131231131;
    public static int drawableLb1 =   2131231284;
    public static int drawableLc =   2131230842;
    public static int drawableLc0 =   2131231132;
    public static int drawableLc1 =   2131231285;
    public static int drawableLd =   2131230843;
    public static int drawableLd0 =   2131231133;
    public static int drawableLd1 =   2131231286;
    public static int drawableLe =   2131230850;
    public static int drawableLe0 =   2131231134;
    public static int drawableLe1 =   2131231287;
    public static int drawableLf =   2131230878;
    public static int drawableLf0 =   2131231135;
    public static int drawableLf1 =   2131231292;
    public static int drawableLg =   2131230881;
    public static int drawableLg0 =   2131231136;
    public static int drawableLg1 =   2131231293;
    public static int drawableLh =   2131230891;
    public static int drawableLh0 =   2131231137;
    public static int drawableLh1 =   2131231294;
    public static int drawableLi =   2131230892;
    public static int drawableLi0 =   2131231138;
    public static int drawableLi1 =   2131231304;
    public static int drawableLj =   2131230933;
    public static int drawableLj0 =   2131231139;
    public static int drawableLj1 =   2131231315;
    public static int drawableLk =   2131230944;
    public static int drawableLk0 =   2131231140;
    public static int drawableLk1 =   2131231324;
    public static int drawableLl =   2131230945;
    public static int drawableLl0 =   2131231141;
    public static int drawableLl1 =   2131231327;
    public static int drawableLm =   2131230946;
    public static int drawableLm0 =   2131231142;
    public static int drawableLm1 =   2131231328;
    public static int drawableLn =   2131230947;
    public static int drawableLn0 =   2131231143;
    public static int drawableLn1 =   2131231329;
    public static int drawableLo =   2131230948;
    public static int drawableLo0 =   2131231144;
    public static int drawableLo1 =   2131231330;
    public static int drawableLp =   2131230949;
    public static int drawableLp0 =   2131231145;
    public static int drawableLp1 =   2131231331;
    public static int drawableLq =   2131230950;
    public static int drawableLq0 =   2131231146;
    public static int drawableLq1 =   2131231332;
    public static int drawableLr =   2131230951;
    public static int drawableLr0 =   2131231147;
    public static int drawableLr1 =   2131231333;
    public static int drawableLs =   2131230952;
    public static int drawableLs0 =   2131231148;
    public static int drawableLs1 =   2131231334;
    public static int drawableLt =   2131230953;
    public static int drawableLt0 =   2131231149;
    public static int drawableLt1 =   2131231335;
    public static int drawableLu =   2131230954;
    public static int drawableLu0 =   2131231150;
    public static int drawableLu1 =   2131231336;
    public static int drawableLv =   2131230955;
    public static int drawableLv0 =   2131231151;
    public static int drawableLv1 =   2131231337;
    public static int drawableLw =   2131230956;
    public static int drawableLw0 =   2131231152;
    public static int drawableLw1 =   2131231338;
    public static int drawableLx =   2131230958;
    public static int drawableLx0 =   2131231153;
    public static int drawableLx1 =   2131231339;
    public static int drawableLy =   2131230980;
    public static int drawableLy0 =   2131231154;
    public static int drawableLy1 =   2131231340;
    public static int drawableLz =   2131230996;
    public static int drawableLz0 =   2131231157;
    public static int drawableLz1 =   2131231341;
    /**
     * From here on, each field copies the R.drawable member of the same name once, during class
     * initialization. The copy is a plain int, so reassigning the field here does not alter
     * R.drawable.
     */
    public static int appIcon = R.drawable.appIcon;
    public static int avatarFrame = R.drawable.avatarFrame;
    /**
     * The avatar fields are declared in string order (avatar_1, avatar_10 to avatar_19, avatar_2,
     * avatar_20 and so on), not numeric order. Together they cover 1 to 25 with no gap, so code
     * that picks an avatar by number has to map each number to its field itself.
     */
    public static int avatar_1 = R.drawable.avatar_1;
    public static int avatar_10 = R.drawable.avatar_10;
    public static int avatar_11 = R.drawable.avatar_11;
    public static int avatar_12 = R.drawable.avatar_12;
    public static int avatar_13 = R.drawable.avatar_13;
    public static int avatar_14 = R.drawable.avatar_14;
    public static int avatar_15 = R.drawable.avatar_15;
    public static int avatar_16 = R.drawable.avatar_16;
    public static int avatar_17 = R.drawable.avatar_17;
    public static int avatar_18 = R.drawable.avatar_18;
    public static int avatar_19 = R.drawable.avatar_19;
    public static int avatar_2 = R.drawable.avatar_2;
    public static int avatar_20 = R.drawable.avatar_20;
    public static int avatar_21 = R.drawable.avatar_21;
    public static int avatar_22 = R.drawable.avatar_22;
    public static int avatar_23 = R.drawable.avatar_23;
    public static int avatar_24 = R.drawable.avatar_24;
    public static int avatar_25 = R.drawable.avatar_25;
    public static int avatar_3 = R.drawable.avatar_3;
    public static int avatar_4 = R.drawable.avatar_4;
    public static int avatar_5 = R.drawable.avatar_5;
    public static int avatar_6 = R.drawable.avatar_6;
    public static int avatar_7 = R.drawable.avatar_7;
    public static int avatar_8 = R.drawable.avatar_8;
    public static int avatar_9 = R.drawable.avatar_9;
    public static int botAvatar = R.drawable.botAvatar;
    public static int bot_card_b = R.drawable.bot_card_b;
    public static int calender_bg_blur = R.drawable.calender_bg_blur;
    public static int cancelButton = R.drawable.cancelButton;
    public static int cancelButtonBg = R.drawable.cancelButtonBg;
    /**
     * cardBack stands apart from the face fields that follow. The faces come in four letter
     * groups, C, F, K and L, each numbered 2 through 14. That gives 13 fields per letter and 52 in
     * all, again listed in string order, with 10 to 14 before 2.
     */
    public static int cardBack = R.drawable.cardBack;
    public static int cardC10 = R.drawable.cardC10;
    public static int cardC11 = R.drawable.cardC11;
    public static int cardC12 = R.drawable.cardC12;
    public static int cardC13 = R.drawable.cardC13;
    public static int cardC14 = R.drawable.cardC14;
    public static int cardC2 = R.drawable.cardC2;
    public static int cardC3 = R.drawable.cardC3;
    public static int cardC4 = R.drawable.cardC4;
    public static int cardC5 = R.drawable.cardC5;
    public static int cardC6 = R.drawable.cardC6;
    public static int cardC7 = R.drawable.cardC7;
    public static int cardC8 = R.drawable.cardC8;
    public static int cardC9 = R.drawable.cardC9;
    /**
     * The F group has the same 2 to 14 range as the C group above.
     */
    public static int cardF10 = R.drawable.cardF10;
    public static int cardF11 = R.drawable.cardF11;
    public static int cardF12 = R.drawable.cardF12;
    public static int cardF13 = R.drawable.cardF13;
    public static int cardF14 = R.drawable.cardF14;
    public static int cardF2 = R.drawable.cardF2;
    public static int cardF3 = R.drawable.cardF3;
    public static int cardF4 = R.drawable.cardF4;
    public static int cardF5 = R.drawable.cardF5;
    public static int cardF6 = R.drawable.cardF6;
    public static int cardF7 = R.drawable.cardF7;
    public static int cardF8 = R.drawable.cardF8;
    public static int cardF9 = R.drawable.cardF9;
    /**
     * The K group also runs 2 to 14, with 13 fields.
     */
    public static int cardK10 = R.drawable.cardK10;
    public static int cardK11 = R.drawable.cardK11;
    public static int cardK12 = R.drawable.cardK12;
    public static int cardK13 = R.drawable.cardK13;
    public static int cardK14 = R.drawable.cardK14;
    public static int cardK2 = R.drawable.cardK2;
    public static int cardK3 = R.drawable.cardK3;
    public static int cardK4 = R.drawable.cardK4;
    public static int cardK5 = R.drawable.cardK5;
    public static int cardK6 = R.drawable.cardK6;
    public static int cardK7 = R.drawable.cardK7;
    public static int cardK8 = R.drawable.cardK8;
    public static int cardK9 = R.drawable.cardK9;
    /**
     * The L group is the last of the four letter groups; C, F, K and L are also the letters used
     * by the four suitIcon fields further down.
     */
    public static int cardL10 = R.drawable.cardL10;
    public static int cardL11 = R.drawable.cardL11;
    public static int cardL12 = R.drawable.cardL12;
    public static int cardL13 = R.drawable.cardL13;
    public static int cardL14 = R.drawable.cardL14;
    public static int cardL2 = R.drawable.cardL2;
    public static int cardL3 = R.drawable.cardL3;
    public static int cardL4 = R.drawable.cardL4;
    public static int cardL5 = R.drawable.cardL5;
    public static int cardL6 = R.drawable.cardL6;
    public static int cardL7 = R.drawable.cardL7;
    public static int cardL8 = R.drawable.cardL8;
    public static int cardL9 = R.drawable.cardL9;
    /**
     * The six card stack fields are named One to Six but declared alphabetically (Five, Four, One,
     * Six, Three, Two), so declaration order does not follow the number in the name.
     */
    public static int cardStackFive = R.drawable.cardStackFive;
    public static int cardStackFour = R.drawable.cardStackFour;
    public static int cardStackOne = R.drawable.cardStackOne;
    public static int cardStackSix = R.drawable.cardStackSix;
    public static int cardStackThree = R.drawable.cardStackThree;
    public static int cardStackTwo = R.drawable.cardStackTwo;
    /**
     * chestCollect and chest_collect, two lines down, are separate fields copied from two
     * different R.drawable members. The same holds for dialogButton and dialog_button, and for
     * seekThumb and seek_thumb, so swapping one name for its twin may change the value.
     */
    public static int chestCollect = R.drawable.chestCollect;
    public static int chestOpened = R.drawable.chestOpened;
    public static int chest_collect = R.drawable.chest_collect;
    public static int claimDisabled = R.drawable.claimDisabled;
    public static int claimDone = R.drawable.claimDone;
    public static int claimEnabled = R.drawable.claimEnabled;
    public static int collectActive = R.drawable.collectActive;
    public static int colorSelected = R.drawable.colorSelected;
    public static int dialogButton = R.drawable.dialogButton;
    public static int dialogPanelAlt = R.drawable.dialogPanelAlt;
    public static int dialog_button = R.drawable.dialog_button;
    public static int emptyCard = R.drawable.emptyCard;
    public static int exitButton = R.drawable.exitButton;
    /**
     * The six badge fields run 1 to 6 without gaps.
     */
    public static int mindiBadge1 = R.drawable.mindiBadge1;
    public static int mindiBadge2 = R.drawable.mindiBadge2;
    public static int mindiBadge3 = R.drawable.mindiBadge3;
    public static int mindiBadge4 = R.drawable.mindiBadge4;
    public static int mindiBadge5 = R.drawable.mindiBadge5;
    public static int mindiBadge6 = R.drawable.mindiBadge6;
    /**
     * The mode fields cover three modes with two variants each, six fields in all, declared
     * alphabetically by mode word: One, Three, Two.
     */
    public static int modeOneVariantOne = R.drawable.modeOneVariantOne;
    public static int modeOneVariantTwo = R.drawable.modeOneVariantTwo;
    public static int modeThreeVariantOne = R.drawable.modeThreeVariantOne;
    public static int modeThreeVariantTwo = R.drawable.modeThreeVariantTwo;
    public static int modeTwoVariantOne = R.drawable.modeTwoVariantOne;
    public static int modeTwoVariantTwo = R.drawable.modeTwoVariantTwo;
    public static int opponentNameLabel = R.drawable.opponentNameLabel;
    public static int partnerAvatarFrame = R.drawable.partnerAvatarFrame;
    public static int partnerNameLabel = R.drawable.partnerNameLabel;
    /**
     * The rankImage fields run from 23 to 36 with no gaps, 14 fields. This class has no rankImage
     * field below 23 or above 36.
     */
    public static int rankImage23 = R.drawable.rankImage23;
    public static int rankImage24 = R.drawable.rankImage24;
    public static int rankImage25 = R.drawable.rankImage25;
    public static int rankImage26 = R.drawable.rankImage26;
    public static int rankImage27 = R.drawable.rankImage27;
    public static int rankImage28 = R.drawable.rankImage28;
    public static int rankImage29 = R.drawable.rankImage29;
    public static int rankImage30 = R.drawable.rankImage30;
    public static int rankImage31 = R.drawable.rankImage31;
    public static int rankImage32 = R.drawable.rankImage32;
    public static int rankImage33 = R.drawable.rankImage33;
    public static int rankImage34 = R.drawable.rankImage34;
    public static int rankImage35 = R.drawable.rankImage35;
    public static int rankImage36 = R.drawable.rankImage36;
    /**
     * The result fields are independent copies, each from its own R.drawable member; none is
     * derived from another.
     */
    public static int resultBackground = R.drawable.resultBackground;
    public static int resultBackgroundAlt = R.drawable.resultBackgroundAlt;
    public static int resultBadge = R.drawable.resultBadge;
    public static int resultBannerCompact = R.drawable.resultBannerCompact;
    public static int resultBannerOpponents = R.drawable.resultBannerOpponents;
    public static int resultBannerTeam = R.drawable.resultBannerTeam;
    public static int resultLose = R.drawable.resultLose;
    public static int resultWin = R.drawable.resultWin;
    /**
     * The seat fields form a normal/highlighted pair, each in a plain form and a Frame form, four
     * fields in all.
     */
    public static int seatHighlighted = R.drawable.seatHighlighted;
    public static int seatHighlightedFrame = R.drawable.seatHighlightedFrame;
    public static int seatNormal = R.drawable.seatNormal;
    public static int seatNormalFrame = R.drawable.seatNormalFrame;
    public static int seekThumb = R.drawable.seekThumb;
    public static int seek_thumb = R.drawable.seek_thumb;
    public static int selectButtonBg = R.drawable.selectButtonBg;
    /**
     * spinButtonActive and spinButtonInactive are an active/inactive pair; spinGlowFrames is a
     * separate third id.
     */
    public static int spinButtonActive = R.drawable.spinButtonActive;
    public static int spinButtonInactive = R.drawable.spinButtonInactive;
    public static int spinGlowFrames = R.drawable.spinGlowFrames;
    /**
     * The suit icons use the same four letters as the card face groups above: C, F, K and L.
     */
    public static int suitIconC = R.drawable.suitIconC;
    public static int suitIconF = R.drawable.suitIconF;
    public static int suitIconK = R.drawable.suitIconK;
    public static int suitIconL = R.drawable.suitIconL;
    /**
     * Four table colours appear twice, in camel-case and underscore forms. The eight fields copy
     * eight separate R.drawable members, so tableBlack and table_black need not hold the same id.
     */
    public static int tableBlack = R.drawable.tableBlack;
    public static int tableBlue = R.drawable.tableBlue;
    public static int tableGreen = R.drawable.tableGreen;
    public static int tableRed = R.drawable.tableRed;
    public static int table_black = R.drawable.table_black;
    public static int table_blue = R.drawable.table_blue;
    public static int table_green = R.drawable.table_green;
    public static int table_red = R.drawable.table_red;
}
