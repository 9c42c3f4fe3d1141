package com.gh.gamecenter.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  @Test
  public void dialogUpdateInflatesWithItsIncludedLayouts() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    DialogUpdateBinding binding = DialogUpdateBinding.inflate(inflater);

    assertNotNull(binding.updateHintContainerView.confirm);
    assertNotNull(binding.updatingContainerView.progress);
    assertSame(binding.getRoot(), binding.updatingContainerView.getRoot().getParent());
    assertEquals(2, binding.getRoot().getChildCount());
  }
}
