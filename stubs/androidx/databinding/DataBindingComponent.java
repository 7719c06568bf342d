package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler writes into each app (no package serves
 * it); the DataBinderMapper methods com.welneto.mindi.DataBinderMapperImpl overrides name it. The
 * app has no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
