// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the Android Gradle
// plugin generates (databinding runtime not served): merges the modules' mappers, found by class
// name so that a module not yet in the build is skipped.
package androidx.databinding;

import android.util.Log;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "com.garrivik.flashstudio.DataBinderMapperImpl",
            "com.garrivik.business_login.DataBinderMapperImpl",
            "com.garrivik.business_home.DataBinderMapperImpl",
            "com.garrivik.business_device.DataBinderMapperImpl",
            "com.garrivik.business_profile.DataBinderMapperImpl",
            "com.garrivik.share.DataBinderMapperImpl",
            "com.garrivik.lib_common.DataBinderMapperImpl",
            "com.garrivik.lib_service.DataBinderMapperImpl",
            "com.garrivik.lib_resource.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                Log.w("DataBinderMapperImpl", name + " not in the build: " + e);
            }
        }
    }
}
