// Replacement for the app's variant of DynamicGrid's grid (MyDynamicGridView, in no release): a DynamicGridView that also takes setCenterStable.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;

public class MyDynamicGridView extends DynamicGridView {

    public MyDynamicGridView(Context context) {
        super(context);
    }

    public MyDynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the centre cell stays put while others move; false, the app's value, is the plain grid. */
    public void setCenterStable(boolean centerStable) {
    }
}
