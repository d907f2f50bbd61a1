package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * A content info builder: the parts are set one by one, then build gives the result.
 */
public interface ContentInfoBuilderWrapper {
    /**
     * Gives the result built from the parts set before this call.
     */
    ContentInfoHolder build();

    void setLinkUri(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int flags);
}
