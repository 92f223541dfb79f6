/*
 * Root mapper that data binding consults; it holds the app module's mapper and forwards every
 * layout, view or BR id lookup to it.
 */
package android.databinding;

/**
 * The app's entry mapper that DataBindingUtil creates on first use (the data-binding compiler
 * writes this class into every app). It hands each layout to the app module's mapper, which
 * reaches the basecomponet and fmmodule mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalvino.thailandtong.DataBinderMapperImpl());
  }
}
