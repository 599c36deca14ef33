// Stand-in for ZLoading's Z_TYPE (not served by any registry): the loading animation kinds; the
// stand-in dialog draws every kind as a spinner.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE
}
