package unnamed;

/**
 * Makes the view model of a class.
 */
public interface ViewModelFactory {
    /**
     * Raw Class: callers still cast the result to the type they asked for.
     */
    ViewModelBase create(Class cls, ViewModelExtras extras);
}
