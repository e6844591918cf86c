// Stand-in for MagicIndicator's CommonNavigatorAdapter (library not served): supplies a CommonNavigator's titles
// and indicator; notifyDataSetChanged rebuilds them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Unlike the library's adapter, this stub has no getTitleWeight, so adjust mode gives every title
 * an equal share of the width.
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
