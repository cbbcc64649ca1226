/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves: from(activity).choose(...)
 * builds a request whose forResult starts the system picker with the request code, and
 * obtainPathResult reads the picked files back from the result intent (its data Uri or ClipData) as
 * file paths: a file: Uri's path, a content: Uri's MediaStore DATA column, else the Uri text. The
 * system picker cannot cap the count, so at most as many as the last request still allowed
 * (maxSelectable - currentSize) are handed back.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    static int sRemaining = Integer.MAX_VALUE;
    private static Context sContext;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        sContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (paths.size() >= sRemaining) {
                break;
            }
            paths.add(toPath(uri));
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme()) && sContext != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = sContext.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // no DATA column: the Uri text below
            }
        }
        return uri.toString();
    }
}
