package detector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.ResultPoint;
import com.google.zxing.NotFoundException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * <p>Locates a two-dimensional code in an image and samples its module grid.</p>
 *
 */
public final class QrDetector {

  public final BitMatrix image;
  public final WhiteRectangleDetector finder;

  public QrDetector(BitMatrix image) throws NotFoundException {
    this.image = image;
    finder = new WhiteRectangleDetector(image);
  }

  public static int distance(ResultPoint a, ResultPoint b) {
    return MathUtils.round(ResultPoint.distance(a, b));
  }

  /**
   * Increments the Integer associated with a key by one.
   */
  public static void incrementCount(Map<ResultPoint, Integer> table, ResultPoint key) {
    // A missing key counts as zero, so the first increment stores 1.
    Integer value = table.get(key);
    table.put(key, value == null ? 1 : value + 1);
  }

  public static BitMatrix sampleGrid(BitMatrix image,
                                     ResultPoint topLeft,
                                     ResultPoint bottomLeft,
                                     ResultPoint bottomRight,
                                     ResultPoint topRight,
                                     int dimensionX,
                                     int dimensionY) throws NotFoundException {

    GridSampler sampler = GridSampler.getInstance();

    // The half-module offsets map each image corner to the centre of its corner module. For
    // dimension 24, the corners land on 0.5 and 23.5.
    return sampler.sampleGrid(image,
        dimensionX,
        dimensionY,
        0.5f,
        0.5f,
        dimensionX - 0.5f,
        0.5f,
        dimensionX - 0.5f,
        dimensionY - 0.5f,
        0.5f,
        dimensionY - 0.5f,
        topLeft.getX(),
        topLeft.getY(),
        topRight.getX(),
        topRight.getY(),
        bottomRight.getX(),
        bottomRight.getY(),
        bottomLeft.getX(),
        bottomLeft.getY());
  }

  /**
   * <p>Picks between two corrected positions of {@code topLeft}, preferring the one whose
   * edges have more similar transition counts.</p>
   *
   * @return the corrected point, or null if neither candidate lies inside the image
   */
  public final ResultPoint findAlignmentPoint(ResultPoint topRight,
                                     ResultPoint bottomLeft,
                                     ResultPoint bottomRight,
                                     ResultPoint topLeft,
                                     int size) {


      // First candidate: step from topLeft along the direction away from bottomRight.
      float mag1 =   (float) distance(topRight, bottomLeft)/size;

      final int distTopLeft = distance(bottomRight, topLeft);
      final float dBC_x = topLeft.getX() - bottomRight.getX();
      final float dBC_y = (topLeft.getY() - bottomRight.getY()) / distTopLeft;

      float ptTopLeft_x = (topLeft.getX() + (dBC_x/distTopLeft)* mag1);
      float ptTopLeft_y = (topLeft.getY() + (dBC_y*mag1));

      ResultPoint ptToBottomLeft = new ResultPoint(ptTopLeft_x, ptTopLeft_y);

      // Second candidate: step from topLeft along the direction away from bottomLeft.
      float mag2 = (float) distance(topRight, bottomRight)/size;

      final int distTopRight = distance(bottomLeft, topLeft);

      final float dAC_x = topLeft.getX() - bottomLeft.getX();
      final float dAC_y = (topLeft.getY() - bottomLeft.getY()) / distTopRight;

      float ptTopRight_x = (topLeft.getX() + (dAC_x/distTopRight * mag2));
      float ptTopRight_y = (topLeft.getY() + (dAC_y * mag2));


      ResultPoint ptToBottomRight = new ResultPoint(ptTopRight_x, ptTopRight_y);




      // A candidate that is the only one inside the image is returned without comparing transition
      // counts.
      if(!isInImage(ptToBottomLeft)) {
          if(isInImage(ptToBottomRight)) {
              return ptToBottomRight;
          }
          return null;
      } else {
          if(!isInImage(ptToBottomRight)) {
              return ptToBottomLeft;
          }

          int dist1 = Math.abs(transitionsBetween(bottomRight, ptToBottomLeft).getTransitions() - transitionsBetween(bottomLeft, ptToBottomLeft).getTransitions());
          int dist2 = Math.abs(transitionsBetween(bottomRight, ptToBottomRight).getTransitions() - transitionsBetween(bottomLeft, ptToBottomRight).getTransitions());

          // Prefers the candidate with the smaller imbalance between its two edges. On a tie,
          // ptToBottomLeft wins.
          if(dist1 > dist2)
              return ptToBottomRight;
          else
              return ptToBottomLeft;
      }

  }

  /**
   * <p>Like {@link #findAlignmentPoint}, but for codes with different module counts per side:
   * prefers the candidate whose edge transition counts are closest to the expected sizes.</p>
   *
   * @param size0  expected transitions along the edge from {@code bottomRight}
   * @param size1  expected transitions along the edge from {@code bottomLeft}
   * @return the corrected point, or null if neither candidate lies inside the image
   */
  public final ResultPoint findAlignmentPointBounded(ResultPoint topRight,
                                           ResultPoint bottomLeft,
                                           ResultPoint bottomRight,
                                           ResultPoint topLeft,
                                           int size0,
                                           int size1) {


      // First candidate: step from topLeft along the direction away from bottomRight.
      float mag1 =   (float)distance(topRight, bottomLeft)/size0;

      final int distTopLeft = distance(bottomRight, topLeft);
      final float dBC_x = topLeft.getX() - bottomRight.getX();
      final float dBC_y = (topLeft.getY() - bottomRight.getY()) / distTopLeft;

      float ptTopLeft_x = (topLeft.getX() + (dBC_x/distTopLeft)* mag1);
      float ptTopLeft_y = (topLeft.getY() + (dBC_y*mag1));

      ResultPoint ptToBottomLeft = new ResultPoint(ptTopLeft_x, ptTopLeft_y);

      // Second candidate: step from topLeft along the direction away from bottomLeft.
      float mag2 = (float)distance(topRight, bottomRight)/size1;

      final int distTopRight = distance(bottomLeft, topLeft);

      final float dAC_x = topLeft.getX() - bottomLeft.getX();
      final float dAC_y = (topLeft.getY() - bottomLeft.getY()) / distTopRight;

      float ptTopRight_x = (topLeft.getX() + (dAC_x/distTopRight * mag2));
      float ptTopRight_y = (topLeft.getY() + (dAC_y * mag2));


      ResultPoint ptToBottomRight = new ResultPoint(ptTopRight_x, ptTopRight_y);




      if(!isInImage(ptToBottomLeft)) {
          if(isInImage(ptToBottomRight)) {
              return ptToBottomRight;
          }
          return null;
      } else {
          if(!isInImage(ptToBottomRight)) {
              return ptToBottomLeft;
          }

          int pointDiff_x1 = size0 - transitionsBetween(bottomRight, ptToBottomLeft).getTransitions();
          int pointDiff_y1 = size1 - transitionsBetween(bottomLeft, ptToBottomLeft).getTransitions();


          int pointDiff_x2 = size0 - transitionsBetween(bottomRight, ptToBottomRight).getTransitions();
          int pointDiff_y2 = size1 - transitionsBetween(bottomLeft, ptToBottomRight).getTransitions();

          int dist1 = Math.abs(pointDiff_x1) + Math.abs(pointDiff_y1);
          int dist2 = Math.abs(pointDiff_x2) + Math.abs(pointDiff_y2);

          // Total deviation from the expected sizes. On a tie, ptToBottomLeft wins.
          if(dist1 <= dist2)
              return ptToBottomLeft;
          else
              return ptToBottomRight;
      }

  }

  /**
   * <p>Detects a code in an image.</p>
   *
   * @return {@link DetectorResult} encapsulating results of detecting a code
   * @throws NotFoundException if no code can be found
   */
  public DetectorResult detect() throws NotFoundException {

    ResultPoint[] vertices = finder.detect();
    ResultPoint topLeft     = vertices[0];
    ResultPoint topRight    = vertices[1];
    ResultPoint bottomLeft  = vertices[2];
    ResultPoint bottomRight = vertices[3];

    // Count the black/white transitions along the four edges.

    List<Transition> transitions = new ArrayList<Transition>(4);
    transitions.add(transitionsBetween(topLeft, topRight));
    transitions.add(transitionsBetween(topLeft, bottomLeft));
    transitions.add(transitionsBetween(topRight, bottomRight));
    transitions.add(transitionsBetween(bottomLeft, bottomRight));
    // Sorted ascending by count. Collections.sort is stable, so edges with equal counts keep the
    // order in which they were added.
    Collections.sort(transitions, new TransitionComparator());

    // The two edges with the fewest transitions; the corner they share is counted twice
    Transition a = transitions.get(0);
    Transition b = transitions.get(1);
    Map<ResultPoint,Integer> pointA = new HashMap<ResultPoint,Integer>();
    incrementCount(pointA, a.getStart());
    incrementCount(pointA, a.getEnd());
    incrementCount(pointA, b.getStart());
    incrementCount(pointA, b.getEnd());
    ResultPoint shared = null, outlier = null, outlier2 = null;
    // Each of the two non-shared ends is counted once. Which one becomes outlier or outlier2
    // depends on HashMap iteration order.
    for (Map.Entry<ResultPoint,Integer> entry : pointA.entrySet()) {
      ResultPoint key = entry.getKey();
      Integer value = entry.getValue();
      if (value == 2) {
        shared = key;
      } else {
        if(outlier == null)
          outlier = key;
        else
          outlier2 = key;

      }
    }



    // If the two lowest-count edges are opposite edges, no corner is counted twice and shared
    // stays null. Exactly one shared corner plus two other ends is required.
    if (outlier == null || shared == null || outlier2 == null ) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] orderedPointsSet = new ResultPoint[] {outlier, shared, outlier2};
    ResultPoint.orderBestPatterns(orderedPointsSet);

    ResultPoint pointA_ = orderedPointsSet[0];
    ResultPoint pointC_ = orderedPointsSet[1];
    ResultPoint pointB_ = orderedPointsSet[2];


    // The fourth corner is the one not on either of the two chosen edges
    ResultPoint alignPoi = topLeft;
    // If topLeft is not an end of either chosen edge, it is the fourth corner. Otherwise the first
    // of the other corners missing from the map is. Corner identity here follows the equals and
    // hashCode that HashMap uses for ResultPoint.
    if(pointA.containsKey(topLeft)) {
        if(!pointA.containsKey(topRight)) {
          alignPoi = topRight;
        } else if (!pointA.containsKey(bottomLeft)) {
          alignPoi = bottomLeft;
        } else {
          alignPoi = bottomRight;
        }
    }
    Transition alA = transitionsBetween(pointB_, alignPoi);
    Transition alC = transitionsBetween(pointA_, alignPoi);
    int alignDimAlong = alA.getTransitions();
    int alignDimNotAlong = alC.getTransitions();
    // Odd counts are made even before two modules are added. For example, 19 transitions become
    // 20, then 22 modules.
    if ((alignDimAlong & 0x01) == 1) {
      // Round odd transition counts up to even.
      alignDimAlong += 1;
    }
    if ((alignDimNotAlong & 0x01) == 1) {
      alignDimNotAlong += 1;
    }

    int modulesFromAlong = alignDimAlong+2;
    int modulesFromNotAlong = alignDimNotAlong+2;
    BitMatrix bits;
    // Takes the per-side path only when each side's module count is under 7/4 of the other. For 20
    // and 36 modules, 80 < 252 holds but 144 < 140 fails, so findAlignmentPointBounded is used
    // with separate X and Y dimensions.
    if ((modulesFromAlong*4) < (7*modulesFromNotAlong) && (modulesFromNotAlong*4) < (7*modulesFromAlong)) {
      // The fourth corner is passed as topLeft, which is the point being corrected. The step
      // length is based on the smaller module count.
      final ResultPoint alignmentPoint = findAlignmentPoint(pointC_, pointA_, pointB_, alignPoi,
          Math.min(modulesFromAlong, modulesFromNotAlong));
      // If neither candidate lies inside the image, the uncorrected corner is kept.
      if (alignmentPoint != null) {
        alignPoi = alignmentPoint;
      }
      // The larger edge count plus one, then rounded up to even. Counts of 21 and 22 give 23,
      // which becomes 24.
      final int dim = Math.max(transitionsBetween(pointB_, alignPoi).getTransitions(), transitionsBetween(pointA_, alignPoi).getTransitions())+1;

      final int dimension = (dim & 0x01) == 1? dim + 1 : dim;

      // The argument order sets the grid mapping: pointB_ becomes the top-left module, pointC_
      // bottom-left, pointA_ bottom-right and alignPoi top-right.
      bits = sampleGrid(image, pointB_, pointC_, pointA_, alignPoi,
          dimension, dimension);

    } else {
      final ResultPoint alignmentPoint = findAlignmentPointBounded(pointC_, pointA_, pointB_, alignPoi,
          modulesFromAlong, modulesFromNotAlong);
      if (alignmentPoint != null){
        alignPoi = alignmentPoint;
      }


      int dim1 = transitionsBetween(pointB_, alignPoi).getTransitions();
      int dim2 = transitionsBetween(pointA_, alignPoi).getTransitions();

      // Round odd transition counts up to even.
      dim1 = (dim1 & 0x01) == 1? dim1 + 1 : dim1;
      dim2 = (dim2 & 0x01) == 1? dim2 + 1 : dim2;

      bits = sampleGrid(image, pointB_, pointC_, pointA_, alignPoi,
          dim1, dim2);

    }

    return new DetectorResult(
      bits,
      new ResultPoint[]{ pointB_, pointC_, pointA_, alignPoi});
  }



  public final boolean isInImage(ResultPoint point ) {

    return point.getX() >= 0 && point.getX() < image.getWidth() &&
            point.getY() > 0 && point.getY() < image.getHeight();

  }


  /**
   * Counts the black/white transitions along the line between two points, stepping Bresenham-style.
   */
  public final Transition transitionsBetween(ResultPoint from, ResultPoint to) {
    int fromX = (int) from.getX();
    int fromY = (int) from.getY();
    int toX = (int) to.getX();
    int toY = (int) to.getY();
    // For steep lines, the axes are swapped so the loop always steps along the longer axis, one
    // pixel per iteration.
    boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
    if (steep) {
      int temp = fromX;
      fromX = fromY;
      fromY = temp;
      temp = toX;
      toX = toY;
      toY = temp;
    }

    int dx = Math.abs(toX - fromX);
    int dy = Math.abs(toY - fromY);
    // Bresenham error term. For (0,0) to (10,3), dx=10 and dy=3, so error starts at -5 and y
    // advances roughly every third step.
    int error = -dx / 2;
    int ystep = fromY < toY ? 1 : -1;
    int xstep = fromX < toX ? 1 : -1;
    int transitions = 0;
    // Reads the start pixel, so the loop's first read of the same pixel cannot count as a
    // transition.
    boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
    // The end pixel is never read. If both points truncate to the same pixel on the stepped axis,
    // the count is 0.
    for (int x = fromX, y = fromY; x != toX; x += xstep) {

      boolean isBlack = image.get(steep ? y : x, steep ? x : y);
      if (isBlack != inBlack) {
        transitions++;
        inBlack = isBlack;
      }
      error += dy;
      if (error > 0) {
        // Stops before y moves past the end row.
        if (y == toY) {
          break;
        }
        y += ystep;
        error -= dx;
      }
    }



    return new Transition(from, to, transitions);
  }

  /**
   * Holds two points and the number of black/white transitions between them.
   *
   */
  public static final class Transition {
    public final ResultPoint start;
    public final ResultPoint end;
    public final int transitions;

    public ResultPoint getStart() {
      return start;
    }

    public ResultPoint getEnd() {
      return end;
    }

    public int getTransitions() {
      return transitions;
    }

    @Override
    public String toString() {
      return start + "/" + end + '/' + transitions;
    }

    public Transition(ResultPoint start, ResultPoint end, int transitions) {
      this.start = start;
      this.end = end;
      this.transitions = transitions;
    }
  }

  public static final class TransitionComparator implements Comparator<Transition>, Serializable {
    private TransitionComparator() {}

    @Override
    public int compare(Transition o1, Transition o2) {
      return o1.getTransitions() - o2.getTransitions();
    }
  }

}
