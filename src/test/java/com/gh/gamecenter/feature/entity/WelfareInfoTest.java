/*
 * Parses a recharge offer with the app's Gson and copies it through a Parcel. It checks the copy's
 * discount text, its original price as an int, its current price with two decimals and its empty
 * label.
 */
package com.gh.gamecenter.feature.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import app.util2.JsonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareInfoTest {

  @Test
  public void aRechargeOfferKeepsItsPricesThroughAParcel() {
    WelfareInfo info = JsonUtils.INSTANCE.getGson().fromJson(
        "{\"recharge_discount\":\"0.1折\",\"recharge_original_price\":98.0,\"recharge_current_price\":9.456}",
        WelfareInfo.class);

    Parcel parcel = Parcel.obtain();
    info.writeToParcel(parcel, 0);
    // Rewinds the parcel so the creator reads from the start of what was written.
    parcel.setDataPosition(0);
    WelfareInfo copy = WelfareInfo.CREATOR.createFromParcel(parcel);
    parcel.recycle();

    assertEquals("0.1折", copy.getRechargeDiscountOrEmpty());
    assertEquals(98, copy.getRechargeOriginalPriceAsInt());
    // The parsed 9.456 comes back formatted as 9.46, just as 98.0 came back as the int 98 above.
    assertEquals("9.46", copy.formatRechargeCurrentPrice());
    assertEquals("", copy.getLabelTextOrEmpty());
  }
}
