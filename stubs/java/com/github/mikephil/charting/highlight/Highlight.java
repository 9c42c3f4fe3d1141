// Stand-in for MPAndroidChart (not served by any registry): a highlighted value; none is ever highlighted.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
