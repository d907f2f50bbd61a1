package unnamed;

import androidx.emoji2.text.MetadataRepo;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.concurrent.ExecutorService;

/**
 * Reads the emoji metadata out of a font file, and passes a font request's result on to its
 * callback, shutting the loading executor down after either result.
 */
public class EmojiMetadataRepo {
    private final MetadataLoadCallback callback;
    private final ExecutorService executor;

    public EmojiMetadataRepo(MetadataLoadCallback callback, ExecutorService executor) {
        this.callback = callback;
        this.executor = executor;
    }

    /**
     * emoji2 finds the font's 'meta' table and reads its 'Emji' entry; the repo is made without a
     * typeface, which the caller keeps beside it.
     */
    public static MetadataRepo create(MappedByteBuffer buffer) throws IOException {
        return MetadataRepo.create(null, buffer);
    }

    public void onLoaded(CalendarRecord record) {
        // finally shuts the executor down even when the callback throws, and the exception still
        // reaches the caller.
        try {
            callback.onLoaded(record);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable throwable) {
        // As in onLoaded, the executor stops whether or not the callback throws.
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
