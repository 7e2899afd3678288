// Replacement for MaterialDesignLibrary's obfuscated input-dialog listener (com.gc.materialdesign.b.k): a(view, text entered).
package com.gc.materialdesign.b;

import android.view.View;

public interface k extends View.OnClickListener {

    void a(View view, String input);
}
