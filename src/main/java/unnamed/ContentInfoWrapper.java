package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Reads a wrapped ContentInfo back.
 */
public interface ContentInfoWrapper {
    ClipData getClip();

    int getFlags();

    int getSource();

    /**
     * Gives the platform object underneath, for calls that need it directly.
     */
    ContentInfo getWrapped();
}
