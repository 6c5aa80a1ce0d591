// Stand-in for the unserved androidx data-binding runtime (androidx.databinding:databinding-runtime):
// maps a layout id and its root view to the generated binding class of one module.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this module depends on; the merged mapper adds them as well. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
