package android.databinding;

/**
 * The mapper that DataBindingUtil loads: the app's own, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selnelio.xposed.ding.DataBinderMapperImpl());
    }
}
