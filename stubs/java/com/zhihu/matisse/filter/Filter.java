/*
 * Stand-in for Matisse's Filter (com.zhihu.matisse), which no registry here serves: the base of the
 * app's picture filters (K is 1024 bytes). The system picker used by this stand-in cannot apply
 * filters, so they are accepted with the request and not run.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    public static final int K = 1024;

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** null when the item passes, else why it is turned down. */
    public abstract IncapableCause filter(Context context, Item item);
}
