// Stand-in for MPAndroidChart (not served by any registry): the description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
