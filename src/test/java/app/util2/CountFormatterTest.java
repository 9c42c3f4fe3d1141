/*
 * formatCountWan keeps counts below 10000 as plain digits and shows larger ones in 万 cut to one
 * decimal: 19999 is 1.9999, shown as 1.9 rather than 2.0.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatterTest {

  @Test
  public void countsFromTenThousandAreShownInWanCutToOneDecimal() {
    assertEquals("9999", CountFormatter.formatCountWan(9999));
    assertEquals("1万", CountFormatter.formatCountWan(10000));
    assertEquals("1.9万", CountFormatter.formatCountWan(19999L));
  }
}
