/*
 * Builds one pager page that shows a photo from the ImageCache, with its title and caption.
 * newInstance puts the path, texts and caption state in the arguments bundle and hands the cache
 * over directly. onCreateView reads them back, tags the photo view with its path, and either takes
 * the cached picture at once or lets the cache set it later. setCaptionsVisible writes the new
 * state into the arguments before it touches the view, so a page with no view yet, or one rebuilt
 * later, still shows the latest state.
 */
package com.ixlerel.dev918181.app1094217;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {

  private static final String ASSET_PATH = "assetPath";
  private static final String TITLE = "title";
  private static final String CAPTION = "caption";
  private static final String CAPTIONS_VISIBLE = "captionsVisible";

  private ImageCache imageCache;
  private View captionPanel;

  static PhotoViewerFragment newInstance(final String assetPath, final String title,
      final String caption, final boolean captionsVisible, final ImageCache imageCache) {
    final Bundle args = new Bundle();
    args.putString(ASSET_PATH, assetPath);
    args.putString(TITLE, title);
    args.putString(CAPTION, caption);
    args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
    final PhotoViewerFragment fragment = new PhotoViewerFragment();
    fragment.setArguments(args);
    // The cache is a plain field, not part of the bundle, so a fragment that the system recreates
    // has none; onCreateView then fetches it.
    fragment.imageCache = imageCache;
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final Bundle args = getArguments();
    final View view = inflater.inflate(R.layout.photo_viewer, container, false);
    final String assetPath = args.getString(ASSET_PATH);

    if (imageCache == null) {
      imageCache = ImageCache.getInstance(getActivity());
    }
    final ImageView photo = view.findViewById(R.id.photo);
    // The tag must equal the requested path, because the cache sets a late decode only while the
    // tag still matches.
    photo.setTag(assetPath);
    final BitmapDrawable drawable = imageCache.load(assetPath, new ImageLoadRequest(photo, assetPath));
    if (drawable != null) {
      photo.setImageDrawable(drawable);
    }

    ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
    ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(CAPTION));
    captionPanel = view.findViewById(R.id.caption_panel);
    captionPanel.setVisibility(args.getBoolean(CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // With the panel dropped, setCaptionsVisible only updates the arguments until a new view
    // exists.
    captionPanel = null;
  }

  /**
   * Shows or hides the title and caption, fading them when animate is set. The state is kept in
   * the arguments, so a page whose view is made later shows it too.
   */
  public void setCaptionsVisible(final boolean visible, final boolean animate) {
    getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
    if (captionPanel != null && (captionPanel.getVisibility() == View.VISIBLE) != visible) {
      if (animate) {
        captionPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(),
            visible ? android.R.anim.fade_in : android.R.anim.fade_out));
      }
      captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}
