/*
 * Checks that ResourceIds.IdIds.fragmentContainer holds the same id as the app's R class, and that
 * the resources resolve it back to the entry name fragmentContainer.
 */
package com.fenvifen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

  @Test
  public void fragmentContainerNumberNamesTheAppsId() {
    assertEquals(com.gh.gamecenter.R.id.fragmentContainer, ResourceIds.IdIds.fragmentContainer);
    assertEquals("fragmentContainer", RuntimeEnvironment.getApplication().getResources()
        .getResourceEntryName(ResourceIds.IdIds.fragmentContainer));
  }
}
