/*
 * Collects a feedback report: a problem type, problem and suggestion text, optional name and
 * phone, and pictures and videos. initEvent builds two four-column media grids, each starting with
 * a placeholder tile. Tapping a tile checks the storage permission and hands off to a picker;
 * onActivityResult adds the picked files as tiles and uploads them at once. Upload callbacks store
 * server paths both in flat lists that are submitted and in maps keyed by local file path, so
 * deleting a tile drops exactly its uploaded paths. The problem type arrives through a sticky
 * EventBus event, and the submit button validates the inputs before passing everything to the
 * presenter.
 */
package com.ellafen.universal_vision_technology.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.base.BaseGuideAdapter;
import com.ellafen.universal_vision_technology.base.BaseProblemActivity;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.bean.enums.PermissionEnum;
import com.ellafen.universal_vision_technology.ui.home.more.ProblemFeedbackPresenter;
import com.ellafen.universal_vision_technology.ui.home.more.ProblemFeedbackView;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.ImageLoader;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.MessageToast;
import com.ellafen.universal_vision_technology.utils.bridge.ImageGalleryHandler;
import com.ellafen.universal_vision_technology.utils.bridge.PermissionHelper;
import com.ellafen.universal_vision_technology.utils.bridge.VideoSelectHandler;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.hjq.permissions.XXPermissions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own ProblemFeedbackView. The bound view fields below stay null until
 * ButterKnife.bind runs in onCreate.
 */
public class problemFKActivity extends BaseProblemActivity<ProblemFeedbackView, ProblemFeedbackPresenter> implements ProblemFeedbackView {
    @BindView(R.id.wtmk_rec_view)
    RecyclerView wtmkRecView;
    @BindView(R.id.bt_layout)
    LinearLayout btLayout;
    @BindView(R.id.wt_id)
    EditText wtId;
    @BindView(R.id.jy_id)
    EditText jyId;
    @BindView(R.id.rec_tp_view)
    RecyclerView recTpView;
    @BindView(R.id.rec_sp_view)
    RecyclerView recSpView;
    @BindView(R.id.nr_layout)
    LinearLayout nrLayout;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.fb_text)
    TextView fbText;

    /**
     * Backing list for the picture grid; it begins with one placeholder item (type 2) and is
     * handed to the adapter in setupMediaList.
     */
    private List<ChevroLocalMedia> picMedia = new ArrayList<>();
    private BaseGuideAdapter<ChevroLocalMedia, BaseViewHolder> picAdapter;
    /**
     * Server paths of uploaded pictures, in the order callbacks return. This list, not the grid,
     * is what gets submitted; videoPaths plays the same role for videos.
     */
    private List<String> picPaths = new ArrayList<>();
    private List<ChevroLocalMedia> videoMedia = new ArrayList<>();

    private BaseGuideAdapter<ChevroLocalMedia, BaseViewHolder> videoAdapter;
    private List<String> videoPaths = new ArrayList<>();
    /**
     * Maps each picked local path to the server paths its upload returned, so deleting a tile can
     * remove exactly those from picPaths; videoUploads does the same for videos.
     */
    private Map<String, List<String>> picUploads = new HashMap<>();
    private Map<String, List<String>> videoUploads = new HashMap<>();

    /**
     * Holds the sticky event's list in toString form, such as "[A, B]"; onClick strips the
     * brackets before submitting.
     */
    private String questionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 文件上传
     */
    public void uploadFiles(String[] paths, int tag) {
        // One dialog covers the whole batch. It is dismissed once every callback, success or
        // failure, has returned.
        Dialog progress = DialogUtils.showLoadingDialog(problemFKActivity.this, "上传中...");
        // Counts callbacks still outstanding; with three paths, whichever callback returns third,
        // success or failure, closes the dialog. Callers pass at least one path, since
        // onActivityResult only uploads a non-empty selection.
        AtomicInteger pending = new AtomicInteger(paths.length);
        for (int i = 0; i < paths.length; i++) {
            // Captured so the callback can key the returned paths by the local file they came
            // from.
            final String localPath = paths[i];
            FileUploader.upload(problemFKActivity.this, paths[i], new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(String path) {
                    if (pending.decrementAndGet() == 0 && progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    // The returned string is cut from its first "/" and split on commas, so
                    // "ok/a.jpg,/b.jpg" yields "/a.jpg" and "/b.jpg". Tag 10 files go to the
                    // picture list and map, tag 20 to the video ones, and any other tag records
                    // nothing.
                    for (String file : path.substring(path.indexOf("/")).split(",")) {
                        if (tag == 10) {
                            picPaths.add(file);
                            addUploaded(picUploads, localPath, file);
                        } else if (tag == 20) {
                            videoPaths.add(file);
                            addUploaded(videoUploads, localPath, file);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (pending.decrementAndGet() == 0 && progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    // A failed file records no paths, although its tile stays in the grid.
                    MessageToast.showMessage("上传失败");
                }
            });
        }
    }


    /**
     * Appends one server path under its local path, creating the list on first use, so a file
     * whose upload returned several paths keeps them all.
     */
    private void addUploaded(Map<String, List<String>> uploads, String localPath, String file) {
        List<String> files = uploads.get(localPath);
        if (files == null) {
            files = new ArrayList<>();
            uploads.put(localPath, files);
        }
        files.add(file);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard; every other action skips the check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a focused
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
        // If the window's views do not consume the event, the activity's onTouchEvent receives it,
        // as default dispatch would.
        return onTouchEvent(ev);
    }

    /**
     * 判断触摸点是否落在当前获得焦点的输入框之外
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Focus on a non-EditText view, or no focus at all, never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, so a touch exactly on the field's edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                //当点击了输入框意外的区域，清理焦点
                v.setFocusable(false);
                // Setting focusable-in-touch-mode makes the view focusable again, so the field
                // loses focus now but takes it back on the next tap.
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 图片、视频选择结果的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data changes nothing.
        if (data == null || resultCode != RESULT_OK) return;
        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
        List<ChevroLocalMedia> nodeldata = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia localMedia : selectList) {
                ChevroLocalMedia media = new ChevroLocalMedia(localMedia);
                nodeldata.add(media);
            }
            // Real paths are uploaded and later serve as the keys of the upload maps.
            String[] paths = new String[nodeldata.size()];
            for (int i = 0; i < nodeldata.size(); i++) {
                paths[i] = nodeldata.get(i).localMedia.getRealPath();
            }
            // Request code 10 feeds the picture grid and 20 the video grid; any other code
            // converts the selection and then drops it.
            if (10 == requestCode) {
                // New items go in front so the placeholder stays last. If the list reaches 9 or
                // more, the last item is the placeholder and is removed, so a full grid shows no
                // add tile.
                picAdapter.getData().addAll(0, nodeldata);
                if (picAdapter.getData().size() >= 9) {
                    picAdapter.getData().remove(picAdapter.getData().size() - 1);
                }
                picAdapter.notifyDataSetChanged();
                uploadFiles(paths, 10);
            }
            if (20 == requestCode) {
                videoAdapter.getData().addAll(0, nodeldata);
                // When the list is exactly 9 long, index 8 is its last item, which is the
                // placeholder.
                if (videoAdapter.getData().size() == 9) {
                    videoAdapter.getData().remove(8);
                }
                videoAdapter.notifyDataSetChanged();
                uploadFiles(paths, 20);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart delivers the last sticky type list immediately, so a type chosen
        // earlier is still picked up; unregistering in onStop stops updates while the screen is
        // hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTypeSelected(List<String> str) {
        questionType = str.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_f_k;
    }

    @Override
    @NonNull
    public ProblemFeedbackPresenter createPresenter() {
        return new ProblemFeedbackPresenter(this);
    }

    @OnClick(R.id.fb_text)
    public void onClick() {

        // Type, problem text and suggestion are checked in that order, and the first one missing
        // shows a toast and stops the submit; name and phone are optional.
        if (TextUtils.isEmpty(questionType)) {
            Toast.makeText(problemFKActivity.this, "请选择问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(wtId.getText().toString())) {
            Toast.makeText(problemFKActivity.this, "请填写反馈问题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(jyId.getText().toString())) {
            Toast.makeText(problemFKActivity.this, "请填写反馈建议", Toast.LENGTH_SHORT).show();
            return;
        }
        // Strips the brackets added by toString, so "[A, B]" is sent as "A, B". The field itself
        // is overwritten, so a second tap finds no brackets left to strip.
        if (questionType.startsWith("[")) {
            questionType = questionType.substring(1);
        }
        if (questionType.endsWith("]")) {
            questionType = questionType.substring(0, questionType.length() - 1);
        }
        // Only server paths already returned by uploads are sent; files still uploading at the tap
        // are not in these lists yet.
        getPresenter().submitFeedbackWithFiles(questionType, wtId.getText().toString(), jyId.getText().toString(), nameEdit.getText().toString(),
                phoneEdit.getText().toString(), picPaths, videoPaths);
    }

    protected void setFullScreenUi() {
        int sdkInt = Build.VERSION.SDK_INT;
        // API levels 12 to 18 hide navigation and go fullscreen, 19 and above also use sticky
        // immersive mode, and 11 or lower are left unchanged.
        if (sdkInt > 11 && sdkInt < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (sdkInt >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Builds one four-column media grid. The tag picks the placeholder icon (1 for pictures,
     * anything else for video) and which field keeps the adapter (1 for picAdapter, 3 for
     * videoAdapter); the listener gets the delete and add taps.
     */
    public void setupMediaList(RecyclerView recyclerView, int tag, List<ChevroLocalMedia> mData, MediaActionListener listener) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BaseGuideAdapter<ChevroLocalMedia, BaseViewHolder> adapter = new BaseGuideAdapter<ChevroLocalMedia, BaseViewHolder>(R.layout.item_img) {
            @Override
            protected void convert(BaseViewHolder helper, ChevroLocalMedia item) {
                // Placeholder tiles (type 2) hide their delete button, so only real media can be
                // deleted.
                helper.setVisible(R.id.iv_del, !(2 == item.type));
                helper.addOnClickListener(R.id.iv_del);
                helper.addOnClickListener(R.id.ivImg);
                Resources resources = helper.itemView.getResources();
                if (2 == item.type) {
                    if (tag == 1) {
                        helper.setImageDrawable(R.id.ivImg, resources.getDrawable(R.mipmap.tupian));//pic
                    } else {
                        helper.setImageDrawable(R.id.ivImg, resources.getDrawable(R.mipmap.shipin));//video
                    }
                } else {
                    ImageLoader.loadImageDirect(helper.getView(R.id.ivImg), item.localMedia.getPath());
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyTipView, TextView emptyButtonView) {

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setDatas(mData);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del://删除
                    // Stores the tapped position as the RecyclerView's tag and passes it to the
                    // listener as its data.
                    recyclerView.setTag(position);
                    if (listener != null) {
                        listener.onItemDelete(view, position);
                    }
                    break;
                case R.id.ivImg://添加
                    // A tap on any image tile, not just the placeholder, asks to add, but only
                    // while the list holds fewer than 9 items.
                    if (adapter1.getData().size() < 9) {
                        if (listener != null) {
                            listener.onItemAdd(view, position);
                        }
                    }
                    break;
            }
        });
        if (1 == tag) {
            picAdapter = adapter;
        }
        if (3 == tag) {
            videoAdapter = adapter;
        }
    }

    /**
     * Used raw in this class, so data arrives as an Object; the delete handlers cast it to the int
     * position.
     */
    interface MediaActionListener<T> {
        void onItemDelete(View view, T data);

        void onItemAdd(View view, T data);
    }


    /**
     * 初始化
     */
    @Override
    protected void initEvent() {
        // Each placeholder is added to its list before its grid is built. setupMediaList is what
        // assigns picAdapter and videoAdapter, which the result and delete handlers depend on.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//锁定为竖屏
        getPresenter().loadProblemTypes(wtmkRecView);
        picMedia.add(new ChevroLocalMedia(2));
        setupMediaList(recTpView, 1, picMedia, new MediaActionListener() {
            /**
             * 图片权限
             */
            private void onPermissionDialogResult(int tag) {

                if (tag == 1) {//确认后申请存储权限
                    // Passes 10 minus the grid's item count, with the placeholder counted; two
                    // pictures plus the placeholder give 7.
                    Integer integer = 10 - recTpView.getAdapter().getItemCount();
                    PermissionHelper.requestPermissions(integer, new ImageGalleryHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());

                }
            }

            @Override
            public void onItemDelete(View view, Object data) {
                // The data is the tapped position, and the tile's real path is the key into
                // picUploads.
                int position = (int) data;
                // The paths uploaded for this tile's file are removed from picPaths, and the tile
                // from the adapter.
                List<String> uploaded = picUploads.remove(picAdapter.getData().get(position).localMedia.getRealPath());
                if (uploaded != null) {
                    picPaths.removeAll(uploaded);
                }
                picAdapter.remove(position);
                picAdapter.notifyItemChanged(position);
                // A placeholder is appended only when fewer than 9 items remain and the last is
                // not already one, which brings back the add tile removed when the grid filled.
                if (picAdapter.getData().size() < 9 && picAdapter.getData().get(picAdapter.getData().size() - 1).type != 2) {
                    picAdapter.addData(new ChevroLocalMedia(2));
                }
            }

            @Override
            public void onItemAdd(View view, Object data) {
                // When XXPermissions.isGranted returns false, a dialog asks first. Confirming (value 1) goes on to
                // request the storage permissions.
                if (!XXPermissions.isGranted(problemFKActivity.this, PermissionEnum.STORAGE.getPermissions())) {
                    DialogUtils.showRetryDialog(problemFKActivity.this, R.string.storage_permission, R.string.storage_permission_describe2,
                            R.string.cancle, R.string.confirm, which -> onPermissionDialogResult(which), false);
                } else {
                    // With permission already granted, the picker is dispatched directly, using
                    // the same count rule as the permission path.
                    PermissionHelper.dispatch(10 - recTpView.getAdapter().getItemCount(), new ImageGalleryHandler());
                }
            }
        });
        videoMedia.add(new ChevroLocalMedia(2));
        setupMediaList(recSpView, 3, videoMedia, new MediaActionListener() {
            /**
             * 视频权限
             */
            private void onPermissionDialogResult(int which) {

                if (which == 1) {//确认后申请存储权限
                    // Uses the same count rule as the picture grid, applied to the video grid's
                    // item count.
                    Integer integer = 10 - recSpView.getAdapter().getItemCount();
                    PermissionHelper.requestPermissions(integer, new VideoSelectHandler(), PermissionEnum.STORAGE.getTip(), PermissionEnum.STORAGE.getPermissions());

                }
            }

            @Override
            public void onItemDelete(View view, Object data) {
                int position = (int) data;
                // Mirrors picture deletion, working on videoUploads and videoPaths.
                List<String> uploaded = videoUploads.remove(videoAdapter.getData().get(position).localMedia.getRealPath());
                if (uploaded != null) {
                    videoPaths.removeAll(uploaded);
                }
                videoAdapter.remove(position);
                videoAdapter.notifyItemChanged(position);
                if (videoAdapter.getData().size() < 9 && videoAdapter.getData().get(videoAdapter.getData().size() - 1).type != 2) {
                    videoAdapter.addData(new ChevroLocalMedia(2));
                }

            }

            @Override
            public void onItemAdd(View view, Object data) {
                if (!XXPermissions.isGranted(problemFKActivity.this, PermissionEnum.STORAGE.getPermissions())) {
                    DialogUtils.showRetryDialog(problemFKActivity.this, R.string.storage_permission, R.string.storage_permission_describe2,
                            R.string.cancle, R.string.confirm, which -> onPermissionDialogResult(which), false);
                } else {
                    PermissionHelper.dispatch(10 - recSpView.getAdapter().getItemCount(), new VideoSelectHandler());
                }
            }
        });
    }
}
