/*
 * Wraps one payload object in value and tags it with an integer kind, so one class can serve many
 * roles: a read-only SQLite database copied from assets, a ContentInfo or its builder, menu
 * presenter and popup hover callbacks, emoji processing hooks, and profile-installer result
 * logging. Each constructor fixes kind and stores the matching payload. Each interface method then
 * casts value to the type it expects, so a method may only be called on a holder built for that
 * role, or the cast throws ClassCastException. The build path turns a builder-backed holder (kind
 * 8) into a new ContentInfo-backed holder (kind 9).
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ContextHolder implements MenuPresenterCallback, MenuBuilderCallback, ViewModelFactory, SelfProvider,
        ContentInfoBuilderWrapper, ContentInfoWrapper, EmojiProcessCallback, MenuHoverListener,
        EmojiMetadataLoader, InstallDiagnostics {
    public static ContextHolder instance;
    /**
     * Selects the role; read by the constructors' switches and by toString, where only kind 9
     * prints the wrapped ContentInfo.
     */
    public final int kind;
    /**
     * Payload for the role chosen by kind, such as a Context, SQLiteDatabase, ContentInfo,
     * ContentInfo.Builder, menu presenter, popup, view or String; methods cast it without
     * checking.
     */
    public Object value;


    /**
     * Kind 10 keeps only the application context, not the passed context itself. Every other kind
     * opens the bundled database read-only from the app's database directory. On first run it
     * copies the file out of assets, because SQLite can only open a real file path.
     */
    public ContextHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                value = context.getApplicationContext();
                break;

            default:
                File dbPath = context.getDatabasePath("HuangLi.sqlite");
                SQLiteDatabase database = null;

                // Reuses the copy made on an earlier run.
                if (dbPath.exists()) {
                    database = SQLiteDatabase.openDatabase(dbPath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                } else {
                    // 1. 从 assets 中读取 .sqlite 文件并复制到内部存储
                    try (InputStream in = context.getAssets().open("HuangLi.sqlite");
                         FileOutputStream out = new FileOutputStream(dbPath)) {
                        // Copies in 1024-byte chunks until read returns -1 at end of stream; each
                        // pass writes only the length bytes actually read.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = in.read(buffer)) > 0) {
                            out.write(buffer, 0, length);
                        }
                        out.flush();
                    } catch (IOException e) {
                        // On a failed copy value stays null and no database is opened; a partly
                        // written file is deleted, so the next run copies the asset again.
                        dbPath.delete();
                        break;
                    }
                    // 2. 用 android.database.sqlite 打开这个 .sqlite 文件
                    database = SQLiteDatabase.openDatabase(dbPath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                }
                // Reached on both open paths; an exception thrown by openDatabase itself is not
                // caught here and propagates out of the constructor.
                value = database;
                break;
        }
    }

    /**
     * Closing a submenu also closes its whole tree from the root menu, passing false to close. The
     * event is then forwarded to the presenter's own callback if one is set; value must be a
     * MenuPresenterBase.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((MenuPresenterBase) value).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Returns a new DefaultViewModel only when cls is DefaultViewModel and value, an
     * InitializerEntry array, has at least one entry; the entries themselves are not read. For an
     * empty array the loop body never runs, so even DefaultViewModel.class reaches
     * ErrorHelper.illegalArgument, and null is returned if that call returns.
     */
    @Override
    public ViewModelBase create(Class cls, ViewModelExtras extras) {
        DefaultViewModel viewModel = null;
        for (InitializerEntry initializer : (InitializerEntry[]) value) {
            if (DefaultViewModel.class.equals(cls)) {
                viewModel = new DefaultViewModel();
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        ErrorHelper.illegalArgument("No initializer set for given class " + cls.getName());
        return null;
    }

    /**
     * Pairs any payload with any kind; the caller must pick a kind whose methods match the
     * payload's type.
     */
    public ContextHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 28 leaves value null. Any other kind gets an empty LinkedHashMap with access order
     * (third argument true), so iteration runs from the least to the most recently accessed entry.
     */
    public ContextHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                break;

            default:
                value = new LinkedHashMap(0, 0.75f, true);
                break;
        }
    }

    /**
     * Kind 25 for a side sheet; the ClockHandUpdater built with this holder is not kept in any
     * field here.
     */
    public ContextHolder(SideSheetBehavior sideSheetBehavior) {
        this.kind = 25;
        this.value = sideSheetBehavior;
        new ClockHandUpdater(9, this);
    }

    /**
     * Kind 6 for a bottom sheet; as with the side sheet, the BottomSheetTask is not kept in a
     * field.
     */
    public ContextHolder(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = 6;
        this.value = bottomSheetBehavior;
        new BottomSheetTask(1, this);
    }

    /**
     * On API 30 and later value holds an InsetsControllerApi30 for the view. Below that it holds a
     * nested kind-26 holder whose value is the view itself, which is the shape hideSoftInput
     * expects.
     */
    public ContextHolder(View view) {
        this.kind = 27;
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 controller = new InsetsControllerApi30(26, view);
            controller.view = view;
            this.value = controller;
            return;
        }
        this.value = new ContextHolder(26, view);
    }

    public ContextHolder(TextView view) {
        this.kind = 13;
        this.value = new TextViewEmojiSupport(view);
    }

    /**
     * Builds the platform ContentInfo from the kind-8 builder payload and wraps it in a kind-9
     * holder, whose constructor rejects a null result.
     */
    @Override
    public ContentInfoHolder build() {
        return new ContentInfoHolder(new ContextHolder(((ContentInfo.Builder) this.value).build()));
    }

    /**
     * Loads metadata on a private pool with zero core threads and at most one worker. With
     * allowCoreThreadTimeOut, that worker exits after 15 seconds idle. The unbounded deque queues
     * further tasks instead of rejecting them. The executor is handed to MetadataLoadTask together
     * with the callback.
     */
    @Override
    public void startEmojiInit(MetadataLoadCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new MetadataLoadTask(this, callback, threadPoolExecutor));
    }

    @Override
    public Object getSelf() {
        return this;
    }

    /**
     * Valid only on a kind-9 holder, where value is a ContentInfo; getFlags, getSource and
     * getWrapped below follow the same rule.
     */
    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    /**
     * Maps a profile-installer result code to its name, logs it, and records the code on the
     * ProfileInstallReceiver held in value. For example, code 7 logs RESULT_IO_EXCEPTION at error
     * level with data cast to Throwable, so for codes 6 to 8 data must be a Throwable or null.
     */
    @Override
    public void onResultReceived(final int code, final Object data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 carry a Throwable in data and are logged as errors; others are debug
        // only. Unknown codes log an empty message.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) value).setResultCode(code);
    }

    @Override
    public void onStateChanged(final int state) {
    }

    /**
     * Forwards to the ActionMenuView's builder callback only when one is set; value must be an
     * ActionMenuView.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        ToolbarMenuCallback callback = ((ActionMenuView) this.value).mMenuBuilderCallback;
        if (callback != null) {
            callback.dispatchMenuModeChange(menu);
        }
    }

    /**
     * value holds the target string. When the text from start to end equals it, the glyph keeps
     * the low two bits of cacheFlags, gains the 4 bit, and false is returned; otherwise the method
     * returns true. Example: cacheFlags 9 becomes (9 & 3) | 4 = 5.
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        if (TextUtils.equals(charSequence.subSequence(start, end), (String) this.value)) {
            glyph.cacheFlags = (glyph.cacheFlags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public void onSelected(final int index) {
    }

    /**
     * Delegates to ContentInfoHelper on the kind-8 builder; setExtras and setFlags work the same
     * way.
     */
    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    /**
     * When a click listener is set, it is cast to ToolbarMenuCallback and its owner's click
     * listener is notified, without the item. The method returns false in every case.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickHandler listener = ((ActionMenuView) this.value).mOnMenuItemClickListener;
        if (listener != null) {
            ((ToolbarMenuCallback) listener).owner.clickListener.onItemClicked();
        }
        return false;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Cancels the delayed hover task for this menu, since onItemHoverEnter posts it with the menu
     * as its token.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onProgress(final int index, final float progress) {
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    /**
     * Returns false for the presenter's own root menu. Any other menu is cast to SubMenuModel, and
     * the presenter's callback decides the result, or false when no callback is set.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenterBase presenter = (MenuPresenterBase) this.value;
        if (menu != presenter.menu) {
            MenuItemModel item = ((SubMenuModel) menu).item;
            MenuPresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menu);
            }
            return false;
        }
        return false;
    }

    /**
     * Kind 9 prints the wrapped ContentInfo inside ContentInfoCompat{...}; every other kind uses
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 9:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Finds menu among the showing popups and, if found, posts a HoverSubMenuTask 200 ms later,
     * tokened by menu so onItemHoverExit can cancel it. next is the entry after menu, or null when
     * menu is last. With three entries and menu at index 1, next is the entry at index 2. A menu
     * not in the list posts nothing.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        HoverSubMenuTask task;
        CascadingPopup popup = (CascadingPopup) this.value;
        // A null token removes pending callbacks for every menu, not just this one.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList listSnapshot = popup.showingMenus;
        PopupEntry next = null;
        int index = 0;
        while (true) {
            if (index >= listSnapshot.size()) {
                index = -1;
                break;
            } else if (menu == ((PopupEntry) listSnapshot.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        if (nextIndex < listSnapshot.size()) {
            next = (PopupEntry) listSnapshot.get(nextIndex);
        }
        task = new HoverSubMenuTask(this, next, item, menu);
        Handler handler = popup.handler;
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        handler.postAtTime(task, menu, uptimeMillis);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.value, flags);
    }

    /**
     * value must be a View, or null, which does nothing. Hides the keyboard for that view's window
     * through the input method service.
     */
    public void hideSoftInput() {
        View view = (View) value;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public ContextHolder(EditText editText) {
        this.kind = 11;
        this.value = new EditTextEmojiSupport(editText, 10);
    }

    /**
     * A null contentInfo fails here with NullPointerException rather than later in a getter.
     */
    public ContextHolder(ContentInfo contentInfo) {
        this.kind = 9;
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    /**
     * Does nothing while the registry has no host. Otherwise it clears the saved and stopped flags
     * and requires nonConfig to be non-null. If any stored fragment is non-null, it calls
     * ErrorHelper.unexpectedState once, stopping at the first.
     */
    public void clearPendingState() {
        FragmentRegistry registry = ((FragmentHostController) value).registry;
        if (registry.host == null) {
            return;
        }
        registry.stateSaved = false;
        registry.stopped = false;
        Objects.requireNonNull(registry.nonConfig);
        for (Object fragment : registry.store.getFragments()) {
            if (fragment != null) {
                ErrorHelper.unexpectedState();
                break;
            }
        }
    }

    /**
     * Kind 8 holds a ContentInfo builder made from clipData and source; build, setFlags, setExtras
     * and setLinkUri act on it.
     */
    public ContextHolder(ClipData clipData, int source) {
        this.kind = 8;
        this.value = ContentInfoHelper.newBuilder(clipData, source);
    }
}
