/*
 * Holds fixed integer values sorted into six nested groups. Each group is a class of public static
 * final int fields and nothing else, with no methods, no changing state and no order of calls to
 * keep. Callers read a value by its qualified name, such as ResourceIds.ColorIds.colorIdA. Each
 * field is set from a literal, so it is a compile-time constant that javac copies into every class
 * that reads it; a changed number here reaches those classes only when they are recompiled too.
 * The groups' value ranges do not overlap and rise in declaration order, so no two fields anywhere
 * in the holder share a value.
 */
package com.gh.gamecenter;

/**
 * Only the nested classes carry data; the outer class declares no fields or methods of its own. It
 * is final, so it cannot be subclassed. No constructor is written, so the compiler supplies a
 * public no-argument one; an instance would hold nothing.
 */
public final class ResourceIds {

    /**
     * Nine values, numbered by suffix 0 to 8 in declaration order, each larger than the one above
     * it, so the suffix also gives the numeric order. The largest, attrId8 at 2130772013, is
     * 131,029 below animId0, so this group shares no value with any other.
     */
    public static final class AttrIds {
        /**
         * attrId0 and attrId1 are adjacent integers, 2130771995 and 2130771996. The next value,
         * attrId2, is 7 higher at 2130772003, so the first run ends after attrId1.
         */
        public static final int attrId0 = 2130771995;
        public static final int attrId1 = 2130771996;
        /**
         * attrId2 through attrId7 form an unbroken run of six consecutive integers, 2130772003 to
         * 2130772008. A new field given any number in that span would duplicate one of them.
         */
        public static final int attrId2 = 2130772003;
        public static final int attrId3 = 2130772004;
        public static final int attrId4 = 2130772005;
        public static final int attrId5 = 2130772006;
        public static final int attrId6 = 2130772007;
        public static final int attrId7 = 2130772008;
        /**
         * attrId8 is 5 above attrId7 (2130772013 − 2130772008). All fields here are constant
         * variables, so they can serve as case labels in a switch. Their values are pairwise
         * distinct, so a switch mixing any of them compiles without a duplicate-label error.
         */
        public static final int attrId8 = 2130772013;
    }

    /**
     * Two values 3 apart, 2130903042 and 2130903045. Both lie above the highest AttrIds value and
     * below the lowest StringIds value, so they collide with neither group.
     */
    public static final class AnimIds {
        public static final int animId0 = 2130903042;
        public static final int animId1 = 2130903045;
    }

    /**
     * Twenty-nine values in two naming schemes: three capital-suffixed fields declared first, then
     * twenty-six fields stringIdLowA to stringIdLowZ. Declaration order is not value order here.
     * The first three are the largest in the group, so sorting by value puts all the Low fields
     * first, A to Z, then stringIdA, stringIdB and stringIdC.
     */
    public static final class StringIds {
        /**
         * stringIdA to stringIdC are 2130970004, 2130970005 and 2130970006, picking up directly
         * after stringIdLowZ at 2130970003. Together with stringIdLowS to stringIdLowZ they make
         * one run of eleven consecutive integers, 2130969996 to 2130970006.
         */
        public static final int stringIdA = 2130970004;
        public static final int stringIdB = 2130970005;
        public static final int stringIdC = 2130970006;
        /**
         * stringIdLowA, at 2130968638, is the smallest value in the group. The span from it to
         * stringIdC is 2130970006 − 2130968638 = 1368, and only these 29 values are used across
         * it.
         */
        public static final int stringIdLowA = 2130968638;
        /**
         * stringIdLowB and stringIdLowC are adjacent (2130968658, 2130968659), and so are
         * stringIdLowD and stringIdLowE (2130968881, 2130968882). The gap between the two pairs is
         * 222.
         */
        public static final int stringIdLowB = 2130968658;
        public static final int stringIdLowC = 2130968659;
        public static final int stringIdLowD = 2130968881;
        public static final int stringIdLowE = 2130968882;
        /**
         * From stringIdLowF to stringIdLowL the values rise unevenly: 2130969175, then steps of
         * 20, 6, 3, 18, 12 and 255, ending at 2130969489. No neighbour can be worked out from
         * another, so each value must be read from its own field.
         */
        public static final int stringIdLowF = 2130969175;
        public static final int stringIdLowG = 2130969195;
        public static final int stringIdLowH = 2130969201;
        public static final int stringIdLowI = 2130969204;
        public static final int stringIdLowJ = 2130969222;
        public static final int stringIdLowK = 2130969234;
        public static final int stringIdLowL = 2130969489;
        /**
         * stringIdLowM to stringIdLowQ are five consecutive integers, 2130969635 to 2130969639,
         * each letter one above the previous.
         */
        public static final int stringIdLowM = 2130969635;
        public static final int stringIdLowN = 2130969636;
        public static final int stringIdLowO = 2130969637;
        public static final int stringIdLowP = 2130969638;
        public static final int stringIdLowQ = 2130969639;
        /**
         * stringIdLowR, 2130969789, stands alone: it is 150 above stringIdLowQ and 207 below
         * stringIdLowS.
         */
        public static final int stringIdLowR = 2130969789;
        /**
         * stringIdLowS to stringIdLowZ run through eight consecutive integers, 2130969996 to
         * 2130970003, and the run continues unbroken into stringIdA.
         */
        public static final int stringIdLowS = 2130969996;
        public static final int stringIdLowT = 2130969997;
        public static final int stringIdLowU = 2130969998;
        public static final int stringIdLowV = 2130969999;
        public static final int stringIdLowW = 2130970000;
        public static final int stringIdLowX = 2130970001;
        public static final int stringIdLowY = 2130970002;
        public static final int stringIdLowZ = 2130970003;
    }

    /**
     * Twenty-three values named colorIdA to colorIdW. The letters follow declaration order and
     * each value is larger than the one declared before it, so alphabetical, declared and numeric
     * order agree. The group spans 2131099783 to 2131100639, a width of 856. It sits above every
     * StringIds value and below every DimenIds value.
     */
    public static final class ColorIds {
        /**
         * colorIdA and colorIdB are adjacent; colorIdC, at 2131099786, skips one integer after
         * colorIdB.
         */
        public static final int colorIdA = 2131099783;
        public static final int colorIdB = 2131099784;
        public static final int colorIdC = 2131099786;
        public static final int colorIdD = 2131099882;
        /**
         * colorIdE to colorIdI run through five consecutive integers, 2131099895 to 2131099899.
         * colorIdJ resumes 4 higher at 2131099903, and colorIdJ to colorIdL form a second run of
         * three.
         */
        public static final int colorIdE = 2131099895;
        public static final int colorIdF = 2131099896;
        public static final int colorIdG = 2131099897;
        public static final int colorIdH = 2131099898;
        public static final int colorIdI = 2131099899;
        public static final int colorIdJ = 2131099903;
        public static final int colorIdK = 2131099904;
        public static final int colorIdL = 2131099905;
        /**
         * colorIdM opens the upper part of the group: 2131100420 is 515 above colorIdL's
         * 2131099905, the largest step between neighbouring colours. From there to colorIdU the
         * steps are 40, 8, 111, 16, 3, 8, 6 and 25.
         */
        public static final int colorIdM = 2131100420;
        public static final int colorIdN = 2131100460;
        public static final int colorIdO = 2131100468;
        public static final int colorIdP = 2131100579;
        public static final int colorIdQ = 2131100595;
        public static final int colorIdR = 2131100598;
        public static final int colorIdS = 2131100606;
        public static final int colorIdT = 2131100612;
        /**
         * colorIdU, colorIdV and colorIdW close the group as three consecutive integers,
         * 2131100637 to 2131100639.
         */
        public static final int colorIdU = 2131100637;
        public static final int colorIdV = 2131100638;
        public static final int colorIdW = 2131100639;
    }

    /**
     * Five values in two runs of adjacent integers, with the letters A to E matching numeric
     * order. All five lie above the ColorIds range and below the lowest DrawableIds value,
     * 2131230875.
     */
    public static final class DimenIds {
        /**
         * dimenIdA and dimenIdB are 2131165385 and 2131165386.
         */
        public static final int dimenIdA = 2131165385;
        public static final int dimenIdB = 2131165386;
        /**
         * dimenIdC to dimenIdE are 2131165826 to 2131165828, a jump of 440 above dimenIdB.
         */
        public static final int dimenIdC = 2131165826;
        public static final int dimenIdD = 2131165827;
        public static final int dimenIdE = 2131165828;
    }

    /**
     * 517 values, each named drawableId plus a capital letter A to X and an optional suffix: the
     * digits 0 to 9, then the lower-case letters a to l. Fields are declared letter by letter, but
     * the numbers are laid out suffix by suffix. Read from A down, every suffix column strictly
     * increases, and each column's last value is below the next column's first. Sorting by value
     * therefore walks the bare names A to X, then A0 to W0, A1 to W1 and so on, through Al to Jl.
     */
    public static final class DrawableIds {
        /**
         * The bare-name column, drawableIdA to drawableIdX at 2131230875 to 2131230911, holds the
         * smallest values in the group. drawableIdA is the minimum, 1635 below the maximum,
         * drawableIdJl at 2131232510.
         */
        public static final int drawableIdA = 2131230875;
        /**
         * drawableIdA0 to drawableIdW0, one per letter A to W, take 23 consecutive integers,
         * 2131230942 to 2131230964. So the nth letter's 0-suffixed value is 2131230941 + n; for
         * drawableIdD0, n = 4 gives 2131230945.
         */
        public static final int drawableIdA0 = 2131230942;
        public static final int drawableIdA1 = 2131230999;
        public static final int drawableIdA2 = 2131231078;
        /**
         * The 3-suffixed column is a second unbroken run: drawableIdA3 at 2131231142 through
         * drawableIdW3 at 2131231164, again 23 consecutive values, one for each letter A to W.
         */
        public static final int drawableIdA3 = 2131231142;
        public static final int drawableIdA4 = 2131231196;
        public static final int drawableIdA5 = 2131231266;
        public static final int drawableIdA6 = 2131231334;
        public static final int drawableIdA7 = 2131231387;
        public static final int drawableIdA8 = 2131231528;
        public static final int drawableIdA9 = 2131231585;
        public static final int drawableIdAa = 2131231650;
        public static final int drawableIdAb = 2131231713;
        public static final int drawableIdAc = 2131231766;
        public static final int drawableIdAd = 2131231823;
        public static final int drawableIdAe = 2131231895;
        public static final int drawableIdAf = 2131231961;
        public static final int drawableIdAg = 2131232017;
        public static final int drawableIdAh = 2131232082;
        public static final int drawableIdAi = 2131232162;
        public static final int drawableIdAj = 2131232280;
        public static final int drawableIdAk = 2131232407;
        public static final int drawableIdAl = 2131232499;
        /**
         * Each letter's block repeats the same suffix pattern. Letters A to J each have 22
         * suffixed fields plus the bare name, 23 fields in all. Letters K to W stop at suffix k,
         * 22 fields each. X has only the bare name. That gives 10 × 23 + 13 × 22 + 1 = 517.
         */
        public static final int drawableIdB = 2131230876;
        public static final int drawableIdB0 = 2131230943;
        public static final int drawableIdB1 = 2131231000;
        public static final int drawableIdB2 = 2131231079;
        public static final int drawableIdB3 = 2131231143;
        public static final int drawableIdB4 = 2131231197;
        public static final int drawableIdB5 = 2131231267;
        public static final int drawableIdB6 = 2131231335;
        public static final int drawableIdB7 = 2131231388;
        public static final int drawableIdB8 = 2131231529;
        public static final int drawableIdB9 = 2131231586;
        public static final int drawableIdBa = 2131231651;
        public static final int drawableIdBb = 2131231714;
        public static final int drawableIdBc = 2131231767;
        public static final int drawableIdBd = 2131231824;
        public static final int drawableIdBe = 2131231898;
        public static final int drawableIdBf = 2131231963;
        public static final int drawableIdBg = 2131232019;
        public static final int drawableIdBh = 2131232084;
        public static final int drawableIdBi = 2131232163;
        public static final int drawableIdBj = 2131232330;
        public static final int drawableIdBk = 2131232408;
        public static final int drawableIdBl = 2131232500;
        public static final int drawableIdC = 2131230877;
        public static final int drawableIdC0 = 2131230944;
        public static final int drawableIdC1 = 2131231001;
        public static final int drawableIdC2 = 2131231080;
        public static final int drawableIdC3 = 2131231144;
        public static final int drawableIdC4 = 2131231198;
        public static final int drawableIdC5 = 2131231268;
        public static final int drawableIdC6 = 2131231336;
        public static final int drawableIdC7 = 2131231389;
        public static final int drawableIdC8 = 2131231530;
        public static final int drawableIdC9 = 2131231587;
        public static final int drawableIdCa = 2131231652;
        public static final int drawableIdCb = 2131231715;
        public static final int drawableIdCc = 2131231768;
        public static final int drawableIdCd = 2131231826;
        public static final int drawableIdCe = 2131231899;
        public static final int drawableIdCf = 2131231964;
        public static final int drawableIdCg = 2131232020;
        public static final int drawableIdCh = 2131232085;
        public static final int drawableIdCi = 2131232164;
        public static final int drawableIdCj = 2131232331;
        public static final int drawableIdCk = 2131232409;
        public static final int drawableIdCl = 2131232501;
        public static final int drawableIdD = 2131230878;
        public static final int drawableIdD0 = 2131230945;
        /**
         * Steps inside a column are not always 1. In the 1-suffixed column, drawableIdC1 is
         * 2131231001 and drawableIdD1 is 2131231022, a step of 21; the run then goes on by single
         * steps to drawableIdI1 at 2131231027.
         */
        public static final int drawableIdD1 = 2131231022;
        public static final int drawableIdD2 = 2131231081;
        public static final int drawableIdD3 = 2131231145;
        public static final int drawableIdD4 = 2131231199;
        public static final int drawableIdD5 = 2131231269;
        public static final int drawableIdD6 = 2131231337;
        public static final int drawableIdD7 = 2131231390;
        public static final int drawableIdD8 = 2131231531;
        public static final int drawableIdD9 = 2131231588;
        public static final int drawableIdDa = 2131231653;
        public static final int drawableIdDb = 2131231716;
        public static final int drawableIdDc = 2131231769;
        public static final int drawableIdDd = 2131231828;
        public static final int drawableIdDe = 2131231900;
        public static final int drawableIdDf = 2131231965;
        public static final int drawableIdDg = 2131232021;
        public static final int drawableIdDh = 2131232086;
        public static final int drawableIdDi = 2131232167;
        public static final int drawableIdDj = 2131232332;
        public static final int drawableIdDk = 2131232410;
        public static final int drawableIdDl = 2131232502;
        /**
         * drawableIdE at 2131230880 is 2 above drawableIdD. drawableIdH at 2131230885 is 3 above
         * drawableIdG, and drawableIdR and drawableIdS each sit 2 above their predecessor.
         */
        public static final int drawableIdE = 2131230880;
        public static final int drawableIdE0 = 2131230946;
        public static final int drawableIdE1 = 2131231023;
        public static final int drawableIdE2 = 2131231082;
        public static final int drawableIdE3 = 2131231146;
        public static final int drawableIdE4 = 2131231211;
        public static final int drawableIdE5 = 2131231270;
        public static final int drawableIdE6 = 2131231338;
        public static final int drawableIdE7 = 2131231391;
        public static final int drawableIdE8 = 2131231532;
        public static final int drawableIdE9 = 2131231589;
        public static final int drawableIdEa = 2131231654;
        public static final int drawableIdEb = 2131231717;
        public static final int drawableIdEc = 2131231770;
        public static final int drawableIdEd = 2131231829;
        public static final int drawableIdEe = 2131231901;
        public static final int drawableIdEf = 2131231966;
        public static final int drawableIdEg = 2131232022;
        public static final int drawableIdEh = 2131232087;
        public static final int drawableIdEi = 2131232169;
        public static final int drawableIdEj = 2131232333;
        public static final int drawableIdEk = 2131232411;
        public static final int drawableIdEl = 2131232503;
        public static final int drawableIdF = 2131230881;
        public static final int drawableIdF0 = 2131230947;
        public static final int drawableIdF1 = 2131231024;
        public static final int drawableIdF2 = 2131231083;
        public static final int drawableIdF3 = 2131231147;
        public static final int drawableIdF4 = 2131231212;
        public static final int drawableIdF5 = 2131231271;
        public static final int drawableIdF6 = 2131231339;
        /**
         * drawableIdF7 is 2131231472, 81 above drawableIdE7 at 2131231391. That is the one wide
         * step in the 7-suffixed column; every other step there is 1, so A7 to E7 and F7 to W7 are
         * two consecutive runs.
         */
        public static final int drawableIdF7 = 2131231472;
        public static final int drawableIdF8 = 2131231533;
        public static final int drawableIdF9 = 2131231590;
        public static final int drawableIdFa = 2131231655;
        public static final int drawableIdFb = 2131231718;
        public static final int drawableIdFc = 2131231771;
        public static final int drawableIdFd = 2131231830;
        public static final int drawableIdFe = 2131231907;
        public static final int drawableIdFf = 2131231967;
        public static final int drawableIdFg = 2131232023;
        public static final int drawableIdFh = 2131232088;
        public static final int drawableIdFi = 2131232170;
        public static final int drawableIdFj = 2131232334;
        public static final int drawableIdFk = 2131232412;
        public static final int drawableIdFl = 2131232504;
        public static final int drawableIdG = 2131230882;
        public static final int drawableIdG0 = 2131230948;
        public static final int drawableIdG1 = 2131231025;
        public static final int drawableIdG2 = 2131231084;
        public static final int drawableIdG3 = 2131231148;
        public static final int drawableIdG4 = 2131231213;
        public static final int drawableIdG5 = 2131231272;
        public static final int drawableIdG6 = 2131231341;
        public static final int drawableIdG7 = 2131231473;
        public static final int drawableIdG8 = 2131231534;
        public static final int drawableIdG9 = 2131231591;
        public static final int drawableIdGa = 2131231656;
        public static final int drawableIdGb = 2131231719;
        public static final int drawableIdGc = 2131231772;
        public static final int drawableIdGd = 2131231831;
        public static final int drawableIdGe = 2131231908;
        public static final int drawableIdGf = 2131231968;
        public static final int drawableIdGg = 2131232024;
        public static final int drawableIdGh = 2131232089;
        public static final int drawableIdGi = 2131232171;
        public static final int drawableIdGj = 2131232335;
        public static final int drawableIdGk = 2131232413;
        public static final int drawableIdGl = 2131232507;
        public static final int drawableIdH = 2131230885;
        public static final int drawableIdH0 = 2131230949;
        public static final int drawableIdH1 = 2131231026;
        public static final int drawableIdH2 = 2131231085;
        public static final int drawableIdH3 = 2131231149;
        public static final int drawableIdH4 = 2131231214;
        public static final int drawableIdH5 = 2131231273;
        public static final int drawableIdH6 = 2131231342;
        public static final int drawableIdH7 = 2131231474;
        public static final int drawableIdH8 = 2131231535;
        public static final int drawableIdH9 = 2131231592;
        public static final int drawableIdHa = 2131231658;
        public static final int drawableIdHb = 2131231720;
        public static final int drawableIdHc = 2131231773;
        public static final int drawableIdHd = 2131231834;
        public static final int drawableIdHe = 2131231909;
        public static final int drawableIdHf = 2131231969;
        public static final int drawableIdHg = 2131232025;
        public static final int drawableIdHh = 2131232090;
        public static final int drawableIdHi = 2131232172;
        public static final int drawableIdHj = 2131232336;
        public static final int drawableIdHk = 2131232416;
        public static final int drawableIdHl = 2131232508;
        public static final int drawableIdI = 2131230886;
        public static final int drawableIdI0 = 2131230950;
        public static final int drawableIdI1 = 2131231027;
        public static final int drawableIdI2 = 2131231086;
        public static final int drawableIdI3 = 2131231150;
        public static final int drawableIdI4 = 2131231216;
        public static final int drawableIdI5 = 2131231274;
        public static final int drawableIdI6 = 2131231343;
        public static final int drawableIdI7 = 2131231475;
        public static final int drawableIdI8 = 2131231536;
        public static final int drawableIdI9 = 2131231593;
        public static final int drawableIdIa = 2131231659;
        public static final int drawableIdIb = 2131231721;
        public static final int drawableIdIc = 2131231774;
        public static final int drawableIdId = 2131231836;
        public static final int drawableIdIe = 2131231910;
        public static final int drawableIdIf = 2131231970;
        public static final int drawableIdIg = 2131232026;
        public static final int drawableIdIh = 2131232091;
        public static final int drawableIdIi = 2131232173;
        public static final int drawableIdIj = 2131232337;
        public static final int drawableIdIk = 2131232417;
        public static final int drawableIdIl = 2131232509;
        public static final int drawableIdJ = 2131230887;
        public static final int drawableIdJ0 = 2131230951;
        public static final int drawableIdJ1 = 2131231030;
        public static final int drawableIdJ2 = 2131231087;
        public static final int drawableIdJ3 = 2131231151;
        public static final int drawableIdJ4 = 2131231217;
        public static final int drawableIdJ5 = 2131231275;
        public static final int drawableIdJ6 = 2131231344;
        public static final int drawableIdJ7 = 2131231476;
        public static final int drawableIdJ8 = 2131231537;
        public static final int drawableIdJ9 = 2131231594;
        public static final int drawableIdJa = 2131231660;
        public static final int drawableIdJb = 2131231723;
        public static final int drawableIdJc = 2131231775;
        public static final int drawableIdJd = 2131231837;
        public static final int drawableIdJe = 2131231911;
        public static final int drawableIdJf = 2131231971;
        public static final int drawableIdJg = 2131232027;
        public static final int drawableIdJh = 2131232092;
        public static final int drawableIdJi = 2131232174;
        public static final int drawableIdJj = 2131232338;
        public static final int drawableIdJk = 2131232420;
        /**
         * drawableIdJl is the largest value in the holder, 16,251,137 below Integer.MAX_VALUE
         * (2147483647). The l-suffixed column holds ten fields, A to J, from 2131232499 to
         * 2131232510, with one step of 3 between Fl and Gl.
         */
        public static final int drawableIdJl = 2131232510;
        /**
         * From letter K on, each block ends at suffix k. The k column spans drawableIdAk at
         * 2131232407 to drawableIdWk at 2131232434, rising by 1 to 3 per letter.
         */
        public static final int drawableIdK = 2131230888;
        public static final int drawableIdK0 = 2131230952;
        public static final int drawableIdK1 = 2131231031;
        public static final int drawableIdK2 = 2131231088;
        public static final int drawableIdK3 = 2131231152;
        public static final int drawableIdK4 = 2131231219;
        public static final int drawableIdK5 = 2131231276;
        public static final int drawableIdK6 = 2131231345;
        public static final int drawableIdK7 = 2131231477;
        public static final int drawableIdK8 = 2131231538;
        public static final int drawableIdK9 = 2131231595;
        public static final int drawableIdKa = 2131231661;
        public static final int drawableIdKb = 2131231724;
        public static final int drawableIdKc = 2131231776;
        public static final int drawableIdKd = 2131231838;
        public static final int drawableIdKe = 2131231912;
        public static final int drawableIdKf = 2131231972;
        public static final int drawableIdKg = 2131232028;
        public static final int drawableIdKh = 2131232093;
        public static final int drawableIdKi = 2131232176;
        public static final int drawableIdKj = 2131232339;
        public static final int drawableIdKk = 2131232421;
        public static final int drawableIdL = 2131230889;
        public static final int drawableIdL0 = 2131230953;
        public static final int drawableIdL1 = 2131231032;
        public static final int drawableIdL2 = 2131231089;
        public static final int drawableIdL3 = 2131231153;
        public static final int drawableIdL4 = 2131231220;
        public static final int drawableIdL5 = 2131231277;
        public static final int drawableIdL6 = 2131231346;
        public static final int drawableIdL7 = 2131231478;
        public static final int drawableIdL8 = 2131231539;
        public static final int drawableIdL9 = 2131231596;
        public static final int drawableIdLa = 2131231662;
        public static final int drawableIdLb = 2131231725;
        public static final int drawableIdLc = 2131231777;
        public static final int drawableIdLd = 2131231839;
        public static final int drawableIdLe = 2131231913;
        public static final int drawableIdLf = 2131231973;
        public static final int drawableIdLg = 2131232029;
        public static final int drawableIdLh = 2131232094;
        public static final int drawableIdLi = 2131232177;
        public static final int drawableIdLj = 2131232343;
        public static final int drawableIdLk = 2131232423;
        public static final int drawableIdM = 2131230890;
        public static final int drawableIdM0 = 2131230954;
        public static final int drawableIdM1 = 2131231033;
        public static final int drawableIdM2 = 2131231092;
        public static final int drawableIdM3 = 2131231154;
        public static final int drawableIdM4 = 2131231221;
        public static final int drawableIdM5 = 2131231278;
        public static final int drawableIdM6 = 2131231347;
        public static final int drawableIdM7 = 2131231479;
        public static final int drawableIdM8 = 2131231540;
        public static final int drawableIdM9 = 2131231597;
        public static final int drawableIdMa = 2131231663;
        public static final int drawableIdMb = 2131231726;
        public static final int drawableIdMc = 2131231778;
        public static final int drawableIdMd = 2131231842;
        public static final int drawableIdMe = 2131231914;
        public static final int drawableIdMf = 2131231974;
        public static final int drawableIdMg = 2131232030;
        public static final int drawableIdMh = 2131232095;
        /**
         * In the i-suffixed column, drawableIdMi at 2131232196 is 19 above drawableIdLi.
         * drawableIdPi at 2131232215 is 17 above drawableIdOi, and drawableIdQi at 2131232234 is
         * 19 above that.
         */
        public static final int drawableIdMi = 2131232196;
        public static final int drawableIdMj = 2131232344;
        public static final int drawableIdMk = 2131232424;
        public static final int drawableIdN = 2131230891;
        public static final int drawableIdN0 = 2131230955;
        public static final int drawableIdN1 = 2131231034;
        public static final int drawableIdN2 = 2131231099;
        public static final int drawableIdN3 = 2131231155;
        public static final int drawableIdN4 = 2131231222;
        public static final int drawableIdN5 = 2131231279;
        public static final int drawableIdN6 = 2131231348;
        public static final int drawableIdN7 = 2131231480;
        public static final int drawableIdN8 = 2131231541;
        public static final int drawableIdN9 = 2131231598;
        public static final int drawableIdNa = 2131231664;
        public static final int drawableIdNb = 2131231727;
        public static final int drawableIdNc = 2131231779;
        public static final int drawableIdNd = 2131231846;
        public static final int drawableIdNe = 2131231915;
        public static final int drawableIdNf = 2131231975;
        public static final int drawableIdNg = 2131232031;
        public static final int drawableIdNh = 2131232096;
        public static final int drawableIdNi = 2131232197;
        public static final int drawableIdNj = 2131232345;
        public static final int drawableIdNk = 2131232425;
        public static final int drawableIdO = 2131230892;
        public static final int drawableIdO0 = 2131230956;
        public static final int drawableIdO1 = 2131231035;
        public static final int drawableIdO2 = 2131231100;
        public static final int drawableIdO3 = 2131231156;
        public static final int drawableIdO4 = 2131231223;
        public static final int drawableIdO5 = 2131231280;
        public static final int drawableIdO6 = 2131231349;
        public static final int drawableIdO7 = 2131231481;
        public static final int drawableIdO8 = 2131231542;
        public static final int drawableIdO9 = 2131231599;
        public static final int drawableIdOa = 2131231666;
        public static final int drawableIdOb = 2131231728;
        public static final int drawableIdOc = 2131231780;
        public static final int drawableIdOd = 2131231847;
        public static final int drawableIdOe = 2131231916;
        public static final int drawableIdOf = 2131231976;
        public static final int drawableIdOg = 2131232032;
        public static final int drawableIdOh = 2131232097;
        public static final int drawableIdOi = 2131232198;
        public static final int drawableIdOj = 2131232346;
        public static final int drawableIdOk = 2131232426;
        public static final int drawableIdP = 2131230893;
        public static final int drawableIdP0 = 2131230957;
        public static final int drawableIdP1 = 2131231036;
        public static final int drawableIdP2 = 2131231101;
        public static final int drawableIdP3 = 2131231157;
        public static final int drawableIdP4 = 2131231224;
        public static final int drawableIdP5 = 2131231282;
        public static final int drawableIdP6 = 2131231350;
        public static final int drawableIdP7 = 2131231482;
        public static final int drawableIdP8 = 2131231543;
        public static final int drawableIdP9 = 2131231600;
        public static final int drawableIdPa = 2131231668;
        public static final int drawableIdPb = 2131231729;
        public static final int drawableIdPc = 2131231781;
        public static final int drawableIdPd = 2131231848;
        public static final int drawableIdPe = 2131231917;
        public static final int drawableIdPf = 2131231977;
        public static final int drawableIdPg = 2131232033;
        public static final int drawableIdPh = 2131232098;
        public static final int drawableIdPi = 2131232215;
        public static final int drawableIdPj = 2131232347;
        public static final int drawableIdPk = 2131232427;
        public static final int drawableIdQ = 2131230894;
        public static final int drawableIdQ0 = 2131230958;
        public static final int drawableIdQ1 = 2131231037;
        public static final int drawableIdQ2 = 2131231102;
        public static final int drawableIdQ3 = 2131231158;
        public static final int drawableIdQ4 = 2131231225;
        /**
         * drawableIdQ5 at 2131231293 is 11 above drawableIdP5 at 2131231282, the only step of more
         * than 2 in the 5-suffixed column. O5 to P5 is a step of 2, and every other step is 1.
         */
        public static final int drawableIdQ5 = 2131231293;
        public static final int drawableIdQ6 = 2131231351;
        public static final int drawableIdQ7 = 2131231483;
        public static final int drawableIdQ8 = 2131231544;
        public static final int drawableIdQ9 = 2131231601;
        public static final int drawableIdQa = 2131231669;
        public static final int drawableIdQb = 2131231730;
        public static final int drawableIdQc = 2131231782;
        public static final int drawableIdQd = 2131231849;
        public static final int drawableIdQe = 2131231918;
        public static final int drawableIdQf = 2131231978;
        public static final int drawableIdQg = 2131232034;
        public static final int drawableIdQh = 2131232101;
        public static final int drawableIdQi = 2131232234;
        public static final int drawableIdQj = 2131232348;
        public static final int drawableIdQk = 2131232428;
        public static final int drawableIdR = 2131230896;
        public static final int drawableIdR0 = 2131230959;
        public static final int drawableIdR1 = 2131231038;
        public static final int drawableIdR2 = 2131231104;
        public static final int drawableIdR3 = 2131231159;
        public static final int drawableIdR4 = 2131231226;
        public static final int drawableIdR5 = 2131231294;
        public static final int drawableIdR6 = 2131231352;
        public static final int drawableIdR7 = 2131231484;
        public static final int drawableIdR8 = 2131231545;
        public static final int drawableIdR9 = 2131231602;
        public static final int drawableIdRa = 2131231670;
        public static final int drawableIdRb = 2131231731;
        public static final int drawableIdRc = 2131231783;
        public static final int drawableIdRd = 2131231850;
        public static final int drawableIdRe = 2131231919;
        public static final int drawableIdRf = 2131231979;
        public static final int drawableIdRg = 2131232035;
        public static final int drawableIdRh = 2131232107;
        public static final int drawableIdRi = 2131232235;
        public static final int drawableIdRj = 2131232349;
        public static final int drawableIdRk = 2131232429;
        public static final int drawableIdS = 2131230898;
        public static final int drawableIdS0 = 2131230960;
        public static final int drawableIdS1 = 2131231039;
        public static final int drawableIdS2 = 2131231105;
        public static final int drawableIdS3 = 2131231160;
        public static final int drawableIdS4 = 2131231228;
        public static final int drawableIdS5 = 2131231295;
        public static final int drawableIdS6 = 2131231353;
        public static final int drawableIdS7 = 2131231485;
        public static final int drawableIdS8 = 2131231546;
        public static final int drawableIdS9 = 2131231603;
        public static final int drawableIdSa = 2131231671;
        public static final int drawableIdSb = 2131231732;
        public static final int drawableIdSc = 2131231784;
        public static final int drawableIdSd = 2131231851;
        public static final int drawableIdSe = 2131231920;
        public static final int drawableIdSf = 2131231980;
        public static final int drawableIdSg = 2131232036;
        public static final int drawableIdSh = 2131232108;
        public static final int drawableIdSi = 2131232236;
        public static final int drawableIdSj = 2131232350;
        public static final int drawableIdSk = 2131232430;
        /**
         * drawableIdT at 2131230907 is 9 above drawableIdS at 2131230898, the widest step in the
         * bare-name column. From T to X the column rises by 1 per letter.
         */
        public static final int drawableIdT = 2131230907;
        public static final int drawableIdT0 = 2131230961;
        public static final int drawableIdT1 = 2131231040;
        public static final int drawableIdT2 = 2131231109;
        public static final int drawableIdT3 = 2131231161;
        public static final int drawableIdT4 = 2131231229;
        public static final int drawableIdT5 = 2131231296;
        public static final int drawableIdT6 = 2131231354;
        public static final int drawableIdT7 = 2131231486;
        public static final int drawableIdT8 = 2131231547;
        public static final int drawableIdT9 = 2131231604;
        public static final int drawableIdTa = 2131231673;
        public static final int drawableIdTb = 2131231733;
        public static final int drawableIdTc = 2131231785;
        public static final int drawableIdTd = 2131231852;
        public static final int drawableIdTe = 2131231921;
        public static final int drawableIdTf = 2131231981;
        public static final int drawableIdTg = 2131232037;
        public static final int drawableIdTh = 2131232109;
        public static final int drawableIdTi = 2131232237;
        public static final int drawableIdTj = 2131232351;
        public static final int drawableIdTk = 2131232431;
        public static final int drawableIdU = 2131230908;
        public static final int drawableIdU0 = 2131230962;
        public static final int drawableIdU1 = 2131231041;
        public static final int drawableIdU2 = 2131231110;
        public static final int drawableIdU3 = 2131231162;
        public static final int drawableIdU4 = 2131231231;
        public static final int drawableIdU5 = 2131231297;
        public static final int drawableIdU6 = 2131231355;
        public static final int drawableIdU7 = 2131231487;
        public static final int drawableIdU8 = 2131231548;
        public static final int drawableIdU9 = 2131231605;
        public static final int drawableIdUa = 2131231674;
        public static final int drawableIdUb = 2131231734;
        public static final int drawableIdUc = 2131231786;
        public static final int drawableIdUd = 2131231853;
        public static final int drawableIdUe = 2131231922;
        public static final int drawableIdUf = 2131231982;
        public static final int drawableIdUg = 2131232038;
        public static final int drawableIdUh = 2131232110;
        public static final int drawableIdUi = 2131232238;
        public static final int drawableIdUj = 2131232352;
        public static final int drawableIdUk = 2131232432;
        public static final int drawableIdV = 2131230909;
        public static final int drawableIdV0 = 2131230963;
        public static final int drawableIdV1 = 2131231042;
        public static final int drawableIdV2 = 2131231111;
        public static final int drawableIdV3 = 2131231163;
        public static final int drawableIdV4 = 2131231233;
        public static final int drawableIdV5 = 2131231298;
        public static final int drawableIdV6 = 2131231356;
        public static final int drawableIdV7 = 2131231488;
        public static final int drawableIdV8 = 2131231549;
        /**
         * drawableIdV9 at 2131231608 is 3 above drawableIdU9, and drawableIdW9 is 2 above that.
         * Before V, the 9-suffixed column rises by exactly 1 per letter, from 2131231585 at A9 to
         * 2131231605 at U9.
         */
        public static final int drawableIdV9 = 2131231608;
        public static final int drawableIdVa = 2131231675;
        public static final int drawableIdVb = 2131231735;
        public static final int drawableIdVc = 2131231787;
        public static final int drawableIdVd = 2131231854;
        public static final int drawableIdVe = 2131231923;
        public static final int drawableIdVf = 2131231983;
        public static final int drawableIdVg = 2131232039;
        public static final int drawableIdVh = 2131232111;
        public static final int drawableIdVi = 2131232239;
        public static final int drawableIdVj = 2131232353;
        public static final int drawableIdVk = 2131232433;
        public static final int drawableIdW = 2131230910;
        public static final int drawableIdW0 = 2131230964;
        public static final int drawableIdW1 = 2131231043;
        public static final int drawableIdW2 = 2131231112;
        public static final int drawableIdW3 = 2131231164;
        public static final int drawableIdW4 = 2131231234;
        public static final int drawableIdW5 = 2131231299;
        public static final int drawableIdW6 = 2131231357;
        public static final int drawableIdW7 = 2131231489;
        public static final int drawableIdW8 = 2131231551;
        public static final int drawableIdW9 = 2131231610;
        public static final int drawableIdWa = 2131231676;
        public static final int drawableIdWb = 2131231736;
        public static final int drawableIdWc = 2131231789;
        public static final int drawableIdWd = 2131231855;
        public static final int drawableIdWe = 2131231924;
        public static final int drawableIdWf = 2131231984;
        public static final int drawableIdWg = 2131232040;
        public static final int drawableIdWh = 2131232112;
        /**
         * drawableIdWi at 2131232244 is 5 above drawableIdVi. The j column starts at drawableIdAj,
         * 2131232280, 36 higher, so every i value stays below every j value.
         */
        public static final int drawableIdWi = 2131232244;
        public static final int drawableIdWj = 2131232355;
        public static final int drawableIdWk = 2131232434;
        /**
         * drawableIdX, 2131230911, is the only X field and the last of the bare-name column. The
         * next value upward is drawableIdA0 at 2131230942, 31 higher, so this field is declared
         * last in the group but is 24th smallest by value.
         */
        public static final int drawableIdX = 2131230911;
    }

}
