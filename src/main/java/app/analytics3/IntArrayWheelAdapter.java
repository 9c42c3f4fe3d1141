/*
 * Feeds a fixed int array to a wheel picker, with each element returned boxed as its item.
 */
package app.analytics3;

import com.contrarywind.adapter.WheelAdapter;

/**
 * IntArrayWheelAdapter — 滚轮选择器适配器
 */
public class IntArrayWheelAdapter implements WheelAdapter {

    public int[] dates;

    public IntArrayWheelAdapter(int[] dates) {
        this.dates = dates;
    }

    @Override
    public int getItemsCount() {
        return dates.length;
    }

    @Override
    public Object getItem(int index) {
        return dates[index];
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Returns o unboxed; null or any non-Integer makes the cast throw and yields -1.
            return (int)o;
        }
        catch (Exception e) {
            return -1;
        }
    }
}
