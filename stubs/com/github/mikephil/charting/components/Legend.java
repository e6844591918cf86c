// Stand-in for MPAndroidChart's Legend (library not served): the data-set key, drawn only when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
