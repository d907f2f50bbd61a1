/*
 * Tests of ContextHolder's roles, each picked by its constructor arguments. They cover menu
 * presenter and toolbar callbacks, hover in a cascading popup, a view model factory, a content
 * info builder, emoji glyph marking and emoji font loading. They also cover profile install
 * results, hiding the soft input, clearing fragment state, and an access-ordered map. The emoji
 * loader's results reach loadCallback, which records them in seen and completes reported with the
 * thread that delivered them, so a test can wait on that future with a timeout.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    private final CompletableFuture<Thread> reported = new CompletableFuture<>();
    /**
     * Both outcomes go through report, so seen holds a CalendarRecord on success or the Throwable
     * on failure.
     */
    private final MetadataLoadCallback loadCallback = new MetadataLoadCallback() {
        public void onLoaded(CalendarRecord record) { report(record); }
        public void onFailed(Throwable throwable) { report(throwable); }
    };

    /**
     * complete takes effect only once, while seen keeps every result, so a duplicate report shows
     * up as a second entry.
     */
    private void report(Object result) {
        seen.add(result);
        reported.complete(Thread.currentThread());
    }

    /** A font holding only a 'meta' table whose 'Emji' entry is an empty MetadataList flatbuffer. */
    private void installEmojiFont() throws IOException {
        ByteBuffer b = ByteBuffer.allocate(68);
        b.putInt(0x00010000).putShort((short) 1).position(12);
        b.putInt(0x6d657461).putInt(0).putInt(28).putInt(40); // 'meta' at 28, 40 bytes
        b.putInt(1).putInt(0).putInt(0).putInt(1); // one data map
        b.putInt(0x456d6a69).putInt(28).putInt(12); // 'Emji' 28 bytes into the table
        // Switches to little-endian for the flatbuffer bytes, unlike the big-endian default used
        // for the font tables before it.
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(8).putShort((short) 4).putShort((short) 4).putInt(4);
        // Written under the app's files directory as emoji.ttf, before startEmojiInit is called.
        Files.write(new File(context.getFilesDir(), "emoji.ttf").toPath(), b.array());
    }

    @Test
    public void menuCallbacksReachPresenterCallbackAndToolbar() {
        MenuModel root = new MenuModel();
        // sub sits two levels below root, and getRootMenu walks its parents up to root.
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(root, new MenuItemModel()), new MenuItemModel());
        MenuPresenterBase presenter = new MenuPresenterBase();
        presenter.menu = root;
        presenter.callback = new MenuPresenterCallback() {
            public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) { seen.add(menu); }
            public boolean onOpenSubMenu(MenuModel menu) { return seen.add(menu); }
        };
        ContextHolder holder = new ContextHolder(1, presenter);
        // Closing any submenu closes the root menu and passes sub to the presenter callback.
        holder.onCloseMenu(sub, true);
        assertTrue(root.closed);
        // A submenu is handed to the callback, whose seen.add returns true.
        assertTrue(holder.onOpenSubMenu(sub));
        // root is not a submenu, so false comes back without the callback being called and root is
        // not added to seen.
        assertFalse(holder.onOpenSubMenu(root));

        ToolbarOwner owner = new ToolbarOwner();
        owner.clickListener = new ToolbarMenuListener() {
            public void onItemClicked() { seen.add("click"); }
            public void onMenuModeChange(MenuModel menu) { seen.add(menu); }
        };
        ActionMenuView menuView = new ActionMenuView();
        // One ToolbarMenuCallback serves both as menu callback and item click handler, so both
        // paths reach the owner's listener.
        menuView.mMenuBuilderCallback = new ToolbarMenuCallback(owner);
        menuView.mOnMenuItemClickListener = menuView.mMenuBuilderCallback;
        ContextHolder toolbar = new ContextHolder(1, menuView);
        toolbar.onMenuModeChange(root);
        // The click reaches onItemClicked ("click"), and onMenuItemSelected still returns false.
        assertFalse(toolbar.onMenuItemSelected(root, null));
        // The order records the two sub calls, then the mode change on root, then the click.
        assertEquals(Arrays.asList(sub, sub, root, "click"), seen);
    }

    @Test
    public void hoverClosesFollowingPopupAfter200msOnlyForShowingMenu() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel root = new MenuModel();
        MenuModel sub = new MenuModel();
        popup.showingMenus.add(new PopupEntry(root));
        popup.showingMenus.add(new PopupEntry(sub));
        ContextHolder holder = new ContextHolder(1, popup);
        holder.onItemHoverEnter(root, new MenuItemModel());
        // Exiting the item before the delay cancels the pending close, so sub is still open a
        // second later.
        holder.onItemHoverExit(root, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(sub.closed);

        holder.onItemHoverEnter(root, new MenuItemModel());
        // Entering alone schedules the close of the menus shown after root. It has not run at 199
        // ms and has run at 200 ms, while root itself stays open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(sub.closed);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(sub.closed);
        assertFalse(root.closed);

        // A menu not in showingMenus schedules nothing, so the handler holds no message 0.
        holder.onItemHoverEnter(new MenuModel(), new MenuItemModel());
        assertFalse(popup.handler.hasMessages(0));
    }

    @Test
    public void viewModelFactoryMakesDefaultViewModelOnly() {
        // Kind 1 with an InitializerEntry array acts as a ViewModelFactory.
        ContextHolder factory = new ContextHolder(1, new InitializerEntry[]{new InitializerEntry()});
        assertTrue(factory.create(DefaultViewModel.class, new ViewModelExtras()) instanceof DefaultViewModel);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> factory.create(String.class, new ViewModelExtras()));
        // Any other class throws, with the class's toString in the message.
        assertEquals("No initializer set for given class java.lang.String", e.getMessage());
    }

    @Test
    public void contentInfoBuildsAndReadsBack() {
        ClipData clip = ClipData.newPlainText("label", "text");
        Uri link = Uri.parse("https://example.org/a");
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        // Used as a builder from clip and source; build returns a wrapper whose info exposes the
        // platform ContentInfo it made.
        ContextHolder builder = new ContextHolder(clip, ContentInfo.SOURCE_CLIPBOARD);
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setLinkUri(link);
        ContentInfoWrapper info = builder.build().info;
        assertSame(clip, info.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, info.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.getFlags());
        assertEquals(link, info.getWrapped().getLinkUri());
        assertEquals("value", info.getWrapped().getExtras().getString("key"));
        // toString wraps the platform object's own text in ContentInfoCompat{…}.
        assertEquals("ContentInfoCompat{" + info.getWrapped() + "}", info.toString());
    }

    @Test
    public void handleEmojiMarksGlyphOfStoredString() {
        ContextHolder holder = new ContextHolder(1, "ab");
        EmojiGlyph glyph = new EmojiGlyph();
        glyph.cacheFlags = 0b1011;
        // The range 0..2 of xabx is xa, which differs from the stored ab, so true comes back and
        // the flags stay 0b1011.
        assertTrue(holder.handleEmoji("xabx", 0, 2, glyph));
        assertEquals(0b1011, glyph.cacheFlags);
        // The range 1..3 is ab, which matches, so false comes back and the flags become 0b0111.
        assertFalse(holder.handleEmoji("xabx", 1, 3, glyph));
        assertEquals(0b0111, glyph.cacheFlags);
    }

    @Test
    public void startEmojiInitLoadsMetadataOnNamedThreadThatThenEnds() throws Exception {
        // The font provider is registered under the authority the worker asks.
        Robolectric.setupContentProvider(EmojiFontProvider.class, FontRequestWorker.AUTHORITY);
        installEmojiFont();
        new ContextHolder(context, 10).startEmojiInit(loadCallback);
        // Waits up to ten seconds for either outcome, which yields the thread that reported it.
        Thread thread = reported.get(10, TimeUnit.SECONDS);
        CalendarRecord record = (CalendarRecord) seen.get(0);
        assertNotNull(record.typeface);
        // The installed font's metadata holds no emoji, so the char array is empty.
        assertEquals(0, record.metadata.getEmojiCharArray().length);
        assertEquals("EmojiCompatInitializer", thread.getName());
        // After reporting, the loader thread must finish within five seconds.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void failedFontRequestIsReportedAndResetsWorker() throws Exception {
        Robolectric.setupContentProvider(EmojiFontProvider.class, FontRequestWorker.AUTHORITY);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // No emoji font is installed in this test, so the provider's fetch fails.
        FontRequestWorker worker = new FontRequestWorker(context, new EmojiMetadataRepo(loadCallback, executor));
        new ClockHandUpdater(5, worker).run();
        // The failure is already in seen when run returns, with status 1 in its message.
        assertEquals("fetchFonts result is not OK. (1)", ((Throwable) seen.get(0)).getMessage());
        assertNull(worker.loaderCallback);
        // Failing releases the loader callback and shuts the executor down.
        assertTrue(executor.isShutdown());
        new ClockHandUpdater(5, worker).run();
        // A second run after the reset reports nothing more.
        assertEquals(1, seen.size());
    }

    @Test
    public void installResultsAreLoggedAndSetOnReceiver() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Kind 1 built inside onReceive, during an ordered broadcast, so its results can
                // set the broadcast's result code.
                ContextHolder holder = new ContextHolder(1, this);
                holder.onDiagnosticReceived();
                holder.onResultReceived(1, null);
                // The last result code set, 7, is what the final receiver sees. Its error is
                // logged at ERROR level with the exception attached.
                holder.onResultReceived(7, new IOException("disk"));
            }
        };
        context.registerReceiver(receiver, new IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED);
        // Ordered, with the package set so only this app's receiver gets it, followed by a result
        // receiver that records the final code.
        context.sendOrderedBroadcast(new Intent("install").setPackage(context.getPackageName()), null,
                new BroadcastReceiver() {
                    public void onReceive(Context c, Intent intent) { seen.add(getResultCode()); }
                }, null, 0, null, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(7), seen);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // One log line per call, in call order, under the ProfileInstaller tag.
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(0).msg);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(2).msg);
        assertEquals("disk", logs.get(2).throwable.getMessage());
    }

    @Test
    public void hideSoftInputHidesKeyboardAndIgnoresNullView() {
        View view = new EditText(context);
        ShadowInputMethodManager imm = shadowOf(context.getSystemService(InputMethodManager.class));
        context.getSystemService(InputMethodManager.class).showSoftInput(view, 0);
        assertTrue(imm.isSoftInputVisible());
        // Kind 26 hides the soft input shown for the view.
        new ContextHolder(26, view).hideSoftInput();
        assertFalse(imm.isSoftInputVisible());
        // A null view is accepted and only needs to not throw.
        new ContextHolder(26, null).hideSoftInput();
    }

    @Test
    public void clearPendingStateNeedsHostAndNoFragment() {
        FragmentHostController controller = new FragmentHostController();
        FragmentRegistry registry = controller.registry;
        registry.stateSaved = true;
        registry.stopped = true;
        ContextHolder holder = new ContextHolder(1, controller);
        // Without a host nothing changes, and both flags stay set.
        holder.clearPendingState();
        assertTrue(registry.stateSaved && registry.stopped);
        registry.host = new Object();
        registry.nonConfig = new Object();
        // With a host and a non-config object, both flags are cleared.
        holder.clearPendingState();
        assertFalse(registry.stateSaved || registry.stopped);
        registry.store.added.add(new Object());
        // An added fragment makes the call throw IllegalStateException.
        assertThrows(IllegalStateException.class, holder::clearPendingState);
    }

    @Test
    public void mapHolderKeepsAccessOrderSaveForKind28() {
        // Kind 3 holds a LinkedHashMap in access order, so get("a") moves a behind b.
        LinkedHashMap<String, Integer> map = (LinkedHashMap<String, Integer>) new ContextHolder(3).value;
        map.put("a", 1);
        map.put("b", 2);
        map.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(map.keySet()));
        // Kind 28 holds no value.
        assertNull(new ContextHolder(28).value);
    }
}
