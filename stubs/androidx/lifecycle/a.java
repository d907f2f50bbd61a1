// Stands in for the lifecycle registry of a shrunk androidx.lifecycle build (class a, d() hands
// it an event); it keeps the state the last event led to.
package androidx.lifecycle;

import unnamed.LifecycleEvent;

public class a {
    public String state = "INITIALIZED";

    public void d(LifecycleEvent event) {
        state = event.state;
    }
}
