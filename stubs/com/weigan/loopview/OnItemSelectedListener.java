// Stand-in for weigan LoopView's OnItemSelectedListener (not served by any registry): told the index
// of the item the wheel comes to rest on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
