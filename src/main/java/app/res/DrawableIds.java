package app.res;

/**
 * The fields are public static but not final, so they are not compile-time constants and are never
 * inlined into callers. Every read sees the current value, and any assignment elsewhere changes it
 * for all callers.
 */
public abstract class DrawableIds {
    /**
     * Each letter has a base entry and a 0 variant. Only A through L also have a 1 variant, so
     * names such as drawableM1 do not exist.
     */
    public static int drawableA =   2131230998;
    /**
     * The series occupy separate value bands that do not overlap, and values increase within each
     * series. In ascending order the bands are La–Lz, A–Z, La0–Lz0, A0–Z0, La1–Lz1, then A1–L1.
     */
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
    /**
     * drawableH0 jumps from drawableG0 2131231186 to 2131231244, a gap of 58. The 0 series is
     * contiguous only from A0 to G0.
     */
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
    /**
     * Values within a series need not be consecutive. drawableK1 is 2131231353, while drawableJ1
     * is 2131231351.
     */
    public static int drawableK1 =   2131231353;
    public static int drawableL =   2131231063;
    public static int drawableL0 =   2131231255;
    public static int drawableL1 =   2131231357;
    /**
     * From drawableM on, declarations have no 1 variant. The A–L 1 entries continue directly after
     * drawableLz1 2131231341, starting with drawableA1 at 2131231342.
     */
    public static int drawableM =   2131231064;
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
    /**
     * drawableZ 2131231129 is followed directly by drawableLa0 2131231130, so the base and L0
     * series meet with no gap.
     */
    public static int drawableZ =   2131231129;
    public static int drawableZ0 =   2131231282;
    /**
     * The L-prefixed base series holds the lowest values in this class, so ordering fields by
     * value does not match declaration order. For example, drawableLa 2131230840 is below
     * drawableA 2131230998.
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
    /**
     * drawableLz0 2131231157 sits 23 below drawableA0 2131231180, so the L0 and 0 bands do not
     * touch.
     */
    public static int drawableLz0 =   2131231157;
    public static int drawableLz1 =   2131231341;
}
