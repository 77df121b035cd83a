package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates (by this exact name) to turn a layout id
 * and root view into a binding. The runtime library does not ship it: the data-binding compiler
 * generates it for each app. It merges the app module's mapper; MergedDataBinderMapper.addMapper
 * also pulls in that mapper's dependencies (the baseAdapters mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new london.secondscreen.DataBinderMapperImpl());
  }
}
