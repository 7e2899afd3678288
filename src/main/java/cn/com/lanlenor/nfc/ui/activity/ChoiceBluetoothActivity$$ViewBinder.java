/*
 * Butter Knife view binder for ChoiceBluetoothActivity. bind looks up each view by its layout id,
 * casts it to the field's widget type and stores it on the activity, and unbind clears the same
 * twelve fields so the activity no longer holds the views. Both methods cover exactly the same
 * fields, so a field added to one must also be added to the other.
 */
package cn.com.lanlenor.nfc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gc.materialdesign.views.ButtonRectangle;

import cn.com.lanlenor.nfc.R;

public class ChoiceBluetoothActivity$$ViewBinder<T extends ChoiceBluetoothActivity> implements ViewBinder<T> {

    /**
     * findRequiredView reports an error naming the quoted field when the id is absent from the
     * layout, and castView does the same when the view has the wrong type, so a layout mismatch
     * shows up here rather than as a later null or a failed cast.
     */
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.connectTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.connect_tv,
                        "field 'connect_tv'"), R.id.connect_tv, "field 'connect_tv'");
        // The eight arrow images map to the ids bluetooth_left1..4 and bluetooth_right1..4. Each
        // lookup is independent, so right4 coming after left4 does not matter.
        target.right1 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_right1,
                        "field 'right1'"), R.id.bluetooth_right1, "field 'right1'");
        target.right2 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_right2,
                        "field 'right2'"), R.id.bluetooth_right2, "field 'right2'");
        target.right3 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_right3,
                        "field 'right3'"), R.id.bluetooth_right3, "field 'right3'");
        target.left1 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_left1,
                        "field 'left1'"), R.id.bluetooth_left1, "field 'left1'");
        target.left2 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_left2,
                        "field 'left2'"), R.id.bluetooth_left2, "field 'left2'");
        target.left3 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_left3,
                        "field 'left3'"), R.id.bluetooth_left3, "field 'left3'");
        target.left4 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_left4,
                        "field 'left4'"), R.id.bluetooth_left4, "field 'left4'");
        target.right4 = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bluetooth_right4,
                        "field 'right4'"), R.id.bluetooth_right4, "field 'right4'");
        target.bluetoothLogo = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.click_bluetooth_logo,
                        "field 'bluetoothLogo'"), R.id.click_bluetooth_logo, "field 'bluetoothLogo'");
        // The field names differ from the ids: bluetoothAgain is bound to btn_check and choiceBt
        // to btn_choice_bluetooth_again1, the same ids the activity's onClick switch tests.
        target.bluetoothAgain = (ButtonRectangle) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_check,
                        "field 'bluetoothAgain'"), R.id.btn_check, "field 'bluetoothAgain'");
        target.choiceBt = (ButtonRectangle) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_choice_bluetooth_again1,
                        "field 'choiceBt'"), R.id.btn_choice_bluetooth_again1, "field 'choiceBt'");
    }

    /**
     * Nulling each field drops the references to the view hierarchy, and any later use of these
     * fields on the target throws NullPointerException.
     */
    @Override
    public void unbind(T target) {

        target.connectTv = null;
        target.right1 = null;
        target.right2 = null;
        target.right3 = null;
        target.left1 = null;
        target.left2 = null;
        target.left3 = null;
        target.left4 = null;
        target.right4 = null;
        target.bluetoothLogo = null;
        target.bluetoothAgain = null;
        target.choiceBt = null;


    }

}
