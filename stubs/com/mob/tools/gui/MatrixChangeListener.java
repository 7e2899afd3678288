// Stand-in for MobTools' image-matrix listener type.
package com.mob.tools.gui;

import android.graphics.Matrix;

public interface MatrixChangeListener {

    void onMatrixChanged(Matrix matrix);
}
