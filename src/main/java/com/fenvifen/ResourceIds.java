/*
 * Holds int resource ids, grouped into nested classes by resource type, plus styleable int arrays
 * with index constants for reading attributes. Because the scalar fields are static final ints set
 * from constants, Java inlines their values into the classes that use them, so changing a value
 * here needs those classes to be recompiled. The arrays are not constants: each is built once when
 * StyleableIds is initialized. MaxHeightScrollView passes maxHeightScrollView to
 * obtainStyledAttributes and then reads slot maxHeightScrollViewMaxHeight from the TypedArray it
 * gets back.
 */
package com.fenvifen;

public final class ResourceIds {
    /**
     * Each array lists attribute ids, and each entry's position is the index at which TypedArray
     * returns its value. Inserting or reordering entries shifts those positions, and the int
     * constants below are positions, not resource ids. In every array here, the entries are in
     * ascending numeric order.
     */
    public static final class StyleableIds {
        /**
         * The entries refer to AttrIds constants, which are compile-time constants, so their
         * values are written directly into this array.
         */
        public static final int[] values0 = new int[]{
                AttrIds.attr6,
                AttrIds.attr8,
                AttrIds.attr10,
                AttrIds.attr11,
                AttrIds.attr12,
                AttrIds.attr13

        };
        public static final int[] maxHeightScrollView = new int[]{
                16843040,
                16843059

        };
        /**
         * Mixes a literal id with AttrIds entries. The ascending order still holds because the
         * literal is smaller than every AttrIds value.
         */
        public static final int[] values2 = new int[]{
                16843037,
                AttrIds.attr1,
                AttrIds.attr2,
                AttrIds.attr3,
                AttrIds.attr5,
                AttrIds.attr9
        };
        public static final int[] values3 = new int[]{
                AttrIds.attr4,
                AttrIds.attr7
        };
        public static final int value0 = 0;
        public static final int value1 = 1;
        public static final int value2 = 2;
        public static final int value3 = 3;
        public static final int value4 = 4;
        public static final int value5 = 5;
        /**
         * Index 0 of maxHeightScrollView, meaning the first attribute in that array.
         * MaxHeightScrollView reads the maximum height from this slot.
         */
        public static final int maxHeightScrollViewMaxHeight = 0;
        public static final int value7 = 1;
        public static final int value8 = 0;
        public static final int value9 = 1;
        public static final int value10 = 2;
        public static final int value11 = 3;
        public static final int value12 = 4;
        public static final int value13 = 5;
        public static final int value14 = 0;
        public static final int value15 = 1;
    }

    /**
     * Each group below maps a field name to one int id. Nothing in this class checks that two
     * fields are unique, so the values must be kept distinct by hand.
     */
    public static final class StringIds {
        public static final int string1 = 2131951616;
        public static final int string2 = 2131951617;
        public static final int string3 = 2131951627;
        public static final int string4 = 2131951630;
        public static final int string5 = 2131951631;
        public static final int string6 = 2131951911;
        public static final int string7 = 2131951912;
        public static final int string8 = 2131951971;
        public static final int string9 = 2131951972;
        public static final int string10 = 2131951973;
        public static final int string11 = 2131952202;
        public static final int string12 = 2131952203;
        public static final int string13 = 2131952386;
        public static final int string14 = 2131952387;
        public static final int string15 = 2131952388;
    }

    public static final class LayoutIds {
        public static final int layout1 = 2131558520;
        public static final int layout2 = 2131559177;
        public static final int layout3 = 2131559268;
        public static final int layout4 = 2131559269;
        public static final int layout5 = 2131559270;
        public static final int layout6 = 2131559271;
    }

    public static final class IdIds {
        public static final int id1 = 2131363195;
        /**
         * This field is in com.fenvifen.ResourceIds. BaseAppCompatActivity reads its container id
         * from a different R class.
         */
        public static final int fragmentContainer = 2131363520;
        public static final int id3 = 2131363523;
        public static final int id4 = 2131363581;
        public static final int id5 = 2131363582;
        public static final int id6 = 2131364941;
        public static final int id7 = 2131365399;
    }

    public static final class DrawableIds {
        public static final int drawable1 = 2131231205;
        public static final int drawable2 = 2131231672;
        public static final int drawable3 = 2131232168;
        public static final int drawable4 = 2131232340;
        public static final int drawable5 = 2131232341;
        public static final int drawable6 = 2131232342;
        public static final int drawable7 = 2131232382;
    }

    public static final class BoolIds {
        public static final int bool1 = 2131165845;
        public static final int bool2 = 2131165846;
        public static final int bool3 = 2131165847;
    }

    public static final class DimenIds {
        /**
         * From dimen2 onward the values run one apart with no gaps, so dimen2 through dimen22 are
         * 21 consecutive ids.
         */
        public static final int dimen1 = 2131099890;
        public static final int dimen2 = 2131100382;
        public static final int dimen3 = 2131100383;
        public static final int dimen4 = 2131100384;
        public static final int dimen5 = 2131100385;
        public static final int dimen6 = 2131100386;
        public static final int dimen7 = 2131100387;
        public static final int dimen8 = 2131100388;
        public static final int dimen9 = 2131100389;
        public static final int dimen10 = 2131100390;
        public static final int dimen11 = 2131100391;
        public static final int dimen12 = 2131100392;
        public static final int dimen13 = 2131100393;
        public static final int dimen14 = 2131100394;
        public static final int dimen15 = 2131100395;
        public static final int dimen16 = 2131100396;
        public static final int dimen17 = 2131100397;
        public static final int dimen18 = 2131100398;
        public static final int dimen19 = 2131100399;
        public static final int dimen20 = 2131100400;
        public static final int dimen21 = 2131100401;
        public static final int dimen22 = 2131100402;
    }

    /**
     * These are the ids that the StyleableIds arrays refer to. Changing one here changes the array
     * contents the next time StyleableIds is compiled.
     */
    public static final class AttrIds {
        public static final int attr1 = 2130968701;
        public static final int attr2 = 2130968703;
        public static final int attr3 = 2130968914;
        public static final int attr4 = 2130969120;
        public static final int attr5 = 2130969188;
        public static final int attr6 = 2130969413;
        public static final int attr7 = 2130969414;
        public static final int attr8 = 2130969424;
        public static final int attr9 = 2130969611;
        public static final int attr10 = 2130969844;
        public static final int attr11 = 2130969906;
        public static final int attr12 = 2130969907;
        public static final int attr13 = 2130969908;
    }
}
