package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Loads the emoji font's metadata on the executor's thread: the font request (ClockHandUpdater
 * kind 5) reports to the callback, and the executor is shut down once it has.
 */
public class MetadataLoadTask implements Runnable {
    private final ContextHolder holder;
    private final MetadataLoadCallback callback;
    private final ExecutorService executor;

    public MetadataLoadTask(ContextHolder holder, MetadataLoadCallback callback, ExecutorService executor) {
        this.holder = holder;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void run() {
        // holder.value must be a Context, or the cast throws ClassCastException.
        FontRequestWorker worker = new FontRequestWorker((Context) holder.value, new EmojiMetadataRepo(callback, executor));
        // Runs on this thread. The result reaches callback through EmojiMetadataRepo, which then
        // shuts executor down.
        new ClockHandUpdater(5, worker).run();
    }
}
