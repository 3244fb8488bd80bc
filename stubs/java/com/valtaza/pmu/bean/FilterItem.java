// Stand-in for the maker's photo-movie module (com.valtaza.pmu, not available): one filter of the
// filter list, with its thumbnail, name and selection state.
package com.valtaza.pmu.bean;

public class FilterItem {

    public int imgRes;
    public String name;
    public FilterType type;
    private boolean selected;

    public FilterItem(int imgRes, String name, FilterType type) {
        this.imgRes = imgRes;
        this.name = name;
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
