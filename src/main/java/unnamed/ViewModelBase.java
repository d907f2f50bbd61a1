package unnamed;

/**
 * A view model, as a ViewModelFactory makes it.
 */
public abstract class ViewModelBase {
}
