/*
 * Shows a grid of photo thumbnails read from packaged assets and lets the user open, share or set
 * a photo as wallpaper. onCreate sizes the grid from the display and installs a ThumbnailAdapter.
 * Its holders report taps back through onPhotoSelected and build a per-item context menu that
 * onContextItemSelected acts on. The wallpaper choice first checks the external-storage write
 * permission and keeps the chosen photo in pendingPosition so onRequestPermissionsResult can
 * resume it. The wallpaper is then set either by copying the asset into public picture storage and
 * offering it to other apps, or by streaming it straight into WallpaperManager; the
 * wallpaperChangePending flag links such a request to the receiver that confirms success.
 */
package com.ixlerel.dev918181.app1094217;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1609163670_a5e5e93d54 extends AndromoActivity
	implements PhotoClickListener {

	/**
	 * Created in onCreate only when the layout contains the recycler view, so it stays null
	 * otherwise.
	 */
	ThumbnailAdapter adapter;
	protected RecyclerView recycler;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * thumbnailSize and spanCount are worked out from the display in onCreate; layoutType 1
	 * selects the grid, and 0 or any other value a plain vertical list.
	 */
	private int thumbnailSize = 0;
	private int spanCount = 0;
	private int layoutType = 1;
    int activityIndex = -1;
    
    /**
     * These fields are static so the static nested holder class can read them; wallpaperEnabled is
     * fixed once at class load from FeatureFlags.isLocked and gates the menu entry and every
     * wallpaper path.
     */
    private static boolean wallpaperEnabled = !com.ixlerel.dev918181.app1094217.FeatureFlags.isLocked();
    private static boolean shareEnabled = true;
    /**
     * One gate shared by all instances of this activity, consulted in shouldShowAds.
     */
    private static AndromoActivity.AdGate adGate = new AndromoActivity.AdGate();
    
    private int selectedIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
     * so wallpaper changes that happen while no request is pending show no toast.
     */
    private boolean wallpaperChangePending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    
    final class WallpaperChangeReceiver extends BroadcastReceiver {
    	private WallpaperChangeReceiver() {
    	}
    	
    	@Override
		public final void onReceive(Context context, Intent intent) {
    		// The flag is cleared after the toast, so one request produces at most one
    		// confirmation even if several change broadcasts arrive.
    		if (wallpaperChangePending == true) {
    			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
    			wallpaperChangePending = false;
    		}
    	}
    }
    
	/**
	 * On Gingerbread or later, or when DeviceWallpaperHelper prefers the set-as flow, the work
	 * goes to setAsImage; only older devices stream the asset directly. An empty array entry
	 * yields an empty path and nothing happens.
	 */
	private void setAsWallpaper(int position) {
		if (wallpaperEnabled) {
			if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (DeviceWallpaperHelper.prefersSetAs() == true)) {
				setAsImage(position);
			}
			else {
				String sourcePath = getPhotoPath(position);
				if (sourcePath != "") {
					try {
						// Set before the write so it is already true when the resulting change
						// broadcast is handled; the catch block resets it so a failed write leaves
						// nothing pending.
						wallpaperChangePending = true;
				        InputStream in = getResources().getAssets().open(sourcePath);
						WallpaperManager.getInstance(this).setStream(in);
						in.close();
					}
					catch(IOException e) {
						wallpaperChangePending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	/**
	 * Copies the asset to storage under a wallpaper name, resolves a MediaStore content URI for
	 * the copy and offers it to apps that accept ACTION_ATTACH_DATA. If no app accepts it, the
	 * helper's fallback runs if there is one; otherwise the asset is written to WallpaperManager
	 * directly.
	 */
	private void setAsImage(int position) {
		if (wallpaperEnabled) {
			String sourcePath = getPhotoPath(position);
			if (sourcePath != "") {
				Uri destUri = savePhotoToStorage(position, wallpaperEnabled);
				Uri contentUri = getMediaStoreUri(this, new File(destUri.getPath()));
				// The result is null when the copied file does not exist. In that case the action
				// does nothing more.
				if (contentUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(contentUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// The grant flags let whichever app is picked open the content URI it
					// receives.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
					}
					catch(ActivityNotFoundException e) {
						// The fallback takes priority over the direct write whenever the helper
						// reports one.
						if (DeviceWallpaperHelper.hasFallback()) {
							DeviceWallpaperHelper.launchFallback(this);
						}
						else {
							// no app can handle the chooser, so set the wallpaper directly
							try {
								if (sourcePath != "") {
									try {
										// Same direct write and flag handling as the
										// pre-Gingerbread branch of setAsWallpaper.
										wallpaperChangePending = true;
								        InputStream in = getResources().getAssets().open(sourcePath);
										WallpaperManager.getInstance(this).setStream(in);
										in.close();
									}
									catch(IOException ie) {
										wallpaperChangePending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							}
							catch(NullPointerException ne) {
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and, if found,
	 * builds its content URI from the row ID, e.g. ID 42 gives the images collection URI with
	 * "/42" appended. Otherwise it inserts a new row holding only the path, provided the file
	 * exists. The cursor is closed on both branches before returning.
	 */
	private static Uri getMediaStoreUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
			MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Images.Media._ID },
			MediaStore.Images.Media.DATA + "=? ", 
			new String[] { filePath }, null);
		
		if (cursor != null && cursor.moveToFirst() == true) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} 
		else {
			if (cursor != null) {
				cursor.close();
			}
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);
				return context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} 
			else {
				return null;
			}
		}
	}
	
	/**
	 * Derives the destination name from the asset's last path segment. With useWallpaperName the
	 * base becomes "wallpaper" while the extension is kept, so gallery_2/photo.png is saved as
	 * wallpaper.png, or wallpaper1.png if that name is taken; otherwise the original name is kept.
	 * destUri is assigned before the copy, so a failed copy still returns it, but the file has
	 * been deleted, so getMediaStoreUri then returns null.
	 */
	private Uri savePhotoToStorage(int position, boolean useWallpaperName) {
		String sourcePath = getPhotoPath(position);
		Uri sourceUri = null;
		String imagePath = "";
		String fileName = "";
		String fileExtension = "";
		Uri destUri = null;
		
		if (sourcePath != "") {
			sourceUri = Uri.parse(sourcePath);
			if (sourceUri != null) {
				fileName = sourceUri.getLastPathSegment();
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
				if (useWallpaperName) {
					if ((fileName == null) || ("".equals(fileName))) {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
					else {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
				}
				else {
					if ((fileName == null) || ("".equals(fileName))) {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}
	
				File imageDir = null;
				File imageFile = null;
				String uniquePath = null;
				
		        // Froyo and later use the public Pictures directory; older builds assemble the
		        // same location by hand under the external storage root.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					imageDir = new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES),
							File.separator + "Cars Race 2021");
		        }
		        else {
					imageDir = new File(Environment.getExternalStorageDirectory() + File.separator
							+ "Pictures" + File.separator
							+ "Cars Race 2021");
		        }
	
				if (!imageDir.exists()) {
					// Creates the folder, with any missing parents, on the first save.
					imageDir.mkdirs();
				}
				
				imagePath = imageDir.getAbsolutePath();
				if (imagePath != null) {
					uniquePath = uniqueFileName(imagePath, fileName, fileExtension);
				}
				
				if (uniquePath != null) {
					destUri = Uri.parse(uniquePath);
					if (destUri != null) {
						imageFile = new File(destUri.getPath());
					}
				}
				
				if (imageFile != null) {
					try {
						// AssetManager.openFd only works on assets that are stored uncompressed in
						// the package. Otherwise it throws an IOException, which is logged here;
						// the partial copy is removed, the failure is shown and no broadcast is sent.
						copyAsset(getResources().getAssets().openFd(sourcePath), imageFile);
			        	
			        	// inform the media scanner about the img, so that it shows up in the
			        	// MediaStore;
						Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						        destUri); 
						sendBroadcast(scanIntent);
					}
					catch(IOException ie) {
						// The partial file is removed so a broken image is never left in the
						// gallery folder.
						ie.printStackTrace();
						imageFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		
		return destUri;
	}
	
	// Returns a file URI for a name not yet taken in the given directory, appending a
	// counter to the file name if needed.
	private static String uniqueFileName(String path, String filename, String ext) {
		File f = new File(path, filename + ext);
		String newFileName = filename + ext;
		int i = 0;
		// The counter starts at 1 on the first clash: with wallpaper.jpg and wallpaper1.jpg
		// present, i goes to 1 and then 2, and wallpaper2.jpg is returned.
		while (f.exists()) {
			newFileName = filename + (++i) + ext;	
			f = new File(path, newFileName);
		}
		return "file://" + path + File.separator + newFileName;
	}
	
	// This can throw an IOException if anything goes wrong.
	private static void copyAsset(AssetFileDescriptor afd, File file) 
			throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			int read;
			in = new BufferedInputStream(afd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			while ((read = in.read(buffer)) != -1)
				out.write(buffer, 0, read);
		} catch (IOException ie) {            
			ie.printStackTrace();
			throw ie;
		} finally {
			// once we're done with everything, close our streams
			try {
				// Closing the output stream also flushes its buffer; without it the last partly
				// filled chunk would never reach the file.
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException ie) {
				ie.printStackTrace();
				throw ie;
			}
		}
	}
		
	/**
	 * Reads photo_files afresh on each call and prefixes the gallery asset folder. An empty entry
	 * gives an empty path, which callers take to mean there is nothing to act on. Positions come
	 * from the adapter, which lists photo_index_files, so both arrays must have matching indexes.
	 */
	private String getPhotoPath(int position) {
		String[] photoFiles = getResources().getStringArray(
				R.array.Photogallery_1609163670_a5e5e93d54_photo_files);
		String sourcePath = "";
		String path = "";
		
		sourcePath = photoFiles[position];
		if (!"".equals(sourcePath)) {
			path = "Photogallery_1609163670_a5e5e93d54/gallery_2/" + sourcePath;
		}
		else {
			path = "";
		}
		
		return path;
	}

	@Override
	public final void onPhotoSelected(int position) {	
		try {
			String contentClassName = "com.ixlerel.dev918181.app1094217." +
					"Photogallery_1609163670_a5e5e93d54_Content";

			Class<?> contentClass = Class.forName(contentClassName);
			Intent newIntent = new Intent(this, contentClass);
			// CLEAR_TOP makes an instance already in the task come forward with the activities
			// above it closed, rather than stacking another copy.
			newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			newIntent.putExtra("index_position", position);
			ActivityLauncher.start(this, newIntent);
		} catch(ClassNotFoundException ce) { }
	}
	
	// The grid's adapter: one thumbnail for each entry of photo_index_files.
	public final static class ThumbnailAdapter extends RecyclerView.Adapter {
		
		private final LayoutInflater inflater;
		/**
		 * Shared cache instance, so thumbnails loaded once are reused across rebinds.
		 */
		private ImageCache imageCache = null;
		String[] photoFiles;
		int photoIndexFilesId = R.array.Photogallery_1609163670_a5e5e93d54_photo_index_files;
		Resources resources;
		private int thumbnailSize;
		private PhotoClickListener clickListener;
		
		public ThumbnailAdapter(Context context, int thumbnailSize, PhotoClickListener listener) {
			inflater = LayoutInflater.from(context);
			imageCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoIndexFilesId);
			this.thumbnailSize = thumbnailSize;
			this.clickListener = listener;
		}
		
		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}
		
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
	        final ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
			if ((thumbnailHolder != null) && (thumbnailHolder.thumbnail != null)) {
				String imagePath = "Photogallery_1609163670_a5e5e93d54/gallery_2/"
						+ photoFiles[position];
				ImageLoadRequest imageRequest = new ImageLoadRequest(
						thumbnailHolder.thumbnail, imagePath);
				// The tag marks which path the view is waiting for; when the cache already holds
				// the drawable it is set at once and the tag is cleared.
				thumbnailHolder.thumbnail.setTag(imagePath);
				BitmapDrawable loadedDrawable = imageCache.load(imagePath,
						imageRequest);
				if (loadedDrawable != null) {
					thumbnailHolder.thumbnail.setImageDrawable(loadedDrawable);
					thumbnailHolder.thumbnail.setTag(null);
				}			
			}
	    }
	
	    @Override
	    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	        // attachToRoot is false because RecyclerView attaches the item view itself.
	        final View view = LayoutInflater.from(parent.getContext()).inflate(
	                R.layout.index_grid_entry, parent, false);
	        
	        return new ThumbnailHolder(view, thumbnailSize, clickListener);
	    }
	    
	    public final static class ThumbnailHolder extends RecyclerView.ViewHolder
	    	implements View.OnClickListener, View.OnCreateContextMenuListener {
	    	
			ImageView thumbnail = null;
			private PhotoClickListener listener = null;
			
			public ThumbnailHolder(View itemView, int size, PhotoClickListener listener) {
	            super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				// The long-press menu is registered only when at least one action is enabled, so a
				// long press never opens a menu with only a title.
				if ((wallpaperEnabled == true) || (shareEnabled == true)) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Each thumbnail is forced to a square of the size computed in onCreate.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				}
	        }
	
			@Override
			public final void onClick(View v) {
				if (listener != null) {
					// getAdapterPosition can be NO_POSITION while the layout is being updated; it
					// is passed on as is.
					int position = getAdapterPosition();
					listener.onPhotoSelected(position);
				}
			}
	
			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position travels as the menu item ID and the group ID picks the
				// action: 1 for wallpaper, 3 for share.
				int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled == true) {
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled == true) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);		
				}
			}
	    }
	}
	
	private int pendingPosition;
	int permissionRequestCode;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int position = item.getItemId();
		
		// With NO_POSITION no photo is tied to this item, so it is handed to the superclass.
		if (position == RecyclerView.NO_POSITION) {
			// Any other group or a missing position falls through to the superclass, so menus from
			// elsewhere keep working.
			return super.onContextItemSelected(item);
		}
		else {
			switch (item.getGroupId()) {
				case 1:
					// Wallpaper
					if (wallpaperEnabled) {
						// Request code and position are stored before asking, because the
						// permission result arrives later in a separate callback.
						permissionRequestCode = PERMISSION_SET_WALLPAPER_REQUEST;
						pendingPosition = position;
						if (ContextCompat.checkSelfPermission(this, 
								Manifest.permission.WRITE_EXTERNAL_STORAGE) 
								!= PackageManager.PERMISSION_GRANTED) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, 
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String rationalMessage = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener mySaveFileClickListener = new DialogInterface.OnClickListener() {
									
									@Override
									public final void onClick(DialogInterface dialog, int which) {
										// Cancel does nothing, so no wallpaper is set and no
										// request is made.
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Photogallery_1609163670_a5e5e93d54.this,
													new String[] {
													Manifest.permission.WRITE_EXTERNAL_STORAGE },
													permissionRequestCode);
										}
									}
								};
								new AlertDialog.Builder(this).setMessage(rationalMessage)
									.setPositiveButton(android.R.string.ok, mySaveFileClickListener)
									.setNegativeButton(android.R.string.cancel, mySaveFileClickListener)
									.create().show();
							}
							else {
								ActivityCompat.requestPermissions(this,
										new String[] {
										Manifest.permission.WRITE_EXTERNAL_STORAGE },
										PERMISSION_SET_WALLPAPER_REQUEST);
							}
						}
						else {
							setAsWallpaper(pendingPosition);
						}
			        }
					return true;
				case 2:
					// Set as
					return true;
				case 3:
					// Share
					if (shareEnabled) {
						// A null intent, from an empty array entry, starts nothing.
						Intent shareIntent = shareImage(position);
				        if (shareIntent != null) {
				        	startActivity(shareIntent);
				        }
					}
					return true;
				default:
					return super.onContextItemSelected(item);
			}
		}
	}
	
	private static final int PERMISSION_SET_WALLPAPER_REQUEST = 2;
	
	/**
	 * Builds an ACTION_SEND chooser whose stream is the asset path appended to the app's
	 * FileAssetProvider content authority, e.g. a photo in gallery_2 named a.jpg gives that
	 * authority followed by the gallery folder path and /a.jpg. The type is always image/jpeg.
	 * Returns null when the array entry is empty or sharing is disabled.
	 */
	private Intent shareImage(int position) {
		Intent imageShareIntent = null;
		
		if (shareEnabled) {
			imageShareIntent = new Intent(Intent.ACTION_SEND);
			imageShareIntent.setType("image/jpeg");
			String sourcePath = getPhotoPath(position);
			if (sourcePath != "") {
				Uri assetUri = Uri.parse("content://com.ixlerel.dev918181.app1094217.provider.FileAssetProvider/"
						+ sourcePath);
				imageShareIntent.putExtra(Intent.EXTRA_STREAM, assetUri);
				imageShareIntent = Intent.createChooser(imageShareIntent,
						getString(R.string.share_using));
			}
			else {
				imageShareIntent = null;
			}
		}
		
		return imageShareIntent;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case PERMISSION_SET_WALLPAPER_REQUEST: {
				// Only one permission is requested, so only the first result is checked; a denial
				// or an empty result from a cancelled request leaves the wallpaper unset.
				if ((grantResults.length > 0)
						&& (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					setAsWallpaper(pendingPosition);
				}
			}
			break;
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	protected final boolean shouldShowAds() {
	    // Asks the shared gate whether ads may be shown on this screen.
	    return adGate.isAllowed(this, "none");
	}

	@Override
	protected final boolean hasNavigationDrawer() {
	    return false;
	}
	
	 @Override
	 public final String[] getActivityClasses() {
	 	return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}
	
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1609163670_a5e5e93d54_activity_title);
	}
	
	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered first so the receiver exists before any wallpaper request can be made from
		// this screen.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

        // -1 marks that the activity index has not been resolved yet.
        if (activityIndex == -1) {
        	activityIndex = ActivityClasses.getActivityIndex(this);
        }

		setActivityTitle(R.string.Photogallery_1609163670_a5e5e93d54_activity_title);

		recycler = findViewById(R.id.recycler);
		if (recycler != null) {
	        // calculate number of columns programmatically
	        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	        Display display = wm.getDefaultDisplay();
	        // Starts from a third of the shorter side and then rounds the column count up so
	        // thumbnails fill the width exactly. For 1080x1920: min(360, 640) is 360, 1080/360 is
	        // 3, nothing is added and each thumbnail is 360. For 1920x1080: 1920/360 is 5, which
	        // is below 5.33, so there are 6 columns and each thumbnail is 1920/6 = 320.
	        thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3); 
	        spanCount = display.getWidth() / thumbnailSize; 
	        if (spanCount < (display.getWidth() / (double) thumbnailSize)) {
	            spanCount++;
	        }
	        thumbnailSize = display.getWidth() / spanCount;
	        recycler.setHasFixedSize(true);
	        switch (layoutType) {
	            case 0:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	            case 1:
	                layoutManager = new GridLayoutManager(this, spanCount);
	                break;
	            default:
	                layoutManager = new LinearLayoutManager(this);
	                break;
	        }
	        recycler.setLayoutManager(layoutManager);
	        adapter = new ThumbnailAdapter(this, thumbnailSize, this);
	        if (layoutType == 1) { 
	            // Spacing is added only in grid mode, where thumbnails would otherwise touch.
	            recycler.addItemDecoration(new SpacingDecoration(this, 4.0f));
	        }
	        recycler.setAdapter(adapter);
		}
		
		// The content ad is requested here and again whenever setupAds runs.
		AdLoader.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdSettings.CONTENT);
    }
	
	@Override
	public final void setupAds() {
		super.setupAds();
		LinearLayout adBlock = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adBlock, AdConfig.AdSettings.CONTENT);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
          return super.onOptionsItemSelected(item);
    }
    
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the receiver must be removed once the activity is
		// gone.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
