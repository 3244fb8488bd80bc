// Stand-in for the maker's photo-movie module (com.valtaza.pmu, not available): the filters.
package com.valtaza.pmu.bean;

public enum FilterType {
    NONE, GRAY, SNOW, KUWAHARA, LUT1, LUT2, LUT3, LUT4, LUT5, CAMEO
}
