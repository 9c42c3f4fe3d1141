/*
 * Holds two fixed tables of int constants, grouped in the nested classes ViewIds and ResourceIdsA,
 * with no methods, no mutable state and no call order to respect. Every field is public static
 * final with a literal value, so javac treats each one as a compile-time constant and copies the
 * number into any class that reads it. A changed value here therefore reaches callers only after
 * they are recompiled. The two tables sit in separate numeric bands, ViewIds from 2131361892 to
 * 2131365403 and ResourceIdsA from 2131558463 to 2131559472, so no value appears in both. Names
 * follow a letter-plus-suffix grid, and neighbouring names do not always hold neighbouring
 * numbers.
 */
package com.gh.gamecenter;

/**
 * ResourceIds declares no fields or methods of its own and only nests the two tables; since no
 * constructor is declared, the compiler supplies a public no-argument one, but an instance reaches
 * nothing that the static names do not.
 */
public final class ResourceIds {

    /**
     * ViewIds holds 306 fields: six letters U to Z, each with a bare name, ten digit suffixes, 14
     * uppercase suffixes A to N and 26 lowercase suffixes. The source lists them in character
     * order (digits, uppercase, lowercase), but in the U row the values rise in a different order:
     * resU 2131361892, then resU0 to resU9, then resUa to resUz, then resUA to resUN, ending at
     * 2131365393.
     */
    public static final class ViewIds {
        /**
         * resU is the lowest value in ViewIds. The bare-letter entries sit close together but not
         * consecutively: resU 2131361892, resV 2131361893, then resW 2131361895, so 2131361894
         * belongs to none of them and the next letter's value cannot be found by adding one.
         */
        public static final int resU = 2131361892;
        /**
         * Digit suffixes start a band above the bare names. resU0 2131361953 against resV0
         * 2131361954 shows one column rising by letter, while resU0 to resU1 jumps 65 (2131362018
         * minus 2131361953).
         */
        public static final int resU0 = 2131361953;
        public static final int resU1 = 2131362018;
        public static final int resU2 = 2131362077;
        public static final int resU3 = 2131362159;
        public static final int resU4 = 2131362233;
        public static final int resU5 = 2131362315;
        public static final int resU6 = 2131362375;
        public static final int resU7 = 2131362433;
        public static final int resU8 = 2131362495;
        public static final int resU9 = 2131362569;
        /**
         * The uppercase suffixes, though listed before the lowercase ones, hold the highest values
         * of the U row: resUA 2131364506 lies 71 above resUz 2131364435.
         */
        public static final int resUA = 2131364506;
        public static final int resUB = 2131364594;
        public static final int resUC = 2131364669;
        public static final int resUD = 2131364745;
        public static final int resUE = 2131364824;
        /**
         * resUF 2131364925 is 101 above resUE 2131364824, so steps inside the uppercase band are
         * uneven too.
         */
        public static final int resUF = 2131364925;
        public static final int resUG = 2131364994;
        public static final int resUH = 2131365049;
        public static final int resUI = 2131365106;
        public static final int resUJ = 2131365163;
        public static final int resUK = 2131365219;
        public static final int resUL = 2131365276;
        public static final int resUM = 2131365335;
        /**
         * resUN 2131365393 is the top of the U row; the N entries of the later letters climb from
         * there to resZN 2131365403, the largest value in ViewIds.
         */
        public static final int resUN = 2131365393;
        /**
         * Lowercase suffixes fill the middle band of the row: resUa 2131362644 sits just above
         * resU9 2131362569, and resUz lies just below resUA, so reading by value gives digits,
         * then lowercase, then uppercase.
         */
        public static final int resUa = 2131362644;
        public static final int resUb = 2131362718;
        public static final int resUc = 2131362825;
        public static final int resUd = 2131362914;
        public static final int resUe = 2131362976;
        public static final int resUf = 2131363029;
        public static final int resUg = 2131363082;
        public static final int resUh = 2131363134;
        public static final int resUi = 2131363214;
        public static final int resUj = 2131363279;
        public static final int resUk = 2131363352;
        public static final int resUl = 2131363432;
        public static final int resUm = 2131363488;
        public static final int resUn = 2131363548;
        public static final int resUo = 2131363604;
        public static final int resUp = 2131363705;
        /**
         * resUq 2131363821 is 116 above resUp 2131363705, the widest step inside the lowercase
         * band of the U row.
         */
        public static final int resUq = 2131363821;
        public static final int resUr = 2131363906;
        public static final int resUs = 2131363991;
        public static final int resUt = 2131364067;
        public static final int resUu = 2131364133;
        public static final int resUv = 2131364188;
        public static final int resUw = 2131364241;
        public static final int resUx = 2131364297;
        public static final int resUy = 2131364355;
        public static final int resUz = 2131364435;
        /**
         * resV starts the V row one above resU. Its columns track the U row closely but not at a
         * fixed offset: resV2 2131362079 is two above resU2 2131362077, while resV0 is only one
         * above resU0.
         */
        public static final int resV = 2131361893;
        public static final int resV0 = 2131361954;
        public static final int resV1 = 2131362019;
        public static final int resV2 = 2131362079;
        public static final int resV3 = 2131362161;
        public static final int resV4 = 2131362234;
        public static final int resV5 = 2131362316;
        public static final int resV6 = 2131362376;
        public static final int resV7 = 2131362434;
        public static final int resV8 = 2131362496;
        public static final int resV9 = 2131362572;
        public static final int resVA = 2131364507;
        public static final int resVB = 2131364595;
        public static final int resVC = 2131364676;
        public static final int resVD = 2131364746;
        public static final int resVE = 2131364825;
        public static final int resVF = 2131364927;
        public static final int resVG = 2131364995;
        public static final int resVH = 2131365050;
        public static final int resVI = 2131365107;
        public static final int resVJ = 2131365164;
        public static final int resVK = 2131365220;
        public static final int resVL = 2131365277;
        public static final int resVM = 2131365336;
        public static final int resVN = 2131365394;
        public static final int resVa = 2131362645;
        public static final int resVb = 2131362719;
        public static final int resVc = 2131362826;
        public static final int resVd = 2131362915;
        public static final int resVe = 2131362977;
        public static final int resVf = 2131363030;
        public static final int resVg = 2131363083;
        public static final int resVh = 2131363135;
        public static final int resVi = 2131363215;
        public static final int resVj = 2131363280;
        public static final int resVk = 2131363353;
        public static final int resVl = 2131363433;
        public static final int resVm = 2131363489;
        public static final int resVn = 2131363549;
        public static final int resVo = 2131363605;
        /**
         * resVp 2131363707 is two above resUp 2131363705, and resVs 2131363993 is two above resUs
         * 2131363991, while resVq 2131363822 is one above resUq, so the offset between these two
         * rows shifts from column to column.
         */
        public static final int resVp = 2131363707;
        public static final int resVq = 2131363822;
        public static final int resVr = 2131363907;
        public static final int resVs = 2131363993;
        public static final int resVt = 2131364068;
        public static final int resVu = 2131364134;
        public static final int resVv = 2131364189;
        public static final int resVw = 2131364242;
        public static final int resVx = 2131364298;
        public static final int resVy = 2131364356;
        public static final int resVz = 2131364436;
        /**
         * resW begins the W row at 2131361895, two above resV. The same kind of skip recurs
         * further along: resW0 2131361957 is three above resV0 2131361954.
         */
        public static final int resW = 2131361895;
        public static final int resW0 = 2131361957;
        public static final int resW1 = 2131362020;
        public static final int resW2 = 2131362082;
        public static final int resW3 = 2131362162;
        public static final int resW4 = 2131362235;
        public static final int resW5 = 2131362317;
        public static final int resW6 = 2131362377;
        public static final int resW7 = 2131362435;
        public static final int resW8 = 2131362497;
        public static final int resW9 = 2131362573;
        public static final int resWA = 2131364508;
        public static final int resWB = 2131364596;
        public static final int resWC = 2131364677;
        public static final int resWD = 2131364747;
        public static final int resWE = 2131364826;
        public static final int resWF = 2131364928;
        public static final int resWG = 2131364996;
        public static final int resWH = 2131365051;
        public static final int resWI = 2131365108;
        public static final int resWJ = 2131365165;
        public static final int resWK = 2131365221;
        public static final int resWL = 2131365278;
        public static final int resWM = 2131365337;
        /**
         * resWN 2131365397 is three above resVN 2131365394, so the uppercase columns also spread
         * as letters advance.
         */
        public static final int resWN = 2131365397;
        public static final int resWa = 2131362646;
        public static final int resWb = 2131362720;
        public static final int resWc = 2131362827;
        public static final int resWd = 2131362916;
        public static final int resWe = 2131362978;
        public static final int resWf = 2131363031;
        public static final int resWg = 2131363084;
        public static final int resWh = 2131363136;
        public static final int resWi = 2131363216;
        public static final int resWj = 2131363282;
        public static final int resWk = 2131363354;
        public static final int resWl = 2131363434;
        public static final int resWm = 2131363490;
        public static final int resWn = 2131363550;
        public static final int resWo = 2131363606;
        public static final int resWp = 2131363709;
        public static final int resWq = 2131363824;
        public static final int resWr = 2131363908;
        /**
         * resWs 2131364002 is nine above resVs 2131363993, against a gap of only one from resWs to
         * resXs 2131364003.
         */
        public static final int resWs = 2131364002;
        public static final int resWt = 2131364069;
        public static final int resWu = 2131364135;
        public static final int resWv = 2131364190;
        public static final int resWw = 2131364243;
        public static final int resWx = 2131364299;
        public static final int resWy = 2131364357;
        public static final int resWz = 2131364438;
        /**
         * resX opens the X row at 2131361896. resX5 2131362322 is five above resW5 2131362317, so
         * a column's values may spread unevenly across letters.
         */
        public static final int resX = 2131361896;
        public static final int resX0 = 2131361958;
        public static final int resX1 = 2131362021;
        public static final int resX2 = 2131362083;
        public static final int resX3 = 2131362163;
        public static final int resX4 = 2131362236;
        public static final int resX5 = 2131362322;
        public static final int resX6 = 2131362378;
        public static final int resX7 = 2131362436;
        public static final int resX8 = 2131362498;
        public static final int resX9 = 2131362574;
        public static final int resXA = 2131364510;
        public static final int resXB = 2131364597;
        /**
         * resXC 2131364686 lies nine above resWC 2131364677, while resVC 2131364676 is only one
         * below resWC.
         */
        public static final int resXC = 2131364686;
        public static final int resXD = 2131364749;
        public static final int resXE = 2131364827;
        public static final int resXF = 2131364929;
        public static final int resXG = 2131364997;
        public static final int resXH = 2131365052;
        public static final int resXI = 2131365109;
        public static final int resXJ = 2131365166;
        public static final int resXK = 2131365222;
        public static final int resXL = 2131365279;
        public static final int resXM = 2131365338;
        /**
         * resXN 2131365400 is three above resWN 2131365397, keeping the N column rising toward
         * resZN.
         */
        public static final int resXN = 2131365400;
        public static final int resXa = 2131362647;
        public static final int resXb = 2131362721;
        public static final int resXc = 2131362828;
        public static final int resXd = 2131362917;
        public static final int resXe = 2131362979;
        public static final int resXf = 2131363032;
        public static final int resXg = 2131363085;
        public static final int resXh = 2131363137;
        public static final int resXi = 2131363217;
        public static final int resXj = 2131363283;
        public static final int resXk = 2131363355;
        public static final int resXl = 2131363435;
        public static final int resXm = 2131363491;
        public static final int resXn = 2131363551;
        public static final int resXo = 2131363607;
        public static final int resXp = 2131363710;
        public static final int resXq = 2131363825;
        public static final int resXr = 2131363909;
        public static final int resXs = 2131364003;
        public static final int resXt = 2131364070;
        public static final int resXu = 2131364136;
        public static final int resXv = 2131364191;
        public static final int resXw = 2131364244;
        public static final int resXx = 2131364300;
        public static final int resXy = 2131364358;
        public static final int resXz = 2131364439;
        /**
         * resY opens the Y row at 2131361897. resY8 2131362502 is four above resX8 2131362498.
         */
        public static final int resY = 2131361897;
        public static final int resY0 = 2131361959;
        public static final int resY1 = 2131362022;
        public static final int resY2 = 2131362084;
        public static final int resY3 = 2131362164;
        public static final int resY4 = 2131362237;
        public static final int resY5 = 2131362323;
        public static final int resY6 = 2131362379;
        public static final int resY7 = 2131362437;
        public static final int resY8 = 2131362502;
        public static final int resY9 = 2131362575;
        /**
         * resYA 2131364514 sits four above resXA 2131364510, and resXA is itself two above resWA
         * 2131364508.
         */
        public static final int resYA = 2131364514;
        public static final int resYB = 2131364598;
        public static final int resYC = 2131364687;
        public static final int resYD = 2131364750;
        public static final int resYE = 2131364828;
        public static final int resYF = 2131364930;
        public static final int resYG = 2131364998;
        public static final int resYH = 2131365053;
        public static final int resYI = 2131365111;
        public static final int resYJ = 2131365167;
        public static final int resYK = 2131365223;
        public static final int resYL = 2131365280;
        public static final int resYM = 2131365339;
        /**
         * resYN 2131365402 is two above resXN 2131365400 and one below resZN, the last entry of
         * the N column.
         */
        public static final int resYN = 2131365402;
        public static final int resYa = 2131362648;
        public static final int resYb = 2131362722;
        public static final int resYc = 2131362829;
        public static final int resYd = 2131362918;
        public static final int resYe = 2131362980;
        public static final int resYf = 2131363033;
        public static final int resYg = 2131363086;
        public static final int resYh = 2131363138;
        public static final int resYi = 2131363218;
        public static final int resYj = 2131363284;
        public static final int resYk = 2131363356;
        public static final int resYl = 2131363436;
        public static final int resYm = 2131363492;
        public static final int resYn = 2131363552;
        public static final int resYo = 2131363608;
        public static final int resYp = 2131363711;
        public static final int resYq = 2131363826;
        public static final int resYr = 2131363910;
        public static final int resYs = 2131364004;
        public static final int resYt = 2131364071;
        public static final int resYu = 2131364137;
        public static final int resYv = 2131364192;
        public static final int resYw = 2131364245;
        public static final int resYx = 2131364301;
        public static final int resYy = 2131364359;
        public static final int resYz = 2131364440;
        /**
         * resZ opens the last row at 2131361898, the highest of the six bare-letter entries in
         * ViewIds.
         */
        public static final int resZ = 2131361898;
        public static final int resZ0 = 2131361960;
        public static final int resZ1 = 2131362023;
        public static final int resZ2 = 2131362085;
        public static final int resZ3 = 2131362165;
        public static final int resZ4 = 2131362238;
        public static final int resZ5 = 2131362324;
        public static final int resZ6 = 2131362380;
        public static final int resZ7 = 2131362438;
        public static final int resZ8 = 2131362503;
        public static final int resZ9 = 2131362576;
        public static final int resZA = 2131364515;
        public static final int resZB = 2131364599;
        public static final int resZC = 2131364688;
        public static final int resZD = 2131364751;
        public static final int resZE = 2131364829;
        public static final int resZF = 2131364931;
        public static final int resZG = 2131364999;
        public static final int resZH = 2131365054;
        public static final int resZI = 2131365112;
        public static final int resZJ = 2131365168;
        public static final int resZK = 2131365224;
        public static final int resZL = 2131365281;
        public static final int resZM = 2131365340;
        public static final int resZN = 2131365403;
        public static final int resZa = 2131362649;
        public static final int resZb = 2131362723;
        /**
         * resZc 2131362832 is three above resYc 2131362829, while the entries from resUc to resYc
         * climb one at a time from 2131362825.
         */
        public static final int resZc = 2131362832;
        public static final int resZd = 2131362919;
        public static final int resZe = 2131362981;
        public static final int resZf = 2131363034;
        public static final int resZg = 2131363087;
        public static final int resZh = 2131363139;
        public static final int resZi = 2131363219;
        public static final int resZj = 2131363285;
        public static final int resZk = 2131363357;
        public static final int resZl = 2131363437;
        public static final int resZm = 2131363493;
        public static final int resZn = 2131363553;
        public static final int resZo = 2131363609;
        public static final int resZp = 2131363712;
        public static final int resZq = 2131363827;
        public static final int resZr = 2131363911;
        public static final int resZs = 2131364005;
        public static final int resZt = 2131364072;
        public static final int resZu = 2131364138;
        public static final int resZv = 2131364193;
        public static final int resZw = 2131364246;
        public static final int resZx = 2131364302;
        /**
         * resZy 2131364361 is two above resYy 2131364359, whereas resUy to resYy climb by one.
         */
        public static final int resZy = 2131364361;
        /**
         * resZz 2131364441 ends the lowercase band of the Z row, which lies below that row's
         * uppercase band starting at resZA 2131364515.
         */
        public static final int resZz = 2131364441;
    }

    /**
     * ResourceIdsA holds 288 fields: 18 letters A to R, each with a bare name, ten digit suffixes
     * and five lowercase suffixes a to e. In the A row, source order matches numeric order: resA
     * 2131558463 rises through resA0 to resA9 and resAa to resAe, ending at 2131559449. The lowest
     * value here, 2131558463, exceeds the highest ViewIds value, 2131365403.
     */
    public static final class ResourceIdsA {
        /**
         * The bare entries resA to resF run consecutively from 2131558463 to 2131558468, then resG
         * jumps to 2131558471, so letters in this table cannot be derived by adding one either.
         */
        public static final int resA = 2131558463;
        public static final int resA0 = 2131558519;
        public static final int resA1 = 2131558600;
        public static final int resA2 = 2131558658;
        public static final int resA3 = 2131558725;
        public static final int resA4 = 2131558779;
        public static final int resA5 = 2131558844;
        public static final int resA6 = 2131558907;
        public static final int resA7 = 2131558961;
        public static final int resA8 = 2131559018;
        public static final int resA9 = 2131559072;
        public static final int resAa = 2131559129;
        public static final int resAb = 2131559200;
        public static final int resAc = 2131559261;
        /**
         * resAd 2131559394 is 133 above resAc 2131559261, the widest step in the A row; the other
         * steps in that row range from 54 to 81.
         */
        public static final int resAd = 2131559394;
        public static final int resAe = 2131559449;
        public static final int resB = 2131558464;
        public static final int resB0 = 2131558521;
        public static final int resB1 = 2131558601;
        public static final int resB2 = 2131558659;
        public static final int resB3 = 2131558726;
        public static final int resB4 = 2131558780;
        public static final int resB5 = 2131558845;
        public static final int resB6 = 2131558908;
        public static final int resB7 = 2131558962;
        public static final int resB8 = 2131559019;
        public static final int resB9 = 2131559073;
        public static final int resBa = 2131559130;
        public static final int resBb = 2131559201;
        public static final int resBc = 2131559262;
        public static final int resBd = 2131559395;
        public static final int resBe = 2131559450;
        public static final int resC = 2131558465;
        public static final int resC0 = 2131558522;
        public static final int resC1 = 2131558602;
        public static final int resC2 = 2131558660;
        public static final int resC3 = 2131558727;
        public static final int resC4 = 2131558781;
        public static final int resC5 = 2131558846;
        public static final int resC6 = 2131558909;
        public static final int resC7 = 2131558963;
        public static final int resC8 = 2131559020;
        public static final int resC9 = 2131559074;
        public static final int resCa = 2131559131;
        public static final int resCb = 2131559202;
        public static final int resCc = 2131559263;
        public static final int resCd = 2131559396;
        public static final int resCe = 2131559451;
        public static final int resD = 2131558466;
        public static final int resD0 = 2131558523;
        public static final int resD1 = 2131558605;
        public static final int resD2 = 2131558661;
        public static final int resD3 = 2131558728;
        public static final int resD4 = 2131558782;
        public static final int resD5 = 2131558847;
        public static final int resD6 = 2131558910;
        public static final int resD7 = 2131558964;
        public static final int resD8 = 2131559021;
        public static final int resD9 = 2131559075;
        public static final int resDa = 2131559132;
        public static final int resDb = 2131559203;
        public static final int resDc = 2131559264;
        public static final int resDd = 2131559397;
        public static final int resDe = 2131559452;
        public static final int resE = 2131558467;
        public static final int resE0 = 2131558524;
        public static final int resE1 = 2131558606;
        public static final int resE2 = 2131558662;
        public static final int resE3 = 2131558729;
        public static final int resE4 = 2131558783;
        public static final int resE5 = 2131558848;
        public static final int resE6 = 2131558911;
        public static final int resE7 = 2131558965;
        public static final int resE8 = 2131559022;
        public static final int resE9 = 2131559076;
        public static final int resEa = 2131559133;
        public static final int resEb = 2131559204;
        public static final int resEc = 2131559265;
        public static final int resEd = 2131559398;
        public static final int resEe = 2131559453;
        public static final int resF = 2131558468;
        public static final int resF0 = 2131558525;
        public static final int resF1 = 2131558607;
        public static final int resF2 = 2131558663;
        public static final int resF3 = 2131558730;
        public static final int resF4 = 2131558784;
        public static final int resF5 = 2131558849;
        public static final int resF6 = 2131558912;
        public static final int resF7 = 2131558966;
        public static final int resF8 = 2131559023;
        public static final int resF9 = 2131559077;
        public static final int resFa = 2131559134;
        public static final int resFb = 2131559205;
        public static final int resFc = 2131559266;
        public static final int resFd = 2131559400;
        public static final int resFe = 2131559454;
        /**
         * resG 2131558471 follows resF 2131558468 with two values skipped, and resG0 2131558545 is
         * likewise 20 above resF0 2131558525.
         */
        public static final int resG = 2131558471;
        public static final int resG0 = 2131558545;
        public static final int resG1 = 2131558608;
        public static final int resG2 = 2131558664;
        public static final int resG3 = 2131558731;
        public static final int resG4 = 2131558785;
        public static final int resG5 = 2131558851;
        public static final int resG6 = 2131558913;
        public static final int resG7 = 2131558970;
        public static final int resG8 = 2131559024;
        public static final int resG9 = 2131559078;
        public static final int resGa = 2131559135;
        public static final int resGb = 2131559206;
        public static final int resGc = 2131559267;
        public static final int resGd = 2131559401;
        public static final int resGe = 2131559455;
        public static final int resH = 2131558472;
        public static final int resH0 = 2131558546;
        public static final int resH1 = 2131558609;
        public static final int resH2 = 2131558665;
        public static final int resH3 = 2131558732;
        /**
         * resH4 2131558789 is four above resG4 2131558785, so the digit columns drift apart at
         * different letters.
         */
        public static final int resH4 = 2131558789;
        public static final int resH5 = 2131558853;
        public static final int resH6 = 2131558914;
        public static final int resH7 = 2131558971;
        public static final int resH8 = 2131559025;
        public static final int resH9 = 2131559079;
        public static final int resHa = 2131559136;
        public static final int resHb = 2131559207;
        /**
         * resHc 2131559272 is five above resGc 2131559267, after resAc to resGc climb one at a
         * time.
         */
        public static final int resHc = 2131559272;
        public static final int resHd = 2131559402;
        public static final int resHe = 2131559456;
        public static final int resI = 2131558473;
        public static final int resI0 = 2131558547;
        public static final int resI1 = 2131558610;
        public static final int resI2 = 2131558666;
        public static final int resI3 = 2131558733;
        public static final int resI4 = 2131558790;
        public static final int resI5 = 2131558854;
        public static final int resI6 = 2131558915;
        public static final int resI7 = 2131558972;
        public static final int resI8 = 2131559026;
        public static final int resI9 = 2131559080;
        public static final int resIa = 2131559137;
        public static final int resIb = 2131559208;
        public static final int resIc = 2131559273;
        public static final int resId = 2131559403;
        public static final int resIe = 2131559457;
        public static final int resJ = 2131558474;
        public static final int resJ0 = 2131558548;
        public static final int resJ1 = 2131558611;
        public static final int resJ2 = 2131558667;
        public static final int resJ3 = 2131558734;
        public static final int resJ4 = 2131558791;
        public static final int resJ5 = 2131558855;
        public static final int resJ6 = 2131558916;
        public static final int resJ7 = 2131558973;
        public static final int resJ8 = 2131559027;
        public static final int resJ9 = 2131559081;
        public static final int resJa = 2131559138;
        public static final int resJb = 2131559209;
        public static final int resJc = 2131559274;
        public static final int resJd = 2131559404;
        public static final int resJe = 2131559458;
        /**
         * resK 2131558476 skips 2131558475 after resJ. resK2 2131558679 is twelve above resJ2
         * 2131558667.
         */
        public static final int resK = 2131558476;
        public static final int resK0 = 2131558549;
        public static final int resK1 = 2131558612;
        public static final int resK2 = 2131558679;
        public static final int resK3 = 2131558735;
        public static final int resK4 = 2131558792;
        public static final int resK5 = 2131558856;
        public static final int resK6 = 2131558917;
        public static final int resK7 = 2131558974;
        public static final int resK8 = 2131559028;
        public static final int resK9 = 2131559082;
        public static final int resKa = 2131559139;
        public static final int resKb = 2131559210;
        public static final int resKc = 2131559275;
        public static final int resKd = 2131559405;
        public static final int resKe = 2131559459;
        public static final int resL = 2131558477;
        /**
         * resL0 2131558552 is three above resK0 2131558549.
         */
        public static final int resL0 = 2131558552;
        public static final int resL1 = 2131558615;
        public static final int resL2 = 2131558680;
        public static final int resL3 = 2131558736;
        public static final int resL4 = 2131558794;
        public static final int resL5 = 2131558857;
        public static final int resL6 = 2131558918;
        public static final int resL7 = 2131558975;
        public static final int resL8 = 2131559029;
        /**
         * resL9 2131559087 is five above resK9 2131559082.
         */
        public static final int resL9 = 2131559087;
        public static final int resLa = 2131559140;
        public static final int resLb = 2131559211;
        /**
         * resLc 2131559296 is 21 above resKc 2131559275, and the c column widens again at resMc
         * 2131559301 and resNc 2131559334.
         */
        public static final int resLc = 2131559296;
        public static final int resLd = 2131559406;
        public static final int resLe = 2131559460;
        public static final int resM = 2131558479;
        public static final int resM0 = 2131558553;
        public static final int resM1 = 2131558616;
        public static final int resM2 = 2131558681;
        public static final int resM3 = 2131558737;
        public static final int resM4 = 2131558795;
        public static final int resM5 = 2131558859;
        public static final int resM6 = 2131558919;
        public static final int resM7 = 2131558976;
        public static final int resM8 = 2131559030;
        public static final int resM9 = 2131559088;
        /**
         * resMa 2131559149 is nine above resLa 2131559140.
         */
        public static final int resMa = 2131559149;
        public static final int resMb = 2131559212;
        public static final int resMc = 2131559301;
        public static final int resMd = 2131559407;
        /**
         * resMe 2131559467 is seven above resLe 2131559460.
         */
        public static final int resMe = 2131559467;
        public static final int resN = 2131558480;
        public static final int resN0 = 2131558554;
        public static final int resN1 = 2131558617;
        public static final int resN2 = 2131558682;
        public static final int resN3 = 2131558738;
        public static final int resN4 = 2131558796;
        public static final int resN5 = 2131558860;
        public static final int resN6 = 2131558920;
        public static final int resN7 = 2131558977;
        public static final int resN8 = 2131559031;
        public static final int resN9 = 2131559089;
        public static final int resNa = 2131559150;
        public static final int resNb = 2131559213;
        /**
         * resNc 2131559334 sits 33 above resMc 2131559301, the widest gap between neighbouring
         * letters in the c column.
         */
        public static final int resNc = 2131559334;
        public static final int resNd = 2131559409;
        public static final int resNe = 2131559468;
        public static final int resO = 2131558481;
        public static final int resO0 = 2131558555;
        public static final int resO1 = 2131558618;
        public static final int resO2 = 2131558683;
        /**
         * resO3 2131558740 is two above resN3 2131558738.
         */
        public static final int resO3 = 2131558740;
        public static final int resO4 = 2131558797;
        public static final int resO5 = 2131558861;
        public static final int resO6 = 2131558921;
        public static final int resO7 = 2131558978;
        public static final int resO8 = 2131559032;
        public static final int resO9 = 2131559090;
        public static final int resOa = 2131559151;
        public static final int resOb = 2131559214;
        public static final int resOc = 2131559335;
        public static final int resOd = 2131559410;
        public static final int resOe = 2131559469;
        public static final int resP = 2131558482;
        public static final int resP0 = 2131558557;
        public static final int resP1 = 2131558619;
        public static final int resP2 = 2131558684;
        public static final int resP3 = 2131558741;
        public static final int resP4 = 2131558799;
        public static final int resP5 = 2131558862;
        public static final int resP6 = 2131558922;
        public static final int resP7 = 2131558979;
        public static final int resP8 = 2131559033;
        public static final int resP9 = 2131559091;
        public static final int resPa = 2131559152;
        public static final int resPb = 2131559215;
        public static final int resPc = 2131559336;
        public static final int resPd = 2131559411;
        public static final int resPe = 2131559470;
        /**
         * resQ 2131558483 and resR 2131558484 close the bare-letter run that started at resA
         * 2131558463.
         */
        public static final int resQ = 2131558483;
        public static final int resQ0 = 2131558558;
        public static final int resQ1 = 2131558620;
        public static final int resQ2 = 2131558685;
        public static final int resQ3 = 2131558742;
        public static final int resQ4 = 2131558800;
        public static final int resQ5 = 2131558863;
        public static final int resQ6 = 2131558923;
        public static final int resQ7 = 2131558980;
        public static final int resQ8 = 2131559034;
        public static final int resQ9 = 2131559092;
        public static final int resQa = 2131559153;
        public static final int resQb = 2131559216;
        public static final int resQc = 2131559338;
        public static final int resQd = 2131559412;
        public static final int resQe = 2131559471;
        /**
         * resR begins the last row of the table; its e-suffix entry resRe 2131559472 is the
         * largest value in ResourceIdsA.
         */
        public static final int resR = 2131558484;
        public static final int resR0 = 2131558559;
        public static final int resR1 = 2131558621;
        public static final int resR2 = 2131558686;
        public static final int resR3 = 2131558743;
        public static final int resR4 = 2131558801;
        public static final int resR5 = 2131558864;
        public static final int resR6 = 2131558924;
        public static final int resR7 = 2131558981;
        public static final int resR8 = 2131559035;
        public static final int resR9 = 2131559093;
        public static final int resRa = 2131559154;
        public static final int resRb = 2131559217;
        public static final int resRc = 2131559339;
        public static final int resRd = 2131559413;
        /**
         * Because it is a compile-time constant, resRe can serve as a case label in a switch over
         * an int, and reading it does not trigger initialization of ResourceIdsA.
         */
        public static final int resRe = 2131559472;
    }
}
