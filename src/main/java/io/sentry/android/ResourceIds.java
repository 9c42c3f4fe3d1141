/*
 * Declares fixed integer constants named after Android resource kinds, with one nested holder
 * class per kind: animations, animators, attributes, colors, dimensions, drawables, view ids,
 * integers, layouts, strings, styles and styleables. Callers read the static final fields
 * directly, and no method runs. The styleable holder also builds int arrays and plain index
 * constants that name positions inside those arrays. Each int field is a compile-time constant, so
 * Java copies its value into every class that reads it, and a changed number reaches those callers
 * only after they are recompiled.
 */
package io.sentry.android;

/**
 * Stops IDE inspections from flagging members that nothing here references, or whose visibility
 * could be narrower.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ResourceIds {

  public static final class AnimIds {
    public static final int anim1 = 2130772009;
  }

  // The six values are consecutive, rising by one from animator1 to animator6.
  public static final class AnimatorIds {
    public static final int animator1 = 2130837507;

    public static final int animator2 = 2130837508;

    public static final int animator3 = 2130837509;

    public static final int animator4 = 2130837510;

    public static final int animator5 = 2130837511;

    public static final int animator6 = 2130837512;
  }

  // Every value here also appears inside a styleable array below: attr1 in sentryStyleable, attr3
  // through attr8 in sentryThemeStyleable, and attr2 with attr9 through attr12 in
  // sentryTextStyleable. A number changed here without the matching array element leaves the two
  // out of step.
  public static final class AttrIds {
    public static final int attr1 = 2130968633;

    public static final int attr2 = 2130969106;

    public static final int attr3 = 2130969108;

    public static final int attr4 = 2130969109;

    public static final int attr5 = 2130969110;

    public static final int attr6 = 2130969111;

    public static final int attr7 = 2130969112;

    public static final int attr8 = 2130969113;

    public static final int attr9 = 2130969115;

    public static final int attr10 = 2130969116;

    public static final int attr11 = 2130969117;

    public static final int attr12 = 2130969986;
  }

  // The values come in two adjacent pairs (color1 and color2, color3 and color4), while color5 and
  // color6 stand apart.
  public static final class ColorIds {
    public static final int color1 = 2131099687;

    public static final int color2 = 2131099688;

    public static final int color3 = 2131100376;

    public static final int color4 = 2131100377;

    public static final int color5 = 2131100442;

    public static final int color6 = 2131100451;
  }

  // Two consecutive runs: dimen1 to dimen7 end at 2131165284, then dimen8 to dimen22 run from
  // 2131165801 to 2131165815.
  public static final class DimenIds {
    public static final int dimen1 = 2131165278;

    public static final int dimen2 = 2131165279;

    public static final int dimen3 = 2131165280;

    public static final int dimen4 = 2131165281;

    public static final int dimen5 = 2131165282;

    public static final int dimen6 = 2131165283;

    public static final int dimen7 = 2131165284;

    public static final int dimen8 = 2131165801;

    public static final int dimen9 = 2131165802;

    public static final int dimen10 = 2131165803;

    public static final int dimen11 = 2131165804;

    public static final int dimen12 = 2131165805;

    public static final int dimen13 = 2131165806;

    public static final int dimen14 = 2131165807;

    public static final int dimen15 = 2131165808;

    public static final int dimen16 = 2131165809;

    public static final int dimen17 = 2131165810;

    public static final int dimen18 = 2131165811;

    public static final int dimen19 = 2131165812;

    public static final int dimen20 = 2131165813;

    public static final int dimen21 = 2131165814;

    public static final int dimen22 = 2131165815;
  }

  // The twelve values are consecutive, from 2131232218 for drawable1 to 2131232229 for drawable12.
  public static final class DrawableIds {
    public static final int drawable1 = 2131232218;

    public static final int drawable2 = 2131232219;

    public static final int drawable3 = 2131232220;

    public static final int drawable4 = 2131232221;

    public static final int drawable5 = 2131232222;

    public static final int drawable6 = 2131232223;

    public static final int drawable7 = 2131232224;

    public static final int drawable8 = 2131232225;

    public static final int drawable9 = 2131232226;

    public static final int drawable10 = 2131232227;

    public static final int drawable11 = 2131232228;

    public static final int drawable12 = 2131232229;
  }

  // Source order is not value order. The numbered names viewId1 to viewId26 hold 2131361819 to
  // 2131361844, and viewIdA continues at 2131361845 through viewIdG at 2131361851; the other
  // lettered names sit at larger, gapped values.
  public static final class IdIds {
    public static final int viewIdA = 2131361845;

    public static final int viewIdB = 2131361846;

    public static final int viewIdC = 2131361847;

    public static final int viewIdD = 2131361848;

    public static final int viewIdE = 2131361849;

    public static final int viewIdF = 2131361850;

    public static final int viewIdG = 2131361851;

    public static final int viewIdH = 2131361870;

    public static final int viewIdI = 2131361872;

    public static final int viewIdJ = 2131361873;

    public static final int viewIdK = 2131361880;

    public static final int viewIdL = 2131361894;

    public static final int viewIdM = 2131362057;

    public static final int viewIdN = 2131362160;

    public static final int viewIdO = 2131362301;

    public static final int viewIdP = 2131362599;

    public static final int viewIdQ = 2131362925;

    public static final int viewIdR = 2131362950;

    public static final int viewIdS = 2131363275;

    public static final int viewIdT = 2131363298;

    public static final int viewIdU = 2131363365;

    public static final int viewIdV = 2131363404;

    public static final int viewIdW = 2131363592;

    public static final int viewIdX = 2131363594;

    public static final int viewIdY = 2131363922;

    public static final int viewIdZ = 2131363940;

    /**
     * From here to the end of the class, numbered and doubled-letter names alternate in the
     * source, although each sequence rises on its own.
     */
    public static final int viewId1 = 2131361819;

    public static final int viewIdA0 = 2131363941;

    public static final int viewId2 = 2131361820;

    public static final int viewIdB0 = 2131363942;

    public static final int viewId3 = 2131361821;

    public static final int viewIdC0 = 2131364377;

    public static final int viewId4 = 2131361822;

    public static final int viewIdD0 = 2131364379;

    public static final int viewId5 = 2131361823;

    public static final int viewIdE0 = 2131364667;

    public static final int viewId6 = 2131361824;

    public static final int viewIdF0 = 2131364807;

    public static final int viewId7 = 2131361825;

    public static final int viewIdG0 = 2131364808;

    public static final int viewId8 = 2131361826;

    public static final int viewIdH0 = 2131364809;

    public static final int viewId9 = 2131361827;

    public static final int viewIdI0 = 2131364810;

    public static final int viewId10 = 2131361828;

    public static final int viewIdJ0 = 2131364814;

    public static final int viewId11 = 2131361829;

    public static final int viewIdK0 = 2131364817;

    public static final int viewId12 = 2131361830;

    public static final int viewIdL0 = 2131364819;

    public static final int viewId13 = 2131361831;

    public static final int viewIdM0 = 2131364820;

    public static final int viewId14 = 2131361832;

    public static final int viewIdN0 = 2131364838;

    public static final int viewId15 = 2131361833;

    public static final int viewIdO0 = 2131364839;

    public static final int viewId16 = 2131361834;

    public static final int viewIdP0 = 2131364886;

    public static final int viewId17 = 2131361835;

    public static final int viewIdQ0 = 2131364903;

    public static final int viewId18 = 2131361836;

    public static final int viewIdR0 = 2131365321;

    public static final int viewId19 = 2131361837;

    public static final int viewIdS0 = 2131365322;

    public static final int viewId20 = 2131361838;

    public static final int viewIdT0 = 2131365323;

    public static final int viewId21 = 2131361839;

    public static final int viewIdU0 = 2131365348;

    public static final int viewId22 = 2131361840;

    public static final int viewId23 = 2131361841;

    public static final int viewId24 = 2131361842;

    public static final int viewId25 = 2131361843;

    public static final int viewId26 = 2131361844;
  }

  public static final class IntegerIds {
    public static final int integer1 = 2131427376;
  }

  // Two runs: layout2 and layout3 are adjacent, as are layout4 and layout5, and layout6 and
  // layout7.
  public static final class LayoutIds {
    public static final int layout1 = 2131558527;

    public static final int layout2 = 2131559346;

    public static final int layout3 = 2131559347;

    public static final int layout4 = 2131559354;

    public static final int layout5 = 2131559355;

    public static final int layout6 = 2131559359;

    public static final int layout7 = 2131559360;
  }

  public static final class StringIds {
    public static final int string1 = 2131887084;
  }

  // style1 and style2 are adjacent, and so are style6 and style7; the rest have gaps between them.
  public static final class StyleIds {
    public static final int style1 = 2131952108;

    public static final int style2 = 2131952109;

    public static final int style3 = 2131952111;

    public static final int style4 = 2131952114;

    public static final int style5 = 2131952116;

    public static final int style6 = 2131952466;

    public static final int style7 = 2131952467;
  }

  // Each run of index constants restarts at zero, and the run lengths (3, 2, 12, 2, 5, 7, 10)
  // match the lengths of the seven arrays at the end of this class. An index is only meaningful
  // against the array of the same length, so adding or removing an array element means renumbering
  // that run.
  public static final class StyleableIds {
    public static final int indexA = 0;

    public static final int indexB = 1;

    public static final int indexC = 2;

    public static final int indexE = 0;

    public static final int indexF = 1;

    /**
     * Twelve entries, indexH = 0 through indexS = 11, which is the same count as
     * sentryFontStyleable.
     */
    public static final int indexH = 0;

    public static final int indexI = 1;

    public static final int indexJ = 2;

    public static final int indexK = 3;

    public static final int indexL = 4;

    public static final int indexM = 5;

    public static final int indexN = 6;

    public static final int indexO = 7;

    public static final int indexP = 8;

    public static final int indexQ = 9;

    public static final int indexR = 10;

    public static final int indexS = 11;

    public static final int indexU = 0;

    public static final int indexV = 1;

    /**
     * Five entries, indexb = 0 through indexf = 4, which is the same count as sentryStyleable.
     */
    public static final int indexb = 0;

    public static final int indexc = 1;

    public static final int indexd = 2;

    public static final int indexe = 3;

    public static final int indexf = 4;

    /**
     * Seven entries, indexh = 0 through indexn = 6, which is the same count as
     * sentryThemeStyleable.
     */
    public static final int indexh = 0;

    public static final int indexi = 1;

    public static final int indexj = 2;

    public static final int indexk = 3;

    public static final int indexl = 4;

    public static final int indexm = 5;

    public static final int indexn = 6;

    /**
     * Ten entries, indexp = 0 through indexy = 9, which is the same count as sentryTextStyleable.
     */
    public static final int indexp = 0;

    public static final int indexq = 1;

    public static final int indexr = 2;

    public static final int indexs = 3;

    public static final int indext = 4;

    public static final int indexu = 5;

    public static final int indexv = 6;

    public static final int indexw = 7;

    public static final int indexx = 8;

    public static final int indexy = 9;

    /**
     * Each array lists its values in ascending order; keep that order when inserting, and shift
     * the matching index constants to suit. The fourth element is attr1, but the fifth,
     * 2130969229, has no AttrIds constant.
     */
    public static final int[] sentryStyleable = {
      16843173, 16843551, 16844359, 2130968633, 2130969229
    };

    /**
     * Holds attr3 through attr8 in order, so an index of 0 reads attr3. The last element,
     * 2130969114, falls between attr8 and attr9 but has no AttrIds constant.
     */
    public static final int[] sentryThemeStyleable = {
      2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114
    };

    /**
     * The five smaller values come first, followed by attr2, attr9, attr10, attr11 and attr12,
     * keeping the whole array ascending.
     */
    public static final int[] sentryTextStyleable = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969106, 2130969115, 2130969116,
      2130969117, 2130969986
    };

    public static final int[] sentryDialogStyleable = {16842755, 16842960, 16842961};

    /**
     * Equals sentryDialogStyleable without its middle element 16842960, so 16842961 sits at
     * position 1 here but at position 2 there, and an index from one array cannot be reused on the
     * other.
     */
    public static final int[] sentryPairStyleable = {16842755, 16842961};

    /**
     * Twelve ascending entries; the last four, 16844048 to 16844051, are consecutive.
     */
    public static final int[] sentryFontStyleable = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051
    };

    /**
     * Shares its first value, 16843173, with the first element of sentryStyleable.
     */
    public static final int[] sentryShortStyleable = {16843173, 16844052};
  }
}
