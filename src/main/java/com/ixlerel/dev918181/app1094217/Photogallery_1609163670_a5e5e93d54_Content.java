/*
 * Shows a swipeable gallery of photos bundled as app assets, with one PhotoViewerFragment per page
 * and a caption state the user can toggle and that survives recreation. Page files, titles and
 * captions come from parallel string-array resources, and getAssetPath turns a page index into an
 * asset path under a fixed gallery folder. From the options or context menu the current photo can
 * be shared or set as wallpaper. Sharing copies the asset into private storage and exposes it
 * through a file provider. Setting wallpaper first checks the write-storage permission, then
 * either opens the system "set as" chooser on a copy in the public Pictures folder or writes the
 * asset straight to WallpaperManager. A receiver registered in onCreate and unregistered in
 * onDestroy confirms a direct wallpaper change that this screen started.
 */
package com.ixlerel.dev918181.app1094217;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1609163670_a5e5e93d54_Content
        extends AndromoActivity
        implements ViewPager.OnPageChangeListener {
    /**
     * One gate is shared by every instance of this screen, and shouldShowAds asks it whether ads
     * may appear.
     */
    private static AndromoActivity.AdGate adGate = new AndromoActivity.AdGate();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    int selectedIndex = -1;
    // True, if activity should use Intent supplied integer value to specify initial page
    private boolean useIntentIndex = true;
    /**
     * Wallpaper actions are offered only when FeatureFlags is not locked.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isLocked();
    /**
     * Both flags are fixed at true here, but they still decide which menu entries are built and
     * which share actions run.
     */
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    /**
     * Set to 2 before a permission request, and onRequestPermissionsResult only resumes the
     * wallpaper action for that code.
     */
    private int permissionRequestCode;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a direct WallpaperManager write. It is lowered on IOException, or by
     * WallpaperSetReceiver after it shows its toast, so each attempt yields at most one success
     * message.
     */
    private boolean wallpaperPending = false;
    /**
     * The live caption state. onCreate overwrites it from the saved "CaptionState" value when
     * there is one, and getItem passes it to each new fragment.
     */
    private boolean captionsVisible = captionsEnabled;

    /**
     * Fetched in onCreate and handed to every page fragment, so all pages share one cache.
     */
    private ImageCache imageCache = null;

    @Override
    public final String[] getActivityClasses() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1609163670_a5e5e93d54_activity_title);
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public final void setupAds() {
        super.setupAds();
        AdLoader.loadAd(this,
                findViewById(R.id.contentAdLayout), AdConfig.AdSettings.CONTENT);
    }

    @Override
    protected final boolean shouldShowAds() {
        // The decision rests entirely on the shared gate, using this screen's placement key.
        return adGate.isAllowed(this, "none");
    }

    @Override
    protected final boolean isDetailEnabled() {
        return true;
    }

    @Override
    public final int getThemeResId() {
        // Swaps the two unpinned detail styles for their pinned counterparts and returns any other
        // style unchanged. For example, UnpinnedNoImage becomes PinnedNoImage.
        int resId = super.getThemeResId();

        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean selectionHandled = false;

        int index = pager.getCurrentItem();

        if (index != -1) {
            // The group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is
            // share. Group 2 is consumed without doing anything, and any other group is passed to
            // the superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Goes through the permission check first, because the "set as" path
                        // writes a copy into public storage.
                        requestStoragePermissionAndSet();
                    }

                    selectionHandled = true;
                    break;
                case 2:
                    selectionHandled = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent intent = createShareChooser(index);

                        // createShareChooser returns null when the asset cannot be copied or
                        // shared, and in that case nothing is launched.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }

                    selectionHandled = true;
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
        } else {
            return super.onContextItemSelected(item);
        }

        return selectionHandled;
    }

    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            // The chooser path is taken on Gingerbread and newer, or whenever the helper prefers
            // it. The direct WallpaperManager write below is reached only on older builds when the
            // helper does not.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (DeviceWallpaperHelper.prefersSetAs())) {
                launchSetAsIntent(index);
            } else {
                String photoPath = getAssetPath(index);

                if (photoPath != "") {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast that
                        // follows is recognised as ours and produces the success toast.
                        wallpaperPending = true;

                        InputStream is = getResources().getAssets().open(photoPath);

                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(is);
                        is.close();
                    } catch (IOException e) {
                        // Cleared on failure so that a later unrelated wallpaper change does not
                        // show a success toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the page's asset into public Pictures, resolves a MediaStore content URI for the copy
     * and offers it through an ACTION_ATTACH_DATA chooser. If no activity can take the chooser, it
     * uses the helper's fallback when one exists, and otherwise writes the asset directly as
     * wallpaper.
     */
    private void launchSetAsIntent(int index) {
        if (wallpaperEnabled) {
            String photoPath = getAssetPath(index);

            if (photoPath != "") {
                Uri photoUri = copyAssetToPictures(index, wallpaperEnabled);

                Uri imageUri = findOrInsertMediaUri(this, new File(photoUri.getPath()));


                if (imageUri != null) {
                    // Java way of invoking the Android Set Image As/Set As media picker
                    Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
                    setAs.setDataAndType(imageUri, "image/*");
                    setAs.putExtra("mimeType", "image/*");
                    // These grants let whichever app the user picks open the content URI.
                    setAs.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // Prepare a chooser to modify intent behavior
                    Intent chooser = Intent.createChooser(setAs, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no activity resolves the chooser intent.
                        if (DeviceWallpaperHelper.hasFallback()) {
                            DeviceWallpaperHelper.launchFallback(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        wallpaperPending = true;

                                        InputStream is = getResources().getAssets().open(photoPath);

                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(is);
                                        is.close();
                                    } catch (IOException ex) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ex) {
                                // can't set as wallpaper: no set as activity found on device
                            }
                        }
                    }
                }
            }
        }
    }

    private Uri copyAssetToPictures(int index, boolean useWallpaperName) {
        Uri imageLocation = null;
        File fileCopy = null;
        String photoPath = getAssetPath(index);

        if (photoPath != "") {
            Uri assetUri = Uri.parse(photoPath);

            if (assetUri != null) {
                String assetName = assetUri.getLastPathSegment();
                // The extension keeps its dot, so "cat.png" gives ".png".
                String fileExt = assetName.substring(assetName.lastIndexOf("."));
                String fileBaseName = "image";

                if (useWallpaperName) {
                    fileBaseName = "wallpaper";

                    if ((assetName == null) || ("".equals(assetName))) {
                        fileExt = ".jpg";
                    } else {
                        fileExt = assetName.substring(assetName.lastIndexOf("."));
                    }
                } else {
                    if ((assetName != null) && (!"".equals(assetName))) {
                        fileBaseName = assetName;
                    } else {
                        fileExt = ".jpg";
                    }
                }

                File dest;
                // Froyo and newer use the public-directory API, and older builds assemble the same
                // Pictures subfolder path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Cars Race 2021");
                } else {
                    dest = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cars Race 2021");
                }

                if (!dest.exists()) {
                    // Creates the folder and any missing parents the first time a copy is made.
                    dest.mkdirs();
                }

                String photoFullPath = dest.getAbsolutePath();

                if (photoFullPath != null) {
                    photoFullPath = uniqueFileName(photoFullPath, fileBaseName, fileExt);
                }

                if (photoFullPath != null) {
                    imageLocation = Uri.parse(photoFullPath);

                    if (imageLocation != null) {
                        fileCopy = new File(imageLocation.getPath());
                    }
                }

                if (fileCopy != null) {
                    try {
                        // Any IOException while opening or copying deletes the partial file and
                        // shows the wallpaper failure toast.
                        copyStream(getResources().getAssets().openFd(photoPath), fileCopy);

                        // Asks the media scanner to index the new file so it can appear in
                        // MediaStore.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageLocation);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        fileCopy.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return imageLocation;
            }
        }

        return null;
    }

    /**
     * Looks up the MediaStore images row whose _data column equals the file's absolute path and
     * returns that row's content URI. For example, row id 42 gives the external images URI with
     * "/42" appended. If there is no row but the file exists, it inserts a row with that path and
     * returns the new URI. Otherwise it returns null.
     */
    private static Uri findOrInsertMediaUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Uri mediaUri;

        ContentResolver resolver = context.getContentResolver();
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = resolver.query(baseUri,
                new String[] {MediaStore.Images.Media._ID}, "_data=? ",
                new String[] {filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int imageId = cursor.getInt(idIdx);
            mediaUri = Uri.withAppendedPath(baseUri, String.valueOf(imageId));
        } else if (imageFile.exists()) {
            // Not yet known to the MediaProvider: insert it
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            mediaUri = resolver.insert(baseUri, values);
        } else {
            // Can't find and can't create the media entry.
            mediaUri = null;
        }

        // The cursor is closed on every branch, after its id has been read.
        if (cursor != null) {
            cursor.close();
        }

        return mediaUri;
    }

    /**
     * Copies the descriptor's stream into the file through an 8 KB buffer. Both streams are closed
     * in finally, and any IOException is printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor afd, File out) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            int len;

            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(out));

            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String uniqueFileName(String location, String baseFileName, String extension) {
        String fileName = baseFileName + extension;
        File file = new File(location, fileName);
        int i = 0;
        while (file.exists()) {
            i++;
            fileName = baseFileName + i + extension;
            file = new File(location, fileName);
        }
        return "file://" + location + File.separator + fileName;
    }

    /**
     * If write-storage is already granted, the current page is set as wallpaper at once. Otherwise
     * it shows a rationale dialog or requests the permission directly, and
     * onRequestPermissionsResult resumes the action for code 2.
     */
    private void requestStoragePermissionAndSet() {
        permissionRequestCode = 2;

        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showConfirmDialog(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // The same listener serves both dialog buttons, so this check
                                // ensures only OK requests the permission and Cancel just
                                // dismisses.
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Request the permission
                                    ActivityCompat.requestPermissions(Photogallery_1609163670_a5e5e93d54_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }
                            }
                        });
            } else {
                // You can directly ask for the permission.
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
            }
        } else {
            setAsWallpaper(pager.getCurrentItem());
        }
    }

    /**
     * Builds an OK/Cancel dialog that sends both button clicks to the one given listener, which
     * tells them apart by the button id.
     */
    private void showConfirmDialog(String text,
                                   DialogInterface.OnClickListener positiveClickListener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(text)
                .setPositiveButton(android.R.string.ok, positiveClickListener)
                .setNegativeButton(android.R.string.cancel, positiveClickListener)
                .create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle(R.string.Photogallery_1609163670_a5e5e93d54_activity_title);

        if (savedInstanceState != null) {
            // Missing saved state defaults to captions shown.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsEnabled;
        }

        imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = findViewById(R.id.pager);

        // Set the page margin for the view pager
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP , 16.0F, getResources().getDisplayMetrics()));

        pager.setAdapter(pagerAdapter);
        // Page changes drive the caption refreshes in onPageScrolled and onPageSelected.
        pager.setOnPageChangeListener(this);
        // A long press on the pager opens the menu built in onCreateContextMenu.
        registerForContextMenu(pager);

        // Detect supplied index specifying initial page to display
        if (useIntentIndex) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            int pageIndex = -1;

            if (extras != null) {
                // -1 means no starting page was supplied, so the pager stays on its first page.
                // Otherwise it jumps to the given page without animation.
                pageIndex = extras.getInt("index_position", -1);
            }

            if (pageIndex != -1) {
                pager.setCurrentItem(pageIndex, false);
            }
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, adLayout, AdConfig.AdSettings.CONTENT);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key that onCreate reads and onSaveInstanceState writes.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            // Group ids 1 and 3 are the ones onContextItemSelected dispatches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Drops inflated entries for features that are switched off.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        // The share entry is added in code rather than inflated, and it is always shown as an
        // action with a share icon.
        if (shareEnabled) {
            MenuItem shareMenuItem = menu.add(0,
                    R.id.share,
                    0,
                    R.string.options_menu_share);

            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Written under the key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selectionHandled = false;

        switch (item.getItemId()) {
            case R.id.captions:
                // The current page is updated with animation, while other live pages tracked in
                // pageFragments are updated without it.
                captionsVisible = !captionsVisible;

                // Refresh current page caption behavior
                int index = pager.getCurrentItem();
                refreshPageFragment(index, captionsVisible, true);

                final int pageCount = pagerAdapter.getCount();

                // Refresh background page caption behavior
                for (int i = 0; i < pageCount; i++) {
                    // Entries are weak references, so pages whose fragment is gone yield null and
                    // are skipped. Pages built later take captionsVisible from getItem instead.
                    WeakReference<Fragment> reference = pagerAdapter.pageFragments.get(i);
                    PhotoViewerFragment backgroundFragment
                            = reference != null ? (PhotoViewerFragment) reference.get() : null;

                    if (i != index && backgroundFragment != null) {
                        backgroundFragment.setCaptionsVisible(captionsVisible, false);
                    }
                }

                selectionHandled = true;
                break;
            case R.id.set_as_wallpaper:
                requestStoragePermissionAndSet();

                selectionHandled = true;
                break;
            case R.id.share:
                Intent shareChooser = createShareChooser(pager.getCurrentItem());

                if (shareChooser != null) {
                    startActivity(shareChooser);
                }

                selectionHandled = true;
                break;

            default:
                selectionHandled = super.onOptionsItemSelected(item);
        }

        return selectionHandled;
    }

    /**
     * instantiateItem hands back the fragment already attached for that position, or creates one,
     * and the caption state is then pushed to it. Out-of-range indices are ignored, such as
     * position + 1 on the last page during a scroll.
     */
    private void refreshPageFragment(int currentItem, boolean captionsVisible, boolean animate) {
        if ((currentItem >= 0) && (currentItem < pagerAdapter.getCount())) {
            Object object = pagerAdapter.instantiateItem(pager, currentItem);

            if (object != null) {
                PhotoViewerFragment detailFragment
                        = (PhotoViewerFragment) object;

                detailFragment.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }

    /**
     * Listens for ACTION_WALLPAPER_CHANGED. It toasts only when wallpaperPending shows that this
     * screen started a direct wallpaper write, then clears the flag.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Returns null when sharing is off or buildShareIntent could not prepare the file.
     */
    private Intent createShareChooser(int index) {
        Intent chooser = null;

        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(index);

            if (shareIntent != null) {
                String dialogTitle = getString(R.string.share_using);

                chooser = Intent.createChooser(shareIntent, dialogTitle);
            }
        }

        return chooser;
    }

    /**
     * Copies the page's asset into the app's private files folder under a timestamp name that
     * keeps the asset's extension. For example, at millis 12345 "cat.jpg" becomes "12345.jpg". It
     * then attaches a file-provider URI with the authority "<package>.provider" as EXTRA_STREAM.
     * Any exception, or an index with no asset, yields null.
     */
    private Intent buildShareIntent(int index) {
        Intent share = null;

        if (shareEnabled) {
            share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            String photoPath = getAssetPath(index);

            if (photoPath != "") {
                String fileName = photoPath.substring(photoPath.lastIndexOf("."));
                fileName = System.currentTimeMillis() + fileName;

                File outFile = new File(getFilesDir(), fileName);

                try {
                    InputStream in = getAssets().open(photoPath);

                    byte[] buff = new byte[1024];
                    int read = 0;
                    FileOutputStream output = new FileOutputStream(outFile);
                    while ((read = in.read(buff, 0, buff.length)) > 0) {
                        output.write(buff, 0, read);
                    }
                    output.close();
                    in.close();

                    String authority = getPackageName() + ".provider";
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), authority, outFile);

                    // Lets the receiving app read the file-provider URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (Exception e) {
                    share = null;
                }
            } else {
                share = null;
            }
        }

        return share;
    }

    /**
     * Maps a page index to its asset path. For example, index 0 with array entry "a.jpg" gives the
     * gallery folder followed by "/a.jpg". An out-of-range index or an empty entry gives "".
     */
    private String getAssetPath(int index) {
        String photoPath = "";
        Resources res = getResources();
        String[] photoList = res.getStringArray(R.array.Photogallery_1609163670_a5e5e93d54_photo_files);

        if ((index >= 0) && (index < photoList.length)) {
            if (!"".equals(photoList[index])) {
                photoPath = "Photogallery_1609163670_a5e5e93d54/gallery_2/" + photoList[index];
            }
        }

        return photoPath;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe both the current page and the one entering from the right get the caption
        // state. position + 1 past the last page is ignored by refreshPageFragment.
        refreshPageFragment(position, captionsVisible, false);
        refreshPageFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.currentView = null;

        refreshPageFragment(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty result array, for example after a cancelled request, leaves the
                // wallpaper untouched.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted. Commence setting photo as wallpaper.
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds one PhotoViewerFragment per entry of the photo files array. Live fragments are
     * tracked by position through weak references in pageFragments, so caption toggles can reach
     * them without keeping them in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            Resources resources = Photogallery_1609163670_a5e5e93d54_Content.this.getResources();
            // The count is re-read from resources on each call.
            int pageCount = resources.getStringArray(R.array.Photogallery_1609163670_a5e5e93d54_photo_files).length;

            return pageCount;
        }

        @Override
        public final Fragment getItem(int pageIndex) {
            final Resources resources = Photogallery_1609163670_a5e5e93d54_Content.this.getResources();

            if (resources != null) {
                String[] photoList = resources.getStringArray(R.array.Photogallery_1609163670_a5e5e93d54_photo_files);
                String[] titles = resources.getStringArray(R.array.Photogallery_1609163670_a5e5e93d54_photo_titles);
                String[] captions = resources.getStringArray(R.array.Photogallery_1609163670_a5e5e93d54_photo_captions);

                if ((photoList != null) && (titles != null) && (captions != null)) {
                    // All three arrays are indexed by the same pageIndex, so titles and captions
                    // need at least as many entries as the photo list.
                    Fragment viewer = PhotoViewerFragment.newInstance(
                            "Photogallery_1609163670_a5e5e93d54/gallery_2/" + photoList[pageIndex],
                            titles[pageIndex],
                            captions[pageIndex],
                            captionsVisible,
                            imageCache);

                    return viewer;
                }
            }
            return null;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
            // The map entry stays after destroy, but its cleared reference makes get() return
            // null, and the caption loop skips it.
            WeakReference<Fragment> reference = pageFragments.get(position);
            if (reference != null) {
                reference.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object returnVal =  super.instantiateItem(container, position);

            if (returnVal != null) {
                PhotoViewerFragment f = (PhotoViewerFragment)returnVal;
                WeakReference<Fragment> reference = pageFragments.get(position);
                if (reference != null) {
                    reference.clear();
                }
                // Replaces any earlier reference for this position, so the map always points at
                // the fragment last returned for it.
                pageFragments.put(position, new WeakReference<Fragment>(f));
            }

            return returnVal;
        }
    }
}
