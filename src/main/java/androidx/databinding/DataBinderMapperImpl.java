package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as an Android build generates it: it merges the app's mapper
 * (which brings in its dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norbevia.app.DataBinderMapperImpl());
  }
}
