/*
 * Shows the current photo of either a panic user record or a mobile device record, lets the user
 * replace it from the camera or the gallery, uploads the new JPEG through a packet-send queue, and
 * then links the uploaded file name to that record on the server. objType picks the active record
 * (1 means Movil, any other value means SmartPanic), and that choice drives the image URL, the
 * file name, the saved state and the step run after the upload. createImageFile sets mPhotoPath
 * and mPhotoName before the camera is launched or a gallery image is copied. onActivityResult then
 * shows the file with setPic and calls uploadImage, whose completion callback runs either
 * linkPictureWithUser or the GET-then-PUT chain getObjectToLinkMovil and linkPictureWithPet.
 */
package com.renvatro.android.smartpanicsNG.features.tgroup.photodevice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.renvatro.android.smartpanicsNG.R;
import com.renvatro.android.smartpanicsNG.application.RenvaTroApplication;
import com.renvatro.android.smartpanicsNG.domain.SmartPanic;
import com.renvatro.android.smartpanicsNG.domain.awcc.DispositivoMovil;
import com.renvatro.android.smartpanicsNG.domain.awcc.Movil;
import com.renvatro.android.smartpanicsNG.networking.BaseOkHttpClient;
import com.renvatro.android.smartpanicsNG.networking.TokenType;
import com.renvatro.android.smartpanicsNG.networking.http.HttpGetRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpPutStringRequest;
import com.renvatro.android.smartpanicsNG.networking.http.HttpRequestListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.Packet;
import com.renvatro.android.smartpanicsNG.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.FilePacket;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.smartpanicsNG.service.connectivity.impl.SendPacketService;
import com.renvatro.android.smartpanicsNG.utils.PhotoRotation;
import com.renvatro.android.smartpanicsNG.utils.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.UUID;

/**
 * Fragmento para mostrar la foto del dispositivo móvil
 */

public class PhotoDeviceFragment extends Fragment {

    /**
     * Bundle key for mPhotoPath in the saved instance state, so a camera result that arrives after
     * the fragment is recreated still finds the file.
     */
    public static final String PHOTO_PATH = "PHOTO_PATH";

    private static final String TAG = PhotoDeviceFragment.class.getSimpleName();
    public static final String FAILED_TO_DECODE_STREAM = "Failed to decode stream.";
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick, and let
     * onRequestPermissionsResult recognise its own storage request.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1235;
    public static final int REQUEST_READ_EXTERNAL_PERMISSION = 1987;
    private static final int REQUEST_PICK_PHOTO = 1888;

    /**
     * Absolute path of the local file most recently named by createImageFile. setPic reads it and
     * it is passed to uploadImage.
     */
    private String mPhotoPath;
    /**
     * File name alone, without the folder. After the upload it is written into the record as its
     * image or photo name.
     */
    private String mPhotoName;

    private ImageView btnCerrar;
    private ImageView imgPicked;
    private LinearLayout llCamara;
    private LinearLayout llGaleria;
    private LinearLayout llImagenActual;

    private RelativeLayout mLayRetry;
    private RelativeLayout mLayLoading;
    private AppCompatButton mBtnRetry;

    /**
     * Network requests are kept in fields so that onDestroy can cancel any that are still running.
     */
    private HttpPutStringRequest mRequestLinkUserWithPic;
    /**
     * Built lazily on the first loadImage call and reused on every retry. onDestroy shuts it down.
     */
    private Picasso mPicasso;

    private HttpGetRequest mRequestObjectMovilLink;
    private HttpPutStringRequest mRequestLinkMovilWithPic;

    /**
     * Id of the upload queue created in onCreate. uploadImage sends on it and onDestroy cancels
     * its packets.
     */
    private long mPhotoQueueId;

    /**
     * Only one of these two is set, depending on objType. The other stays null for the life of the
     * fragment.
     */
    private SmartPanic mSmartPanicObj;
    private Movil movilObj;

    public static final String EXTRA_ITEM_TYPE = "EXTRA_ITEM_TYPE";
    public static final String EXTRA_DEVICE_OBJECT = "EXTRA_DEVICE_OBJECT";
    /**
     * Set to -1 by the SmartPanic factory and 1 by the Movil factory. Every branch compares it
     * with 1 only.
     */
    private int objType;

    /**
     * Builds the fragment for a user record by storing type -1 and the parcelable in the arguments
     * that onCreate reads.
     */
    public static PhotoDeviceFragment newInstance(SmartPanic object) {
        PhotoDeviceFragment photoPddFragment = new PhotoDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ITEM_TYPE, -1);
        bundle.putParcelable(EXTRA_DEVICE_OBJECT, object);
        photoPddFragment.setArguments(bundle);
        return photoPddFragment;
    }

    /**
     * Builds the fragment for a mobile device record, tagging it with type 1 so that every later
     * branch takes the Movil path.
     */
    public static PhotoDeviceFragment newInstance(Movil object) {
        PhotoDeviceFragment photoPddFragment = new PhotoDeviceFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ITEM_TYPE, 1);
        args.putParcelable(EXTRA_DEVICE_OBJECT, object);
        photoPddFragment.setArguments(args);
        return photoPddFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Saved state wins over the arguments after recreation. mPhotoPath is restored only here
        // because the arguments never hold it.
        if (savedInstanceState != null) {
            objType = savedInstanceState.getInt(EXTRA_ITEM_TYPE, -1);
            if (objType != 1) {
                mSmartPanicObj = savedInstanceState.getParcelable(EXTRA_DEVICE_OBJECT);
            } else {
                movilObj = savedInstanceState.getParcelable(EXTRA_DEVICE_OBJECT);
            }
            mPhotoPath = savedInstanceState.getString(PHOTO_PATH);
        } else {
            // Assumes the fragment was built through one of the newInstance factories, since
            // arguments are read without a null check.
            objType = getArguments().getInt(EXTRA_ITEM_TYPE, -1);
            if (objType != 1) {
                mSmartPanicObj = getArguments().getParcelable(EXTRA_DEVICE_OBJECT);
            } else {
                movilObj = getArguments().getParcelable(EXTRA_DEVICE_OBJECT);
            }
        }

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();


        // A new queue is created on each onCreate, and its sender posts files to the upload path
        // built from these pieces. The token is read once, just above, and handed to the sender at
        // creation.
        mPhotoQueueId = SendPacketService.getInstance().createQueue(new JsonPostFileSender("/" + "rest" + "/upload/" + "new" + "?search=renvatroMiscFile", token));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View layout = inflater.inflate(R.layout.photo_device_fragment, container, false);

        // Vistas
        imgPicked = layout.findViewById(R.id.img_picked);

        mLayLoading = layout.findViewById(R.id.view_loading);
        mLayRetry = layout.findViewById(R.id.view_retry);
        mBtnRetry = layout.findViewById(R.id.btn_retry);
        btnCerrar = layout.findViewById(R.id.btnCerrar);
        llGaleria = layout.findViewById(R.id.llGaleria);
        llCamara = layout.findViewById(R.id.llCamara);
        llImagenActual = layout.findViewById(R.id.llImagenActual);

        // Closing pops this fragment from the parent's back stack rather than finishing the
        // activity.
        btnCerrar.setOnClickListener(v -> {
            getParentFragmentManager().popBackStack();
        });

        // Retry only reloads the server image through loadImage. This holds even when the retry
        // view was shown after a failed upload, so it does not resend the local file.
        mBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImage();
            }
        });

        llGaleria.setOnClickListener(v -> {
            checkPermissionsAndChoosePhotoFromGallary();
        });

        llCamara.setOnClickListener(v -> {
            launchCamera();
        });

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // After recreation with a local photo, setPic waits for the first global layout so the
        // views are measured. The listener removes itself so that it runs once. loadImage still
        // runs below, so the network image can replace this preview when it arrives.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString(PHOTO_PATH);
            if (mPhotoPath != null && !mPhotoPath.equals("")) {

                final ViewTreeObserver observer = view.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16. Older releases
                        // need the deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            //noinspection deprecation
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setPic();
                    }
                });
            }
        }

        loadImage();
    }

    /**
     * Shows the loading overlay, then loads the server image into imgPicked. Success hides both
     * overlays. Failures go to the builder listener: a message containing 404 means the server has
     * no photo, so both overlays are hidden and the view stays empty, while any other error shows
     * retry. The Callback's onError is empty, so failure handling relies on that listener.
     */
    public void loadImage() {
        mLayRetry.setVisibility(View.GONE);
        mLayLoading.setVisibility(View.VISIBLE);

        Picasso.Builder builder = new Picasso.Builder(getActivity());
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                if (e.getMessage().contains("404")) {
                    mLayLoading.setVisibility(View.GONE);
                    mLayRetry.setVisibility(View.GONE);
                } else {
                    mLayLoading.setVisibility(View.GONE);
                    mLayRetry.setVisibility(View.VISIBLE);
                }
            }
        });

        builder.downloader(new OkHttp3Downloader(BaseOkHttpClient.getOkHttpClient()));
        // Only the first call builds a Picasso instance. On later calls the new builder and its
        // listener are discarded, and the first instance, with its first listener, is reused.
        if (mPicasso == null) mPicasso = builder.build();
        mPicasso
                .load(getImageUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imgPicked, new Callback() {
                    @Override
                    public void onSuccess() {
                        mLayLoading.setVisibility(View.GONE);
                        mLayRetry.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Builds the address from the server ip and port. For a user, the file name is usucImagen if
     * it is set, else cuenta_id.jpg if both ids are set, else just .jpg. For example, cuenta "12"
     * and id "7" with no usucImagen give ip:port/Gallery/12_7.jpg. A device uses /gallery/ plus
     * its photo and an Oauth_Token query taken from the app context.
     */
    private String getImageUrl() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String ip = RenvaTroApplication.getAppServerData().getIp();
        String url;

        if (objType != 1) {
            String imgExt = ".jpg";
            if (mSmartPanicObj.getUsucImagen() != null && !mSmartPanicObj.getUsucImagen().isEmpty()) {
                imgExt = mSmartPanicObj.getUsucImagen();
            } else if (mSmartPanicObj.getUsuiIdCuenta() != null && !mSmartPanicObj.getUsuiIdCuenta().isEmpty() &&
                    mSmartPanicObj.getUsuiId() != null && !mSmartPanicObj.getUsuiId().isEmpty()) {
                imgExt = mSmartPanicObj.getUsuiIdCuenta() + "_" + mSmartPanicObj.getUsuiId() + ".jpg";
            }
            url = ip + ":" + port + "/Gallery/" + imgExt;
        } else {
            url = ip + ":" + port + "/gallery/" + movilObj.getPhoto()
                    + "?Oauth_Token=" + RenvaTroApplication.getAppContext().getAwccUserToken();
        }
        return url;
    }

    /**
     * Below API 33, the gallery picker needs READ_EXTERNAL_STORAGE. When it is missing, the
     * permission is requested and onRequestPermissionsResult calls this method again once it is
     * granted. On 33 and later, the picker opens without any permission check.
     */
    public void checkPermissionsAndChoosePhotoFromGallary() {
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_READ_EXTERNAL_PERMISSION);
            } else {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, REQUEST_PICK_PHOTO);
            }
        } else {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickPhoto, REQUEST_PICK_PHOTO);
        }
    }

    /**
     * Does nothing, with no message, when no activity can handle the capture intent.
     * createImageFile sets mPhotoPath and mPhotoName before the launch, because the camera writes
     * into that file and onActivityResult reads the same path. A NullPointerException from it, for
     * instance when getExternalFilesDir returns null, ends in the error toast.
     */
    public void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                Uri uri;
                // From API 23, the file is shared as a content URI through FileProvider, whose
                // authority string must match a provider declared in the manifest. Older releases
                // pass a plain file URI.
                if (Build.VERSION.SDK_INT >= 23)
                    uri = FileProvider.getUriForFile(getActivity(), "com.smartpanics.android.codigovioleta.provider", photoFile);
                else
                    uri = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else {
                Toast.makeText(getActivity(), getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera has already written to mPhotoPath, so the photo is shown and uploaded
        // directly.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            setPic();
            uploadImage(mPhotoPath);
        } else if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // A gallery result is first copied into the app folder, which resets mPhotoPath and
            // mPhotoName to the copy. Any exception in the copy, the display or starting the
            // upload ends in the error toast. An OK result with null data does nothing.
            if (data != null) {
                try {
                    copyImageInAppFolder(data.getData());
                    setPic();
                    uploadImage(mPhotoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(getActivity(), getString(R.string.error_uploading_picture), Toast.LENGTH_SHORT).show();
        }
    }

    public String getRealPathFromUri(Uri contentUri) {
        String result;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            result = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Resolves the target folder: from API 21, a subfolder of the app's external files directory;
     * before that, the same subfolder under the external storage root. mkdir creates only that
     * last level. It only names the file, without creating it, and it overwrites mPhotoName and
     * mPhotoPath as a side effect.
     */
    private File createImageFile() {
        String folderLocation = null;
        String finalDirectory = "/SmartPanics/";
        String OLD_FINAL_DIRECTORY = Environment.getExternalStorageDirectory().toString() + finalDirectory;

        if (Build.VERSION.SDK_INT >= 21) {
            Context context = RenvaTroApplication.getAppContext();
            folderLocation = context.getExternalFilesDir(null).toString() + finalDirectory;
        } else {
            folderLocation = OLD_FINAL_DIRECTORY;
        }

        File folder = new File(folderLocation);
        if (!folder.exists()) {
            folder.mkdir();
        }

        File image = null;
        mPhotoName = getPhotoName();
        image = new File(folder, mPhotoName);
        mPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * A user photo is named cuenta_id.jpg when both ids are non-empty, otherwise it gets a random
     * UUID. A user therefore keeps one fixed name, and each new photo overwrites the old local
     * file. A device gets movilId_cuentaId_millis.jpg, for example "5", "9" and 1000 give
     * 5_9_1000.jpg, so every upload has a new name. An empty movilId gives a UUID name instead.
     */
    private String getPhotoName() {
        if (objType != 1) {
            String imgName;
            if (!mSmartPanicObj.getUsuiIdCuenta().isEmpty() && !mSmartPanicObj.getUsuiId().isEmpty()) {
                imgName = mSmartPanicObj.getUsuiIdCuenta() + "_" + mSmartPanicObj.getUsuiId() + ".jpg";
            } else {
                imgName = UUID.randomUUID().toString() + ".jpg";
            }
            return imgName;
        } else {
            if (movilObj.getMovilId().isEmpty()) {
                return UUID.randomUUID().toString() + ".jpg";
            } else {
                return movilObj.getMovilId() + "_" + movilObj.getCuentaId() + "_" + System.currentTimeMillis() + ".jpg";
            }
        }
    }

    /**
     * createImageFile picks the destination and repoints mPhotoPath, so the setPic and uploadImage
     * calls that follow work on the copy and not on the gallery source.
     */
    public void copyImageInAppFolder(Uri srcUri) throws Exception {
        // The picked image is read through the content resolver, which needs no file path.
        FileInputStream input = new ParcelFileDescriptor.AutoCloseInputStream(getActivity().getContentResolver().openFileDescriptor(srcUri, "r"));

        File destImg = createImageFile();
        FileOutputStream output = new FileOutputStream(destImg);

        FileChannel src = input.getChannel();
        FileChannel dest = output.getChannel();
        // Transfers the whole source from position 0 through to its current size in one channel
        // call.
        src.transferTo(0, src.size(), dest);

        input.close();
        output.close();
    }

    /**
     * Clears the view before decoding, then shows the bitmap that PhotoRotation returns for
     * mPhotoPath, with 300 and 300 passed as its size arguments.
     */
    private void setPic() {
        imgPicked.setImageBitmap(null);
        PhotoRotation rotation = new PhotoRotation(mPhotoPath);
        Bitmap bm = rotation.rotateImageAndReplaceFileIfNeeded(300, 300);
        imgPicked.setImageBitmap(bm);
    }

    /**
     * Returns an empty string for null or empty input, otherwise uppercases the first character
     * and lowercases the rest, so "hELLO wORLD" becomes "Hello world".
     */
    public static String camelCase(String text) {
        if (text == null || TextUtils.isEmpty(text)) return "";
        return Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
    }

    /**
     * The active record is stored under the same key whichever type it is, and objType is saved
     * alongside so that onCreate knows which field to restore it into.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString(PHOTO_PATH, mPhotoPath);
        savedInstanceState.putInt(EXTRA_ITEM_TYPE, objType);
        if (objType != 1) {
            savedInstanceState.putParcelable(EXTRA_DEVICE_OBJECT, mSmartPanicObj);
        } else {
            savedInstanceState.putParcelable(EXTRA_DEVICE_OBJECT, movilObj);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    // ******************************************
    // ********* Métodos para subir imagen ******
    // ******************************************
    private void uploadImage(final String path) {
        // Shows the loading overlay and queues the file as an image/jpeg packet on this fragment's
        // queue. SMS parts reported by the send service are handed to the application's SMS queue.
        // A failure shows retry, clears the preview and shows a toast. Completion starts the link
        // step that matches objType.
        mLayLoading.setVisibility(View.VISIBLE);
        mLayRetry.setVisibility(View.GONE);

        SendPacketServiceListener listener = new SendPacketServiceListener() {
            @Override
            public void onSmsSend(List<String> smsParts, String smsNumber) {
                RenvaTroApplication.getAppContext().getSmsQueue().addSms(smsParts, smsNumber, true);
            }

            @Override
            public void onSendFailed(String sentPath, long id) {
                mLayLoading.setVisibility(View.GONE);
                mLayRetry.setVisibility(View.VISIBLE);
                imgPicked.setImageBitmap(null);
                Toast.makeText(getActivity(), R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSendComplete(String path, long id, String stringResponse) {
                if (objType != 1) {
                    linkPictureWithUser();
                } else {
                    getObjectToLinkMovil();
                }
            }

            @Override
            public void onSendProgress(int bytesWritten) {
            }
        };

        final Packet packet = new FilePacket(listener, path, "image/jpeg");
        Log.d("Photo", path);
        packet.getId();
        SendPacketService.getInstance().sendPacket(packet, mPhotoQueueId);
    }

    // ********************************************************
    // ********* Métodos para solicitar permiso ***************
    // ********************************************************
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request is handled here. An empty result array means the dialog was
        // interrupted. A grant re-runs the gallery method, which now opens the picker. A denial
        // shows a snackbar.
        if (requestCode == REQUEST_READ_EXTERNAL_PERMISSION) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted.
                Log.i(TAG, "Permission granted, updates requested, starting location updates");
                checkPermissionsAndChoosePhotoFromGallary();
            } else {
                // Permission denied: notify the user via a SnackBar that links to the app settings.
                showSnackbarPermission();
            }
        }
    }

    /**
     * The snackbar action opens the system app details screen for a package name fixed in the
     * code. NEW_TASK is set on that intent.
     */
    private void showSnackbarPermission() {
        showSnackbarLong(R.string.permission_denied_explanation, R.string.settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Build intent that displays the App settings screen.
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", "com.smartpanics.android.codigovioleta", null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Anchors a long snackbar to the activity's content view, with one action button that runs the
     * given listener.
     */
    private void showSnackbarLong(int mainTextStringId, int actionStringId,
                                  View.OnClickListener listener) {
        Snackbar.make(getActivity().findViewById(android.R.id.content),
                getResources().getString(mainTextStringId),
                Snackbar.LENGTH_LONG)
                .setAction(getString(actionStringId), listener).show();
    }

    // *************************************************************************
    // ******** Métodos para associar foto con dispositivo o usuario ***********
    // *************************************************************************
    public void linkPictureWithUser() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String url = RenvaTroApplication.getAppServerData().getIp() + ":" + port + "/Rest/Usuario/" + mSmartPanicObj.getUsuIdKey();
        String urlFinal = url + Util.getTimeStampParam(true);

        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        mSmartPanicObj.setUsucImagen(mPhotoName);
        mRequestLinkUserWithPic = new HttpPutStringRequest(urlFinal, "application/json",
                mSmartPanicObj.getJsonLinkImageWithUser(), new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean isOK, String stringResponse) {
                // The loading overlay is hidden on both outcomes. A failure also clears the
                // preview and offers retry.
                mLayLoading.setVisibility(View.GONE);
                if (isOK) {
                    mLayLoading.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), R.string.ok_uploading_picture, Toast.LENGTH_SHORT).show();
                } else {
                    imgPicked.setImageBitmap(null);
                    mLayRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgressUpdated(int bytesWrittenlong) {

            }
        }, TokenType.HYBRID);
        mRequestLinkUserWithPic.execute();
    }

    /**
     * Fetches the current DispositivoMovil record with a GET, so that the PUT in
     * linkPictureWithPet sends that record back with only its photo replaced. movilObj's photo is
     * updated first, so a later loadImage requests the new file.
     */
    private void getObjectToLinkMovil() {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String urlTemp = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/DispositivoMovil/" + movilObj.getMovilId() + Util.getTimeStampParam(true);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();

        movilObj.setPhoto(mPhotoName);

        mRequestObjectMovilLink = new HttpGetRequest(urlTemp, token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean isOK, String stringResponse) {
                if (isOK) {
                    Gson gson = new Gson();
                    // Gson maps the response body straight onto DispositivoMovil, and the new file
                    // name is then written over the photo it returned.
                    DispositivoMovil movil = gson.fromJson(stringResponse, DispositivoMovil.class);
                    movil.setPhoto(mPhotoName);
                    linkPictureWithPet(movil);
                } else {
                    mLayLoading.setVisibility(View.GONE);
                    mLayRetry.setVisibility(View.VISIBLE);
                    imgPicked.setImageBitmap(null);
                    Toast.makeText(getActivity(), R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgressUpdated(int bytesWrittenlong) {

            }
        });
        mRequestObjectMovilLink.execute();
    }

    /**
     * Sends the PUT to the same URL the GET used, with the updated record as its JSON body. The
     * loading overlay is hidden right after execute and again on progress, so it does not stay up
     * while the PUT runs. Failure offers retry and clears the preview.
     */
    private void linkPictureWithPet(DispositivoMovil dispositivoMovil) {
        String port = String.valueOf(RenvaTroApplication.getAppServerData().getPort());
        String urlTemp = RenvaTroApplication.getAppServerData().getIp() + ":" + port
                + "/Rest/DispositivoMovil/" + movilObj.getMovilId() + Util.getTimeStampParam(true);
        String token = RenvaTroApplication.getAppConfigData().getAwccUserToken();
        mRequestLinkMovilWithPic = new HttpPutStringRequest(urlTemp, "application/json",
                dispositivoMovil.getJson(), token, new HttpRequestListener() {
            @Override
            public void onRequestFinished(boolean isOK, String stringResponse) {
                mLayLoading.setVisibility(View.GONE);
                if (isOK) {
                    Toast.makeText(getActivity(), R.string.ok_uploading_picture, Toast.LENGTH_SHORT).show();
                } else {
                    mLayRetry.setVisibility(View.VISIBLE);
                    imgPicked.setImageBitmap(null);
                    Toast.makeText(getActivity(), R.string.error_uploading_picture, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgressUpdated(int bytesWrittenlong) {
                mLayLoading.setVisibility(View.GONE);
            }
        });
        mRequestLinkMovilWithPic.execute();
        mLayLoading.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Cancels this fragment's queued uploads, any link requests still running and the Picasso
        // instance before the fragment is destroyed, since their callbacks touch its views and
        // activity.
        SendPacketService.getInstance().cancelAllPackets(mPhotoQueueId);
        if (mRequestLinkUserWithPic != null) mRequestLinkUserWithPic.cancel();
        if (mRequestObjectMovilLink != null) mRequestObjectMovilLink.cancel();
        if (mRequestLinkMovilWithPic != null) mRequestLinkMovilWithPic.cancel();
        if (mPicasso != null) mPicasso.shutdown();
        super.onDestroy();
    }

}
