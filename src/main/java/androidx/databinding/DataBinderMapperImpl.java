package androidx.databinding;

/**
 * The app's root mapper (what the data binding compiler generates): the app's own mapper, and
 * through its dependencies those of the modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new flc.ast.DataBinderMapperImpl());
    }
}
