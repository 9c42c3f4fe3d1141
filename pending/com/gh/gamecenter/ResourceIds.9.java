/*
 * Declares fixed int identifiers under readable names, so other code can use them without
 * repeating the raw numbers. Nothing here computes anything, keeps changing state or needs calls
 * in a set order. The outer class only groups two nested holders. One holds a single value; the
 * other holds fields named stringResLower or stringResSmall followed by a letter and an optional
 * digit. Every field is static final and set from an integer literal, so each is a compile-time
 * constant that javac copies into the code that reads it. A changed value therefore reaches
 * callers only after they are recompiled.
 */
package com.gh.gamecenter;

/**
 * Resource ids of the app.
 */
public final class ResourceIds {

    /**
     * Reading resourceId through this holder does not initialise the class. A static final int set
     * from a literal is a constant variable, and javac places its value directly at each use. The
     * holder's name only qualifies the field, as in ResourceIds.SingleResourceIds.resourceId.
     */
    public static final class SingleResourceIds {
        /**
         * At 2131820544 this value is 65566 below stringResSmallA at 2131886110, the lowest value
         * in StringResourceIds. It therefore lies outside the span the string constants cover, and
         * none of them can equal it.
         */
        public static final int resourceId = 2131820544;
    }

    /**
     * String resource ids.
     */
    public static final class StringResourceIds {
        /**
         * Values in this class follow an order that differs from reading order. The suffix tier
         * comes first: no digit, then 0 up to 9. Inside a tier, every stringResSmall value lies
         * below every stringResLower value, and the letters ascend inside each group. For example,
         * stringResSmallZ is 2131886139, stringResLowerA is 2131886140, stringResLowerZ is
         * 2131886165 and stringResSmallA0 is 2131886166. Each is a compile-time constant, so each
         * can serve as a switch case label or an annotation value.
         */
        public static final int stringResLowerA = 2131886140;
        /**
         * Digit suffixes do not step by a fixed amount. stringResLowerA0 is 2131886228, 88 above
         * stringResLowerA, and stringResLowerA1 at 2131886308 is 80 above A0. No constant can be
         * computed from another, so each must be read by its name.
         */
        public static final int stringResLowerA0 = 2131886228;
        public static final int stringResLowerA1 = 2131886308;
        public static final int stringResLowerA2 = 2131886442;
        public static final int stringResLowerA3 = 2131886536;
        public static final int stringResLowerA4 = 2131886658;
        public static final int stringResLowerA5 = 2131886786;
        public static final int stringResLowerA6 = 2131886943;
        public static final int stringResLowerA7 = 2131887024;
        public static final int stringResLowerA8 = 2131887154;
        public static final int stringResLowerA9 = 2131887218;
        /**
         * The letter-only stringResLower values have no gaps. A is 2131886140, B is 2131886141,
         * and so on up to Z at 2131886165, which is 25 above A for 26 letters.
         */
        public static final int stringResLowerB = 2131886141;
        public static final int stringResLowerB0 = 2131886229;
        public static final int stringResLowerB1 = 2131886309;
        public static final int stringResLowerB2 = 2131886443;
        public static final int stringResLowerB3 = 2131886537;
        /**
         * stringResLowerB4 at 2131886700 is 42 above A4 at 2131886658, the widest step between
         * neighbouring letters in the tier-4 Lower run. C4, D4 and E4 then climb by one each, from
         * 2131886701 to 2131886703.
         */
        public static final int stringResLowerB4 = 2131886700;
        public static final int stringResLowerB5 = 2131886787;
        public static final int stringResLowerB6 = 2131886944;
        public static final int stringResLowerB7 = 2131887028;
        public static final int stringResLowerB8 = 2131887155;
        public static final int stringResLowerB9 = 2131887219;
        /**
         * stringResLowerC7 at 2131887029 is one above B7 at 2131887028, while B7 is four above A7
         * at 2131887024. The spacing between letters varies inside a tier, so the step between two
         * letters in one tier says nothing about the step in the next.
         */
        public static final int stringResLowerC = 2131886142;
        public static final int stringResLowerC0 = 2131886230;
        public static final int stringResLowerC1 = 2131886310;
        public static final int stringResLowerC2 = 2131886444;
        public static final int stringResLowerC3 = 2131886538;
        public static final int stringResLowerC4 = 2131886701;
        public static final int stringResLowerC5 = 2131886788;
        public static final int stringResLowerC6 = 2131886945;
        public static final int stringResLowerC7 = 2131887029;
        public static final int stringResLowerC8 = 2131887156;
        public static final int stringResLowerC9 = 2131887220;
        public static final int stringResLowerD = 2131886143;
        /**
         * stringResLowerD0 is 2131886231 and stringResLowerE0 is 2131886234, so the tier-0 run
         * skips two integers here. The constants do not fill every number in their span, and
         * nothing here shows whether the skipped numbers are used elsewhere.
         */
        public static final int stringResLowerD0 = 2131886231;
        public static final int stringResLowerD1 = 2131886311;
        public static final int stringResLowerD2 = 2131886445;
        public static final int stringResLowerD3 = 2131886539;
        public static final int stringResLowerD4 = 2131886702;
        public static final int stringResLowerD5 = 2131886789;
        public static final int stringResLowerD6 = 2131886946;
        /**
         * stringResLowerD7 at 2131887039 is ten above C7 at 2131887029, the widest
         * letter-to-letter step among the tier-7 Lower values. From D7 the run climbs mostly by
         * one and ends at Z7 with 2131887063.
         */
        public static final int stringResLowerD7 = 2131887039;
        public static final int stringResLowerD8 = 2131887157;
        public static final int stringResLowerD9 = 2131887221;
        public static final int stringResLowerE = 2131886144;
        public static final int stringResLowerE0 = 2131886234;
        public static final int stringResLowerE1 = 2131886313;
        public static final int stringResLowerE2 = 2131886446;
        public static final int stringResLowerE3 = 2131886540;
        public static final int stringResLowerE4 = 2131886703;
        public static final int stringResLowerE5 = 2131886790;
        public static final int stringResLowerE6 = 2131886947;
        public static final int stringResLowerE7 = 2131887040;
        public static final int stringResLowerE8 = 2131887158;
        /**
         * stringResLowerE9 at 2131887224 is three above D9 at 2131887221. A9 through D9 climb by
         * one each, from 2131887218 to 2131887221.
         */
        public static final int stringResLowerE9 = 2131887224;
        public static final int stringResLowerF = 2131886145;
        /**
         * stringResLowerF0 at 2131886239 is five above E0, and G0 at 2131886241 is two above F0.
         * Like the skip before E0, these leave integers inside the tier-0 span that no field in
         * this class holds.
         */
        public static final int stringResLowerF0 = 2131886239;
        public static final int stringResLowerF1 = 2131886314;
        public static final int stringResLowerF2 = 2131886447;
        public static final int stringResLowerF3 = 2131886541;
        public static final int stringResLowerF4 = 2131886704;
        /**
         * stringResLowerF5 at 2131886792 is two above E5 at 2131886790, so 2131886791 lies between
         * them without a field of its own here.
         */
        public static final int stringResLowerF5 = 2131886792;
        public static final int stringResLowerF6 = 2131886948;
        public static final int stringResLowerF7 = 2131887041;
        public static final int stringResLowerF8 = 2131887160;
        public static final int stringResLowerF9 = 2131887225;
        public static final int stringResLowerG = 2131886146;
        public static final int stringResLowerG0 = 2131886241;
        public static final int stringResLowerG1 = 2131886315;
        public static final int stringResLowerG2 = 2131886448;
        public static final int stringResLowerG3 = 2131886542;
        public static final int stringResLowerG4 = 2131886705;
        public static final int stringResLowerG5 = 2131886793;
        public static final int stringResLowerG6 = 2131886949;
        public static final int stringResLowerG7 = 2131887042;
        public static final int stringResLowerG8 = 2131887161;
        public static final int stringResLowerG9 = 2131887226;
        public static final int stringResLowerH = 2131886147;
        public static final int stringResLowerH0 = 2131886242;
        public static final int stringResLowerH1 = 2131886317;
        public static final int stringResLowerH2 = 2131886449;
        public static final int stringResLowerH3 = 2131886543;
        public static final int stringResLowerH4 = 2131886706;
        public static final int stringResLowerH5 = 2131886795;
        public static final int stringResLowerH6 = 2131886950;
        public static final int stringResLowerH7 = 2131887043;
        /**
         * stringResLowerH8 at 2131887163 is two above G8 at 2131887161, and I8 follows at
         * 2131887164. Within tier 8 the Lower values rise by one to six between neighbouring
         * letters, the six being the step from L8 to M8.
         */
        public static final int stringResLowerH8 = 2131887163;
        public static final int stringResLowerH9 = 2131887227;
        public static final int stringResLowerI = 2131886148;
        public static final int stringResLowerI0 = 2131886243;
        public static final int stringResLowerI1 = 2131886318;
        public static final int stringResLowerI2 = 2131886450;
        public static final int stringResLowerI3 = 2131886544;
        public static final int stringResLowerI4 = 2131886707;
        public static final int stringResLowerI5 = 2131886796;
        public static final int stringResLowerI6 = 2131886951;
        public static final int stringResLowerI7 = 2131887044;
        public static final int stringResLowerI8 = 2131887164;
        public static final int stringResLowerI9 = 2131887228;
        public static final int stringResLowerJ = 2131886149;
        public static final int stringResLowerJ0 = 2131886244;
        public static final int stringResLowerJ1 = 2131886319;
        public static final int stringResLowerJ2 = 2131886451;
        public static final int stringResLowerJ3 = 2131886546;
        public static final int stringResLowerJ4 = 2131886709;
        public static final int stringResLowerJ5 = 2131886797;
        public static final int stringResLowerJ6 = 2131886952;
        public static final int stringResLowerJ7 = 2131887045;
        public static final int stringResLowerJ8 = 2131887165;
        public static final int stringResLowerJ9 = 2131887229;
        public static final int stringResLowerK = 2131886150;
        public static final int stringResLowerK0 = 2131886245;
        public static final int stringResLowerK1 = 2131886320;
        public static final int stringResLowerK2 = 2131886452;
        public static final int stringResLowerK3 = 2131886547;
        public static final int stringResLowerK4 = 2131886711;
        public static final int stringResLowerK5 = 2131886798;
        public static final int stringResLowerK6 = 2131886953;
        public static final int stringResLowerK7 = 2131887046;
        public static final int stringResLowerK8 = 2131887167;
        public static final int stringResLowerK9 = 2131887230;
        public static final int stringResLowerL = 2131886151;
        /**
         * stringResLowerL0 at 2131886254 is nine above K0 at 2131886245, the widest step in the
         * tier-0 Lower run. From M0 onward the run climbs mostly by one and ends at Z0 with
         * 2131886269.
         */
        public static final int stringResLowerL0 = 2131886254;
        public static final int stringResLowerL1 = 2131886321;
        public static final int stringResLowerL2 = 2131886453;
        public static final int stringResLowerL3 = 2131886548;
        public static final int stringResLowerL4 = 2131886712;
        public static final int stringResLowerL5 = 2131886799;
        public static final int stringResLowerL6 = 2131886954;
        public static final int stringResLowerL7 = 2131887047;
        public static final int stringResLowerL8 = 2131887169;
        public static final int stringResLowerL9 = 2131887231;
        public static final int stringResLowerM = 2131886152;
        public static final int stringResLowerM0 = 2131886255;
        public static final int stringResLowerM1 = 2131886323;
        public static final int stringResLowerM2 = 2131886454;
        public static final int stringResLowerM3 = 2131886549;
        public static final int stringResLowerM4 = 2131886713;
        public static final int stringResLowerM5 = 2131886800;
        public static final int stringResLowerM6 = 2131886955;
        public static final int stringResLowerM7 = 2131887048;
        public static final int stringResLowerM8 = 2131887175;
        public static final int stringResLowerM9 = 2131887232;
        public static final int stringResLowerN = 2131886153;
        public static final int stringResLowerN0 = 2131886256;
        public static final int stringResLowerN1 = 2131886324;
        public static final int stringResLowerN2 = 2131886455;
        public static final int stringResLowerN3 = 2131886550;
        public static final int stringResLowerN4 = 2131886714;
        public static final int stringResLowerN5 = 2131886801;
        public static final int stringResLowerN6 = 2131886956;
        public static final int stringResLowerN7 = 2131887049;
        public static final int stringResLowerN8 = 2131887176;
        public static final int stringResLowerN9 = 2131887233;
        public static final int stringResLowerO = 2131886154;
        public static final int stringResLowerO0 = 2131886257;
        public static final int stringResLowerO1 = 2131886325;
        public static final int stringResLowerO2 = 2131886456;
        public static final int stringResLowerO3 = 2131886552;
        public static final int stringResLowerO4 = 2131886715;
        public static final int stringResLowerO5 = 2131886802;
        public static final int stringResLowerO6 = 2131886957;
        public static final int stringResLowerO7 = 2131887050;
        public static final int stringResLowerO8 = 2131887177;
        public static final int stringResLowerO9 = 2131887235;
        public static final int stringResLowerP = 2131886155;
        public static final int stringResLowerP0 = 2131886258;
        public static final int stringResLowerP1 = 2131886326;
        public static final int stringResLowerP2 = 2131886457;
        public static final int stringResLowerP3 = 2131886553;
        public static final int stringResLowerP4 = 2131886716;
        public static final int stringResLowerP5 = 2131886803;
        public static final int stringResLowerP6 = 2131886958;
        public static final int stringResLowerP7 = 2131887051;
        /**
         * stringResLowerP8 at 2131887181 is four above O8 at 2131887177, and Q8 through Z8 then
         * rise by one each up to 2131887191.
         */
        public static final int stringResLowerP8 = 2131887181;
        public static final int stringResLowerP9 = 2131887236;
        public static final int stringResLowerQ = 2131886156;
        public static final int stringResLowerQ0 = 2131886259;
        public static final int stringResLowerQ1 = 2131886327;
        public static final int stringResLowerQ2 = 2131886458;
        public static final int stringResLowerQ3 = 2131886554;
        public static final int stringResLowerQ4 = 2131886717;
        public static final int stringResLowerQ5 = 2131886804;
        public static final int stringResLowerQ6 = 2131886959;
        /**
         * stringResLowerQ7 at 2131887054 is three above P7 at 2131887051. R7 through Z7 then step
         * by one, ending at 2131887063.
         */
        public static final int stringResLowerQ7 = 2131887054;
        public static final int stringResLowerQ8 = 2131887182;
        public static final int stringResLowerQ9 = 2131887237;
        public static final int stringResLowerR = 2131886157;
        public static final int stringResLowerR0 = 2131886260;
        public static final int stringResLowerR1 = 2131886328;
        public static final int stringResLowerR2 = 2131886459;
        public static final int stringResLowerR3 = 2131886555;
        public static final int stringResLowerR4 = 2131886718;
        public static final int stringResLowerR5 = 2131886805;
        public static final int stringResLowerR6 = 2131886960;
        public static final int stringResLowerR7 = 2131887055;
        public static final int stringResLowerR8 = 2131887183;
        public static final int stringResLowerR9 = 2131887238;
        public static final int stringResLowerS = 2131886158;
        public static final int stringResLowerS0 = 2131886261;
        public static final int stringResLowerS1 = 2131886329;
        public static final int stringResLowerS2 = 2131886460;
        public static final int stringResLowerS3 = 2131886556;
        public static final int stringResLowerS4 = 2131886719;
        public static final int stringResLowerS5 = 2131886806;
        public static final int stringResLowerS6 = 2131886961;
        public static final int stringResLowerS7 = 2131887056;
        public static final int stringResLowerS8 = 2131887184;
        public static final int stringResLowerS9 = 2131887240;
        public static final int stringResLowerT = 2131886159;
        public static final int stringResLowerT0 = 2131886262;
        public static final int stringResLowerT1 = 2131886331;
        /**
         * stringResLowerT2 at 2131886463 is three above S2 at 2131886460, and V2 at 2131886467 is
         * three above U2 at 2131886464. The tier-2 Lower run has several small gaps of this kind
         * before it ends at Z2.
         */
        public static final int stringResLowerT2 = 2131886463;
        public static final int stringResLowerT3 = 2131886557;
        public static final int stringResLowerT4 = 2131886720;
        public static final int stringResLowerT5 = 2131886808;
        public static final int stringResLowerT6 = 2131886962;
        public static final int stringResLowerT7 = 2131887057;
        public static final int stringResLowerT8 = 2131887185;
        public static final int stringResLowerT9 = 2131887241;
        public static final int stringResLowerU = 2131886160;
        public static final int stringResLowerU0 = 2131886263;
        public static final int stringResLowerU1 = 2131886332;
        public static final int stringResLowerU2 = 2131886464;
        public static final int stringResLowerU3 = 2131886559;
        public static final int stringResLowerU4 = 2131886721;
        public static final int stringResLowerU5 = 2131886809;
        public static final int stringResLowerU6 = 2131886963;
        public static final int stringResLowerU7 = 2131887058;
        public static final int stringResLowerU8 = 2131887186;
        public static final int stringResLowerU9 = 2131887242;
        public static final int stringResLowerV = 2131886161;
        public static final int stringResLowerV0 = 2131886264;
        public static final int stringResLowerV1 = 2131886333;
        public static final int stringResLowerV2 = 2131886467;
        public static final int stringResLowerV3 = 2131886560;
        public static final int stringResLowerV4 = 2131886722;
        public static final int stringResLowerV5 = 2131886810;
        public static final int stringResLowerV6 = 2131886964;
        public static final int stringResLowerV7 = 2131887059;
        public static final int stringResLowerV8 = 2131887187;
        /**
         * stringResLowerV9, at 2131887243, holds the largest value in StringResourceIds. Fields
         * declared after it hold smaller values, because the groups that follow it in reading
         * order end at suffix 8.
         */
        public static final int stringResLowerV9 = 2131887243;
        public static final int stringResLowerW = 2131886162;
        public static final int stringResLowerW0 = 2131886265;
        public static final int stringResLowerW1 = 2131886334;
        public static final int stringResLowerW2 = 2131886468;
        public static final int stringResLowerW3 = 2131886561;
        public static final int stringResLowerW4 = 2131886723;
        public static final int stringResLowerW5 = 2131886811;
        public static final int stringResLowerW6 = 2131886965;
        public static final int stringResLowerW7 = 2131887060;
        /**
         * stringResLowerW8 at 2131887188 begins the last four tier-8 Lower values. X8, Y8 and Z8
         * follow one apart, at 2131887189, 2131887190 and 2131887191.
         */
        public static final int stringResLowerW8 = 2131887188;
        public static final int stringResLowerX = 2131886163;
        public static final int stringResLowerX0 = 2131886266;
        public static final int stringResLowerX1 = 2131886335;
        public static final int stringResLowerX2 = 2131886469;
        public static final int stringResLowerX3 = 2131886562;
        public static final int stringResLowerX4 = 2131886724;
        public static final int stringResLowerX5 = 2131886812;
        public static final int stringResLowerX6 = 2131886966;
        public static final int stringResLowerX7 = 2131887061;
        public static final int stringResLowerX8 = 2131887189;
        public static final int stringResLowerY = 2131886164;
        public static final int stringResLowerY0 = 2131886268;
        public static final int stringResLowerY1 = 2131886336;
        public static final int stringResLowerY2 = 2131886470;
        public static final int stringResLowerY3 = 2131886563;
        /**
         * stringResLowerY4 at 2131886727 is three above X4 at 2131886724, and Z4 at 2131886731 is
         * four above Y4. Z4 is the highest tier-4 value, just below stringResSmallA5 at
         * 2131886732.
         */
        public static final int stringResLowerY4 = 2131886727;
        public static final int stringResLowerY5 = 2131886813;
        public static final int stringResLowerY6 = 2131886967;
        public static final int stringResLowerY7 = 2131887062;
        public static final int stringResLowerY8 = 2131887190;
        /**
         * stringResLowerZ at 2131886165 closes the letter-only Lower run. The next value up,
         * 2131886166, belongs to stringResSmallA0, where tier 0 begins.
         */
        public static final int stringResLowerZ = 2131886165;
        public static final int stringResLowerZ0 = 2131886269;
        public static final int stringResLowerZ1 = 2131886337;
        /**
         * stringResLowerZ2 at 2131886475 is five above Y2 at 2131886470. The next value among
         * these fields, stringResSmallA3 at 2131886478, is three higher still, so the move from
         * tier 2 to tier 3 also leaves a gap.
         */
        public static final int stringResLowerZ2 = 2131886475;
        public static final int stringResLowerZ3 = 2131886564;
        public static final int stringResLowerZ4 = 2131886731;
        public static final int stringResLowerZ5 = 2131886814;
        public static final int stringResLowerZ6 = 2131886968;
        public static final int stringResLowerZ7 = 2131887063;
        /**
         * stringResLowerZ8 at 2131887191 is directly followed in value by stringResSmallA9 at
         * 2131887192. This matches the tier-first order: every tier-8 value sits below every
         * tier-9 value.
         */
        public static final int stringResLowerZ8 = 2131887191;
        /**
         * The letter-only stringResSmall values start at 2131886110, the smallest in this class,
         * and run to stringResSmallZ at 2131886139. That span of 30 integers holds 26 constants,
         * because no letter here has 2131886112, 2131886113, 2131886115 or 2131886127.
         */
        public static final int stringResSmallA = 2131886110;
        /**
         * stringResSmallA0 at 2131886166 opens tier 0, one above stringResLowerZ. The tier-0 Small
         * run ends at Z0 with 2131886227, one below stringResLowerA0, so the Small and Lower runs
         * of this tier touch without a gap.
         */
        public static final int stringResSmallA0 = 2131886166;
        public static final int stringResSmallA1 = 2131886270;
        public static final int stringResSmallA2 = 2131886338;
        public static final int stringResSmallA3 = 2131886478;
        public static final int stringResSmallA4 = 2131886565;
        public static final int stringResSmallA5 = 2131886732;
        public static final int stringResSmallA6 = 2131886815;
        public static final int stringResSmallA7 = 2131886969;
        /**
         * stringResSmallA8 at 2131887086 is 23 above stringResLowerZ7 at 2131887063, the highest
         * tier-7 value. stringResSmallB8 at 2131887121 is a further 35 higher, the largest step
         * inside the tier-8 Small run, which then climbs by one to five per letter.
         */
        public static final int stringResSmallA8 = 2131887086;
        public static final int stringResSmallA9 = 2131887192;
        public static final int stringResSmallB = 2131886111;
        public static final int stringResSmallB0 = 2131886167;
        public static final int stringResSmallB1 = 2131886271;
        public static final int stringResSmallB2 = 2131886339;
        public static final int stringResSmallB3 = 2131886479;
        public static final int stringResSmallB4 = 2131886566;
        public static final int stringResSmallB5 = 2131886733;
        public static final int stringResSmallB6 = 2131886816;
        public static final int stringResSmallB7 = 2131886970;
        public static final int stringResSmallB8 = 2131887121;
        public static final int stringResSmallB9 = 2131887193;
        /**
         * stringResSmallC at 2131886114 is three above B at 2131886111, and C2 at 2131886342 is
         * three above B2 at 2131886339. C0 and C1, however, sit only one above B0 and B1. A gap in
         * one tier does not carry over to another.
         */
        public static final int stringResSmallC = 2131886114;
        public static final int stringResSmallC0 = 2131886168;
        public static final int stringResSmallC1 = 2131886272;
        public static final int stringResSmallC2 = 2131886342;
        public static final int stringResSmallC3 = 2131886480;
        public static final int stringResSmallC4 = 2131886567;
        public static final int stringResSmallC5 = 2131886736;
        public static final int stringResSmallC6 = 2131886817;
        public static final int stringResSmallC7 = 2131886971;
        public static final int stringResSmallC8 = 2131887124;
        public static final int stringResSmallC9 = 2131887194;
        public static final int stringResSmallD = 2131886116;
        public static final int stringResSmallD0 = 2131886169;
        public static final int stringResSmallD1 = 2131886273;
        public static final int stringResSmallD2 = 2131886344;
        public static final int stringResSmallD3 = 2131886481;
        public static final int stringResSmallD4 = 2131886568;
        public static final int stringResSmallD5 = 2131886738;
        public static final int stringResSmallD6 = 2131886818;
        public static final int stringResSmallD7 = 2131886972;
        public static final int stringResSmallD8 = 2131887125;
        public static final int stringResSmallD9 = 2131887195;
        public static final int stringResSmallE = 2131886117;
        public static final int stringResSmallE0 = 2131886170;
        public static final int stringResSmallE1 = 2131886274;
        public static final int stringResSmallE2 = 2131886345;
        public static final int stringResSmallE3 = 2131886482;
        public static final int stringResSmallE4 = 2131886569;
        public static final int stringResSmallE5 = 2131886739;
        /**
         * stringResSmallE6 at 2131886821 is three above D6 at 2131886818. F6 through N6 then step
         * by one, from 2131886822 to 2131886830.
         */
        public static final int stringResSmallE6 = 2131886821;
        public static final int stringResSmallE7 = 2131886973;
        public static final int stringResSmallE8 = 2131887126;
        public static final int stringResSmallE9 = 2131887196;
        public static final int stringResSmallF = 2131886118;
        public static final int stringResSmallF0 = 2131886171;
        public static final int stringResSmallF1 = 2131886275;
        public static final int stringResSmallF2 = 2131886346;
        /**
         * stringResSmallF3 at 2131886486 is four above E3 at 2131886482. In tier 5, F5 at
         * 2131886748 is nine above E5 at 2131886739. Neighbouring letters can lie close in one
         * tier and further apart in another.
         */
        public static final int stringResSmallF3 = 2131886486;
        public static final int stringResSmallF4 = 2131886571;
        public static final int stringResSmallF5 = 2131886748;
        public static final int stringResSmallF6 = 2131886822;
        public static final int stringResSmallF7 = 2131886974;
        public static final int stringResSmallF8 = 2131887127;
        public static final int stringResSmallF9 = 2131887197;
        public static final int stringResSmallG = 2131886119;
        public static final int stringResSmallG0 = 2131886172;
        public static final int stringResSmallG1 = 2131886276;
        public static final int stringResSmallG2 = 2131886348;
        public static final int stringResSmallG3 = 2131886487;
        public static final int stringResSmallG4 = 2131886573;
        public static final int stringResSmallG5 = 2131886749;
        public static final int stringResSmallG6 = 2131886823;
        public static final int stringResSmallG7 = 2131886975;
        public static final int stringResSmallG8 = 2131887128;
        public static final int stringResSmallG9 = 2131887198;
        public static final int stringResSmallH = 2131886120;
        public static final int stringResSmallH0 = 2131886173;
        public static final int stringResSmallH1 = 2131886277;
        public static final int stringResSmallH2 = 2131886349;
        public static final int stringResSmallH3 = 2131886488;
        public static final int stringResSmallH4 = 2131886574;
        public static final int stringResSmallH5 = 2131886751;
        public static final int stringResSmallH6 = 2131886824;
        public static final int stringResSmallH7 = 2131886976;
        public static final int stringResSmallH8 = 2131887131;
        public static final int stringResSmallH9 = 2131887199;
        public static final int stringResSmallI = 2131886121;
        public static final int stringResSmallI0 = 2131886174;
        public static final int stringResSmallI1 = 2131886278;
        public static final int stringResSmallI2 = 2131886350;
        public static final int stringResSmallI3 = 2131886489;
        /**
         * stringResSmallI4 at 2131886584 is ten above H4 at 2131886574. J4 and K4 follow at
         * 2131886589 and 2131886590.
         */
        public static final int stringResSmallI4 = 2131886584;
        public static final int stringResSmallI5 = 2131886752;
        public static final int stringResSmallI6 = 2131886825;
        public static final int stringResSmallI7 = 2131886977;
        public static final int stringResSmallI8 = 2131887132;
        public static final int stringResSmallI9 = 2131887200;
        public static final int stringResSmallJ = 2131886122;
        public static final int stringResSmallJ0 = 2131886175;
        public static final int stringResSmallJ1 = 2131886279;
        public static final int stringResSmallJ2 = 2131886351;
        public static final int stringResSmallJ3 = 2131886490;
        public static final int stringResSmallJ4 = 2131886589;
        public static final int stringResSmallJ5 = 2131886753;
        public static final int stringResSmallJ6 = 2131886826;
        public static final int stringResSmallJ7 = 2131886978;
        public static final int stringResSmallJ8 = 2131887137;
        public static final int stringResSmallJ9 = 2131887201;
        public static final int stringResSmallK = 2131886123;
        public static final int stringResSmallK0 = 2131886176;
        public static final int stringResSmallK1 = 2131886281;
        public static final int stringResSmallK2 = 2131886352;
        public static final int stringResSmallK3 = 2131886491;
        public static final int stringResSmallK4 = 2131886590;
        /**
         * stringResSmallK5 at 2131886764 is eleven above J5 at 2131886753, the widest letter step
         * in the tier-5 Small run.
         */
        public static final int stringResSmallK5 = 2131886764;
        public static final int stringResSmallK6 = 2131886827;
        public static final int stringResSmallK7 = 2131886981;
        public static final int stringResSmallK8 = 2131887138;
        public static final int stringResSmallK9 = 2131887202;
        public static final int stringResSmallL = 2131886124;
        public static final int stringResSmallL0 = 2131886177;
        public static final int stringResSmallL1 = 2131886282;
        public static final int stringResSmallL2 = 2131886355;
        public static final int stringResSmallL3 = 2131886492;
        public static final int stringResSmallL4 = 2131886593;
        public static final int stringResSmallL5 = 2131886766;
        public static final int stringResSmallL6 = 2131886828;
        public static final int stringResSmallL7 = 2131886983;
        public static final int stringResSmallL8 = 2131887139;
        public static final int stringResSmallL9 = 2131887203;
        public static final int stringResSmallM = 2131886125;
        /**
         * stringResSmallM0 at 2131886183 is six above L0 at 2131886177, and N0 at 2131886185 is
         * two above M0.
         */
        public static final int stringResSmallM0 = 2131886183;
        public static final int stringResSmallM1 = 2131886283;
        public static final int stringResSmallM2 = 2131886360;
        public static final int stringResSmallM3 = 2131886493;
        /**
         * stringResSmallM4 at 2131886623 is 30 above L4 at 2131886593. N4 through Q4 then rise by
         * one each, up to 2131886627.
         */
        public static final int stringResSmallM4 = 2131886623;
        public static final int stringResSmallM5 = 2131886767;
        public static final int stringResSmallM6 = 2131886829;
        /**
         * stringResSmallM7 at 2131886992 is nine above L7 at 2131886983, and N7 at 2131886999 is
         * seven above M7. Tier 7 is one of the more widely spaced Small runs.
         */
        public static final int stringResSmallM7 = 2131886992;
        public static final int stringResSmallM8 = 2131887140;
        public static final int stringResSmallM9 = 2131887204;
        public static final int stringResSmallN = 2131886126;
        public static final int stringResSmallN0 = 2131886185;
        public static final int stringResSmallN1 = 2131886285;
        public static final int stringResSmallN2 = 2131886362;
        public static final int stringResSmallN3 = 2131886494;
        public static final int stringResSmallN4 = 2131886624;
        public static final int stringResSmallN5 = 2131886769;
        public static final int stringResSmallN6 = 2131886830;
        public static final int stringResSmallN7 = 2131886999;
        public static final int stringResSmallN8 = 2131887141;
        public static final int stringResSmallN9 = 2131887205;
        public static final int stringResSmallO = 2131886128;
        public static final int stringResSmallO0 = 2131886186;
        public static final int stringResSmallO1 = 2131886286;
        public static final int stringResSmallO2 = 2131886363;
        /**
         * stringResSmallO3 at 2131886503 is nine above N3 at 2131886494, and Q3 at 2131886512 is
         * eight above P3 at 2131886504.
         */
        public static final int stringResSmallO3 = 2131886503;
        public static final int stringResSmallO4 = 2131886625;
        public static final int stringResSmallO5 = 2131886770;
        public static final int stringResSmallO6 = 2131886834;
        public static final int stringResSmallO7 = 2131887004;
        public static final int stringResSmallO8 = 2131887142;
        public static final int stringResSmallO9 = 2131887206;
        public static final int stringResSmallP = 2131886129;
        public static final int stringResSmallP0 = 2131886187;
        public static final int stringResSmallP1 = 2131886288;
        public static final int stringResSmallP2 = 2131886364;
        public static final int stringResSmallP3 = 2131886504;
        public static final int stringResSmallP4 = 2131886626;
        public static final int stringResSmallP5 = 2131886771;
        public static final int stringResSmallP6 = 2131886837;
        public static final int stringResSmallP7 = 2131887005;
        public static final int stringResSmallP8 = 2131887143;
        public static final int stringResSmallP9 = 2131887207;
        public static final int stringResSmallQ = 2131886130;
        public static final int stringResSmallQ0 = 2131886188;
        public static final int stringResSmallQ1 = 2131886291;
        public static final int stringResSmallQ2 = 2131886365;
        public static final int stringResSmallQ3 = 2131886512;
        public static final int stringResSmallQ4 = 2131886627;
        public static final int stringResSmallQ5 = 2131886773;
        public static final int stringResSmallQ6 = 2131886838;
        public static final int stringResSmallQ7 = 2131887010;
        public static final int stringResSmallQ8 = 2131887144;
        public static final int stringResSmallQ9 = 2131887208;
        public static final int stringResSmallR = 2131886131;
        public static final int stringResSmallR0 = 2131886189;
        public static final int stringResSmallR1 = 2131886294;
        public static final int stringResSmallR2 = 2131886366;
        public static final int stringResSmallR3 = 2131886513;
        /**
         * stringResSmallR4 at 2131886648 is 21 above Q4 at 2131886627. S4 at 2131886650 follows
         * after a gap of two.
         */
        public static final int stringResSmallR4 = 2131886648;
        public static final int stringResSmallR5 = 2131886776;
        /**
         * stringResSmallR6 at 2131886934 is 96 above Q6 at 2131886838, far wider than the
         * one-to-four steps between the other tier-6 Small neighbours.
         */
        public static final int stringResSmallR6 = 2131886934;
        public static final int stringResSmallR7 = 2131887013;
        public static final int stringResSmallR8 = 2131887145;
        public static final int stringResSmallR9 = 2131887209;
        public static final int stringResSmallS = 2131886132;
        public static final int stringResSmallS0 = 2131886190;
        public static final int stringResSmallS1 = 2131886295;
        /**
         * stringResSmallS2 at 2131886433 is 67 above R2 at 2131886366. T2 through Y2 then rise
         * mostly by one, up to 2131886440.
         */
        public static final int stringResSmallS2 = 2131886433;
        public static final int stringResSmallS3 = 2131886515;
        public static final int stringResSmallS4 = 2131886650;
        public static final int stringResSmallS5 = 2131886777;
        public static final int stringResSmallS6 = 2131886935;
        public static final int stringResSmallS7 = 2131887014;
        public static final int stringResSmallS8 = 2131887146;
        public static final int stringResSmallS9 = 2131887210;
        public static final int stringResSmallT = 2131886133;
        /**
         * stringResSmallT0 at 2131886207 is 17 above S0 at 2131886190. U0 follows one higher at
         * 2131886208.
         */
        public static final int stringResSmallT0 = 2131886207;
        public static final int stringResSmallT1 = 2131886298;
        public static final int stringResSmallT2 = 2131886434;
        public static final int stringResSmallT3 = 2131886516;
        public static final int stringResSmallT4 = 2131886651;
        public static final int stringResSmallT5 = 2131886778;
        public static final int stringResSmallT6 = 2131886936;
        public static final int stringResSmallT7 = 2131887015;
        public static final int stringResSmallT8 = 2131887147;
        public static final int stringResSmallT9 = 2131887211;
        public static final int stringResSmallU = 2131886134;
        public static final int stringResSmallU0 = 2131886208;
        public static final int stringResSmallU1 = 2131886299;
        public static final int stringResSmallU2 = 2131886435;
        public static final int stringResSmallU3 = 2131886517;
        public static final int stringResSmallU4 = 2131886652;
        public static final int stringResSmallU5 = 2131886779;
        public static final int stringResSmallU6 = 2131886937;
        public static final int stringResSmallU7 = 2131887017;
        public static final int stringResSmallU8 = 2131887148;
        public static final int stringResSmallU9 = 2131887212;
        public static final int stringResSmallV = 2131886135;
        /**
         * stringResSmallV0 at 2131886222 is 14 above U0 at 2131886208. The tier-0 Small values
         * from V0 to Z0 then fall within the six numbers 2131886222 to 2131886227.
         */
        public static final int stringResSmallV0 = 2131886222;
        public static final int stringResSmallV1 = 2131886303;
        public static final int stringResSmallV2 = 2131886436;
        public static final int stringResSmallV3 = 2131886518;
        public static final int stringResSmallV4 = 2131886653;
        public static final int stringResSmallV5 = 2131886781;
        public static final int stringResSmallV6 = 2131886938;
        public static final int stringResSmallV7 = 2131887018;
        public static final int stringResSmallV8 = 2131887149;
        public static final int stringResSmallV9 = 2131887213;
        public static final int stringResSmallW = 2131886136;
        public static final int stringResSmallW0 = 2131886223;
        public static final int stringResSmallW1 = 2131886304;
        public static final int stringResSmallW2 = 2131886437;
        public static final int stringResSmallW3 = 2131886519;
        public static final int stringResSmallW4 = 2131886654;
        public static final int stringResSmallW5 = 2131886782;
        public static final int stringResSmallW6 = 2131886939;
        public static final int stringResSmallW7 = 2131887020;
        public static final int stringResSmallW8 = 2131887150;
        public static final int stringResSmallW9 = 2131887214;
        public static final int stringResSmallX = 2131886137;
        public static final int stringResSmallX0 = 2131886225;
        public static final int stringResSmallX1 = 2131886305;
        public static final int stringResSmallX2 = 2131886439;
        public static final int stringResSmallX3 = 2131886520;
        public static final int stringResSmallX4 = 2131886655;
        public static final int stringResSmallX5 = 2131886783;
        public static final int stringResSmallX6 = 2131886940;
        public static final int stringResSmallX7 = 2131887021;
        public static final int stringResSmallX8 = 2131887151;
        public static final int stringResSmallX9 = 2131887215;
        public static final int stringResSmallY = 2131886138;
        public static final int stringResSmallY0 = 2131886226;
        public static final int stringResSmallY1 = 2131886306;
        public static final int stringResSmallY2 = 2131886440;
        public static final int stringResSmallY3 = 2131886521;
        public static final int stringResSmallY4 = 2131886656;
        public static final int stringResSmallY5 = 2131886784;
        public static final int stringResSmallY6 = 2131886941;
        public static final int stringResSmallY7 = 2131887022;
        public static final int stringResSmallY8 = 2131887152;
        public static final int stringResSmallY9 = 2131887216;
        public static final int stringResSmallZ = 2131886139;
        public static final int stringResSmallZ0 = 2131886227;
        public static final int stringResSmallZ1 = 2131886307;
        public static final int stringResSmallZ2 = 2131886441;
        /**
         * stringResSmallZ3 at 2131886529 is eight above Y3 at 2131886521, and stringResLowerA3 at
         * 2131886536 is seven above Z3. Tier 3 has gaps both inside the Small run and where it
         * meets the Lower run.
         */
        public static final int stringResSmallZ3 = 2131886529;
        public static final int stringResSmallZ4 = 2131886657;
        public static final int stringResSmallZ5 = 2131886785;
        public static final int stringResSmallZ6 = 2131886942;
        public static final int stringResSmallZ7 = 2131887023;
        public static final int stringResSmallZ8 = 2131887153;
        /**
         * stringResSmallZ9 at 2131887217 is one below stringResLowerA9 at 2131887218, where the
         * tier-9 Lower run begins. The last field declared in this class therefore does not hold
         * its largest value.
         */
        public static final int stringResSmallZ9 = 2131887217;
    }
}
