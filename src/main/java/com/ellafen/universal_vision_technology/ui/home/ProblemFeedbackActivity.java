/*
 * Collects a problem report: a problem type delivered as a sticky EventBus list, question and
 * suggestion text, optional name and phone, plus picked images and videos. initEvent binds the
 * views, asks the presenter to load problem types into the type list and wires the image, video
 * and submit areas. Image and video taps check storage permission, then launch a picker.
 * onActivityResult resolves the pick to a file path, shows a thumbnail in a grid and hands the
 * path to the presenter for upload. Submit validates the required fields, strips list brackets
 * from the type string and calls submitFeedback; EventBus registration lasts from onStart to
 * onStop.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseProblemActivity;
import com.ellafen.universal_vision_technology.bean.UploadFileBean;
import com.ellafen.universal_vision_technology.bean.UploadSPBean;
import com.ellafen.universal_vision_technology.ui.home.adapter.UploadFileAdapter;
import com.ellafen.universal_vision_technology.ui.home.adapter.UploadSPAdapter;
import com.ellafen.universal_vision_technology.ui.home.more.ProblemFeedbackPresenter;
import com.ellafen.universal_vision_technology.ui.home.more.ProblemFeedbackView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemFeedbackActivity extends BaseProblemActivity<ProblemFeedbackView,ProblemFeedbackPresenter> implements ProblemFeedbackView  {
    private RecyclerView  wtmkRecView;//问题类型的 recycle
    private LinearLayout  sctpLayout;//图片的layout
    private LinearLayout scspLayout;//视频的layout
    private EditText nameEdit;//名字
    private EditText phoneEdit;//手机号
    private TextView fbText;//反馈
    private EditText questionEdit;//问题
    private EditText suggestionEdit;//建议
    private ImageView spImage;
    /**
     * Grows by one decoded bitmap per resolved image pick and is never cleared here; each pick
     * rebuilds the image grid over the whole list.
     */
    private List<UploadFileBean> imageList = new ArrayList<>();
    /**
     * Same for videos, holding one thumbnail per picked video.
     */
    private List<UploadSPBean> videoList = new ArrayList<>();
    private RecyclerView pictureRecycler;
    private RecyclerView videoRecycler;
    private UploadFileAdapter imageAdapter;
    private UploadSPAdapter videoAdapter;
    /**
     * Holds the toString of the latest selected tag list, brackets included, until onSubmitClick
     * strips them.
     */
    private String problemType ;
    /**
     * Path from the most recent activity result; non-null only when that result resolved a file,
     * and then uploaded.
     */
    private String filePath;
    private List<String>tagList = new ArrayList<>();

    /**
     * 加载图片展示
     */
    private void addImage(String imagePath) {
        // A null or empty path adds nothing. The file is decoded at full size, and each call
        // builds a new three-column layout manager and adapter instead of notifying the existing
        // one.
        if (imagePath!=null&&!imagePath.equals("")) {
            Bitmap resizedBitmap = BitmapFactory.decodeFile(imagePath);
            UploadFileBean picFile = new UploadFileBean(resizedBitmap);
            imageList.add(picFile);
            pictureRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            imageAdapter = new UploadFileAdapter(imageList);
            pictureRecycler.setAdapter(imageAdapter);
            pictureRecycler.setVisibility(View.VISIBLE);

            // Only the newest path is kept: each call overwrites imgPath in the private sp_img
            // preferences.
            SharedPreferences sp= getSharedPreferences("sp_img", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("imgPath",imagePath);
            editor.apply();
        }
    }

    /**
     * 查询文件路径
     */
    @SuppressLint("Range")
    private String queryFilePath(android.net.Uri uri, String selection) {
        // Returns the DATA column of the first matching row, or null when the query gives no
        // cursor or no rows; the cursor is closed either way.
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    private void onImageLayoutClick(View view) {
        // Storage permission is checked first; the picker opens now or after the grant arrives in
        // onRequestPermissionsResult.
        checkPermissionAndPickImage();
        String temporaryPath = "listtp: "+imageList.size();
        String temporaryPath2 = "lisStp: "+videoList.size();
        }

    private void onVideoLayoutClick(View view) {
                    checkPermissionAndPickVideo();
    }

    /**
     * Checks run in order, type then question then suggestion, and the first empty one shows a
     * toast and stops; name and phone are optional and sent as typed.
     */
    private void onSubmitClick(View view) {
                    if(TextUtils.isEmpty(problemType)){
                        Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(questionEdit.getText().toString())){
                        Toast.makeText(this, "请填写反馈问题", Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(suggestionEdit.getText().toString())){
                        Toast.makeText(this, "请填写反馈建议", Toast.LENGTH_SHORT).show();
                    }else{
                        // problemType is a List.toString, so picking Bug and UI arrives as [Bug,
                        // UI] and is sent as Bug, UI. The stripped value is written back, so a
                        // second submit finds no brackets and sends the same string.
                        if(problemType.startsWith("[")){
                            problemType = problemType.substring(1);
                        }
                        if(problemType.endsWith("]")){
                            problemType = problemType.substring(0,problemType.length()-1);
                        }
                        //问题反馈
                        getPresenter().submitFeedback(problemType, questionEdit.getText().toString(), suggestionEdit.getText().toString(),   nameEdit.getText().toString(),
                                phoneEdit.getText().toString());
                    }
    }
    /**
     * 选择图片
     */
    private void pickImage() {
        // GET_CONTENT may return a document, content or file URI; onActivityResult resolves each
        // form to a path.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }


    /**
     * 选择视频
     */
    private void pickVideo() {
        // The result is a row of the external video collection, which onActivityResult queries for
        // MediaStore video columns.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    public static final int REQUEST_IMAGE = 2;
    private static final int REQUEST_VIDEO = 3;

    /**
     * The image permission request uses code 1, which onRequestPermissionsResult matches; with the
     * permission already held the picker opens at once.
     */
    private void checkPermissionAndPickImage() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            pickImage();
        }
    }
    /**
     * The video permission request reuses REQUEST_VIDEO as its code, so onRequestPermissionsResult
     * resumes with pickVideo.
     */
    private void checkPermissionAndPickVideo() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_VIDEO);
        } else {
            pickVideo();
        }
    }
    //接收选择的问题类型
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onProblemTypeSelected(List<String> tags) {
        // Sticky and on the main thread: a selection posted before onStart registers this activity
        // is still delivered then. Each event replaces the stored type.
        problemType = tags.toString();
    }

    @NonNull
    @Override
    public ProblemFeedbackPresenter createPresenter() {
        // The presenter gets this activity as its ProblemFeedbackView.
        return new ProblemFeedbackPresenter(this);
    }

    /**
     * 隐藏系统栏
     */
    protected void hideSystemUi() {
        // API 12 to 18 hide the navigation and status bars; 19 and later add IMMERSIVE_STICKY, so
        // a swipe shows the bars only briefly. API 11 and below are left unchanged.
        int version = Build.VERSION.SDK_INT;
        if (version > 11 && version < 19) {
            View view = this.getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (version >= 19) {
            View decorView = this.getWindow().getDecorView();

            // 沉浸模式
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 获取点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText,
        // then normal dispatch continues. Other actions go to the window first and fall back to
        // onTouchEvent if no view consumed them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, since isShouldHideInput returns true only for an
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void initEvent() {
        // Status bar icons are made dark first; the views must be bound before loadProblemTypes
        // and the listeners below use them.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
                wtmkRecView = findViewById(R.id.wtmk_rec_view);
        sctpLayout = findViewById(R.id.sctp_layout);
        scspLayout = findViewById(R.id.scsp_layout);
        nameEdit = findViewById(R.id.name_edit);
        phoneEdit = findViewById(R.id.phone_edit);
        fbText = findViewById(R.id.fb_text);
        questionEdit = findViewById(R.id.wt_id);
        suggestionEdit = findViewById(R.id.jy_id);
        spImage = findViewById(R.id.image_sp);
        pictureRecycler = findViewById(R.id.rec_tp_view);
        videoRecycler = findViewById(R.id.rec_sp_view);

        // The chosen type reaches this activity separately, through onProblemTypeSelected.
        getPresenter().loadProblemTypes(wtmkRecView);
        //图片
        sctpLayout.setOnClickListener((v) -> onImageLayoutClick(v));
        //视频
        scspLayout.setOnClickListener((v) -> onVideoLayoutClick(v));
        fbText.setOnClickListener((v) -> onSubmitClick(v));



    }


    /**
     * 判断点击的是否是EditText
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // Compares the touch with the field's window bounds. For a field at left 40, top 300, 600
        // wide and 120 high, a tap counts as inside only when 40 < x < 640 and 300 < y < 420, so
        // edges count as outside. Outside taps clear the field's focus while keeping it focusable
        // by touch, and return true; null or non-EditText views return false.
        if (view != null && view instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的区域是EditText
                return false;
            } else {
                view.setFocusable(false);
                view.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first so a path from an earlier result is never uploaded again.
        filePath = null;
        if (requestCode == REQUEST_IMAGE) {
                // Runs only for a successful pick on API 19 or later, and the result's URI is
                // taken as non-null. Document URIs from providers other than media and downloads
                // fall through without setting filePath, so it stays null.
                if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Uri uri = data.getData();
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        String docId = DocumentsContract.getDocumentId(uri);
                        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // Media document ids have the form type:id, so image:42 selects _id=42
                            // in the images collection.
                            String selection = MediaStore.Images.Media._ID + "=" + docId.split(":")[1];
                            filePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // Download document ids are parsed as a long and appended to the
                            // public downloads URI; an id that is not a number throws
                            // NumberFormatException.
                            android.net.Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                            filePath = queryFilePath(downloadUri, null);
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        // Plain content URIs are queried directly, and file URIs already carry the
                        // path.
                        filePath = queryFilePath(uri, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        filePath = uri.getPath();
                    }

                    // Called for every successful pick, but a null filePath adds nothing to the
                    // grid.
                    addImage(filePath);
                }
                } else if (requestCode == REQUEST_VIDEO) {
                if (resultCode == RESULT_OK) {
                    // Video results have no API-level check; the returned row is read directly
                    // through the content resolver.
                    Uri uri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(uri, null, null, null, null);

                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            // filePath takes the DATA column, which is the path uploaded below;
                            // getColumnIndexOrThrow throws if any requested column is missing from
                            // the row.
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                            int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            // 获取视频的缩略图
                            Bitmap videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(resolver, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            UploadSPBean picFile = new UploadSPBean(videoThumbnail);
                            videoList.add(picFile);
                            // As for images, a new two-column layout manager and adapter are built
                            // on each pick.
                            videoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                            videoAdapter = new UploadSPAdapter(videoList);
                            videoRecycler.setAdapter(videoAdapter);
                            videoRecycler.setVisibility(View.VISIBLE);
                        }
                        // Closed whether or not a row was found.
                        cursor.close();
                    }
                }
            }
            // Runs only when this result resolved a file path; cancelled or unresolved picks
            // upload nothing.
            if (filePath != null) {
                getPresenter().uploadFile(filePath);
            }
                    // The submit listener is also attached in initEvent. Each return replaces the
                    // previous listener.
                    fbText.setOnClickListener((v) -> onSubmitClick(v));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    Toast.makeText(this, "你拒绝了该权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_VIDEO:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickVideo();
                } else {
                    Toast.makeText(this, "你拒绝了该权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_feedback;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering here delivers any pending sticky selection at once; unregistering in onStop
        // means a sticky post made while stopped arrives on the next onStart.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
