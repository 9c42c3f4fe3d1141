/*
 * Groups int resource ids by kind into nested holder classes of static final constants: ids,
 * attributes, layouts, drawables, strings, styles, and a styleable array with its index constants.
 * Each constant's value is the same number that its name ends in, so a name tells nothing beyond
 * the value. Within each group the constants appear in ascending order, and no value appears in
 * two groups. Because these are compile-time constants, Java inlines them into the classes that
 * use them, so changing a value here only takes effect once those classes are recompiled too.
 */
package app.resources;

/**
 * Resource ids of the application.
 */
 public final class Resources2 {
  /**
   * View id constants, listed in ascending order, including one unbroken run of fourteen
   * consecutive values from 2131363863 to 2131363876; blank lines between entries carry no
   * meaning.
   */
  public static final class IdIds {
    /**
     * Lowest value of the group; every later entry is larger, so a new id keeps the order by being
     * inserted at its numeric position.
     */
    public static final int ID_2131361915 = 2131361915;
    public static final int ID_2131362225 = 2131362225;
    public static final int ID_2131362257 = 2131362257;
    public static final int ID_2131362327 = 2131362327;
    public static final int ID_2131362430 = 2131362430;
    public static final int ID_2131362431 = 2131362431;
    public static final int ID_2131362432 = 2131362432;
    public static final int ID_2131362433 = 2131362433;

    public static final int ID_2131362435 = 2131362435;

    public static final int ID_2131362448 = 2131362448;

    public static final int ID_2131362477 = 2131362477;
    public static final int ID_2131362667 = 2131362667;
    public static final int ID_2131362669 = 2131362669;
    public static final int ID_2131362997 = 2131362997;
    public static final int ID_2131363019 = 2131363019;

    public static final int ID_2131363042 = 2131363042;

    public static final int ID_2131363049 = 2131363049;
    public static final int ID_2131363053 = 2131363053;
    public static final int ID_2131363072 = 2131363072;

    public static final int ID_2131363078 = 2131363078;
    public static final int ID_2131363086 = 2131363086;

    public static final int ID_2131363088 = 2131363088;

    public static final int ID_2131363097 = 2131363097;
    public static final int ID_2131363098 = 2131363098;
    public static final int ID_2131363099 = 2131363099;
    public static final int ID_2131363249 = 2131363249;

    public static final int ID_2131363317 = 2131363317;
    public static final int ID_2131363509 = 2131363509;
    public static final int ID_2131363591 = 2131363591;
    public static final int ID_2131363597 = 2131363597;
    public static final int ID_2131363669 = 2131363669;

    public static final int ID_2131363808 = 2131363808;
    public static final int ID_2131363863 = 2131363863;
    public static final int ID_2131363864 = 2131363864;

    public static final int ID_2131363865 = 2131363865;

    public static final int ID_2131363866 = 2131363866;

    public static final int ID_2131363867 = 2131363867;

    public static final int ID_2131363868 = 2131363868;
    public static final int ID_2131363869 = 2131363869;
    public static final int ID_2131363870 = 2131363870;

    public static final int ID_2131363871 = 2131363871;

    public static final int ID_2131363872 = 2131363872;
    public static final int ID_2131363873 = 2131363873;
    public static final int ID_2131363874 = 2131363874;

    public static final int ID_2131363875 = 2131363875;

    public static final int ID_2131363876 = 2131363876;
    public static final int ID_2131364236 = 2131364236;
    public static final int ID_2131364243 = 2131364243;
    public static final int ID_2131364247 = 2131364247;
    public static final int ID_2131364254 = 2131364254;
    public static final int ID_2131364255 = 2131364255;
    public static final int ID_2131364256 = 2131364256;

    public static final int ID_2131364261 = 2131364261;

    public static final int ID_2131364351 = 2131364351;

    public static final int ID_2131364482 = 2131364482;

    public static final int ID_2131364905 = 2131364905;

    /**
     * Highest id in the group; the ids span from 2131361915 up to this value.
     */
    public static final int ID_2131364913 = 2131364913;
  }

  /**
   * Six attribute constants with consecutive values; the same six numbers, in the same order, make
   * up StyleableIds.ATTRS.
   */
  public static final class AttrIds {
    public static final int ATTR_2130969122 = 2130969122;
    public static final int ATTR_2130969123 = 2130969123;
    public static final int ATTR_2130969124 = 2130969124;

    public static final int ATTR_2130969125 = 2130969125;

    public static final int ATTR_2130969126 = 2130969126;

    public static final int ATTR_2130969127 = 2130969127;
  }

  /**
   * Layout id constants, ascending, from 2131558526 to 2131559337.
   */
  public static final class LayoutIds {
    public static final int LAYOUT_2131558526 = 2131558526;

    public static final int LAYOUT_2131558593 = 2131558593;

    public static final int LAYOUT_2131558613 = 2131558613;

    public static final int LAYOUT_2131558614 = 2131558614;
    public static final int LAYOUT_2131558937 = 2131558937;

    public static final int LAYOUT_2131559194 = 2131559194;
    public static final int LAYOUT_2131559196 = 2131559196;

    public static final int LAYOUT_2131559221 = 2131559221;

    public static final int LAYOUT_2131559337 = 2131559337;
  }

  /**
   * Drawable id constants, ascending; several come in consecutive runs, such as 2131231491 to
   * 2131231494 and 2131232212 to 2131232214.
   */
  public static final class DrawableIds {
    public static final int DRAWABLE_2131230871 = 2131230871;

    public static final int DRAWABLE_2131230879 = 2131230879;

    public static final int DRAWABLE_2131230969 = 2131230969;
    public static final int DRAWABLE_2131231074 = 2131231074;

    public static final int DRAWABLE_2131231215 = 2131231215;

    public static final int DRAWABLE_2131231218 = 2131231218;

    public static final int DRAWABLE_2131231227 = 2131231227;

    public static final int DRAWABLE_2131231232 = 2131231232;

    public static final int DRAWABLE_2131231279 = 2131231279;

    public static final int DRAWABLE_2131231281 = 2131231281;
    public static final int DRAWABLE_2131231282 = 2131231282;
    public static final int DRAWABLE_2131231290 = 2131231290;

    public static final int DRAWABLE_2131231291 = 2131231291;
    public static final int DRAWABLE_2131231292 = 2131231292;
    public static final int DRAWABLE_2131231316 = 2131231316;
    public static final int DRAWABLE_2131231317 = 2131231317;

    public static final int DRAWABLE_2131231491 = 2131231491;

    public static final int DRAWABLE_2131231492 = 2131231492;

    public static final int DRAWABLE_2131231493 = 2131231493;

    public static final int DRAWABLE_2131231494 = 2131231494;

    public static final int DRAWABLE_2131231825 = 2131231825;

    public static final int DRAWABLE_2131231931 = 2131231931;
    public static final int DRAWABLE_2131232105 = 2131232105;
    public static final int DRAWABLE_2131232106 = 2131232106;
    public static final int DRAWABLE_2131232144 = 2131232144;

    public static final int DRAWABLE_2131232145 = 2131232145;

    public static final int DRAWABLE_2131232146 = 2131232146;
    public static final int DRAWABLE_2131232212 = 2131232212;

    public static final int DRAWABLE_2131232213 = 2131232213;

    public static final int DRAWABLE_2131232214 = 2131232214;
    public static final int DRAWABLE_2131232359 = 2131232359;

    public static final int DRAWABLE_2131232422 = 2131232422;
  }

  /**
   * String id constants, ascending, from 2131886179 to 2131887234, with runs such as 2131886533 to
   * 2131886535 and 2131887178 to 2131887180.
   */
  public static final class StringIds {
    public static final int STRING_2131886179 = 2131886179;
    public static final int STRING_2131886212 = 2131886212;
    public static final int STRING_2131886238 = 2131886238;
    public static final int STRING_2131886280 = 2131886280;
    public static final int STRING_2131886284 = 2131886284;
    public static final int STRING_2131886287 = 2131886287;
    public static final int STRING_2131886343 = 2131886343;
    public static final int STRING_2131886347 = 2131886347;
    public static final int STRING_2131886353 = 2131886353;
    public static final int STRING_2131886354 = 2131886354;

    public static final int STRING_2131886429 = 2131886429;

    public static final int STRING_2131886508 = 2131886508;
    public static final int STRING_2131886509 = 2131886509;
    public static final int STRING_2131886511 = 2131886511;
    public static final int STRING_2131886514 = 2131886514;

    public static final int STRING_2131886533 = 2131886533;

    public static final int STRING_2131886534 = 2131886534;

    public static final int STRING_2131886535 = 2131886535;

    public static final int STRING_2131886545 = 2131886545;

    public static final int STRING_2131886551 = 2131886551;
    public static final int STRING_2131886558 = 2131886558;
    public static final int STRING_2131886575 = 2131886575;
    public static final int STRING_2131886588 = 2131886588;

    public static final int STRING_2131886729 = 2131886729;

    public static final int STRING_2131886734 = 2131886734;

    public static final int STRING_2131886736 = 2131886736;
    public static final int STRING_2131886745 = 2131886745;
    public static final int STRING_2131886746 = 2131886746;

    public static final int STRING_2131886747 = 2131886747;

    public static final int STRING_2131886768 = 2131886768;
    public static final int STRING_2131886780 = 2131886780;
    public static final int STRING_2131886820 = 2131886820;
    public static final int STRING_2131887053 = 2131887053;
    public static final int STRING_2131887083 = 2131887083;
    public static final int STRING_2131887173 = 2131887173;
    public static final int STRING_2131887174 = 2131887174;
    public static final int STRING_2131887178 = 2131887178;
    public static final int STRING_2131887179 = 2131887179;
    public static final int STRING_2131887180 = 2131887180;
    public static final int STRING_2131887234 = 2131887234;
  }

  /**
   * Holds a single style id constant.
   */
  public static final class StyleIds {
    public static final int STYLE_2131952754 = 2131952754;
  }

  /**
   * Couples an attribute array with constants that give each attribute's position in it, so the
   * array and the index constants must change together.
   */
  public static final class StyleableIds {
    /**
     * The six AttrIds values in ascending order; an array read by position with this same order
     * would be read through the ATTRS_ATTR_ indexes below.
     */
    public static final int[] ATTRS = { 2130969122, 2130969123, 2130969124,
        2130969125, 2130969126, 2130969127 };
    /**
     * Index of 2130969122 within ATTRS. Each ATTRS_ATTR_ constant equals the position of its named
     * value in the array, for example ATTRS[2] is 2130969124, so ATTRS_ATTR_2130969124 is 2.
     */
    public static final int ATTRS_ATTR_2130969122 = 0;
    public static final int ATTRS_ATTR_2130969123 = 1;
    public static final int ATTRS_ATTR_2130969124 = 2;
    public static final int ATTRS_ATTR_2130969125 = 3;
    public static final int ATTRS_ATTR_2130969126 = 4;
    /**
     * Last index, 5, one less than the array's length of six; inserting a value into ATTRS would
     * shift every index after it.
     */
    public static final int ATTRS_ATTR_2130969127 = 5;
  }
}
