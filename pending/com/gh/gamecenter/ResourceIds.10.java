/*
 * Holds only compile-time constants, grouped into three nested classes: plain int identifiers,
 * sorted int arrays, and small int positions. There are no methods, shared state or call order.
 * Because every field is static final, its value can be copied into any code that reads it when
 * that code is compiled. A change here therefore reaches that code only once it is recompiled too.
 */
package com.gh.gamecenter;

/**
 * Final class used purely as a namespace; its members are reached as ResourceIds.StringIds2,
 * ResourceIds.StyleableIds and ResourceIds.StyleIds.
 */
public final class ResourceIds {

    public static final class StringIds2 {

        /**
         * Values rise in declaration order but with gaps, for example 2131951629 to 2131951632
         * skips two values, so neighbouring fields cannot be assumed to differ by one.
         */
        public static final int stringIdLowerA = 2131951628;
        public static final int stringIdLowerB = 2131951629;
        public static final int stringIdLowerC = 2131951632;
        public static final int stringIdLowerD = 2131951907;
        public static final int stringIdLowerE = 2131951946;
        public static final int stringIdLowerF = 2131951947;
        public static final int stringIdLowerG = 2131951950;
        public static final int stringIdLowerH = 2131951990;
        public static final int stringIdLowerI = 2131951992;
        public static final int stringIdLowerJ = 2131951993;
        public static final int stringIdLowerK = 2131951994;
        public static final int stringIdLowerL = 2131952045;
        public static final int stringIdLowerM = 2131952285;
        public static final int stringIdLowerN = 2131952389;
        public static final int stringIdLowerO = 2131952390;
        public static final int stringIdLowerP = 2131952391;
        public static final int stringIdLowerQ = 2131952392;
        public static final int stringIdLowerR = 2131952739;
        public static final int stringIdLowerS = 2131952743;
        public static final int stringIdLowerT = 2131952744;
        public static final int stringIdLowerU = 2131952745;
        public static final int stringIdLowerV = 2131952746;
        public static final int stringIdLowerW = 2131952749;
        public static final int stringIdLowerX = 2131952750;
        public static final int stringIdLowerY = 2131952751;
        public static final int stringIdLowerZ = 2131952752;
        public static final int stringIdA = 2131952753;
        public static final int stringIdB = 2131952755;
        public static final int stringIdC = 2131952756;
        public static final int stringIdD = 2131952757;
        public static final int stringIdE = 2131952758;
        public static final int stringIdF = 2131952760;
        public static final int stringIdG = 2131952766;
        public static final int stringIdH = 2131952767;
    }

    /**
     * Pairs int arrays with small int values; each small value is a position that lies within the
     * length of at least one array here.
     */
    public static final class StyleableIds {

        /**
         * Every array in this class lists its entries in ascending order, and lengths run from one
         * entry (attrGroupK) to eleven (attrGroupW).
         */
        public static final int[] attrGroupA = { 2130968658, 2130968659 };

        public static final int[] attrGroupD = {
                2130969195, 2130969201, 2130969204, 2130969222,
                2130969234, 2130969789
        };

        public static final int[] attrGroupK = { 2130969489 };

        public static final int[] attrGroupM = {
                2130968638, 2130968881, 2130968882, 2130969175,
                2130969635, 2130969636, 2130969637, 2130969638,
                2130969639
        };

        public static final int[] attrGroupW = {
                2130969996, 2130969997, 2130969998, 2130969999,
                2130970000, 2130970001, 2130970002, 2130970003,
                2130970004, 2130970005, 2130970006
        };

        /**
         * The run 3 to 10 fits as a whole only within the eleven-entry attrGroupW; 9 and 10
         * already exceed the nine-entry attrGroupM.
         */
        public static final int valueA = 3;
        public static final int valueB = 4;
        public static final int valueC = 5;
        public static final int valueD = 6;
        public static final int valueE = 7;
        public static final int valueF = 8;
        public static final int valueG = 9;
        public static final int valueH = 10;
        /**
         * The runs that restart at 0 hold two, six, one, nine and three values; the first four
         * counts equal the lengths of attrGroupA, attrGroupD, attrGroupK and attrGroupM in turn,
         * while the last covers only positions 0 to 2 of attrGroupW.
         */
        public static final int valueLowerB = 0;
        public static final int valueLowerC = 1;
        public static final int valueLowerE = 0;
        public static final int valueLowerF = 1;
        public static final int valueLowerG = 2;
        public static final int valueLowerH = 3;
        public static final int valueLowerI = 4;
        public static final int valueLowerJ = 5;
        public static final int valueLowerL = 0;
        public static final int valueLowerN = 0;
        public static final int valueLowerO = 1;
        public static final int valueLowerP = 2;
        public static final int valueLowerQ = 3;
        public static final int valueLowerR = 4;
        public static final int valueLowerS = 5;
        public static final int valueLowerT = 6;
        public static final int valueLowerU = 7;
        public static final int valueLowerV = 8;
        public static final int valueLowerX = 0;
        public static final int valueLowerY = 1;
        public static final int valueLowerZ = 2;
    }

    /**
     * Three consecutive values, 2132082689 to 2132082691, each one apart.
     */
    public static final class StyleIds {

        public static final int styleA = 2132082689;
        public static final int styleB = 2132082690;
        public static final int styleC = 2132082691;
    }
}
