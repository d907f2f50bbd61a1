package unnamed;

import java.util.HashMap;

/**
 * Start times of delayed motions, in uptime milliseconds: a motion in here is not stepped before
 * its time has passed.
 */
public class TimeMap extends HashMap<SpringMotion, Long> {
}
