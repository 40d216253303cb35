// Stand-in for FileSelector (com.zlylib.fileselectorlib.FileSelector), which no registry serves. Working
// replacement: start() opens FileSelectorActivity, which hands on to the system's document picker limited to
// the given file types; the chosen files come back to the activity's onActivityResult with the request code,
// as paths of local copies in the string list extra "extra_result_selection". The sort type belongs to the
// library's own file list; the system picker sorts by itself.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

public final class FileSelector {

    private final Activity activity;
    private int maxCount = 9;
    private String[] fileTypes = new String[0];
    private int requestCode;

    private FileSelector(Activity activity) {
        this.activity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    public FileSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FileSelector setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public FileSelector setSortType(int sortType) {
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FileSelectorActivity.class)
                .putExtra(FileSelectorActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FileSelectorActivity.EXTRA_FILE_TYPES, fileTypes);
        activity.startActivityForResult(intent, requestCode);
    }
}
