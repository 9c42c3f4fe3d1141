/*
 * Holds integer resource ids, one nested class per resource type (mipmap, drawable, layout,
 * integer, dimen, string, style, attr, view), plus styleable attribute arrays with index constants
 * into them. Each int can be passed wherever an Android API takes a resource id, and a styleable
 * array's values are read by its index constants. Within each class every hex name shares its
 * first four digits, for example 7F08 for all DrawableIds and 7F07 for all DimenIds.
 */
package app.webp;

// Resource ids; each constant is named after its id in hex.
public final class ResourceIds {

  /**
   * The single mipmap id; its prefix 7F12 is used by no other class here.
   */
  public final static class MipmapIds {
    public final static int MIPMAP_7F1203EC = 2131887084;
  }

  public final static class DrawableIds {
    /**
     * Worked value: 0x7F000000 is 2130706432; adding 0x080000 (524288) and 0x5DA (1498) gives
     * 2131232218.
     */
    public final static int DRAWABLE_7F0805DA = 2131232218;
    /**
     * Consecutive hex names give consecutive ints, so this constant is one more than the one
     * before it.
     */
    public final static int DRAWABLE_7F0805DB = 2131232219;
    public final static int DRAWABLE_7F0805DC = 2131232220;
    public final static int DRAWABLE_7F0805DD = 2131232221;
    public final static int DRAWABLE_7F0805DE = 2131232222;
    public final static int DRAWABLE_7F0805DF = 2131232223;
    public final static int DRAWABLE_7F0805E0 = 2131232224;
    public final static int DRAWABLE_7F0805E1 = 2131232225;
    public final static int DRAWABLE_7F0805E2 = 2131232226;
    public final static int DRAWABLE_7F0805E3 = 2131232227;
    public final static int DRAWABLE_7F0805E4 = 2131232228;
    public final static int DRAWABLE_7F0805E5 = 2131232229;
  }

  public final static class LayoutIds {
    /**
     * Layout ids skip numbers (03B3, then 03BA), so the values are not a dense range and can't be
     * found by offset.
     */
    public final static int LAYOUT_7F0D03B2 = 2131559346;
    public final static int LAYOUT_7F0D03B3 = 2131559347;
    public final static int LAYOUT_7F0D03BA = 2131559354;
    public final static int LAYOUT_7F0D03BB = 2131559355;
    public final static int LAYOUT_7F0D03BF = 2131559359;
    public final static int LAYOUT_7F0D03C0 = 2131559360;
  }

  public final static class IntegerIds {
    /**
     * The only integer resource listed.
     */
    public final static int INTEGER_7F0B0030 = 2131427376;
  }

  public final static class DimenIds {
    /**
     * Dimension ids form two runs, 005E to 0064 and 0269 to 0277, each going up by one per
     * constant.
     */
    public final static int DIMEN_7F07005E = 2131165278;
    public final static int DIMEN_7F07005F = 2131165279;
    public final static int DIMEN_7F070060 = 2131165280;
    public final static int DIMEN_7F070061 = 2131165281;
    public final static int DIMEN_7F070062 = 2131165282;
    public final static int DIMEN_7F070063 = 2131165283;
    public final static int DIMEN_7F070064 = 2131165284;
    public final static int DIMEN_7F070269 = 2131165801;
    public final static int DIMEN_7F07026A = 2131165802;
    public final static int DIMEN_7F07026B = 2131165803;
    public final static int DIMEN_7F07026C = 2131165804;
    public final static int DIMEN_7F07026D = 2131165805;
    public final static int DIMEN_7F07026E = 2131165806;
    public final static int DIMEN_7F07026F = 2131165807;
    public final static int DIMEN_7F070270 = 2131165808;
    public final static int DIMEN_7F070271 = 2131165809;
    public final static int DIMEN_7F070272 = 2131165810;
    public final static int DIMEN_7F070273 = 2131165811;
    public final static int DIMEN_7F070274 = 2131165812;
    public final static int DIMEN_7F070275 = 2131165813;
    public final static int DIMEN_7F070276 = 2131165814;
    public final static int DIMEN_7F070277 = 2131165815;
  }

  public final static class StringIds {
    /**
     * String ids are not contiguous: 02D8 and 02D9 are adjacent, while 031A and 0323 stand alone.
     */
    public final static int STRING_7F0602D8 = 2131100376;
    public final static int STRING_7F0602D9 = 2131100377;
    public final static int STRING_7F06031A = 2131100442;
    public final static int STRING_7F060323 = 2131100451;
  }

  public final static class StyleIds {
    /**
     * Style ids use prefix 7F13, which sits next to the mipmap prefix 7F12 but names a different
     * class of resource.
     */
    public final static int STYLE_7F1301EC = 2131952108;
    public final static int STYLE_7F1301ED = 2131952109;
    public final static int STYLE_7F1301EF = 2131952111;
    public final static int STYLE_7F1301F2 = 2131952114;
    public final static int STYLE_7F1301F4 = 2131952116;
    public final static int STYLE_7F130352 = 2131952466;
    public final static int STYLE_7F130353 = 2131952467;
  }

  public final static class AttrIds {
    /**
     * Attribute ids share prefix 7F04, and several of them reappear as entries in the styleable
     * arrays below.
     */
    public final static int ATTR_7F040039 = 2130968633;
    public final static int ATTR_7F040212 = 2130969106;
    public final static int ATTR_7F040214 = 2130969108;
    public final static int ATTR_7F040215 = 2130969109;
    public final static int ATTR_7F040216 = 2130969110;
    public final static int ATTR_7F040217 = 2130969111;
    public final static int ATTR_7F040218 = 2130969112;
    public final static int ATTR_7F040219 = 2130969113;
    public final static int ATTR_7F04021B = 2130969115;
    public final static int ATTR_7F04021C = 2130969116;
    public final static int ATTR_7F04021D = 2130969117;
    public final static int ATTR_7F040582 = 2130969986;
  }

  // Attribute arrays are named after their last entry; the int constants are indices into them.
  public final static class StyleableIds {
    /**
     * Entries are in ascending order, and the last five equal ATTR_7F040212, ATTR_7F04021B,
     * ATTR_7F04021C, ATTR_7F04021D and ATTR_7F040582. That last value, 2130969986, is what gives
     * the array its name.
     */
    public final static int[] STYLEABLE_7F040582 = { 16844082, 16844083, 16844095,
    16844143, 16844144, 2130969106, 2130969115, 2130969116,
    2130969117, 2130969986 };

    /**
     * Each index constant names a position in the array above it: STYLEABLE_7F040582_0 selects
     * 16844082, the first entry.
     */
    public final static int STYLEABLE_7F040582_0 = 0;
    public final static int STYLEABLE_7F040582_1 = 1;
    public final static int STYLEABLE_7F040582_2 = 2;
    public final static int STYLEABLE_7F040582_3 = 3;
    public final static int STYLEABLE_7F040582_4 = 4;
    /**
     * Index 5 selects 2130969106, the value of ATTR_7F040212 and the first entry at or above
     * 0x7F000000.
     */
    public final static int STYLEABLE_7F040582_5 = 5;
    public final static int STYLEABLE_7F040582_6 = 6;
    public final static int STYLEABLE_7F040582_7 = 7;
    public final static int STYLEABLE_7F040582_8 = 8;
    /**
     * Highest valid index; the array has ten entries, so 10 would be out of bounds.
     */
    public final static int STYLEABLE_7F040582_9 = 9;
    /**
     * Two ascending entries; the last one, 16844052, written in hex is 01010514, which gives the
     * name.
     */
    public final static int[] STYLEABLE_01010514 = { 16843173, 16844052 };

    /**
     * Index 0 selects 16843173, which is also the first entry of STYLEABLE_7F04028D.
     */
    public final static int STYLEABLE_01010514_0 = 0;
    public final static int STYLEABLE_01010514_1 = 1;
    /**
     * Its fourth entry, 2130968633, equals ATTR_7F040039, while its last, 2130969229, has no
     * AttrIds constant.
     */
    public final static int[] STYLEABLE_7F04028D = { 16843173, 16843551, 16844359,
    2130968633, 2130969229 };

    public final static int STYLEABLE_7F04028D_0 = 0;
    public final static int STYLEABLE_7F04028D_1 = 1;
    public final static int STYLEABLE_7F04028D_2 = 2;
    public final static int STYLEABLE_7F04028D_3 = 3;
    /**
     * Index 4, the last of five, selects 2130969229.
     */
    public final static int STYLEABLE_7F04028D_4 = 4;
    /**
     * The first six entries equal ATTR_7F040214 through ATTR_7F040219 in order; the seventh,
     * 2130969114, gives the name and has no AttrIds constant.
     */
    public final static int[] STYLEABLE_7F04021A = { 2130969108, 2130969109, 2130969110,
    2130969111, 2130969112, 2130969113, 2130969114 };

    /**
     * Index 0 selects 2130969108, the value of ATTR_7F040214.
     */
    public final static int STYLEABLE_7F04021A_0 = 0;
    public final static int STYLEABLE_7F04021A_1 = 1;
    public final static int STYLEABLE_7F04021A_2 = 2;
    public final static int STYLEABLE_7F04021A_3 = 3;
    public final static int STYLEABLE_7F04021A_4 = 4;
    public final static int STYLEABLE_7F04021A_5 = 5;
    /**
     * Index 6 selects the last entry, 2130969114.
     */
    public final static int STYLEABLE_7F04021A_6 = 6;
    /**
     * Twelve ascending entries; the last, 16844051, gives the name 01010513.
     */
    public final static int[] STYLEABLE_01010513 = { 16843165, 16843166, 16843169,
    16843170, 16843171, 16843172, 16843265, 16843275,
    16844048, 16844049, 16844050, 16844051 };

    /**
     * Indices 0 to 11 match the twelve entries in order.
     */
    public final static int STYLEABLE_01010513_0 = 0;
    public final static int STYLEABLE_01010513_1 = 1;
    public final static int STYLEABLE_01010513_2 = 2;
    public final static int STYLEABLE_01010513_3 = 3;
    public final static int STYLEABLE_01010513_4 = 4;
    public final static int STYLEABLE_01010513_5 = 5;
    public final static int STYLEABLE_01010513_6 = 6;
    public final static int STYLEABLE_01010513_7 = 7;
    public final static int STYLEABLE_01010513_8 = 8;
    public final static int STYLEABLE_01010513_9 = 9;
    public final static int STYLEABLE_01010513_10 = 10;
    /**
     * Index 11 selects 16844051, one less than the last entry of STYLEABLE_01010514.
     */
    public final static int STYLEABLE_01010513_11 = 11;
  }

  public final static class ViewIds {
    /**
     * The first two view ids, 0C16 and 0C27, come before the lower 004E run, so this list is not
     * sorted by value.
     */
    public final static int VIEW_7F0A0C16 = 2131364886;
    public final static int VIEW_7F0A0C27 = 2131364903;
    /**
     * From here down to VIEW_7F0A0BE7 the ids rise strictly in value.
     */
    public final static int VIEW_7F0A004E = 2131361870;
    public final static int VIEW_7F0A0050 = 2131361872;
    public final static int VIEW_7F0A0051 = 2131361873;
    public final static int VIEW_7F0A0058 = 2131361880;
    public final static int VIEW_7F0A0066 = 2131361894;
    public final static int VIEW_7F0A0109 = 2131362057;
    public final static int VIEW_7F0A0170 = 2131362160;
    public final static int VIEW_7F0A01FD = 2131362301;
    public final static int VIEW_7F0A046D = 2131362925;
    public final static int VIEW_7F0A05CB = 2131363275;
    public final static int VIEW_7F0A05E2 = 2131363298;
    public final static int VIEW_7F0A0625 = 2131363365;
    public final static int VIEW_7F0A064C = 2131363404;
    public final static int VIEW_7F0A0708 = 2131363592;
    public final static int VIEW_7F0A070A = 2131363594;
    public final static int VIEW_7F0A0852 = 2131363922;
    public final static int VIEW_7F0A0864 = 2131363940;
    public final static int VIEW_7F0A0865 = 2131363941;
    public final static int VIEW_7F0A0866 = 2131363942;
    public final static int VIEW_7F0A0A19 = 2131364377;
    public final static int VIEW_7F0A0A1B = 2131364379;
    public final static int VIEW_7F0A0BD1 = 2131364817;
    public final static int VIEW_7F0A0BD3 = 2131364819;
    public final static int VIEW_7F0A0BD4 = 2131364820;
    public final static int VIEW_7F0A0BE6 = 2131364838;
    /**
     * The highest value in the ascending run, yet still below VIEW_7F0A0C16 and VIEW_7F0A0C27 at
     * the top of the list.
     */
    public final static int VIEW_7F0A0BE7 = 2131364839;
  }

}
