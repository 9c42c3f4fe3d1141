package pager;

/**
 * Page events of a paging RecyclerView layout manager (PagerLayoutManager).
 */
public interface PageChangeListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
