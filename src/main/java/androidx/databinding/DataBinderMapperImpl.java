package androidx.databinding;

/** The app's mapper that DataBindingUtil loads by this name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ch.nornetor.moticacare.DataBinderMapperImpl());
  }
}
