/*
 * Inflates the generated view bindings under the app theme, with Fresco already started. The first
 * test inflates one dialog whose layout includes another. The second sweeps every binding class in
 * the build output and collects the failures, so one bad layout does not hide the others. The
 * sweep walks target/classes and turns each path under a databinding folder that ends in
 * Binding.class into a class name. It then calls the two-argument inflate if the class has one,
 * and otherwise the three-argument inflate without attaching.
 */
package com.gh.gamecenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.gh.gamecenter.R;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.backends.pipeline.Fresco;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  /**
   * One inflater serves every test, and it is wrapped in AppTheme so that theme attributes used by
   * the layouts resolve.
   */
  private final LayoutInflater inflater =
      LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

  @Before
  public void setUp() {
    // image views of the layouts need the image pipeline, as in the app
    if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
  }

  @Test
  public void dialogUpdateInflatesWithItsIncludedLayouts() {
    DialogUpdateBinding binding = DialogUpdateBinding.inflate(inflater);

    // The included layout's root must sit directly in the dialog's root, and that root must hold
    // exactly two children.
    assertSame(binding.getRoot(), binding.updatingContainerView.getRoot().getParent());
    assertEquals(2, binding.getRoot().getChildCount());
  }

  /** Every binding in the build finds each of its views, of its type, in its layout. */
  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    File classes = new File("target/classes"); // the build's output, from the project root
    List<String> failures = new ArrayList<>();
    int count = 0;
    try (Stream<Path> files = Files.walk(classes.toPath())) {
      for (Path p : (Iterable<Path>) files::iterator) {
        String rel = classes.toPath().relativize(p).toString();
        // For example, com/gh/gamecenter/databinding/DialogUpdateBinding.class passes this filter
        // and becomes the class name com.gh.gamecenter.databinding.DialogUpdateBinding.
        if (!rel.contains("/databinding/") || !rel.endsWith("Binding.class")) continue;
        Class<?> cls = Class.forName(rel.replace('/', '.').replace(".class", ""));
        // Classes that match the name but do not implement ViewBinding are skipped and not
        // counted.
        if (!ViewBinding.class.isAssignableFrom(cls)) continue;
        // Each binding gets a fresh FrameLayout as its parent, so no inflate call sees views left
        // by an earlier one.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        try {
          Method merge = null;
          for (Method m : cls.getMethods()) {
            // A two-argument inflate(LayoutInflater, ViewGroup) marks a binding that must attach
            // to its parent; if several methods match, the last one found is used.
            if (m.getName().equals("inflate") && m.getParameterCount() == 2) merge = m;
          }
          if (merge != null) {
            merge.invoke(null, inflater, parent);
          } else {
            // With no two-argument form, the standard inflate is called with attachToParent set to
            // false.
            cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
          }
        } catch (Exception e) {
          // Reflection wraps whatever inflate throws in an InvocationTargetException, so the cause
          // is reported when there is one.
          failures.add(cls.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
        }
        // The count is raised after the catch, so failed bindings are counted too.
        count++;
      }
    }
    // The lower bound stops the sweep from passing with no failures when it finds almost nothing,
    // for example when it runs outside the project root.
    assertTrue("bindings found: " + count, count > 600);
    assertEquals(String.join("\n", failures), 0, failures.size());
  }
}
