package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Trace;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Trace sections and font files mapped into memory.
 */
public final class TypefaceUtils {
    /**
     * Must be paired with Trace.endSection on the same thread.
     */
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    /**
     * Maps the whole file behind the uri read-only; null when it cannot be opened or read.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Descriptor and stream both close on leaving; the mapping taken from the channel stays
        // valid after they close.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r");
             FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            // Open and read failures both end here; other exceptions are not caught.
            return null;
        }
    }
}
