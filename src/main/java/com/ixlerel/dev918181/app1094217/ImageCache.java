package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one cache of decoded asset pictures. A miss is decoded off the main thread and then
 * set on the request's view, but only while the view's tag still names that path: a recycled view
 * that has moved on to another photo keeps its new one.
 */
final class ImageCache {

  private static ImageCache instance;

  private final Context context;
  private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(32);
  private final ExecutorService decoder = Executors.newSingleThreadExecutor();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private ImageCache(final Context context) {
    this.context = context;
  }

  static synchronized ImageCache getInstance(final Context context) {
    // A new application (as a test run starts one per test) gets a cache of its own.
    if (instance == null || instance.context != context.getApplicationContext()) {
      instance = new ImageCache(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Returns the cached picture at once, or null after starting its decode for the request.
   */
  BitmapDrawable load(final String assetPath, final ImageLoadRequest request) {
    final BitmapDrawable cached = cache.get(assetPath);
    if (cached != null) {
      return cached;
    }
    decoder.execute(new Runnable() {
      @Override
      public void run() {
        final BitmapDrawable drawable = decode(assetPath);
        if (drawable == null) {
          return;
        }
        cache.put(assetPath, drawable);
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            if (assetPath.equals(request.imageView.getTag())) {
              request.imageView.setImageDrawable(drawable);
            }
          }
        });
      }
    });
    return null;
  }

  private BitmapDrawable decode(final String assetPath) {
    try {
      final InputStream in = context.getAssets().open(assetPath);
      try {
        return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
      } finally {
        in.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
