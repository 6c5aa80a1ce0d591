package androidx.databinding;

/**
 * The app's mapper, as a data-binding build generates it: it starts from the app module's mapper,
 * and the merged mapper adds the mappers that one names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavovel.DataBinderMapperImpl());
  }
}
