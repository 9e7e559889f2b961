package com.ixvetor.libs.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * An activity that takes photos with the camera app. openCamera stores the photo in a new file under
 * getSaveDirName (on external storage) and, once the camera app returns it, hands its path to
 * onPhotoTaken. The pending path survives the activity being recreated meanwhile.
 */
public abstract class BaseCemeraActivity extends BaseActivity {

    private static final int REQUEST_CAMERA = 0x0CA1;
    private static final String STATE_PHOTO_PATH = "BaseCemeraActivity.photoPath";

    private String photoPath;

    /**
     * The directory under external storage that photos are saved in, e.g. "/App/Photo/".
     */
    public abstract String getSaveDirName();

    /**
     * Called with the path of a photo the camera app has taken.
     */
    public abstract void onPhotoTaken(String path);

    public void openCamera() {
        File dir = new File(Environment.getExternalStorageDirectory(), getSaveDirName());
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app is handed the file through the app's file provider, as Android 7 and later
        // refuse a file URI passed to another app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && photoPath != null) {
            String path = photoPath;
            photoPath = null;
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
            onPhotoTaken(path);
        }
    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }
}
