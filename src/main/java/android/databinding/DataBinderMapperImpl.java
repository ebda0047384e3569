package android.databinding;

/**
 * The mapper DataBindingUtil creates on its first use: it merges the app's own mapper (which adds
 * the base adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quarerio.laomoney.android.DataBinderMapperImpl());
  }
}
