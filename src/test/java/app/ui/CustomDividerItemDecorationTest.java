/*
 * Lays out three items of 100 by 10 px in a vertical 100 by 500 px RecyclerView decorated by
 * CustomDividerItemDecoration with a 2 px ShapeDrawable. It then compares the decorated bounds of
 * the first and last child. The first item gets the divider, 10 plus 2 giving 12. The decoration
 * built with the flags shown leaves the last item at a bare 10.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomDividerItemDecorationTest {

  @Test
  public void theLastItemGetsNoDividerWhenAskedSo() {
    Context context = RuntimeEnvironment.getApplication();
    RecyclerView list = new RecyclerView(context);
    list.setLayoutManager(new LinearLayoutManager(context));
    list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
      @NonNull
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = new View(parent.getContext());
        // A fixed 10 px height makes the decorated heights predictable: 10 without a divider, 12
        // with the 2 px one.
        item.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
        return new RecyclerView.ViewHolder(item) { };
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

      @Override
      public int getItemCount() {
        return 3;
      }
    });
    ShapeDrawable divider = new ShapeDrawable();
    // The expected 12 px rests on the decoration adding this 2 px height to the item.
    divider.setIntrinsicHeight(2);
    CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(context, false, false, true, false);
    decoration.setDrawable(divider);
    list.addItemDecoration(decoration);
    // The list is not attached to a window, so it is measured and laid out by hand. 500 px is far
    // more than the roughly 34 px the three items need.
    list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 100, 500);

    Rect first = new Rect();
    Rect last = new Rect();
    list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
    // Child 2 is the last adapter item, because all three fit on the screen.
    list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
    assertEquals(12, first.height());
    assertEquals(10, last.height());
  }
}
