/*
 * Mutable paging parameters: the page to request, an optional page size and a free-form key, which
 * ListViewModel reads and advances in place.
 */
package app.paging;

public class LoadParams {
    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 20;

    public int page;
    public int size;
    public Object key;

    public Object getKey() {
        return key;
    }

    public int getPage() {
        return page;
    }

    public int getSizeOrDefault() {
        // A size of 0 or less falls back to 20; e.g. new LoadParams(1) leaves size at 0 and
        // reports 20.
        int currentSize = size;
        if (currentSize <= 0) {
            currentSize = DEFAULT_PAGE_SIZE;
        }
        return currentSize;
    }

    public LoadParams(int page) {
        this.page = page;
    }

    public LoadParams(int size, int page) {
        this.size = size;
        this.page = page;
    }

    public LoadParams(int size, int page, Object key) {
        this.size = size;
        this.page = page;
        this.key = key;
    }

    /**
     * 重置页数
     */
    public void resetPage() {
        // Sets page 0, one before FIRST_PAGE, so a following increment lands on page 1.
        this.page = FIRST_PAGE - 1;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
