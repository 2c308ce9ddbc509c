/*
 * Tests the "Set as wallpaper" and "Share" actions of the gallery grid and the photo viewer under
 * Robolectric. Each test instance registers a fresh fake MediaStore provider under the media
 * authority, and the code under test queries and inserts through it. Helpers long-click a view and
 * pick a context-menu item by its title, consume the next started activity to check the chooser,
 * and read expected bytes from the gallery assets. The wallpaper copy needs the storage
 * permission. Tests grant it before acting, or check the request, rationale and result paths when
 * it is missing.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {

  private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * A long click opens the context menu as a framework AlertDialog, which ShadowDialog records as
   * the latest dialog. The item is found by comparing each adapter item's text with the title.
   * When no title matches, the test fails.
   */
  private static void chooseFromContextMenu(final View view, final String title) {
    view.performLongClick();
    final ListView list = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < list.getCount(); i++) {
      if (title.equals(list.getAdapter().getItem(i).toString())) {
        list.performItemClick(list.getChildAt(i), i, i);
        return;
      }
    }
    fail("no context menu item " + title);
  }

  private Photogallery_1609163670_a5e5e93d54 gallery() {
    return Robolectric.setupActivity(Photogallery_1609163670_a5e5e93d54.class);
  }

  /**
   * Picks the child view at that index of the RecyclerView. This equals the adapter position only
   * while the grid has not scrolled.
   */
  private static View thumbnail(final Activity gallery, final int position) {
    return ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position);
  }

  /**
   * Copies the stream in 4 KB chunks until read returns -1, then closes the stream.
   */
  private byte[] read(final InputStream in) throws IOException {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final byte[] buffer = new byte[4096];
    for (int n; (n = in.read(buffer)) != -1; ) {
      out.write(buffer, 0, n);
    }
    in.close();
    return out.toByteArray();
  }

  private byte[] asset(final String name) throws IOException {
    // Expected bytes come from the gallery's asset folder, e.g. "car_2.png" opens
    // PhotogalleryTest.GALLERY + "car_2.png".
    return read(app.getAssets().open(PhotogalleryTest.GALLERY + name));
  }

  /** The "Set as" chooser that the activity started, for an image in the MediaStore. */
  private static Uri setAsChooserUri(final Activity activity) {
    // getNextStartedActivity removes the intent it returns, so each call checks a newly started
    // activity. A null here fails with a NullPointerException.
    final Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    assertEquals("image/*", setAs.getType());
    // The last path segment is the row id the fake provider returned, either from query for a
    // known path or from insert for a new one.
    assertTrue(setAs.getData().toString().startsWith("content://media/external/images/media/"));
    return setAs.getData();
  }

  /**
   * The device's media store. Robolectric's takes no file path (_data), as a device's since scoped
   * storage, where the system indexes a file as the app writes it into Pictures instead. This one
   * takes the path, and finds the files of the paths it was given.
   */
  public static class MediaStoreProvider extends ContentProvider {
    /**
     * Row ids are list index + 1, which keeps query and insert in step: the first inserted path
     * gets id 1.
     */
    final List<String> paths = new ArrayList<String>();

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
        final String[] selectionArgs, final String sortOrder) {
      final MatrixCursor cursor = new MatrixCursor(projection);
      // Only selectionArgs[0] is looked at, as the file path; the uri and the selection text are
      // ignored. An unknown path yields an empty cursor. The single value in the row requires the
      // projection to name exactly one column, or MatrixCursor.addRow throws.
      if (paths.contains(selectionArgs[0])) {
        cursor.addRow(new Object[] {paths.indexOf(selectionArgs[0]) + 1});
      }
      return cursor;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
      // Every insert appends, so ids rise from 1 and a repeated path gets a second id.
      paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
      return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public String getType(final Uri uri) {
      return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
      return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
        final String[] selectionArgs) {
      return 0;
    }
  }

  /**
   * Field initialisers run per test instance, so each test starts with an empty path list.
   */
  private final MediaStoreProvider mediaStore =
      Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

  private File picturesFolder() {
    // Copies for "Set as" are expected in this subfolder of the public Pictures directory.
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "Cars Race 2021");
  }

  @Test
  public void setAsWallpaperFromTheGridCopiesThePhotoToPicturesAndOffersSetAs() throws Exception {
    shadowOf(app).grantPermissions(STORAGE);
    final Photogallery_1609163670_a5e5e93d54 gallery = gallery();

    // Grid positions 0, 1 and 2 show car_1, car_2 and car_3, so position 1 must copy car_2.png.
    chooseFromContextMenu(thumbnail(gallery, 1), "Set as wallpaper");
    final File copy = new File(picturesFolder(), "wallpaper.png");
    assertArrayEquals(asset("car_2.png"), read(new java.io.FileInputStream(copy)));
    final Intent scan = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    assertEquals(copy.getAbsolutePath(), scan.getData().getPath());
    // Not in the media store yet: inserted.
    assertEquals("1", setAsChooserUri(gallery).getLastPathSegment());

    // The name is taken now: the next copy gets a number, and the media store knows it already.
    final File second = new File(picturesFolder(), "wallpaper1.png");
    // Now paths holds [wallpaper.png, wallpaper1.png]. The query for the second copy finds index 1
    // and returns id 1 + 1 = 2 without inserting, so the list stays at two entries.
    mediaStore.paths.add(second.getAbsolutePath());
    chooseFromContextMenu(thumbnail(gallery, 0), "Set as wallpaper");
    assertArrayEquals(asset("car_1.png"), read(new java.io.FileInputStream(second)));
    assertEquals("2", setAsChooserUri(gallery).getLastPathSegment());
    assertEquals(2, mediaStore.paths.size());
  }

  @Test
  public void setAsWallpaperFromTheViewerMenuAndContextMenu() {
    shadowOf(app).grantPermissions(STORAGE);
    // Exercises both entry points on one viewer. The second copy gets the numbered name because
    // wallpaper.png already exists from the first.
    final Photogallery_1609163670_a5e5e93d54_Content viewer = PhotogalleryTest.viewerAt(2).get();

    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    setAsChooserUri(viewer);
    assertTrue(new File(picturesFolder(), "wallpaper.png").exists());

    chooseFromContextMenu(viewer.pager, "Set as wallpaper");
    setAsChooserUri(viewer);
    assertTrue(new File(picturesFolder(), "wallpaper1.png").exists());
  }

  @Test
  public void withoutStorageAccessItIsRequestedAndAGrantFinishesTheJob() {
    // No storage permission is granted here, so choosing the item must request it with request
    // code 2 instead of copying.
    final Photogallery_1609163670_a5e5e93d54 gallery = gallery();
    chooseFromContextMenu(thumbnail(gallery, 0), "Set as wallpaper");

    final ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
    assertEquals(2, request.requestCode);
    assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
    // The permission request itself, and nothing more.
    shadowOf(gallery).getNextStartedActivity();
    assertNull(shadowOf(gallery).getNextStartedActivity());

    // A denial, or a request that was cancelled, does nothing.
    gallery.onRequestPermissionsResult(2, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
    assertNull(shadowOf(gallery).getNextStartedActivity());

    shadowOf(app).grantPermissions(STORAGE);
    // Once the permission is actually held, the granted result alone must carry the action through
    // to the "Set as" chooser, with no further click.
    gallery.onRequestPermissionsResult(2, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED});
    setAsChooserUri(gallery);
  }

  @Test
  public void theRationaleDialogRequestsStorageAccessOnlyFromItsPositiveButton() {
    // With a rationale due, the activity must explain itself in a support AlertDialog before
    // asking for the permission.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
    final Photogallery_1609163670_a5e5e93d54_Content viewer = PhotogalleryTest.viewerAt(0).get();

    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
    rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Dialog button clicks are delivered through the main looper, so it must be idled before
    // checking what the click did.
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(viewer).getLastRequestedPermission());

    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    rationale = (AlertDialog) ShadowDialog.getLatestDialog();
    rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
  }

  @Test
  public void shareFromTheGridStreamsTheAssetThroughTheAppsProvider() throws Exception {
    final Photogallery_1609163670_a5e5e93d54 gallery = gallery();
    // Sharing from the grid makes no copy: the stream URI is the app's FileAssetProvider authority
    // plus the asset path, and reading it through the content resolver must give the asset's
    // bytes.
    chooseFromContextMenu(thumbnail(gallery, 2), "Share");

    final Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.ixlerel.dev918181.app1094217.provider.FileAssetProvider/"
        + PhotogalleryTest.GALLERY + "car_3.png", stream.toString());
    assertArrayEquals(asset("car_3.png"), read(app.getContentResolver().openInputStream(stream)));
  }

  @Test
  public void shareFromTheViewerSharesACopyThroughTheFileProvider() throws Exception {
    final Photogallery_1609163670_a5e5e93d54_Content viewer = PhotogalleryTest.viewerAt(1).get();
    // Pass 0 uses the options menu and pass 1 the pager's context menu. Both must yield a SEND
    // chooser whose stream, under the app's provider authority with a read grant, holds car_2.png.
    for (int i = 0; i < 2; i++) {
      if (i == 0) {
        shadowOf(viewer).clickMenuItem(R.id.share);
      } else {
        chooseFromContextMenu(viewer.pager, "Share");
      }
      final Intent chooser = shadowOf(viewer).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_SEND, send.getAction());
      assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
      final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
      assertEquals("com.ixlerel.dev918181.app1094217.provider", stream.getAuthority());
      assertArrayEquals(asset("car_2.png"), read(app.getContentResolver().openInputStream(stream)));
    }

    // The copy can't be written (a file stands where the files folder was): nothing is started.
    final File files = viewer.getFilesDir();
    // The two shares above left their copies in the files folder. File.delete removes a folder
    // only when it is empty, so the files go first.
    for (final File copy : files.listFiles()) {
      copy.delete();
    }
    files.delete();
    files.createNewFile();
    shadowOf(viewer).clickMenuItem(R.id.share);
    assertNull(shadowOf(viewer).getNextStartedActivity());
  }

  @Test
  public void theWallpaperSetToastShowsOnceAndOnlyWhileTheScreenSetsTheWallpaperItself() {
    shadowOf(app).grantPermissions(STORAGE);
    final Photogallery_1609163670_a5e5e93d54 gallery = gallery();
    // A wallpaper change that this screen did not cause must show no toast.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ShadowToast.shownToastCount());

    // With no "Set as" app on the device the screen sets the wallpaper itself.
    shadowOf(app).checkActivities(true);
    chooseFromContextMenu(thumbnail(gallery, 0), "Set as wallpaper");
    assertFalse(shadowOf(app).getBroadcastIntents().isEmpty());
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    // Two change broadcasts after one action still give a single toast.
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
  }
}
