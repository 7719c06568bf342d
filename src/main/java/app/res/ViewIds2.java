package app.res;

/**
 * Holds integer view IDs as public static fields, and being abstract it cannot be instantiated.
 * The fields are not final, so javac does not inline them into callers. Every read fetches the
 * current field value, and any code can reassign a field. A value changed here reaches other
 * classes without recompiling them. A write from one thread has no guaranteed visibility in
 * another without synchronization.
 */
public abstract class ViewIds2 {
    /**
     * The values are not consecutive and do not follow declaration order. There are gaps, such as
     * 2131361806 for viewIdj and 2131361808 for viewIdk, so no ID should be computed by adding an
     * offset to another. Within one letter, values rise from the bare name through the digit
     * suffixes to the "a" suffix: viewIdA is 2131361824, viewIdA0 is 2131361876 and viewIdAa is
     * 2131362958.
     */
    public static int viewIdA = 2131361824;

    public static int viewIdA0 = 2131361876;

    public static int viewIdA1 = 2131362042;

    public static int viewIdA2 = 2131362210;

    public static int viewIdA3 = 2131362296;

    public static int viewIdA4 = 2131362359;

    public static int viewIdA5 = 2131362433;

    public static int viewIdA6 = 2131362611;

    public static int viewIdA7 = 2131362799;

    public static int viewIdA8 = 2131362852;

    public static int viewIdA9 = 2131362906;

    public static int viewIdAa = 2131362958;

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
     * The bare lowercase names hold smaller values than the bare uppercase ones declared above
     * them. viewIda is 2131361797, while viewIdA is 2131361824. Sorting by name or by declaration
     * order therefore gives a different order than sorting by value.
     */
    public static int viewIda = 2131361797;

    public static int viewIda0 = 2131361850;

    public static int viewIda1 = 2131361978;

    public static int viewIda2 = 2131362091;

    public static int viewIda3 = 2131362241;

    public static int viewIda4 = 2131362331;

    public static int viewIda5 = 2131362385;

    public static int viewIda6 = 2131362461;

    public static int viewIda7 = 2131362678;

    public static int viewIda8 = 2131362826;

    public static int viewIda9 = 2131362878;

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

    public static int viewIdk = 2131361808;

    public static int viewIdk0 = 2131361860;

    public static int viewIdk1 = 2131362026;

    public static int viewIdk2 = 2131362188;

    public static int viewIdk3 = 2131362251;

    public static int viewIdk4 = 2131362343;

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

    public static int viewIdza = 2131362957;
}
