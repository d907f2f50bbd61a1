package unnamed;

/**
 * Extra values handed to a ViewModelFactory with the class to make.
 */
public class ViewModelExtras {
}
