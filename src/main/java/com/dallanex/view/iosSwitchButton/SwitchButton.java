package com.dallanex.view.iosSwitchButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The iOS-style on/off switch of the card-mode screen: the platform's Switch under the name the
 * layouts and CardModeActivity use.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
