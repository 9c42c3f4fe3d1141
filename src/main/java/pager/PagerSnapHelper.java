package pager;

/**
 * Page-at-a-time snapping for PagerLayoutManager. Its pages fill the list, so centring a page, as
 * androidx's PagerSnapHelper does, also lines it up with the given edge (Gravity.TOP or START).
 */
public class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
    public final int gravity;
    public final boolean snapLastItem;

    public PagerSnapHelper(int gravity, boolean snapLastItem) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }
}
