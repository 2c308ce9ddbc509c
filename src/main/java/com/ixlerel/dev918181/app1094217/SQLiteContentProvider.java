/*
 * Abstract content provider base that keeps a per-thread transaction flag.
 */
package com.ixlerel.dev918181.app1094217;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> transactionFlag = new ThreadLocal<Boolean>();

}
