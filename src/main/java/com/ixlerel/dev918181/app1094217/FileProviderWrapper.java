package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

final class FileProviderWrapper {

  /**
   * The content Uri of a file under the app's files folder, served by the FileProvider that the
   * manifest declares under the authority.
   */
  static Uri getUriForFile(final Context context, final String authority, final File file) {
    return FileProvider.getUriForFile(context, authority, file);
  }
}
