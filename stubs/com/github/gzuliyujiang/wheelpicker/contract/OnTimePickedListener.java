// Stand-in for gzuliyujiang WheelPicker's OnTimePickedListener (library not served): receives the time picked in a TimePicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
