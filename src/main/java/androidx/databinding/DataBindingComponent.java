package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for the app: it holds a getter
 * for each binding adapter that is an instance method. The app has none, so it is empty. The data
 * binder mappers' getDataBinder take it.
 */
public interface DataBindingComponent {
}
