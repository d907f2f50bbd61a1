package unnamed;

/**
 * Controls the fragments of a host through its registry.
 */
public class FragmentHostController {
    /**
     * One registry per controller, made with it and never replaced.
     */
    public final FragmentRegistry registry = new FragmentRegistry();
}
