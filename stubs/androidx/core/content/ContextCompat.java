// Stand-in for AndroidX core's ContextCompat (the support-library app has no AndroidX): only
// getColor(Context, int), the one member the number-picker AAR calls.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
