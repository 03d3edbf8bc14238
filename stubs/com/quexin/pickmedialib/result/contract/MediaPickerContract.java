// Stand-in for the maker's media picker library, which is not served: asks the system picker for
// images or videos and reads the returned Uris into MediaModels.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.bean.MediaPickerResult;
import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;

import java.io.File;
import java.util.ArrayList;

/**
 * Asks the system picker for images or videos. createIntent must run before parseResult, because
 * it stores the application context that queryPath uses and the parameter that sets the max and
 * the request code. parseResult turns each returned Uri into a file path and a bounds-only decoded
 * size, where 0 means the file is unreadable.
 */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    private Context context;
    private MediaPickerParameter parameter = new MediaPickerParameter();

    @Override
    public Intent createIntent(Context context, MediaPickerParameter parameter) {
        this.context = context.getApplicationContext();
        this.parameter = parameter;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(parameter.isVideo() ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, parameter.getMax() > 1);
        return intent;
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && list.size() < parameter.getMax(); i++) {
                    addMedia(list, clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                addMedia(list, intent.getData());
            }
        }
        return new MediaPickerResult(parameter.getRequestCode(), list);
    }

    private void addMedia(ArrayList<MediaModel> list, Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : queryPath(uri);
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        list.add(new MediaModel(path, new File(path).getName(), Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
    }

    private String queryPath(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
