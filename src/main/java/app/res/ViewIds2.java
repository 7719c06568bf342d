/*
 * Holds view identifier numbers as public static int fields and has no methods. A first block
 * gives fixed integer literals to names made of viewId plus a letter and an optional suffix, and
 * the rest copy R.id members, mostly of the same name, once when the class first initializes. All
 * state is static and shared, so a reassignment by any caller is seen by every reader. Because no
 * field is final, none is a compile-time constant: none can appear as a switch case label or
 * annotation value, and readers load the field's current value.
 */
package app.res;

import com.welneto.mindi.R;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and works as a
 * holder of static fields; reading any one field initializes the whole class, running every
 * literal and R.id assignment in textual order.
 */
public abstract class ViewIds2 {
    /**
     * Literal values in this block strictly increase when fields are ordered by suffix (none, 0 to
     * 9, then a), lowercase before uppercase, then by letter. viewIda at 2131361797 is the
     * smallest and viewIdBa at 2131362972 the largest, so all literals are distinct, even though
     * declaration order puts each uppercase letter before the lowercase ones.
     */
    public static int viewIdA = 2131361824;

    /**
     * Within suffix 0 the uppercase run starts here at 2131361876, one above viewIdz0, and ends at
     * viewIdZ0 = 2131361977; it ascends but is not contiguous, jumping from viewIdU0 (2131361906)
     * to viewIdV0 (2131361973).
     */
    public static int viewIdA0 = 2131361876;

    /**
     * The suffix-1 uppercase run goes from 2131362042 here to viewIdZ1 at 2131362083, again
     * starting one above its lowercase counterpart viewIdz1 (2131362041).
     */
    public static int viewIdA1 = 2131362042;

    /**
     * Suffix 2 runs from 2131362210 here to viewIdZ2 at 2131362240; suffixes 3 and 4 follow the
     * same pattern, starting at viewIdA3 = 2131362296 and viewIdA4 = 2131362359.
     */
    public static int viewIdA2 = 2131362210;

    public static int viewIdA3 = 2131362296;

    public static int viewIdA4 = 2131362359;

    public static int viewIdA5 = 2131362433;

    /**
     * Suffix 6 spans 2131362611 here to viewIdZ6 at 2131362677, with steps of up to twelve near
     * its end, for example viewIdV6 2131362640 to viewIdW6 2131362652.
     */
    public static int viewIdA6 = 2131362611;

    public static int viewIdA7 = 2131362799;

    /**
     * Suffix 8 is contiguous in both cases: viewIda8 2131362826 through viewIdz8 2131362851, then
     * this field at 2131362852 through viewIdZ8 at 2131362877.
     */
    public static int viewIdA8 = 2131362852;

    /**
     * Suffix 9 uppercase is contiguous as well, 2131362906 here to viewIdZ9 at 2131362931, and
     * viewIdaa follows numerically at 2131362932.
     */
    public static int viewIdA9 = 2131362906;

    /**
     * viewIdAa and viewIdBa are the only uppercase fields with the a suffix; they hold the two
     * largest literals in the class, 2131362958 and 2131362972, both above viewIdza's 2131362957.
     */
    public static int viewIdAa = 2131362958;

    /**
     * Each uppercase letter group is the bare name plus suffixes 0 to 9, and every member is at
     * least one above the same suffix of the previous letter; for B the step is exactly one in
     * every suffix from none through 9, e.g. viewIdA5 2131362433 and viewIdB5 2131362434.
     */
    public static int viewIdB = 2131361825;

    public static int viewIdB0 = 2131361877;

    public static int viewIdB1 = 2131362043;

    public static int viewIdB2 = 2131362211;

    public static int viewIdB3 = 2131362297;

    public static int viewIdB4 = 2131362360;

    public static int viewIdB5 = 2131362434;

    public static int viewIdB6 = 2131362612;

    public static int viewIdB7 = 2131362800;

    public static int viewIdB8 = 2131362853;

    public static int viewIdB9 = 2131362907;

    public static int viewIdBa = 2131362972;

    /**
     * viewIdC through viewIdC9 are likewise each exactly one above their B counterpart, e.g.
     * viewIdB9 2131362907 and viewIdC9 2131362908.
     */
    public static int viewIdC = 2131361826;

    public static int viewIdC0 = 2131361878;

    public static int viewIdC1 = 2131362044;

    public static int viewIdC2 = 2131362212;

    public static int viewIdC3 = 2131362298;

    public static int viewIdC4 = 2131362361;

    public static int viewIdC5 = 2131362435;

    public static int viewIdC6 = 2131362613;

    public static int viewIdC7 = 2131362801;

    public static int viewIdC8 = 2131362854;

    public static int viewIdC9 = 2131362908;

    /**
     * From D the step to the previous letter can exceed one: viewIdD2 is 2131362214, two above
     * viewIdC2's 2131362212, while every other D field is one above its C counterpart.
     */
    public static int viewIdD = 2131361827;

    public static int viewIdD0 = 2131361879;

    public static int viewIdD1 = 2131362045;

    public static int viewIdD2 = 2131362214;

    public static int viewIdD3 = 2131362299;

    public static int viewIdD4 = 2131362362;

    public static int viewIdD5 = 2131362436;

    public static int viewIdD6 = 2131362614;

    public static int viewIdD7 = 2131362802;

    public static int viewIdD8 = 2131362855;

    public static int viewIdD9 = 2131362909;

    /**
     * viewIdE2 again steps by two, from 2131362214 to 2131362216; the other E fields each sit one
     * above D.
     */
    public static int viewIdE = 2131361828;

    public static int viewIdE0 = 2131361880;

    public static int viewIdE1 = 2131362046;

    public static int viewIdE2 = 2131362216;

    public static int viewIdE3 = 2131362300;

    public static int viewIdE4 = 2131362363;

    public static int viewIdE5 = 2131362437;

    public static int viewIdE6 = 2131362615;

    public static int viewIdE7 = 2131362803;

    public static int viewIdE8 = 2131362856;

    public static int viewIdE9 = 2131362910;

    /**
     * Every F field is exactly one above the E field with the same suffix, e.g. viewIdE7
     * 2131362803 and viewIdF7 2131362804.
     */
    public static int viewIdF = 2131361829;

    public static int viewIdF0 = 2131361881;

    public static int viewIdF1 = 2131362047;

    public static int viewIdF2 = 2131362217;

    public static int viewIdF3 = 2131362301;

    public static int viewIdF4 = 2131362364;

    public static int viewIdF5 = 2131362438;

    public static int viewIdF6 = 2131362616;

    public static int viewIdF7 = 2131362804;

    public static int viewIdF8 = 2131362857;

    public static int viewIdF9 = 2131362911;

    /**
     * viewIdG0 sits three above viewIdF0 (2131361881 to 2131361884) and viewIdG2 two above
     * viewIdF2 (2131362217 to 2131362219); the other G fields are one above F.
     */
    public static int viewIdG = 2131361830;

    public static int viewIdG0 = 2131361884;

    public static int viewIdG1 = 2131362048;

    public static int viewIdG2 = 2131362219;

    public static int viewIdG3 = 2131362302;

    public static int viewIdG4 = 2131362365;

    public static int viewIdG5 = 2131362439;

    public static int viewIdG6 = 2131362617;

    public static int viewIdG7 = 2131362805;

    public static int viewIdG8 = 2131362858;

    public static int viewIdG9 = 2131362912;

    /**
     * Every H field is exactly one above the G field with the same suffix, e.g. viewIdG0
     * 2131361884 and viewIdH0 2131361885.
     */
    public static int viewIdH = 2131361831;

    public static int viewIdH0 = 2131361885;

    public static int viewIdH1 = 2131362049;

    public static int viewIdH2 = 2131362220;

    public static int viewIdH3 = 2131362303;

    public static int viewIdH4 = 2131362366;

    public static int viewIdH5 = 2131362440;

    public static int viewIdH6 = 2131362618;

    public static int viewIdH7 = 2131362806;

    public static int viewIdH8 = 2131362859;

    public static int viewIdH9 = 2131362913;

    public static int viewIdI = 2131361832;

    public static int viewIdI0 = 2131361886;

    public static int viewIdI1 = 2131362050;

    public static int viewIdI2 = 2131362221;

    public static int viewIdI3 = 2131362304;

    public static int viewIdI4 = 2131362367;

    public static int viewIdI5 = 2131362441;

    public static int viewIdI6 = 2131362619;

    public static int viewIdI7 = 2131362807;

    public static int viewIdI8 = 2131362860;

    public static int viewIdI9 = 2131362914;

    /**
     * viewIdJ0 steps two above viewIdI0 (2131361886 to 2131361888) and viewIdJ6 five above
     * viewIdI6 (2131362619 to 2131362624); the rest of J is one above I.
     */
    public static int viewIdJ = 2131361833;

    public static int viewIdJ0 = 2131361888;

    public static int viewIdJ1 = 2131362051;

    public static int viewIdJ2 = 2131362222;

    public static int viewIdJ3 = 2131362305;

    public static int viewIdJ4 = 2131362368;

    public static int viewIdJ5 = 2131362442;

    public static int viewIdJ6 = 2131362624;

    public static int viewIdJ7 = 2131362808;

    public static int viewIdJ8 = 2131362861;

    public static int viewIdJ9 = 2131362915;

    public static int viewIdK = 2131361834;

    public static int viewIdK0 = 2131361889;

    public static int viewIdK1 = 2131362052;

    public static int viewIdK2 = 2131362223;

    public static int viewIdK3 = 2131362306;

    public static int viewIdK4 = 2131362369;

    public static int viewIdK5 = 2131362443;

    public static int viewIdK6 = 2131362625;

    public static int viewIdK7 = 2131362809;

    public static int viewIdK8 = 2131362862;

    public static int viewIdK9 = 2131362916;

    /**
     * viewIdL6 is five above viewIdK6, 2131362625 to 2131362630; the other L fields step by one
     * from K.
     */
    public static int viewIdL = 2131361835;

    public static int viewIdL0 = 2131361890;

    public static int viewIdL1 = 2131362053;

    public static int viewIdL2 = 2131362224;

    public static int viewIdL3 = 2131362307;

    public static int viewIdL4 = 2131362370;

    public static int viewIdL5 = 2131362444;

    public static int viewIdL6 = 2131362630;

    public static int viewIdL7 = 2131362810;

    public static int viewIdL8 = 2131362863;

    public static int viewIdL9 = 2131362917;

    public static int viewIdM = 2131361836;

    public static int viewIdM0 = 2131361891;

    public static int viewIdM1 = 2131362054;

    public static int viewIdM2 = 2131362225;

    public static int viewIdM3 = 2131362308;

    public static int viewIdM4 = 2131362371;

    public static int viewIdM5 = 2131362445;

    public static int viewIdM6 = 2131362631;

    public static int viewIdM7 = 2131362811;

    public static int viewIdM8 = 2131362864;

    public static int viewIdM9 = 2131362918;

    public static int viewIdN = 2131361837;

    public static int viewIdN0 = 2131361892;

    public static int viewIdN1 = 2131362055;

    public static int viewIdN2 = 2131362226;

    public static int viewIdN3 = 2131362309;

    public static int viewIdN4 = 2131362372;

    public static int viewIdN5 = 2131362446;

    public static int viewIdN6 = 2131362632;

    public static int viewIdN7 = 2131362812;

    public static int viewIdN8 = 2131362865;

    public static int viewIdN9 = 2131362919;

    /**
     * viewIdO0 jumps six above viewIdN0 (2131361892 to 2131361898) and viewIdO2 two above viewIdN2
     * (2131362226 to 2131362228); other O fields step by one.
     */
    public static int viewIdO = 2131361838;

    public static int viewIdO0 = 2131361898;

    public static int viewIdO1 = 2131362056;

    public static int viewIdO2 = 2131362228;

    public static int viewIdO3 = 2131362310;

    public static int viewIdO4 = 2131362373;

    public static int viewIdO5 = 2131362447;

    public static int viewIdO6 = 2131362633;

    public static int viewIdO7 = 2131362813;

    public static int viewIdO8 = 2131362866;

    public static int viewIdO9 = 2131362920;

    /**
     * viewIdP7 is two above viewIdO7, 2131362813 to 2131362815; the remaining P fields are one
     * above O.
     */
    public static int viewIdP = 2131361839;

    public static int viewIdP0 = 2131361899;

    public static int viewIdP1 = 2131362057;

    public static int viewIdP2 = 2131362229;

    public static int viewIdP3 = 2131362311;

    public static int viewIdP4 = 2131362374;

    public static int viewIdP5 = 2131362448;

    public static int viewIdP6 = 2131362634;

    public static int viewIdP7 = 2131362815;

    public static int viewIdP8 = 2131362867;

    public static int viewIdP9 = 2131362921;

    public static int viewIdQ = 2131361840;

    public static int viewIdQ0 = 2131361900;

    public static int viewIdQ1 = 2131362058;

    public static int viewIdQ2 = 2131362230;

    public static int viewIdQ3 = 2131362312;

    public static int viewIdQ4 = 2131362375;

    public static int viewIdQ5 = 2131362449;

    public static int viewIdQ6 = 2131362635;

    public static int viewIdQ7 = 2131362816;

    public static int viewIdQ8 = 2131362868;

    public static int viewIdQ9 = 2131362922;

    /**
     * viewIdR0 and viewIdR1 both step three above Q (2131361900 to 2131361903 and 2131362058 to
     * 2131362061); the other R fields step by one.
     */
    public static int viewIdR = 2131361841;

    public static int viewIdR0 = 2131361903;

    public static int viewIdR1 = 2131362061;

    public static int viewIdR2 = 2131362231;

    public static int viewIdR3 = 2131362313;

    public static int viewIdR4 = 2131362376;

    public static int viewIdR5 = 2131362450;

    public static int viewIdR6 = 2131362636;

    public static int viewIdR7 = 2131362817;

    public static int viewIdR8 = 2131362869;

    public static int viewIdR9 = 2131362923;

    public static int viewIdS = 2131361842;

    public static int viewIdS0 = 2131361904;

    public static int viewIdS1 = 2131362062;

    public static int viewIdS2 = 2131362232;

    public static int viewIdS3 = 2131362314;

    public static int viewIdS4 = 2131362377;

    public static int viewIdS5 = 2131362451;

    public static int viewIdS6 = 2131362637;

    public static int viewIdS7 = 2131362818;

    public static int viewIdS8 = 2131362870;

    public static int viewIdS9 = 2131362924;

    /**
     * viewIdT5 is three above viewIdS5, 2131362451 to 2131362454; the other T fields are one above
     * S.
     */
    public static int viewIdT = 2131361843;

    public static int viewIdT0 = 2131361905;

    public static int viewIdT1 = 2131362063;

    public static int viewIdT2 = 2131362233;

    public static int viewIdT3 = 2131362315;

    public static int viewIdT4 = 2131362378;

    public static int viewIdT5 = 2131362454;

    public static int viewIdT6 = 2131362638;

    public static int viewIdT7 = 2131362819;

    public static int viewIdT8 = 2131362871;

    public static int viewIdT9 = 2131362925;

    /**
     * viewIdU1 is three above viewIdT1, 2131362063 to 2131362066; the remaining U fields step by
     * one.
     */
    public static int viewIdU = 2131361844;

    public static int viewIdU0 = 2131361906;

    public static int viewIdU1 = 2131362066;

    public static int viewIdU2 = 2131362234;

    public static int viewIdU3 = 2131362316;

    public static int viewIdU4 = 2131362379;

    public static int viewIdU5 = 2131362455;

    public static int viewIdU6 = 2131362639;

    public static int viewIdU7 = 2131362820;

    public static int viewIdU8 = 2131362872;

    public static int viewIdU9 = 2131362926;

    /**
     * viewIdV0 makes the largest step between neighbouring letters in the uppercase block, 67
     * above viewIdU0 (2131361906 to 2131361973), and viewIdV1 steps seven (2131362066 to
     * 2131362073).
     */
    public static int viewIdV = 2131361845;

    public static int viewIdV0 = 2131361973;

    public static int viewIdV1 = 2131362073;

    public static int viewIdV2 = 2131362235;

    public static int viewIdV3 = 2131362317;

    public static int viewIdV4 = 2131362380;

    public static int viewIdV5 = 2131362456;

    public static int viewIdV6 = 2131362640;

    public static int viewIdV7 = 2131362821;

    public static int viewIdV8 = 2131362873;

    public static int viewIdV9 = 2131362927;

    /**
     * viewIdW1 is five above viewIdV1 (2131362073 to 2131362078) and viewIdW6 twelve above
     * viewIdV6 (2131362640 to 2131362652); the other W fields step by one.
     */
    public static int viewIdW = 2131361846;

    public static int viewIdW0 = 2131361974;

    public static int viewIdW1 = 2131362078;

    public static int viewIdW2 = 2131362236;

    public static int viewIdW3 = 2131362318;

    public static int viewIdW4 = 2131362381;

    public static int viewIdW5 = 2131362457;

    public static int viewIdW6 = 2131362652;

    public static int viewIdW7 = 2131362822;

    public static int viewIdW8 = 2131362874;

    public static int viewIdW9 = 2131362928;

    /**
     * viewIdX2 and viewIdX6 each sit two above their W counterparts (2131362236 to 2131362238,
     * 2131362652 to 2131362654); the rest of X steps by one.
     */
    public static int viewIdX = 2131361847;

    public static int viewIdX0 = 2131361975;

    public static int viewIdX1 = 2131362079;

    public static int viewIdX2 = 2131362238;

    public static int viewIdX3 = 2131362319;

    public static int viewIdX4 = 2131362382;

    public static int viewIdX5 = 2131362458;

    public static int viewIdX6 = 2131362654;

    public static int viewIdX7 = 2131362823;

    public static int viewIdX8 = 2131362875;

    public static int viewIdX9 = 2131362929;

    /**
     * viewIdY6 is eleven above viewIdX6, 2131362654 to 2131362665; every other Y field is one
     * above X.
     */
    public static int viewIdY = 2131361848;

    public static int viewIdY0 = 2131361976;

    public static int viewIdY1 = 2131362080;

    public static int viewIdY2 = 2131362239;

    public static int viewIdY3 = 2131362320;

    public static int viewIdY4 = 2131362383;

    public static int viewIdY5 = 2131362459;

    public static int viewIdY6 = 2131362665;

    public static int viewIdY7 = 2131362824;

    public static int viewIdY8 = 2131362876;

    public static int viewIdY9 = 2131362930;

    /**
     * viewIdZ1 steps three, viewIdZ3 ten and viewIdZ6 twelve above their Y counterparts; viewIdZ
     * itself, 2131361849, is exactly one below viewIda0 at 2131361850.
     */
    public static int viewIdZ = 2131361849;

    public static int viewIdZ0 = 2131361977;

    public static int viewIdZ1 = 2131362083;

    public static int viewIdZ2 = 2131362240;

    public static int viewIdZ3 = 2131362330;

    public static int viewIdZ4 = 2131362384;

    public static int viewIdZ5 = 2131362460;

    public static int viewIdZ6 = 2131362677;

    public static int viewIdZ7 = 2131362825;

    public static int viewIdZ8 = 2131362877;

    public static int viewIdZ9 = 2131362931;

    /**
     * Although declared after the uppercase fields, viewIda at 2131361797 holds the lowest literal
     * here: for each suffix the lowercase run comes numerically first, e.g. viewIdz 2131361823 is
     * one below viewIdA 2131361824.
     */
    public static int viewIda = 2131361797;

    /**
     * viewIda0 to viewIdz0 are contiguous, 2131361850 to 2131361875, so each lowercase suffix-0
     * field is exactly one above the previous letter's.
     */
    public static int viewIda0 = 2131361850;

    /**
     * The suffix-1 lowercase run begins at 2131361978, one above viewIdZ0, then jumps from
     * viewIde1 (2131361982) to viewIdf1 (2131362021) before rising by ones to viewIdz1.
     */
    public static int viewIda1 = 2131361978;

    /**
     * viewIda2 at 2131362091 is the one place where a lowercase run does not start exactly one
     * above the preceding uppercase run: viewIdZ1 is 2131362083, eight lower.
     */
    public static int viewIda2 = 2131362091;

    public static int viewIda3 = 2131362241;

    /**
     * viewIda4 to viewIdc4 step by two (2131362331, 2131362333, 2131362335); from viewIdc4 on, the
     * suffix-4 run is contiguous up to viewIdz4 at 2131362358.
     */
    public static int viewIda4 = 2131362331;

    public static int viewIda5 = 2131362385;

    /**
     * The suffix-6 lowercase run has its largest jumps after viewIdd6: 2131362466 to viewIde6 at
     * 2131362542 and on to viewIdf6 at 2131362590, after which values rise by one to viewIdz6 at
     * 2131362610.
     */
    public static int viewIda6 = 2131362461;

    /**
     * The suffix-7 lowercase run climbs unevenly from 2131362678 here to viewIdo7 at 2131362787,
     * then by ones to viewIdz7 at 2131362798.
     */
    public static int viewIda7 = 2131362678;

    public static int viewIda8 = 2131362826;

    public static int viewIda9 = 2131362878;

    /**
     * The a suffix exists for every lowercase letter, viewIdaa 2131362932 through viewIdza
     * 2131362957, contiguous; among uppercase letters it appears for A and B.
     */
    public static int viewIdaa = 2131362932;

    public static int viewIdb = 2131361798;

    public static int viewIdb0 = 2131361851;

    public static int viewIdb1 = 2131361979;

    public static int viewIdb2 = 2131362098;

    public static int viewIdb3 = 2131362242;

    public static int viewIdb4 = 2131362333;

    public static int viewIdb5 = 2131362386;

    public static int viewIdb6 = 2131362462;

    public static int viewIdb7 = 2131362682;

    public static int viewIdb8 = 2131362827;

    public static int viewIdb9 = 2131362879;

    public static int viewIdba = 2131362933;

    public static int viewIdc = 2131361799;

    public static int viewIdc0 = 2131361852;

    public static int viewIdc1 = 2131361980;

    public static int viewIdc2 = 2131362099;

    public static int viewIdc3 = 2131362243;

    public static int viewIdc4 = 2131362335;

    public static int viewIdc5 = 2131362387;

    public static int viewIdc6 = 2131362465;

    public static int viewIdc7 = 2131362683;

    public static int viewIdc8 = 2131362828;

    public static int viewIdc9 = 2131362880;

    public static int viewIdca = 2131362934;

    public static int viewIdd = 2131361800;

    public static int viewIdd0 = 2131361853;

    public static int viewIdd1 = 2131361981;

    public static int viewIdd2 = 2131362100;

    public static int viewIdd3 = 2131362244;

    public static int viewIdd4 = 2131362336;

    public static int viewIdd5 = 2131362388;

    public static int viewIdd6 = 2131362466;

    public static int viewIdd7 = 2131362684;

    public static int viewIdd8 = 2131362829;

    public static int viewIdd9 = 2131362881;

    public static int viewIdda = 2131362935;

    public static int viewIde = 2131361801;

    public static int viewIde0 = 2131361854;

    public static int viewIde1 = 2131361982;

    public static int viewIde2 = 2131362101;

    public static int viewIde3 = 2131362245;

    public static int viewIde4 = 2131362337;

    public static int viewIde5 = 2131362389;

    public static int viewIde6 = 2131362542;

    public static int viewIde7 = 2131362685;

    public static int viewIde8 = 2131362830;

    public static int viewIde9 = 2131362882;

    public static int viewIdea = 2131362936;

    public static int viewIdf = 2131361802;

    public static int viewIdf0 = 2131361855;

    public static int viewIdf1 = 2131362021;

    public static int viewIdf2 = 2131362102;

    public static int viewIdf3 = 2131362246;

    public static int viewIdf4 = 2131362338;

    public static int viewIdf5 = 2131362390;

    public static int viewIdf6 = 2131362590;

    public static int viewIdf7 = 2131362702;

    public static int viewIdf8 = 2131362831;

    public static int viewIdf9 = 2131362884;

    public static int viewIdfa = 2131362937;

    public static int viewIdg = 2131361803;

    public static int viewIdg0 = 2131361856;

    public static int viewIdg1 = 2131362022;

    public static int viewIdg2 = 2131362103;

    public static int viewIdg3 = 2131362247;

    public static int viewIdg4 = 2131362339;

    public static int viewIdg5 = 2131362391;

    public static int viewIdg6 = 2131362591;

    public static int viewIdg7 = 2131362706;

    public static int viewIdg8 = 2131362832;

    public static int viewIdg9 = 2131362886;

    public static int viewIdga = 2131362938;

    public static int viewIdh = 2131361804;

    public static int viewIdh0 = 2131361857;

    public static int viewIdh1 = 2131362023;

    public static int viewIdh2 = 2131362184;

    public static int viewIdh3 = 2131362248;

    public static int viewIdh4 = 2131362340;

    public static int viewIdh5 = 2131362392;

    public static int viewIdh6 = 2131362592;

    public static int viewIdh7 = 2131362713;

    public static int viewIdh8 = 2131362833;

    public static int viewIdh9 = 2131362887;

    public static int viewIdha = 2131362939;

    public static int viewIdi = 2131361805;

    public static int viewIdi0 = 2131361858;

    public static int viewIdi1 = 2131362024;

    public static int viewIdi2 = 2131362185;

    public static int viewIdi3 = 2131362249;

    public static int viewIdi4 = 2131362341;

    public static int viewIdi5 = 2131362393;

    public static int viewIdi6 = 2131362593;

    public static int viewIdi7 = 2131362730;

    public static int viewIdi8 = 2131362834;

    public static int viewIdi9 = 2131362888;

    public static int viewIdia = 2131362940;

    public static int viewIdj = 2131361806;

    public static int viewIdj0 = 2131361859;

    public static int viewIdj1 = 2131362025;

    public static int viewIdj2 = 2131362186;

    public static int viewIdj3 = 2131362250;

    public static int viewIdj4 = 2131362342;

    public static int viewIdj5 = 2131362394;

    public static int viewIdj6 = 2131362594;

    public static int viewIdj7 = 2131362732;

    public static int viewIdj8 = 2131362835;

    public static int viewIdj9 = 2131362889;

    public static int viewIdja = 2131362941;

    /**
     * viewIdk at 2131361808 is two above viewIdj's 2131361806, the one break in the otherwise
     * contiguous bare-name run from viewIda (2131361797) to viewIdZ (2131361849).
     */
    public static int viewIdk = 2131361808;

    public static int viewIdk0 = 2131361860;

    public static int viewIdk1 = 2131362026;

    public static int viewIdk2 = 2131362188;

    public static int viewIdk3 = 2131362251;

    public static int viewIdk4 = 2131362343;

    /**
     * viewIdk5 jumps eleven above viewIdj5, from 2131362394 to 2131362405, the start of an uneven
     * stretch that continues through viewIdr5.
     */
    public static int viewIdk5 = 2131362405;

    public static int viewIdk6 = 2131362595;

    public static int viewIdk7 = 2131362748;

    public static int viewIdk8 = 2131362836;

    public static int viewIdk9 = 2131362890;

    public static int viewIdka = 2131362942;

    public static int viewIdl = 2131361809;

    public static int viewIdl0 = 2131361861;

    public static int viewIdl1 = 2131362027;

    public static int viewIdl2 = 2131362189;

    public static int viewIdl3 = 2131362252;

    public static int viewIdl4 = 2131362344;

    public static int viewIdl5 = 2131362407;

    public static int viewIdl6 = 2131362596;

    public static int viewIdl7 = 2131362750;

    public static int viewIdl8 = 2131362837;

    public static int viewIdl9 = 2131362891;

    public static int viewIdla = 2131362943;

    public static int viewIdm = 2131361810;

    public static int viewIdm0 = 2131361862;

    public static int viewIdm1 = 2131362028;

    public static int viewIdm2 = 2131362191;

    public static int viewIdm3 = 2131362253;

    public static int viewIdm4 = 2131362345;

    public static int viewIdm5 = 2131362408;

    public static int viewIdm6 = 2131362597;

    public static int viewIdm7 = 2131362755;

    public static int viewIdm8 = 2131362838;

    public static int viewIdm9 = 2131362892;

    public static int viewIdma = 2131362944;

    public static int viewIdn = 2131361811;

    public static int viewIdn0 = 2131361863;

    public static int viewIdn1 = 2131362029;

    public static int viewIdn2 = 2131362192;

    public static int viewIdn3 = 2131362254;

    public static int viewIdn4 = 2131362346;

    public static int viewIdn5 = 2131362413;

    public static int viewIdn6 = 2131362598;

    public static int viewIdn7 = 2131362770;

    public static int viewIdn8 = 2131362839;

    public static int viewIdn9 = 2131362893;

    public static int viewIdna = 2131362945;

    public static int viewIdo = 2131361812;

    public static int viewIdo0 = 2131361864;

    public static int viewIdo1 = 2131362030;

    public static int viewIdo2 = 2131362193;

    public static int viewIdo3 = 2131362255;

    public static int viewIdo4 = 2131362347;

    public static int viewIdo5 = 2131362416;

    public static int viewIdo6 = 2131362599;

    public static int viewIdo7 = 2131362787;

    public static int viewIdo8 = 2131362840;

    public static int viewIdo9 = 2131362894;

    public static int viewIdoa = 2131362946;

    public static int viewIdp = 2131361813;

    public static int viewIdp0 = 2131361865;

    public static int viewIdp1 = 2131362031;

    public static int viewIdp2 = 2131362194;

    public static int viewIdp3 = 2131362256;

    public static int viewIdp4 = 2131362348;

    public static int viewIdp5 = 2131362417;

    public static int viewIdp6 = 2131362600;

    public static int viewIdp7 = 2131362788;

    public static int viewIdp8 = 2131362841;

    public static int viewIdp9 = 2131362895;

    public static int viewIdpa = 2131362947;

    public static int viewIdq = 2131361814;

    public static int viewIdq0 = 2131361866;

    public static int viewIdq1 = 2131362032;

    public static int viewIdq2 = 2131362196;

    public static int viewIdq3 = 2131362258;

    public static int viewIdq4 = 2131362349;

    public static int viewIdq5 = 2131362418;

    public static int viewIdq6 = 2131362601;

    public static int viewIdq7 = 2131362789;

    public static int viewIdq8 = 2131362842;

    public static int viewIdq9 = 2131362896;

    public static int viewIdqa = 2131362948;

    public static int viewIdr = 2131361815;

    public static int viewIdr0 = 2131361867;

    public static int viewIdr1 = 2131362033;

    public static int viewIdr2 = 2131362198;

    public static int viewIdr3 = 2131362259;

    public static int viewIdr4 = 2131362350;

    public static int viewIdr5 = 2131362421;

    public static int viewIdr6 = 2131362602;

    public static int viewIdr7 = 2131362790;

    public static int viewIdr8 = 2131362843;

    public static int viewIdr9 = 2131362897;

    public static int viewIdra = 2131362949;

    public static int viewIds = 2131361816;

    public static int viewIds0 = 2131361868;

    public static int viewIds1 = 2131362034;

    public static int viewIds2 = 2131362200;

    public static int viewIds3 = 2131362260;

    public static int viewIds4 = 2131362351;

    public static int viewIds5 = 2131362422;

    public static int viewIds6 = 2131362603;

    public static int viewIds7 = 2131362791;

    public static int viewIds8 = 2131362844;

    public static int viewIds9 = 2131362898;

    public static int viewIdsa = 2131362950;

    public static int viewIdt = 2131361817;

    public static int viewIdt0 = 2131361869;

    public static int viewIdt1 = 2131362035;

    public static int viewIdt2 = 2131362201;

    public static int viewIdt3 = 2131362261;

    public static int viewIdt4 = 2131362352;

    public static int viewIdt5 = 2131362423;

    public static int viewIdt6 = 2131362604;

    public static int viewIdt7 = 2131362792;

    public static int viewIdt8 = 2131362845;

    public static int viewIdt9 = 2131362899;

    public static int viewIdta = 2131362951;

    public static int viewIdu = 2131361818;

    public static int viewIdu0 = 2131361870;

    public static int viewIdu1 = 2131362036;

    public static int viewIdu2 = 2131362202;

    public static int viewIdu3 = 2131362263;

    public static int viewIdu4 = 2131362353;

    public static int viewIdu5 = 2131362424;

    public static int viewIdu6 = 2131362605;

    public static int viewIdu7 = 2131362793;

    public static int viewIdu8 = 2131362846;

    public static int viewIdu9 = 2131362900;

    public static int viewIdua = 2131362952;

    public static int viewIdv = 2131361819;

    public static int viewIdv0 = 2131361871;

    public static int viewIdv1 = 2131362037;

    public static int viewIdv2 = 2131362203;

    public static int viewIdv3 = 2131362266;

    public static int viewIdv4 = 2131362354;

    public static int viewIdv5 = 2131362425;

    public static int viewIdv6 = 2131362606;

    public static int viewIdv7 = 2131362794;

    public static int viewIdv8 = 2131362847;

    public static int viewIdv9 = 2131362901;

    public static int viewIdva = 2131362953;

    public static int viewIdw = 2131361820;

    public static int viewIdw0 = 2131361872;

    public static int viewIdw1 = 2131362038;

    public static int viewIdw2 = 2131362205;

    public static int viewIdw3 = 2131362284;

    public static int viewIdw4 = 2131362355;

    public static int viewIdw5 = 2131362426;

    public static int viewIdw6 = 2131362607;

    public static int viewIdw7 = 2131362795;

    public static int viewIdw8 = 2131362848;

    public static int viewIdw9 = 2131362902;

    public static int viewIdwa = 2131362954;

    public static int viewIdx = 2131361821;

    public static int viewIdx0 = 2131361873;

    public static int viewIdx1 = 2131362039;

    public static int viewIdx2 = 2131362206;

    public static int viewIdx3 = 2131362293;

    public static int viewIdx4 = 2131362356;

    public static int viewIdx5 = 2131362429;

    public static int viewIdx6 = 2131362608;

    public static int viewIdx7 = 2131362796;

    public static int viewIdx8 = 2131362849;

    public static int viewIdx9 = 2131362903;

    public static int viewIdxa = 2131362955;

    public static int viewIdy = 2131361822;

    public static int viewIdy0 = 2131361874;

    public static int viewIdy1 = 2131362040;

    public static int viewIdy2 = 2131362207;

    public static int viewIdy3 = 2131362294;

    public static int viewIdy4 = 2131362357;

    public static int viewIdy5 = 2131362430;

    public static int viewIdy6 = 2131362609;

    public static int viewIdy7 = 2131362797;

    public static int viewIdy8 = 2131362850;

    public static int viewIdy9 = 2131362904;

    public static int viewIdya = 2131362956;

    /**
     * viewIdz and each of its suffixed fields sit exactly one below the uppercase A field with the
     * same suffix, e.g. viewIdz3 2131362295 and viewIdA3 2131362296.
     */
    public static int viewIdz = 2131361823;

    public static int viewIdz0 = 2131361875;

    public static int viewIdz1 = 2131362041;

    public static int viewIdz2 = 2131362209;

    public static int viewIdz3 = 2131362295;

    public static int viewIdz4 = 2131362358;

    public static int viewIdz5 = 2131362432;

    public static int viewIdz6 = 2131362610;

    public static int viewIdz7 = 2131362798;

    public static int viewIdz8 = 2131362851;

    public static int viewIdz9 = 2131362905;

    /**
     * viewIdza is the last literal declared; the only literals in this class larger than its
     * 2131362957 are viewIdAa and viewIdBa.
     */
    public static int viewIdza = 2131362957;
    /**
     * From here each field copies an R.id member once, in declaration order, during class
     * initialization; the copy is an int, so reassigning it changes nothing in R.id. CardB to
     * CardG and FlyingCardC to FlyingCardG are letter series starting at B and C respectively.
     */
    public static int CardB = R.id.CardB;
    public static int CardC = R.id.CardC;
    public static int CardD = R.id.CardD;
    public static int CardE = R.id.CardE;
    public static int CardF = R.id.CardF;
    public static int CardG = R.id.CardG;
    public static int FlyingCardC = R.id.FlyingCardC;
    public static int FlyingCardD = R.id.FlyingCardD;
    public static int FlyingCardE = R.id.FlyingCardE;
    public static int FlyingCardF = R.id.FlyingCardF;
    public static int FlyingCardG = R.id.FlyingCardG;
    /**
     * adCallToAction and adCallToActionButton, adIcon and adIconView, and adMedia and adMediaView
     * each read different R.id names, so each field mirrors only its own member and they cannot be
     * merged without changing which member is read.
     */
    public static int adBadgeText = R.id.adBadgeText;
    public static int adCallToAction = R.id.adCallToAction;
    public static int adCallToActionButton = R.id.adCallToActionButton;
    public static int adContainer = R.id.adContainer;
    public static int adHeaderRow = R.id.adHeaderRow;
    public static int adHeadline = R.id.adHeadline;
    public static int adHeadlineText = R.id.adHeadlineText;
    public static int adIcon = R.id.adIcon;
    public static int adIconContainer = R.id.adIconContainer;
    public static int adIconView = R.id.adIconView;
    public static int adInfoLayout = R.id.adInfoLayout;
    public static int adMedia = R.id.adMedia;
    public static int adMediaContainer = R.id.adMediaContainer;
    public static int adMediaView = R.id.adMediaView;
    public static int adStars = R.id.adStars;
    public static int adView = R.id.adView;
    public static int ad_container_quit = R.id.ad_container_quit;
    public static int addPhotoButton = R.id.addPhotoButton;
    public static int alertBackground = R.id.alertBackground;
    public static int animationLayer = R.id.animationLayer;
    public static int autoPlayCheckBox = R.id.autoPlayCheckBox;
    public static int autoPlayLayout = R.id.autoPlayLayout;
    /**
     * The word-numbered avatar fields are declared in name order (Five, Four, One, Six, Three,
     * Two), not numeric order, so declaration position does not tell their number.
     */
    public static int avatarFive = R.id.avatarFive;
    public static int avatarFour = R.id.avatarFour;
    public static int avatarFrame = R.id.avatarFrame;
    public static int avatarListContainer = R.id.avatarListContainer;
    public static int avatarOne = R.id.avatarOne;
    public static int avatarScroll = R.id.avatarScroll;
    public static int avatarSix = R.id.avatarSix;
    public static int avatarTabRadio = R.id.avatarTabRadio;
    public static int avatarThree = R.id.avatarThree;
    public static int avatarTwo = R.id.avatarTwo;
    public static int avatarTypeGroup = R.id.avatarTypeGroup;
    /**
     * avatar_1 to avatar_6 and avatar_frame_1 to avatar_frame_6 count from 1, while the
     * seat-numbered chat fields further down count from 0.
     */
    public static int avatar_1 = R.id.avatar_1;
    public static int avatar_2 = R.id.avatar_2;
    public static int avatar_3 = R.id.avatar_3;
    public static int avatar_4 = R.id.avatar_4;
    public static int avatar_5 = R.id.avatar_5;
    public static int avatar_6 = R.id.avatar_6;
    public static int avatar_frame_1 = R.id.avatar_frame_1;
    public static int avatar_frame_2 = R.id.avatar_frame_2;
    public static int avatar_frame_3 = R.id.avatar_frame_3;
    public static int avatar_frame_4 = R.id.avatar_frame_4;
    public static int avatar_frame_5 = R.id.avatar_frame_5;
    public static int avatar_frame_6 = R.id.avatar_frame_6;
    public static int awayScoreLayout = R.id.awayScoreLayout;
    public static int backButton = R.id.backButton;
    public static int backFrame = R.id.backFrame;
    public static int backFrame2 = R.id.backFrame2;
    public static int backImage = R.id.backImage;
    public static int back_button = R.id.back_button;
    public static int backgroundImage2 = R.id.backgroundImage2;
    public static int balanceValue = R.id.balanceValue;
    public static int bannerAdView = R.id.bannerAdView;
    public static int bet_label_text = R.id.bet_label_text;
    public static int bet_seek_bar = R.id.bet_seek_bar;
    public static int bet_seek_layout = R.id.bet_seek_layout;
    public static int bet_text = R.id.bet_text;
    public static int bidIcon = R.id.bidIcon;
    public static int bidText = R.id.bidText;
    public static int bidYesButton = R.id.bidYesButton;
    public static int blackColorButton = R.id.blackColorButton;
    public static int blankFrame = R.id.blankFrame;
    public static int blueColorButton = R.id.blueColorButton;
    public static int boardLayout = R.id.boardLayout;
    public static int bodyText = R.id.bodyText;
    public static int bonusCountText = R.id.bonusCountText;
    public static int bonusOverlay = R.id.bonusOverlay;
    public static int bonusValueA = R.id.bonusValueA;
    public static int bonusValueB = R.id.bonusValueB;
    public static int bottomAnchor = R.id.bottomAnchor;
    public static int bottomBar = R.id.bottomBar;
    public static int bottomButtonBar = R.id.bottomButtonBar;
    public static int bottomCard = R.id.bottomCard;
    public static int bottomCardImageB = R.id.bottomCardImageB;
    public static int bottomDealTarget = R.id.bottomDealTarget;
    public static int bottomFrame = R.id.bottomFrame;
    public static int bottomLeftIcon = R.id.bottomLeftIcon;
    public static int bottomLeftLayout = R.id.bottomLeftLayout;
    public static int bottomPlayerFrame = R.id.bottomPlayerFrame;
    public static int bottomPopup = R.id.bottomPopup;
    public static int bottomRightIcon = R.id.bottomRightIcon;
    public static int bottomRightIcon2 = R.id.bottomRightIcon2;
    public static int bottomScoreText = R.id.bottomScoreText;
    public static int bottomSeat = R.id.bottomSeat;
    public static int bottomSeatCard = R.id.bottomSeatCard;
    public static int bottomSeatImage = R.id.bottomSeatImage;
    public static int bottomSlot = R.id.bottomSlot;
    /**
     * The word-numbered bottomSlot fields cover One, Two, Three, Six and Seven and, like the
     * avatars, are declared in name order rather than numeric order.
     */
    public static int bottomSlotOne = R.id.bottomSlotOne;
    public static int bottomSlotSeven = R.id.bottomSlotSeven;
    public static int bottomSlotSix = R.id.bottomSlotSix;
    public static int bottomSlotThree = R.id.bottomSlotThree;
    public static int bottomSlotTwo = R.id.bottomSlotTwo;
    public static int bottomStackCard = R.id.bottomStackCard;
    public static int bottomTensText = R.id.bottomTensText;
    public static int bottomUserFrame = R.id.bottomUserFrame;
    public static int btnClose = R.id.btnClose;
    public static int btnHide = R.id.btnHide;
    public static int btnKatte = R.id.btnKatte;
    public static int btnOk = R.id.btnOk;
    public static int btn_buy = R.id.btn_buy;
    public static int btn_close = R.id.btn_close;
    public static int btn_more = R.id.btn_more;
    public static int buyButton = R.id.buyButton;
    public static int cancelButton = R.id.cancelButton;
    public static int captionText = R.id.captionText;
    public static int caption_text = R.id.caption_text;
    public static int cardAnchor = R.id.cardAnchor;
    public static int cardAnimationLayer = R.id.cardAnimationLayer;
    public static int cardContainer = R.id.cardContainer;
    public static int cardFour = R.id.cardFour;
    public static int cardImageView4 = R.id.cardImageView4;
    public static int cardLayer = R.id.cardLayer;
    public static int cardOrigin = R.id.cardOrigin;
    public static int cardsContainer = R.id.cardsContainer;
    public static int cardsLabelA = R.id.cardsLabelA;
    public static int cardsLabelB = R.id.cardsLabelB;
    public static int cardsPanel = R.id.cardsPanel;
    public static int cardsPerHandText = R.id.cardsPerHandText;
    public static int cardsValueA = R.id.cardsValueA;
    public static int cardsValueB = R.id.cardsValueB;
    public static int celebrationLayout = R.id.celebrationLayout;
    public static int centerPanel = R.id.centerPanel;
    public static int charkatPendingText = R.id.charkatPendingText;
    public static int charkatSeenText = R.id.charkatSeenText;
    public static int charkat_label = R.id.charkat_label;
    public static int charkat_value = R.id.charkat_value;
    /**
     * chatBubbleSeat and chatTextSeat number seats 0 to 5, whereas player_coins, player_name,
     * player_panel and partner_icon use 1 to 6, so the two schemes are offset by one in their
     * suffixes.
     */
    public static int chatBubbleSeat0 = R.id.chatBubbleSeat0;
    public static int chatBubbleSeat1 = R.id.chatBubbleSeat1;
    public static int chatBubbleSeat2 = R.id.chatBubbleSeat2;
    public static int chatBubbleSeat3 = R.id.chatBubbleSeat3;
    public static int chatBubbleSeat4 = R.id.chatBubbleSeat4;
    public static int chatBubbleSeat5 = R.id.chatBubbleSeat5;
    public static int chatMessageText = R.id.chatMessageText;
    public static int chatTextSeat0 = R.id.chatTextSeat0;
    public static int chatTextSeat1 = R.id.chatTextSeat1;
    public static int chatTextSeat2 = R.id.chatTextSeat2;
    public static int chatTextSeat3 = R.id.chatTextSeat3;
    public static int chatTextSeat4 = R.id.chatTextSeat4;
    public static int chatTextSeat5 = R.id.chatTextSeat5;
    public static int checkIcon = R.id.checkIcon;
    // The magic chest: its countdown makes it clickable as collectButton.
    public static int chestButton = R.id.collectButton;
    public static int chipsLabel = R.id.chipsLabel;
    public static int chipsValue = R.id.chipsValue;
    public static int claimButton = R.id.claimButton;
    public static int clientSeatAnchor = R.id.clientSeatAnchor;
    public static int clientSeatOverlay = R.id.clientSeatOverlay;
    public static int clientTrumpCard = R.id.clientTrumpCard;
    public static int closeButton = R.id.closeButton;
    public static int closeMenuButton = R.id.closeMenuButton;
    public static int close_button = R.id.close_button;
    public static int coinAnimationLayer = R.id.coinAnimationLayer;
    public static int coinLabel = R.id.coinLabel;
    public static int coinsLabel = R.id.coinsLabel;
    public static int coinsValue = R.id.coinsValue;
    /**
     * Reads the same R.id.collectButton as chestButton, so both fields start equal; they remain
     * separate variables, and reassigning one leaves the other unchanged.
     */
    public static int collectButton = R.id.collectButton;
    public static int collectLabel = R.id.collectLabel;
    public static int collectPoint = R.id.collectPoint;
    public static int contentBox = R.id.contentBox;
    public static int contentFrame = R.id.contentFrame;
    public static int contentLayout = R.id.contentLayout;
    public static int continueButton = R.id.continueButton;
    public static int correctCountText = R.id.correctCountText;
    public static int create_game_button = R.id.create_game_button;
    public static int dashboardTabRadio = R.id.dashboardTabRadio;
    /**
     * deal2 and deal2_2 read two distinct R.id names that differ by the _2 suffix.
     */
    public static int deal2 = R.id.deal2;
    public static int deal2_2 = R.id.deal2_2;
    public static int dealCard = R.id.dealCard;
    public static int dealFrame = R.id.dealFrame;
    public static int dealOrigin = R.id.dealOrigin;
    public static int dealerImage = R.id.dealerImage;
    public static int deckAnchor = R.id.deckAnchor;
    public static int deckCard = R.id.deckCard;
    public static int deckImage = R.id.deckImage;
    public static int deckLocation = R.id.deckLocation;
    public static int deckPlaceholder = R.id.deckPlaceholder;
    public static int deckPosition = R.id.deckPosition;
    public static int deckView = R.id.deckView;
    public static int deck_label_text = R.id.deck_label_text;
    public static int deck_radio_group = R.id.deck_radio_group;
    public static int deck_text = R.id.deck_text;
    public static int dialogBox = R.id.dialogBox;
    public static int dialogButton = R.id.dialogButton;
    public static int dialogCloseButton = R.id.dialogCloseButton;
    public static int dialogContent = R.id.dialogContent;
    public static int dialogDividerBottom = R.id.dialogDividerBottom;
    public static int dialogDividerTop = R.id.dialogDividerTop;
    public static int dialogFrame = R.id.dialogFrame;
    public static int dialogHeader = R.id.dialogHeader;
    public static int dialogIcon = R.id.dialogIcon;
    public static int dialogMessage = R.id.dialogMessage;
    public static int dialogMessageFrame = R.id.dialogMessageFrame;
    public static int dialogNoButton = R.id.dialogNoButton;
    public static int dialogPanel = R.id.dialogPanel;
    public static int dialogTextContainer = R.id.dialogTextContainer;
    public static int dialogTitle = R.id.dialogTitle;
    public static int dialogYesButton = R.id.dialogYesButton;
    /**
     * dialog_frame and dialog_title read R.id names distinct from dialogFrame and dialogTitle
     * above; both spellings exist side by side, so pick the one whose member the layout actually
     * uses.
     */
    public static int dialog_frame = R.id.dialog_frame;
    public static int dialog_title = R.id.dialog_title;
    public static int discardView = R.id.discardView;
    public static int dismissDialogFrame = R.id.dismissDialogFrame;
    public static int distributeButton = R.id.distributeButton;
    public static int doneButton = R.id.doneButton;
    public static int eastHandLayout = R.id.eastHandLayout;
    public static int editNameCheck = R.id.editNameCheck;
    public static int emptyMessage = R.id.emptyMessage;
    public static int exchangeStack = R.id.exchangeStack;
    public static int exitButton = R.id.exitButton;
    public static int extraScoreText = R.id.extraScoreText;
    public static int extraTensText = R.id.extraTensText;
    public static int femaleRadio = R.id.femaleRadio;
    /**
     * The ordinal panels firstPanel to sixthPanel are scattered through the class by alphabetical
     * placement, not kept together.
     */
    public static int fifthPanel = R.id.fifthPanel;
    public static int fifthPlayerView = R.id.fifthPlayerView;
    public static int firstFlyOverlay = R.id.firstFlyOverlay;
    public static int firstPanel = R.id.firstPanel;
    public static int firstStatsRow = R.id.firstStatsRow;
    public static int firstTurnText = R.id.firstTurnText;
    public static int flyingImageAnchor = R.id.flyingImageAnchor;
    public static int foursText = R.id.foursText;
    public static int fourthPanel = R.id.fourthPanel;
    public static int frameLayoutDashboard = R.id.frameLayoutDashboard;
    /**
     * fulli, charkat, kaali and laal each have _label and _value fields, and score_row_ fields
     * further down use the same four words.
     */
    public static int fulliPendingText = R.id.fulliPendingText;
    public static int fulli_label = R.id.fulli_label;
    public static int fulli_value = R.id.fulli_value;
    public static int gameBackground = R.id.gameBackground;
    public static int gameLayout = R.id.gameLayout;
    public static int gameMenu = R.id.gameMenu;
    public static int gameTypeBanner = R.id.gameTypeBanner;
    public static int gamesPlayedLabel = R.id.gamesPlayedLabel;
    public static int gamesPlayedValue = R.id.gamesPlayedValue;
    public static int gamesWonLabel = R.id.gamesWonLabel;
    public static int gamesWonValue = R.id.gamesWonValue;
    public static int greenColorButton = R.id.greenColorButton;
    public static int handAnchor = R.id.handAnchor;
    public static int handCardsFrame = R.id.handCardsFrame;
    public static int handContainer = R.id.handContainer;
    public static int handCountPanel = R.id.handCountPanel;
    public static int handHistoryPanel = R.id.handHistoryPanel;
    public static int handOutPanel = R.id.handOutPanel;
    public static int handOverlay = R.id.handOverlay;
    public static int handPanel = R.id.handPanel;
    public static int handSummaryText = R.id.handSummaryText;
    public static int headerIcon = R.id.headerIcon;
    public static int headerLayout = R.id.headerLayout;
    public static int headerRow = R.id.headerRow;
    public static int headerText = R.id.headerText;
    public static int header_bar = R.id.header_bar;
    public static int header_layout = R.id.header_layout;
    public static int heading_text = R.id.heading_text;
    public static int helpPager = R.id.helpPager;
    public static int hiddenCardHint = R.id.hiddenCardHint;
    public static int hiddenCardImage = R.id.hiddenCardImage;
    public static int hiddenCardLayout = R.id.hiddenCardLayout;
    public static int hideCardFrame = R.id.hideCardFrame;
    public static int hideCardHint = R.id.hideCardHint;
    public static int hideCardLayout = R.id.hideCardLayout;
    public static int hideCardMessage = R.id.hideCardMessage;
    public static int hideCardOverlay = R.id.hideCardOverlay;
    public static int hideSelected = R.id.hideSelected;
    public static int hide_mode_radio = R.id.hide_mode_radio;
    public static int hidingCardText = R.id.hidingCardText;
    public static int highChipLeadLabel = R.id.highChipLeadLabel;
    public static int highChipLeadValue = R.id.highChipLeadValue;
    public static int highHandWinLabel = R.id.highHandWinLabel;
    public static int highHandWinValue = R.id.highHandWinValue;
    public static int hintCountText = R.id.hintCountText;
    public static int hintLayout = R.id.hintLayout;
    public static int hintPanel = R.id.hintPanel;
    public static int hintText = R.id.hintText;
    public static int historyButton = R.id.historyButton;
    public static int historyHeader = R.id.historyHeader;
    public static int historyPager = R.id.historyPager;
    public static int homeScoreLayout = R.id.homeScoreLayout;
    public static int imgHintClose = R.id.imgHintClose;
    public static int indexSeatFrame = R.id.indexSeatFrame;
    public static int indexSeatOverlay = R.id.indexSeatOverlay;
    public static int infoBadge = R.id.infoBadge;
    public static int infoButton = R.id.infoButton;
    public static int infoFrame = R.id.infoFrame;
    public static int infoPanel = R.id.infoPanel;
    public static int infoText = R.id.infoText;
    public static int itemAvatar = R.id.itemAvatar;
    public static int itemBackground = R.id.itemBackground;
    public static int itemButton = R.id.itemButton;
    public static int itemContainer = R.id.itemContainer;
    public static int itemContent = R.id.itemContent;
    public static int itemDescription = R.id.itemDescription;
    public static int itemIcon = R.id.itemIcon;
    public static int itemTitle = R.id.itemTitle;
    public static int ivXP = R.id.ivXP;
    public static int iv_coin = R.id.iv_coin;
    public static int iv_pack = R.id.iv_pack;
    public static int ivstage = R.id.ivstage;
    public static int ivthr = R.id.ivthr;
    public static int join_back_button = R.id.join_back_button;
    public static int join_game_button = R.id.join_game_button;
    public static int join_hint_text = R.id.join_hint_text;
    public static int join_panel = R.id.join_panel;
    public static int join_title_text = R.id.join_title_text;
    public static int kaali_label = R.id.kaali_label;
    public static int kaali_value = R.id.kaali_value;
    public static int katteSelected = R.id.katteSelected;
    public static int katte_mode_radio = R.id.katte_mode_radio;
    public static int laalSeenText = R.id.laalSeenText;
    public static int laal_label = R.id.laal_label;
    public static int laal_value = R.id.laal_value;
    public static int lastDealInfo = R.id.lastDealInfo;
    public static int lay_buy = R.id.lay_buy;
    public static int lay_header = R.id.lay_header;
    public static int lay_menubg = R.id.lay_menubg;
    public static int lay_mintad = R.id.lay_mintad;
    public static int lay_packs = R.id.lay_packs;
    public static int lay_playz = R.id.lay_playz;
    public static int lay_pricecircle = R.id.lay_pricecircle;
    public static int lay_progress = R.id.lay_progress;
    public static int lay_scroll = R.id.lay_scroll;
    public static int layoutHintCloseRight = R.id.layoutHintCloseRight;
    public static int layoutHintsContainer = R.id.layoutHintsContainer;
    public static int leftActionPanel = R.id.leftActionPanel;
    public static int leftAnchor = R.id.leftAnchor;
    public static int leftBottomPlayerFrame = R.id.leftBottomPlayerFrame;
    public static int leftBottomPopup = R.id.leftBottomPopup;
    public static int leftButton = R.id.leftButton;
    public static int leftCardsLayout = R.id.leftCardsLayout;
    public static int leftDealTarget = R.id.leftDealTarget;
    public static int leftPlayerFrame = R.id.leftPlayerFrame;
    public static int leftPlayerLayout = R.id.leftPlayerLayout;
    public static int leftPopup = R.id.leftPopup;
    public static int leftScoreText = R.id.leftScoreText;
    public static int leftSeatCard = R.id.leftSeatCard;
    public static int leftSlot = R.id.leftSlot;
    public static int leftStackCard = R.id.leftStackCard;
    public static int leftTeamPanel = R.id.leftTeamPanel;
    public static int leftTensText = R.id.leftTensText;
    public static int levelLabel = R.id.levelLabel;
    public static int levelValue = R.id.levelValue;
    public static int loadingOverlay = R.id.loadingOverlay;
    public static int loadingProgress = R.id.loadingProgress;
    public static int loadingText = R.id.loadingText;
    public static int lossOverlay = R.id.lossOverlay;
    /**
     * The lowerLeft, lowerRight, upperLeft, upperRight and top prefixes each carry thirteen
     * suffixes: Avatar, Bubble, Card, CardArea, CardBack, Highlight, Message, NameLabel,
     * PlayedCard, Pointer, Seat, StatusIcon and TrumpIcon; the player prefix has the same set with
     * HandAnchor in place of Card.
     */
    public static int lowerLeftAvatar = R.id.lowerLeftAvatar;
    public static int lowerLeftBubble = R.id.lowerLeftBubble;
    public static int lowerLeftCard = R.id.lowerLeftCard;
    public static int lowerLeftCardArea = R.id.lowerLeftCardArea;
    public static int lowerLeftCardBack = R.id.lowerLeftCardBack;
    public static int lowerLeftHighlight = R.id.lowerLeftHighlight;
    public static int lowerLeftMessage = R.id.lowerLeftMessage;
    public static int lowerLeftNameLabel = R.id.lowerLeftNameLabel;
    public static int lowerLeftPlayedCard = R.id.lowerLeftPlayedCard;
    public static int lowerLeftPointer = R.id.lowerLeftPointer;
    public static int lowerLeftSeat = R.id.lowerLeftSeat;
    public static int lowerLeftStatusIcon = R.id.lowerLeftStatusIcon;
    public static int lowerLeftTrumpIcon = R.id.lowerLeftTrumpIcon;
    public static int lowerRightAvatar = R.id.lowerRightAvatar;
    public static int lowerRightBubble = R.id.lowerRightBubble;
    public static int lowerRightCard = R.id.lowerRightCard;
    public static int lowerRightCardArea = R.id.lowerRightCardArea;
    public static int lowerRightCardBack = R.id.lowerRightCardBack;
    public static int lowerRightHighlight = R.id.lowerRightHighlight;
    public static int lowerRightMessage = R.id.lowerRightMessage;
    public static int lowerRightNameLabel = R.id.lowerRightNameLabel;
    public static int lowerRightPlayedCard = R.id.lowerRightPlayedCard;
    public static int lowerRightPointer = R.id.lowerRightPointer;
    public static int lowerRightSeat = R.id.lowerRightSeat;
    public static int lowerRightStatusIcon = R.id.lowerRightStatusIcon;
    public static int lowerRightTrumpIcon = R.id.lowerRightTrumpIcon;
    public static int maleRadio = R.id.maleRadio;
    public static int maxScoreLabel = R.id.maxScoreLabel;
    public static int meldValueA = R.id.meldValueA;
    public static int meldValueB = R.id.meldValueB;
    public static int menuAdDivider = R.id.menuAdDivider;
    public static int menuAdFooter = R.id.menuAdFooter;
    public static int menuAdHeader = R.id.menuAdHeader;
    public static int menuBar = R.id.menuBar;
    public static int menuButton = R.id.menuButton;
    public static int menuButtonAlt = R.id.menuButtonAlt;
    public static int menuNativeAdContainer = R.id.menuNativeAdContainer;
    public static int menuPanel = R.id.menuPanel;
    public static int menuPurchasedView = R.id.menuPurchasedView;
    public static int messageBackground = R.id.messageBackground;
    public static int messageContainer = R.id.messageContainer;
    public static int messageOverlay = R.id.messageOverlay;
    public static int messageText = R.id.messageText;
    public static int modeImage = R.id.modeImage;
    public static int modeRow = R.id.modeRow;
    public static int mode_radio_group = R.id.mode_radio_group;
    public static int mode_text = R.id.mode_text;
    public static int myAvatarsRadio = R.id.myAvatarsRadio;
    public static int nameEdit = R.id.nameEdit;
    public static int nameLabel = R.id.nameLabel;
    public static int nativeAdBadge = R.id.nativeAdBadge;
    public static int nativeAdCallToAction = R.id.nativeAdCallToAction;
    public static int nativeAdContent = R.id.nativeAdContent;
    public static int nativeAdCornerView = R.id.nativeAdCornerView;
    public static int nativeAdDetails = R.id.nativeAdDetails;
    public static int nativeAdHeaderRow = R.id.nativeAdHeaderRow;
    public static int nativeAdHeadline = R.id.nativeAdHeadline;
    public static int nativeAdIcon = R.id.nativeAdIcon;
    public static int nativeAdLoading = R.id.nativeAdLoading;
    public static int nativeAdMedia = R.id.nativeAdMedia;
    public static int nativeAdRoot = R.id.nativeAdRoot;
    public static int negativeButton = R.id.negativeButton;
    public static int noButton = R.id.noButton;
    public static int no_server_text = R.id.no_server_text;
    public static int notaCheckText = R.id.notaCheckText;
    public static int noticeText = R.id.noticeText;
    public static int okButton = R.id.okButton;
    public static int one_deck_radio = R.id.one_deck_radio;
    public static int onesText = R.id.onesText;
    public static int oppLabel1 = R.id.oppLabel1;
    public static int oppLabel2 = R.id.oppLabel2;
    public static int oppRow1 = R.id.oppRow1;
    public static int oppRow2 = R.id.oppRow2;
    public static int oppValue1 = R.id.oppValue1;
    public static int oppValue2 = R.id.oppValue2;
    public static int opponentHandsText = R.id.opponentHandsText;
    public static int opponentInfoPanel = R.id.opponentInfoPanel;
    public static int opponentMindiCText = R.id.opponentMindiCText;
    public static int opponentMindiFText = R.id.opponentMindiFText;
    public static int opponentMindiKText = R.id.opponentMindiKText;
    public static int opponentMindiLText = R.id.opponentMindiLText;
    // The table-colour chooser's four options are its black, blue, green and red views.
    public static int optionFour = R.id.tableColorRed;
    /**
     * By number the options map to One black, Two blue, Three green and Four red, although
     * optionFour is declared first.
     */
    public static int optionOne = R.id.tableColorBlack;
    public static int optionThree = R.id.tableColorGreen;
    public static int optionTwo = R.id.tableColorBlue;
    public static int optionsFrame = R.id.optionsFrame;
    public static int otherTurnPenaltyFrame = R.id.otherTurnPenaltyFrame;
    public static int otherTurnPenaltyLabel = R.id.otherTurnPenaltyLabel;
    public static int otherTurnPenaltyText = R.id.otherTurnPenaltyText;
    public static int overlayFrame = R.id.overlayFrame;
    public static int overlayLayout = R.id.overlayLayout;
    public static int overlayView = R.id.overlayView;
    public static int ownTurnPenaltyFrame = R.id.ownTurnPenaltyFrame;
    public static int ownTurnPenaltyLabel = R.id.ownTurnPenaltyLabel;
    public static int ownTurnPenaltyText = R.id.ownTurnPenaltyText;
    public static int pagerContainer = R.id.pagerContainer;
    public static int pagerControls = R.id.pagerControls;
    /**
     * partner_icon, player_coins, player_name and player_panel are four parallel series, each
     * numbered 1 to 6.
     */
    public static int partner_icon_1 = R.id.partner_icon_1;
    public static int partner_icon_2 = R.id.partner_icon_2;
    public static int partner_icon_3 = R.id.partner_icon_3;
    public static int partner_icon_4 = R.id.partner_icon_4;
    public static int partner_icon_5 = R.id.partner_icon_5;
    public static int partner_icon_6 = R.id.partner_icon_6;
    public static int passButton = R.id.passButton;
    public static int pauseButton = R.id.pauseButton;
    public static int peekButton = R.id.peekButton;
    public static int penaltyOverlay = R.id.penaltyOverlay;
    public static int penaltyValueA = R.id.penaltyValueA;
    public static int penaltyValueB = R.id.penaltyValueB;
    public static int pickerProgress = R.id.pickerProgress;
    public static int plainTableView = R.id.plainTableView;
    public static int playPrompt = R.id.playPrompt;
    public static int playerAvatar = R.id.playerAvatar;
    public static int playerBubble = R.id.playerBubble;
    public static int playerCardArea = R.id.playerCardArea;
    public static int playerCardBack = R.id.playerCardBack;
    public static int playerHandAnchor = R.id.playerHandAnchor;
    public static int playerHighlight = R.id.playerHighlight;
    public static int playerMessage = R.id.playerMessage;
    public static int playerNameLabel = R.id.playerNameLabel;
    public static int playerPlayedCard = R.id.playerPlayedCard;
    public static int playerPointer = R.id.playerPointer;
    public static int playerSeat = R.id.playerSeat;
    public static int playerStatusIcon = R.id.playerStatusIcon;
    public static int playerTrumpIcon = R.id.playerTrumpIcon;
    public static int player_coins_1 = R.id.player_coins_1;
    public static int player_coins_2 = R.id.player_coins_2;
    public static int player_coins_3 = R.id.player_coins_3;
    public static int player_coins_4 = R.id.player_coins_4;
    public static int player_coins_5 = R.id.player_coins_5;
    public static int player_coins_6 = R.id.player_coins_6;
    public static int player_name_1 = R.id.player_name_1;
    public static int player_name_2 = R.id.player_name_2;
    public static int player_name_3 = R.id.player_name_3;
    public static int player_name_4 = R.id.player_name_4;
    public static int player_name_5 = R.id.player_name_5;
    public static int player_name_6 = R.id.player_name_6;
    public static int player_panel_1 = R.id.player_panel_1;
    public static int player_panel_2 = R.id.player_panel_2;
    public static int player_panel_3 = R.id.player_panel_3;
    public static int player_panel_4 = R.id.player_panel_4;
    public static int player_panel_5 = R.id.player_panel_5;
    public static int player_panel_6 = R.id.player_panel_6;
    public static int playersPanel = R.id.playersPanel;
    public static int players_bar = R.id.players_bar;
    public static int playingArea = R.id.playingArea;
    public static int pointsLabelA = R.id.pointsLabelA;
    public static int pointsLabelB = R.id.pointsLabelB;
    /**
     * pointsSlot1Text to pointsSlot8Text form an eight-member series, the longest numbered series
     * in this block.
     */
    public static int pointsSlot1Text = R.id.pointsSlot1Text;
    public static int pointsSlot2Text = R.id.pointsSlot2Text;
    public static int pointsSlot3Text = R.id.pointsSlot3Text;
    public static int pointsSlot4Text = R.id.pointsSlot4Text;
    public static int pointsSlot5Text = R.id.pointsSlot5Text;
    public static int pointsSlot6Text = R.id.pointsSlot6Text;
    public static int pointsSlot7Text = R.id.pointsSlot7Text;
    public static int pointsSlot8Text = R.id.pointsSlot8Text;
    public static int pointsValueA = R.id.pointsValueA;
    public static int pointsValueB = R.id.pointsValueB;
    public static int points_panel = R.id.points_panel;
    public static int popupLayout = R.id.popupLayout;
    public static int popupOverlay = R.id.popupOverlay;
    public static int positiveButton = R.id.positiveButton;
    public static int post_deal_badge = R.id.post_deal_badge;
    public static int post_deal_bar = R.id.post_deal_bar;
    public static int post_deal_button = R.id.post_deal_button;
    public static int post_deal_panel = R.id.post_deal_panel;
    public static int potButton = R.id.potButton;
    public static int potImage = R.id.potImage;
    public static int profileAvatar = R.id.profileAvatar;
    public static int profileImage = R.id.profileImage;
    public static int profileImageFrame = R.id.profileImageFrame;
    public static int profileInfoLayout = R.id.profileInfoLayout;
    public static int profilePanel = R.id.profilePanel;
    public static int profileRow = R.id.profileRow;
    public static int profileTabGroup = R.id.profileTabGroup;
    public static int progressBar = R.id.progressBar;
    public static int progressLabel = R.id.progressLabel;
    public static int progressPercent = R.id.progressPercent;
    public static int progressStrip = R.id.progressStrip;
    public static int rankLabel = R.id.rankLabel;
    public static int rankTextLabel = R.id.rankTextLabel;
    public static int recy_coinpacks = R.id.recy_coinpacks;
    public static int redColorButton = R.id.redColorButton;
    public static int remainingCardsButton = R.id.remainingCardsButton;
    public static int resultBubble = R.id.resultBubble;
    public static int resultButton = R.id.resultButton;
    public static int resultContainer = R.id.resultContainer;
    public static int resultIcon = R.id.resultIcon;
    public static int resultImage = R.id.resultImage;
    public static int resultLayout = R.id.resultLayout;
    public static int resultMessageText = R.id.resultMessageText;
    public static int resultOverlay = R.id.resultOverlay;
    public static int resultSubtitle = R.id.resultSubtitle;
    public static int resultTitle = R.id.resultTitle;
    public static int rewardLayout = R.id.rewardLayout;
    public static int rewardText = R.id.rewardText;
    public static int rightActionPanel = R.id.rightActionPanel;
    public static int rightAnchor = R.id.rightAnchor;
    public static int rightBottomPlayerFrame = R.id.rightBottomPlayerFrame;
    public static int rightBottomPopup = R.id.rightBottomPopup;
    public static int rightButton = R.id.rightButton;
    public static int rightCardsLayout = R.id.rightCardsLayout;
    public static int rightDealTarget = R.id.rightDealTarget;
    public static int rightLabel1 = R.id.rightLabel1;
    public static int rightLabel2 = R.id.rightLabel2;
    public static int rightPlayerFrame = R.id.rightPlayerFrame;
    public static int rightPlayerLayout = R.id.rightPlayerLayout;
    public static int rightPopup = R.id.rightPopup;
    public static int rightRow1 = R.id.rightRow1;
    public static int rightRow2 = R.id.rightRow2;
    public static int rightScoreText = R.id.rightScoreText;
    public static int rightSeatCard = R.id.rightSeatCard;
    public static int rightSlot = R.id.rightSlot;
    public static int rightStackCard = R.id.rightStackCard;
    public static int rightTeamPanel = R.id.rightTeamPanel;
    public static int rightTensText = R.id.rightTensText;
    public static int rightValue1 = R.id.rightValue1;
    public static int rightValue2 = R.id.rightValue2;
    public static int roomSeatAnchor = R.id.roomSeatAnchor;
    public static int roomSeatFrame = R.id.roomSeatFrame;
    public static int roomSeatOverlay = R.id.roomSeatOverlay;
    public static int roomTrumpCard = R.id.roomTrumpCard;
    public static int room_back_button = R.id.room_back_button;
    public static int room_panel = R.id.room_panel;
    /**
     * roundAnimView1 to roundAnimView6 are numbered from 1 like the player_ series.
     */
    public static int roundAnimView1 = R.id.roundAnimView1;
    public static int roundAnimView2 = R.id.roundAnimView2;
    public static int roundAnimView3 = R.id.roundAnimView3;
    public static int roundAnimView4 = R.id.roundAnimView4;
    public static int roundAnimView5 = R.id.roundAnimView5;
    public static int roundAnimView6 = R.id.roundAnimView6;
    public static int roundBannerView = R.id.roundBannerView;
    public static int roundCountdownText = R.id.roundCountdownText;
    public static int roundHintView = R.id.roundHintView;
    public static int roundInfo = R.id.roundInfo;
    public static int roundInfoView = R.id.roundInfoView;
    public static int roundLabelView = R.id.roundLabelView;
    public static int roundMarkerView = R.id.roundMarkerView;
    public static int roundNoticeView = R.id.roundNoticeView;
    public static int roundOverlay = R.id.roundOverlay;
    public static int roundPopupView = R.id.roundPopupView;
    public static int roundSummaryPanel = R.id.roundSummaryPanel;
    public static int roundTable = R.id.roundTable;
    public static int roundTitleText = R.id.roundTitleText;
    public static int roundValueText = R.id.roundValueText;
    public static int roundsPager = R.id.roundsPager;
    public static int rules_layout = R.id.rules_layout;
    public static int scoreBoard = R.id.scoreBoard;
    public static int scoreCardPanel = R.id.scoreCardPanel;
    public static int scoreCardTitle = R.id.scoreCardTitle;
    public static int scoreChip = R.id.scoreChip;
    public static int scorePanel = R.id.scorePanel;
    public static int scoreResultBadge = R.id.scoreResultBadge;
    public static int scoreResultPanel = R.id.scoreResultPanel;
    public static int scoreResultTitle = R.id.scoreResultTitle;
    public static int scoreTableContainer = R.id.scoreTableContainer;
    public static int scoreValue = R.id.scoreValue;
    /**
     * The score_row_ fields use the same four words as the _label and _value pairs declared
     * earlier: charkat, fulli, kaali and laal.
     */
    public static int score_row_charkat = R.id.score_row_charkat;
    public static int score_row_fulli = R.id.score_row_fulli;
    public static int score_row_kaali = R.id.score_row_kaali;
    public static int score_row_laal = R.id.score_row_laal;
    public static int scrollLeftButton = R.id.scrollLeftButton;
    public static int scrollRightButton = R.id.scrollRightButton;
    public static int searchInput = R.id.searchInput;
    public static int searchResults = R.id.searchResults;
    /**
     * seatA to seatF each carry the same eleven suffixes: Animation, Avatar, Badge, BadgeFrame,
     * Container, Frame, Holder, Icon, Label, Name and Status; seatBottom falls between the B and C
     * groups only because of alphabetical placement.
     */
    public static int seatAAnimation = R.id.seatAAnimation;
    public static int seatAAvatar = R.id.seatAAvatar;
    public static int seatABadge = R.id.seatABadge;
    public static int seatABadgeFrame = R.id.seatABadgeFrame;
    public static int seatAContainer = R.id.seatAContainer;
    public static int seatAFrame = R.id.seatAFrame;
    public static int seatAHolder = R.id.seatAHolder;
    public static int seatAIcon = R.id.seatAIcon;
    public static int seatALabel = R.id.seatALabel;
    public static int seatAName = R.id.seatAName;
    public static int seatAStatus = R.id.seatAStatus;
    public static int seatBAnimation = R.id.seatBAnimation;
    public static int seatBAvatar = R.id.seatBAvatar;
    public static int seatBBadge = R.id.seatBBadge;
    public static int seatBBadgeFrame = R.id.seatBBadgeFrame;
    public static int seatBContainer = R.id.seatBContainer;
    public static int seatBFrame = R.id.seatBFrame;
    public static int seatBHolder = R.id.seatBHolder;
    public static int seatBIcon = R.id.seatBIcon;
    public static int seatBLabel = R.id.seatBLabel;
    public static int seatBName = R.id.seatBName;
    public static int seatBStatus = R.id.seatBStatus;
    public static int seatBottom = R.id.seatBottom;
    public static int seatCAnimation = R.id.seatCAnimation;
    public static int seatCAvatar = R.id.seatCAvatar;
    public static int seatCBadge = R.id.seatCBadge;
    public static int seatCBadgeFrame = R.id.seatCBadgeFrame;
    public static int seatCContainer = R.id.seatCContainer;
    public static int seatCFrame = R.id.seatCFrame;
    public static int seatCHolder = R.id.seatCHolder;
    public static int seatCIcon = R.id.seatCIcon;
    public static int seatCLabel = R.id.seatCLabel;
    public static int seatCName = R.id.seatCName;
    public static int seatCStatus = R.id.seatCStatus;
    public static int seatDAnimation = R.id.seatDAnimation;
    public static int seatDAvatar = R.id.seatDAvatar;
    public static int seatDBadge = R.id.seatDBadge;
    public static int seatDBadgeFrame = R.id.seatDBadgeFrame;
    public static int seatDContainer = R.id.seatDContainer;
    public static int seatDFrame = R.id.seatDFrame;
    public static int seatDHolder = R.id.seatDHolder;
    public static int seatDIcon = R.id.seatDIcon;
    public static int seatDLabel = R.id.seatDLabel;
    public static int seatDName = R.id.seatDName;
    public static int seatDStatus = R.id.seatDStatus;
    public static int seatEAnimation = R.id.seatEAnimation;
    public static int seatEAvatar = R.id.seatEAvatar;
    public static int seatEBadge = R.id.seatEBadge;
    public static int seatEBadgeFrame = R.id.seatEBadgeFrame;
    public static int seatEContainer = R.id.seatEContainer;
    public static int seatEFrame = R.id.seatEFrame;
    public static int seatEHolder = R.id.seatEHolder;
    public static int seatEIcon = R.id.seatEIcon;
    public static int seatELabel = R.id.seatELabel;
    public static int seatEName = R.id.seatEName;
    public static int seatEStatus = R.id.seatEStatus;
    public static int seatFAnimation = R.id.seatFAnimation;
    public static int seatFAvatar = R.id.seatFAvatar;
    public static int seatFBadge = R.id.seatFBadge;
    public static int seatFBadgeFrame = R.id.seatFBadgeFrame;
    public static int seatFContainer = R.id.seatFContainer;
    public static int seatFFrame = R.id.seatFFrame;
    public static int seatFHolder = R.id.seatFHolder;
    public static int seatFIcon = R.id.seatFIcon;
    public static int seatFLabel = R.id.seatFLabel;
    public static int seatFName = R.id.seatFName;
    public static int seatFStatus = R.id.seatFStatus;
    public static int seatIndexSeatAnchor = R.id.seatIndexSeatAnchor;
    public static int seatIndexTrumpCard = R.id.seatIndexTrumpCard;
    /**
     * Position-named seat fields come in several schemes: seatIndicator has four sides, while
     * seatBottom, seatLeft, seatLeftBottom, seatRight, seatRightBottom and seatTop, the seat_
     * underscore names, and the turn fields below each have six.
     */
    public static int seatIndicatorBottom = R.id.seatIndicatorBottom;
    public static int seatIndicatorLeft = R.id.seatIndicatorLeft;
    public static int seatIndicatorRight = R.id.seatIndicatorRight;
    public static int seatIndicatorTop = R.id.seatIndicatorTop;
    public static int seatLeft = R.id.seatLeft;
    public static int seatLeftBottom = R.id.seatLeftBottom;
    public static int seatLeftImage = R.id.seatLeftImage;
    public static int seatRight = R.id.seatRight;
    public static int seatRightBottom = R.id.seatRightBottom;
    public static int seatTop = R.id.seatTop;
    public static int seat_bottom = R.id.seat_bottom;
    public static int seat_left = R.id.seat_left;
    public static int seat_lower_left = R.id.seat_lower_left;
    public static int seat_lower_right = R.id.seat_lower_right;
    public static int seat_right = R.id.seat_right;
    public static int seat_top = R.id.seat_top;
    public static int secondButton = R.id.secondButton;
    public static int secondFlyOverlay = R.id.secondFlyOverlay;
    public static int secondPanel = R.id.secondPanel;
    public static int secondStatsRow = R.id.secondStatsRow;
    public static int seekBootValue = R.id.seekBootValue;
    public static int selfAvatarView = R.id.selfAvatarView;
    public static int sendButton = R.id.sendButton;
    public static int serverSeatAnchor = R.id.serverSeatAnchor;
    public static int serverSeatFrame = R.id.serverSeatFrame;
    public static int serverSeatOverlay = R.id.serverSeatOverlay;
    public static int serverTrumpCard = R.id.serverTrumpCard;
    public static int server_item_layout = R.id.server_item_layout;
    public static int server_list_layout = R.id.server_list_layout;
    public static int server_list_scroll = R.id.server_list_scroll;
    public static int server_name_text = R.id.server_name_text;
    public static int settingsButton = R.id.settingsButton;
    public static int settingsIcon = R.id.settingsIcon;
    public static int showPagerButton = R.id.showPagerButton;
    public static int sidePanel = R.id.sidePanel;
    public static int sixthPanel = R.id.sixthPanel;
    public static int sixthPlayerView = R.id.sixthPlayerView;
    public static int soundLayout = R.id.soundLayout;
    public static int southAnchor = R.id.southAnchor;
    public static int southDealTarget = R.id.southDealTarget;
    public static int southPlayerLayout = R.id.southPlayerLayout;
    public static int southSeatCard = R.id.southSeatCard;
    public static int southSlot = R.id.southSlot;
    public static int southStackCard = R.id.southStackCard;
    public static int spinButton = R.id.spinButton;
    public static int spinGlow = R.id.spinGlow;
    public static int spinWheel = R.id.spinWheel;
    public static int spinWheelFrame = R.id.spinWheelFrame;
    public static int splashRoot = R.id.splashRoot;
    public static int standUpButton = R.id.standUpButton;
    public static int start_button = R.id.start_button;
    /**
     * statsFirstRow, statsSecondRow and statsThirdRow read R.id names distinct from firstStatsRow,
     * secondStatsRow and thirdStatsRow.
     */
    public static int statsFirstRow = R.id.statsFirstRow;
    public static int statsPanel = R.id.statsPanel;
    public static int statsSecondRow = R.id.statsSecondRow;
    public static int statsThirdRow = R.id.statsThirdRow;
    public static int statusText = R.id.statusText;
    public static int statusTitleText = R.id.statusTitleText;
    public static int statusValueText = R.id.statusValueText;
    public static int streakLabel = R.id.streakLabel;
    public static int subTabsContainer = R.id.subTabsContainer;
    public static int subheading_text = R.id.subheading_text;
    public static int sumValueA = R.id.sumValueA;
    public static int sumValueB = R.id.sumValueB;
    public static int summaryLayout = R.id.summaryLayout;
    /**
     * summaryTextOne to summaryTextTen are declared in name order (Eight, Five, Four, Nine, One,
     * Seven, Six, Ten, Three, Two), not numeric order.
     */
    public static int summaryTextEight = R.id.summaryTextEight;
    public static int summaryTextFive = R.id.summaryTextFive;
    public static int summaryTextFour = R.id.summaryTextFour;
    public static int summaryTextNine = R.id.summaryTextNine;
    public static int summaryTextOne = R.id.summaryTextOne;
    public static int summaryTextSeven = R.id.summaryTextSeven;
    public static int summaryTextSix = R.id.summaryTextSix;
    public static int summaryTextTen = R.id.summaryTextTen;
    public static int summaryTextThree = R.id.summaryTextThree;
    public static int summaryTextTwo = R.id.summaryTextTwo;
    public static int tableBackground = R.id.tableBackground;
    public static int tableBorder = R.id.tableBorder;
    /**
     * tableColorBlack, tableColorBlue, tableColorGreen and tableColorRed start equal to optionOne,
     * optionTwo, optionThree and optionFour respectively; each pair is independent after
     * initialization, so code that reassigns one name must reassign its twin to keep them matched.
     */
    public static int tableColorBlack = R.id.tableColorBlack;
    public static int tableColorBlue = R.id.tableColorBlue;
    public static int tableColorGreen = R.id.tableColorGreen;
    public static int tableColorRed = R.id.tableColorRed;
    public static int tableFrame = R.id.tableFrame;
    public static int tableImage = R.id.tableImage;
    public static int tableLogo = R.id.tableLogo;
    public static int tablePanel = R.id.tablePanel;
    public static int tableSeatAnchor = R.id.tableSeatAnchor;
    public static int tableSeatFrame = R.id.tableSeatFrame;
    public static int tableSeatOverlay = R.id.tableSeatOverlay;
    public static int tableShadow = R.id.tableShadow;
    public static int tableTrumpCard = R.id.tableTrumpCard;
    public static int tagLabel = R.id.tagLabel;
    /**
     * team1 and team2 use the same 41 suffixes; Icon runs 1 to 4, while Avatar, AvatarFrame,
     * Badge, ExtraSlot, Name, NameFrame and Slot run 1 to 3.
     */
    public static int team1Avatar1 = R.id.team1Avatar1;
    public static int team1Avatar2 = R.id.team1Avatar2;
    public static int team1Avatar3 = R.id.team1Avatar3;
    public static int team1AvatarFrame1 = R.id.team1AvatarFrame1;
    public static int team1AvatarFrame2 = R.id.team1AvatarFrame2;
    public static int team1AvatarFrame3 = R.id.team1AvatarFrame3;
    public static int team1Badge1 = R.id.team1Badge1;
    public static int team1Badge2 = R.id.team1Badge2;
    public static int team1Badge3 = R.id.team1Badge3;
    public static int team1Banner = R.id.team1Banner;
    public static int team1ExtraRow = R.id.team1ExtraRow;
    public static int team1ExtraSlot1 = R.id.team1ExtraSlot1;
    public static int team1ExtraSlot2 = R.id.team1ExtraSlot2;
    public static int team1ExtraSlot3 = R.id.team1ExtraSlot3;
    public static int team1Frame = R.id.team1Frame;
    public static int team1HandsLabel = R.id.team1HandsLabel;
    public static int team1HandsText = R.id.team1HandsText;
    public static int team1Header = R.id.team1Header;
    public static int team1Icon1 = R.id.team1Icon1;
    public static int team1Icon2 = R.id.team1Icon2;
    public static int team1Icon3 = R.id.team1Icon3;
    public static int team1Icon4 = R.id.team1Icon4;
    public static int team1IconRow = R.id.team1IconRow;
    public static int team1Name1 = R.id.team1Name1;
    public static int team1Name2 = R.id.team1Name2;
    public static int team1Name3 = R.id.team1Name3;
    public static int team1NameFrame1 = R.id.team1NameFrame1;
    public static int team1NameFrame2 = R.id.team1NameFrame2;
    public static int team1NameFrame3 = R.id.team1NameFrame3;
    public static int team1PenaltyFrame = R.id.team1PenaltyFrame;
    public static int team1PenaltyLabel = R.id.team1PenaltyLabel;
    public static int team1PenaltyText = R.id.team1PenaltyText;
    public static int team1PlayersRow = R.id.team1PlayersRow;
    public static int team1PointsLabel = R.id.team1PointsLabel;
    public static int team1PointsText = R.id.team1PointsText;
    public static int team1ScoreBox = R.id.team1ScoreBox;
    public static int team1ScoreFrame = R.id.team1ScoreFrame;
    public static int team1Slot1 = R.id.team1Slot1;
    public static int team1Slot2 = R.id.team1Slot2;
    public static int team1Slot3 = R.id.team1Slot3;
    public static int team1Title = R.id.team1Title;
    public static int team2Avatar1 = R.id.team2Avatar1;
    public static int team2Avatar2 = R.id.team2Avatar2;
    public static int team2Avatar3 = R.id.team2Avatar3;
    public static int team2AvatarFrame1 = R.id.team2AvatarFrame1;
    public static int team2AvatarFrame2 = R.id.team2AvatarFrame2;
    public static int team2AvatarFrame3 = R.id.team2AvatarFrame3;
    public static int team2Badge1 = R.id.team2Badge1;
    public static int team2Badge2 = R.id.team2Badge2;
    public static int team2Badge3 = R.id.team2Badge3;
    public static int team2Banner = R.id.team2Banner;
    public static int team2ExtraRow = R.id.team2ExtraRow;
    public static int team2ExtraSlot1 = R.id.team2ExtraSlot1;
    public static int team2ExtraSlot2 = R.id.team2ExtraSlot2;
    public static int team2ExtraSlot3 = R.id.team2ExtraSlot3;
    public static int team2Frame = R.id.team2Frame;
    public static int team2HandsLabel = R.id.team2HandsLabel;
    public static int team2HandsText = R.id.team2HandsText;
    public static int team2Header = R.id.team2Header;
    public static int team2Icon1 = R.id.team2Icon1;
    public static int team2Icon2 = R.id.team2Icon2;
    public static int team2Icon3 = R.id.team2Icon3;
    public static int team2Icon4 = R.id.team2Icon4;
    public static int team2IconRow = R.id.team2IconRow;
    public static int team2Name1 = R.id.team2Name1;
    public static int team2Name2 = R.id.team2Name2;
    public static int team2Name3 = R.id.team2Name3;
    public static int team2NameFrame1 = R.id.team2NameFrame1;
    public static int team2NameFrame2 = R.id.team2NameFrame2;
    public static int team2NameFrame3 = R.id.team2NameFrame3;
    public static int team2PenaltyFrame = R.id.team2PenaltyFrame;
    public static int team2PenaltyLabel = R.id.team2PenaltyLabel;
    public static int team2PenaltyText = R.id.team2PenaltyText;
    public static int team2PlayersRow = R.id.team2PlayersRow;
    public static int team2PointsLabel = R.id.team2PointsLabel;
    public static int team2PointsText = R.id.team2PointsText;
    public static int team2ScoreBox = R.id.team2ScoreBox;
    public static int team2ScoreFrame = R.id.team2ScoreFrame;
    public static int team2Slot1 = R.id.team2Slot1;
    public static int team2Slot2 = R.id.team2Slot2;
    public static int team2Slot3 = R.id.team2Slot3;
    public static int team2Title = R.id.team2Title;
    /**
     * teamA and teamB use the same 34 suffixes, with Icon again running to 4 and the Avatar,
     * LabelFrame, LowerSlot, Marker, NameFrame, PlayerName and UpperSlot series running to 3.
     */
    public static int teamAAvatar1 = R.id.teamAAvatar1;
    public static int teamAAvatar2 = R.id.teamAAvatar2;
    public static int teamAAvatar3 = R.id.teamAAvatar3;
    public static int teamABadge = R.id.teamABadge;
    public static int teamABanner = R.id.teamABanner;
    public static int teamABottomBar = R.id.teamABottomBar;
    public static int teamAHeader = R.id.teamAHeader;
    public static int teamAIcon1 = R.id.teamAIcon1;
    public static int teamAIcon2 = R.id.teamAIcon2;
    public static int teamAIcon3 = R.id.teamAIcon3;
    public static int teamAIcon4 = R.id.teamAIcon4;
    public static int teamAInfoRow = R.id.teamAInfoRow;
    public static int teamALabelFrame1 = R.id.teamALabelFrame1;
    public static int teamALabelFrame2 = R.id.teamALabelFrame2;
    public static int teamALabelFrame3 = R.id.teamALabelFrame3;
    public static int teamALowerRow = R.id.teamALowerRow;
    public static int teamALowerSlot1 = R.id.teamALowerSlot1;
    public static int teamALowerSlot2 = R.id.teamALowerSlot2;
    public static int teamALowerSlot3 = R.id.teamALowerSlot3;
    public static int teamAMarker1 = R.id.teamAMarker1;
    public static int teamAMarker2 = R.id.teamAMarker2;
    public static int teamAMarker3 = R.id.teamAMarker3;
    public static int teamANameFrame1 = R.id.teamANameFrame1;
    public static int teamANameFrame2 = R.id.teamANameFrame2;
    public static int teamANameFrame3 = R.id.teamANameFrame3;
    public static int teamANamesRow = R.id.teamANamesRow;
    public static int teamAPanel = R.id.teamAPanel;
    public static int teamAPlayerName1 = R.id.teamAPlayerName1;
    public static int teamAPlayerName2 = R.id.teamAPlayerName2;
    public static int teamAPlayerName3 = R.id.teamAPlayerName3;
    public static int teamAUpperRow = R.id.teamAUpperRow;
    public static int teamAUpperSlot1 = R.id.teamAUpperSlot1;
    public static int teamAUpperSlot2 = R.id.teamAUpperSlot2;
    public static int teamAUpperSlot3 = R.id.teamAUpperSlot3;
    public static int teamBAvatar1 = R.id.teamBAvatar1;
    public static int teamBAvatar2 = R.id.teamBAvatar2;
    public static int teamBAvatar3 = R.id.teamBAvatar3;
    public static int teamBBadge = R.id.teamBBadge;
    public static int teamBBanner = R.id.teamBBanner;
    public static int teamBBottomBar = R.id.teamBBottomBar;
    public static int teamBHeader = R.id.teamBHeader;
    public static int teamBIcon1 = R.id.teamBIcon1;
    public static int teamBIcon2 = R.id.teamBIcon2;
    public static int teamBIcon3 = R.id.teamBIcon3;
    public static int teamBIcon4 = R.id.teamBIcon4;
    public static int teamBInfoRow = R.id.teamBInfoRow;
    public static int teamBLabelFrame1 = R.id.teamBLabelFrame1;
    public static int teamBLabelFrame2 = R.id.teamBLabelFrame2;
    public static int teamBLabelFrame3 = R.id.teamBLabelFrame3;
    public static int teamBLowerRow = R.id.teamBLowerRow;
    public static int teamBLowerSlot1 = R.id.teamBLowerSlot1;
    public static int teamBLowerSlot2 = R.id.teamBLowerSlot2;
    public static int teamBLowerSlot3 = R.id.teamBLowerSlot3;
    public static int teamBMarker1 = R.id.teamBMarker1;
    public static int teamBMarker2 = R.id.teamBMarker2;
    public static int teamBMarker3 = R.id.teamBMarker3;
    public static int teamBNameFrame1 = R.id.teamBNameFrame1;
    public static int teamBNameFrame2 = R.id.teamBNameFrame2;
    public static int teamBNameFrame3 = R.id.teamBNameFrame3;
    public static int teamBNamesRow = R.id.teamBNamesRow;
    public static int teamBPanel = R.id.teamBPanel;
    public static int teamBPlayerName1 = R.id.teamBPlayerName1;
    public static int teamBPlayerName2 = R.id.teamBPlayerName2;
    public static int teamBPlayerName3 = R.id.teamBPlayerName3;
    public static int teamBUpperRow = R.id.teamBUpperRow;
    public static int teamBUpperSlot1 = R.id.teamBUpperSlot1;
    public static int teamBUpperSlot2 = R.id.teamBUpperSlot2;
    public static int teamBUpperSlot3 = R.id.teamBUpperSlot3;
    public static int teamHandsText = R.id.teamHandsText;
    public static int teamMindiCText = R.id.teamMindiCText;
    public static int teamMindiFText = R.id.teamMindiFText;
    public static int teamMindiKText = R.id.teamMindiKText;
    public static int teamMindiLText = R.id.teamMindiLText;
    public static int teamOneTitleText = R.id.teamOneTitleText;
    public static int teamOneValueText = R.id.teamOneValueText;
    public static int teamTwoTitleText = R.id.teamTwoTitleText;
    public static int teamTwoValueText = R.id.teamTwoValueText;
    /**
     * textView13 is declared before textView5 because names are compared as text, not as numbers;
     * viewLocation8 likewise follows viewLocation23 below.
     */
    public static int textView13 = R.id.textView13;
    public static int textView5 = R.id.textView5;
    public static int thirdFlyOverlay = R.id.thirdFlyOverlay;
    public static int thirdPanel = R.id.thirdPanel;
    public static int thirdStatsRow = R.id.thirdStatsRow;
    public static int three_deck_radio = R.id.three_deck_radio;
    public static int threesText = R.id.threesText;
    public static int throwCardView = R.id.throwCardView;
    public static int tieOverlay = R.id.tieOverlay;
    public static int titleBanner = R.id.titleBanner;
    public static int titleButton = R.id.titleButton;
    public static int titleContainer = R.id.titleContainer;
    public static int titleText = R.id.titleText;
    public static int toastContainer = R.id.toastContainer;
    public static int toastDescription = R.id.toastDescription;
    public static int toastLayout = R.id.toastLayout;
    public static int toastRoot = R.id.toastRoot;
    public static int toastTitle = R.id.toastTitle;
    public static int topAnchor = R.id.topAnchor;
    public static int topAvatar = R.id.topAvatar;
    public static int topBar = R.id.topBar;
    public static int topBubble = R.id.topBubble;
    public static int topCard = R.id.topCard;
    public static int topCardArea = R.id.topCardArea;
    public static int topCardBack = R.id.topCardBack;
    public static int topCardsLayout = R.id.topCardsLayout;
    public static int topDealTarget = R.id.topDealTarget;
    public static int topHighlight = R.id.topHighlight;
    public static int topLeftAnchor = R.id.topLeftAnchor;
    public static int topLeftDealTarget = R.id.topLeftDealTarget;
    public static int topLeftPlayerLayout = R.id.topLeftPlayerLayout;
    public static int topLeftSeatCard = R.id.topLeftSeatCard;
    public static int topLeftSlot = R.id.topLeftSlot;
    public static int topLeftStackCard = R.id.topLeftStackCard;
    public static int topMessage = R.id.topMessage;
    public static int topNameLabel = R.id.topNameLabel;
    public static int topPlayedCard = R.id.topPlayedCard;
    public static int topPlayerBadge = R.id.topPlayerBadge;
    public static int topPlayerFrame = R.id.topPlayerFrame;
    public static int topPlayerLayout = R.id.topPlayerLayout;
    public static int topPointer = R.id.topPointer;
    public static int topPopup = R.id.topPopup;
    public static int topScoreText = R.id.topScoreText;
    public static int topSeat = R.id.topSeat;
    public static int topSeatCard = R.id.topSeatCard;
    public static int topSlot = R.id.topSlot;
    public static int topStackCard = R.id.topStackCard;
    public static int topStatusIcon = R.id.topStatusIcon;
    public static int topTensText = R.id.topTensText;
    public static int topTrumpIcon = R.id.topTrumpIcon;
    public static int touchBlocker = R.id.touchBlocker;
    public static int trickPager = R.id.trickPager;
    public static int trickWinTarget = R.id.trickWinTarget;
    public static int trickWinnerText = R.id.trickWinnerText;
    public static int tricksTitleText = R.id.tricksTitleText;
    public static int tricksValueText = R.id.tricksValueText;
    public static int trumpButton = R.id.trumpButton;
    public static int trumpCardFrame = R.id.trumpCardFrame;
    public static int trumpCardImage = R.id.trumpCardImage;
    public static int trumpIndicator = R.id.trumpIndicator;
    public static int trumpOverlay = R.id.trumpOverlay;
    public static int trumpSelectPanel = R.id.trumpSelectPanel;
    public static int trumpSuitButton = R.id.trumpSuitButton;
    public static int trumpSuitView = R.id.trumpSuitView;
    /**
     * The turn fields cover the same six positions as seatBottom through seatTop: Bottom, Left,
     * LeftBottom, Right, RightBottom and Top.
     */
    public static int turnBottom = R.id.turnBottom;
    public static int turnIndicator = R.id.turnIndicator;
    public static int turnLeft = R.id.turnLeft;
    public static int turnLeftBottom = R.id.turnLeftBottom;
    public static int turnRight = R.id.turnRight;
    public static int turnRightBottom = R.id.turnRightBottom;
    public static int turnTop = R.id.turnTop;
    public static int tvBootValue = R.id.tvBootValue;
    public static int tvHeader = R.id.tvHeader;
    public static int tvTitle = R.id.tvTitle;
    public static int tv_amount = R.id.tv_amount;
    public static int tv_menu_message = R.id.tv_menu_message;
    public static int tv_menu_title = R.id.tv_menu_title;
    public static int tv_pack_title = R.id.tv_pack_title;
    public static int tv_title = R.id.tv_title;
    public static int two_deck_radio = R.id.two_deck_radio;
    public static int twosText = R.id.twosText;
    public static int upperLeftAvatar = R.id.upperLeftAvatar;
    public static int upperLeftBubble = R.id.upperLeftBubble;
    public static int upperLeftCard = R.id.upperLeftCard;
    public static int upperLeftCardArea = R.id.upperLeftCardArea;
    public static int upperLeftCardBack = R.id.upperLeftCardBack;
    public static int upperLeftHighlight = R.id.upperLeftHighlight;
    public static int upperLeftMessage = R.id.upperLeftMessage;
    public static int upperLeftNameLabel = R.id.upperLeftNameLabel;
    public static int upperLeftPlayedCard = R.id.upperLeftPlayedCard;
    public static int upperLeftPointer = R.id.upperLeftPointer;
    public static int upperLeftSeat = R.id.upperLeftSeat;
    public static int upperLeftStatusIcon = R.id.upperLeftStatusIcon;
    public static int upperLeftTrumpIcon = R.id.upperLeftTrumpIcon;
    public static int upperRightAvatar = R.id.upperRightAvatar;
    public static int upperRightBubble = R.id.upperRightBubble;
    public static int upperRightCard = R.id.upperRightCard;
    public static int upperRightCardArea = R.id.upperRightCardArea;
    public static int upperRightCardBack = R.id.upperRightCardBack;
    public static int upperRightHighlight = R.id.upperRightHighlight;
    public static int upperRightMessage = R.id.upperRightMessage;
    public static int upperRightNameLabel = R.id.upperRightNameLabel;
    public static int upperRightPlayedCard = R.id.upperRightPlayedCard;
    public static int upperRightPointer = R.id.upperRightPointer;
    public static int upperRightSeat = R.id.upperRightSeat;
    public static int upperRightStatusIcon = R.id.upperRightStatusIcon;
    public static int upperRightTrumpIcon = R.id.upperRightTrumpIcon;
    public static int userAvatar = R.id.userAvatar;
    public static int userCardAnchor = R.id.userCardAnchor;
    public static int userDetailBox = R.id.userDetailBox;
    public static int userDetailLayout = R.id.userDetailLayout;
    public static int userIndexCountSeatAnchor = R.id.userIndexCountSeatAnchor;
    public static int userIndexSeatFrame = R.id.userIndexSeatFrame;
    public static int userIndexSeatOverlay = R.id.userIndexSeatOverlay;
    public static int userIndexTrumpCard = R.id.userIndexTrumpCard;
    public static int userInfoPanel = R.id.userInfoPanel;
    public static int userNameText = R.id.userNameText;
    public static int user_name_text = R.id.user_name_text;
    /**
     * viewLocation fields carry the numbers 8, 11, 19, 21, 22 and 23 and are declared in text
     * order, with viewLocation8 last.
     */
    public static int viewLocation11 = R.id.viewLocation11;
    public static int viewLocation19 = R.id.viewLocation19;
    public static int viewLocation21 = R.id.viewLocation21;
    public static int viewLocation22 = R.id.viewLocation22;
    public static int viewLocation23 = R.id.viewLocation23;
    public static int viewLocation8 = R.id.viewLocation8;
    public static int waitingIndicator = R.id.waitingIndicator;
    public static int waitingText = R.id.waitingText;
    public static int waitingView = R.id.waitingView;
    public static int winOverlay = R.id.winOverlay;
    public static int winRateLabel = R.id.winRateLabel;
    public static int winRateValue = R.id.winRateValue;
    public static int winnerButton = R.id.winnerButton;
    public static int wonCount = R.id.wonCount;
    public static int wonLabel = R.id.wonLabel;
    /**
     * From here declarations leave alphabetical order; these fields are appended after wonLabel.
     */
    public static int achievementsButton = R.id.achievementsButton;
    public static int coinMarketButton = R.id.coinMarketButton;
    public static int dashboardCoinsText = R.id.dashboardCoinsText;
    public static int lanGameButton = R.id.lanGameButton;
    public static int leaderboardButton = R.id.leaderboardButton;
    public static int playOffline4Button = R.id.playOffline4Button;
    public static int playOffline6Button = R.id.playOffline6Button;
    public static int profileButton = R.id.profileButton;
    public static int questsButton = R.id.questsButton;
    public static int resumeGameButton = R.id.resumeGameButton;
    public static int spinWheelButton = R.id.spinWheelButton;
    /**
     * backgroundImage is declared apart from backgroundImage2 near the top of the R.id block and
     * reads a different R.id name.
     */
    public static int backgroundImage = R.id.backgroundImage;
}
