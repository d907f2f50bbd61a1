package unnamed;

/**
 * One initializer that a ViewModelFactory holds; any entry makes a DefaultViewModel.
 */
public class InitializerEntry {
}
