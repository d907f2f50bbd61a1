package unnamed;

/**
 * The view model that the factory's initializers make.
 */
public class DefaultViewModel extends ViewModelBase {
}
