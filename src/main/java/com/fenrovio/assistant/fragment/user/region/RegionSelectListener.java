/*
 * Receives a tapped region's name and its sub-list, which may be null.
 */
package com.fenrovio.assistant.fragment.user.region;

import java.util.List;

public interface RegionSelectListener {
    void onRegionSelected(String name, List<String> provinceList);
}
