/*
 * Checks that DateUtils' helpers agree on one instant, given in milliseconds to some of them and
 * in seconds to others.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

public class DateUtilsTest {

  @Test
  public void secondsAndMillisecondsLandOnTheSameDayAndSlot() {
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_YEAR, 1);
    tomorrow.set(Calendar.HOUR_OF_DAY, 10);
    tomorrow.set(Calendar.MINUTE, 45);
    long millis = tomorrow.getTimeInMillis();

    assertEquals(1, DateUtils.getDaysUntil(millis));
    // isTomorrow and formatHalfHourSlot take seconds, hence the division by 1000.
    assertTrue(DateUtils.isTomorrow(millis / 1000));
    // 10:45 falls in the half-hour slot that starts at 10:30.
    assertEquals("10:30", DateUtils.formatHalfHourSlot(millis / 1000));
    assertEquals("明天 10:45", DateUtils.formatSmartTime(millis));
  }
}
