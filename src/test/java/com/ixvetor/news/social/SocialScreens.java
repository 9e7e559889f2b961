package com.ixvetor.news.social;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.ContactLisFragment;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.socialcontact.FriendsDynamicFragment;
import com.ixvetor.news.widgets.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the social tests share: the stub server (started before the Application is created),
 * waiting for the main looper, signing in, the social tab and following the screens it opens.
 */
final class SocialScreens {
    static final String LEO = "13800000001";
    static final String SAM = "13800000003";
    static final String AVA = "13800000004";
    static final String NOAH = "13800000005";

    /** The location stand-in's settings: it reports the middle of Riverside, the city chosen below. */
    static final String[] RIVERSIDE = {"news.latitude", "31.2304", "news.longitude", "121.4737"};

    private SocialScreens() {
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    static void idleUntil(String what, BooleanSupplier condition) {
        Screens.await(what, condition);
    }

    static <T> T await(String what, Supplier<T> value) {
        return Screens.awaitValue(what, value);
    }

    /** The fragment of that type shown in the activity (or in a fragment of it), once it is. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return Screens.fragment(activity, type);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Screens.open(type, intent);
    }

    /** Opens the activity the screen started last (as the system would), of the type expected. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = await(type.getSimpleName() + " to be started", () -> {
            Intent i = Shadows.shadowOf(from).getNextStartedActivity();
            return i != null && type.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) ? i : null;
        });
        return open(type, next);
    }

    /** The intent `from` started for the screen of that type, once it has. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        return await(type.getSimpleName() + " to be started", () -> {
            Intent i = Shadows.shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    /**
     * Opens the screen `from` started for a result, lets the user act on it, and once it has
     * finished hands its result back to `from` (as the system would).
     */
    static <T extends Activity> void forResult(Activity from, Class<T> type, Consumer<T> user) {
        Intent intent = started(from, type);
        T screen = open(type, intent);
        user.accept(screen);
        idleUntil(type.getSimpleName() + " to finish", screen::isFinishing);
        Shadows.shadowOf(from).receiveResult(intent, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A small picture file (a PNG of one colour) in the app's files. */
    static File picture(String name, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Puts the pictures in the device's gallery (the media store the photo picker reads). */
    static void gallery(File... pictures) {
        Gallery.pictures.clear();
        for (File f : pictures) {
            Gallery.pictures.add(f.getAbsolutePath());
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(info);
    }

    /** Puts the contacts (name, then number, in turn) in the device's phone book. */
    static void phoneBook(String... namesAndNumbers) {
        PhoneBook.rows.clear();
        for (int i = 0; i + 1 < namesAndNumbers.length; i += 2) {
            PhoneBook.rows.add(new String[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = android.provider.ContactsContract.AUTHORITY;
        Robolectric.buildContentProvider(PhoneBook.class).create(info);
    }

    /** The device's phone book: the contacts given to phoneBook(). */
    public static class PhoneBook extends Gallery {
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(column) ? rows.get(i)[0]
                            : android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER.equals(column) ? rows.get(i)[1]
                            : (Object) (long) i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    /** The device's media store: the pictures given to gallery(), newest first. */
    public static class Gallery extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (int i = 0; i < pictures.size(); i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    row[c] = MediaStore.Images.Media.DATA.equals(columns[c]) ? pictures.get(i) : (Object) (long) i;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void closeAll() {
        Screens.closeAll();
    }

    /** Clicks the entry with that text in the dialog shown last (a menu). */
    static void chooseInDialog(String text) {
        android.app.Dialog dialog = await("a dialog", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        clickText(dialog.getWindow().getDecorView(), text);
        ShadowLooper.idleMainLooper();
    }

    /** Answers yes in the confirmation dialog shown last. */
    static void confirm() {
        android.app.Dialog dialog = await("a confirmation", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        });
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            dialog.findViewById(R.id.ease_alert_ok).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The user lets the app use the position (the location stand-in's). */
    static void allowLocation() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Signs in with phone and password on the login screen and waits for it to close. */
    static void login(String phone, String password) {
        Activity login = open(LoginActivity.class, null);
        View root = login.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.edit_account)).setText(phone);
        ((TextView) root.findViewById(R.id.edit_passwd)).setText(password);
        root.findViewById(R.id.btn_login).performClick();
        idleUntil("the login screen to close", login::isFinishing);
    }

    /** The main screen on its social tab, in the city the city list offers first (Riverside). */
    static MainActivity openSocialTab() {
        BaseCity city = new BaseCity();
        city.setAreaId("1");
        city.setAreaName("Riverside");
        city.setLatitude("31.2304");
        city.setLongitude("121.4737");
        PublicPrefs.saveCity(RuntimeEnvironment.getApplication(), city);
        MainActivity main = open(MainActivity.class, null);
        TabLayout tabs = await("the tabs", () -> (TabLayout) main.findViewById(R.id.tab_layout));
        tabs.getChildAt(2).performClick();
        return main;
    }

    /** The contacts, opened from the social tab, signed in as the member with that phone and password. */
    static ContactLisFragment contacts(String phone, String password) {
        login(phone, password);
        MainActivity main = openSocialTab();
        Navigator.postContactListFragment();
        return fragment(main, ContactLisFragment.class);
    }

    /** The feed of the social tab, signed in as the member with that phone and password. */
    static RecyclerView feed(String phone, String password) {
        allowLocation();
        login(phone, password);
        MainActivity main = openSocialTab();
        FriendsDynamicFragment feed = fragment(main, FriendsDynamicFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        idleUntil("the feed", () -> rows(list) > 3);
        return list;
    }

    /** The fragment whose page holds the view. */
    static Fragment fragmentOf(View view) {
        Activity activity = (Activity) view.getContext();
        return findHolding(((FragmentActivity) activity).getSupportFragmentManager(), view);
    }

    private static Fragment findHolding(FragmentManager manager, View view) {
        for (Fragment f : manager.getFragments()) {
            Fragment inner = f.isAdded() ? findHolding(f.getChildFragmentManager(), view) : null;
            if (inner != null) {
                return inner;
            }
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == f.getView()) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The feed's row showing the text, once it is laid out. */
    static View row(RecyclerView list, String text) {
        try {
            return rowOrFail(list, text);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the list shows: " + texts(list).replace('\n', '|'));
        }
    }

    private static View rowOrFail(RecyclerView list, String text) {
        return await("a row with \"" + text + "\"", () -> {
            layoutTall(list);
            return rowWithText(list, text);
        });
    }

    /** Every text shown under view. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of the list that shows the text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Clicks the visible view showing exactly that text (or the row it is in). */
    static void clickText(View root, String text) {
        View view = await("\"" + text + "\" on screen", () -> withText(root, text));
        // the row holding the text takes the click when the text itself does not
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The visible text view under root whose text contains part. */
    static TextView containing(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out tall enough to show all its rows. */
    static void layoutTall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Lays a list view out tall enough for all its rows; the number of rows shown. */
    static int layoutList(android.widget.ListView list) {
        layoutTall(list);
        return list.getChildCount();
    }

    /** The row of the list view showing text, or null. */
    static View childWithText(android.widget.ListView list, String text) {
        layoutList(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void awaitToast(String text) {
        Screens.awaitToast(text);
    }

    /** Scrolls a screen-high list to its end, as the user's fling would, and lets it settle. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
