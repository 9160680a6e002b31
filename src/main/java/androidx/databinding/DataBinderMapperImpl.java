package androidx.databinding;

/**
 * The app-wide mapper DataBindingUtil looks up: one mapper per package that holds bound layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Each mapper returns null for layouts it does not own, so lookup moves on to the next one.
     */
    DataBinderMapperImpl() {
        addMapper(new com.briverio.common.DataBinderMapperImpl());
        addMapper(new com.briverio.nativeapp.DataBinderMapperImpl());
    }
}
