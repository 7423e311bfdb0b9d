package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads, in the form the binding compiler emits: it
 * joins the modules' mappers, and MergedDataBinderMapper adds the ones each of them lists in
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norlavio.reader.DataBinderMapperImpl());
    addMapper(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    addMapper(new com.alreno.playground.theater.DataBinderMapperImpl());
  }
}
