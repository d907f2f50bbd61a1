package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments added to a registry.
 */
public class FragmentStore {
    public final ArrayList<Object> added = new ArrayList<>();

    public List<Object> getFragments() {
        // Returns a copy, so callers can iterate over it while fragments are added or removed.
        return new ArrayList<>(added);
    }
}
