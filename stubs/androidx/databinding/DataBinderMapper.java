// Stand-in for androidx.databinding's DataBinderMapper (databinding runtime not served): the
// base of every module's generated DataBinderMapperImpl, with the members those override.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout inflated with one root view, or null if the layout is not ours. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout inflated as several root views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /** R.layout id for a root tag "layout/NAME_0", or 0 if the tag is not ours. */
    public abstract int getLayoutId(String tag);

    /** Name of a binding variable id (BR), or null. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
