/*
 * Uploads what WebsAct picks and hands the results back through WebsView. uploadFile sends one
 * camera photo, uploadMedia sends picked images or videos after optional compression or
 * transcoding and reports them in index order once all have answered, and uploadFiles reports
 * after every success with the growing list. uploadFile and uploadMedia show a loading dialog kept
 * in progressDialog, which any outcome dismisses; the result maps and url list live between
 * callbacks and are cleared at the end or start of a batch.
 */
package com.ellafen.universal_vision_technology.ui.webview;

import android.app.Activity;
import android.app.Dialog;

import com.ellafen.universal_vision_technology.App;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ChevroLocalMedia;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.utils.FFmpegUtils;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.ImageUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebsPresenter extends LifePresenter<WebsView> {
    private Dialog progressDialog;
    Map<Integer, String> uploadResults = new HashMap<>();
    private Map<Integer, String> uploadSizes = new HashMap<>();

    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Size in megabytes with two decimals, e.g. 1,572,864 bytes gives 1.50; a missing file or read
     * error gives 0.00. The decimal mark follows the default locale.
     */
    public String getFileSizeText(String videoPath) {
        File file = new File(videoPath);
        long videoSize = 0;
        if (file.exists() && file.isFile()) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                FileChannel fileChannel = fileInputStream.getChannel();
                videoSize = fileChannel.size();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSize = df.format((double) videoSize / (1024 * 1024));
        return fileSize;
    }

    /**
     * 记录单个上传结果，全部上传完成后按顺序回传给页面
     */
    public void onUploadResult(String fileUrl, int index, boolean isImage, int size, String fileSize) {
        // Failures also report here with a null url, so the map reaches the batch size once every
        // file has answered. Example: three images finishing in order 2, 0, 1; the third put makes
        // the size 3 and saveMedia runs for 0, 1, 2 in that order, skipping null entries. A
        // repeated index would not grow the map.
        uploadResults.put(index, fileUrl);
        uploadSizes.put(index, fileSize);
        if (size == uploadResults.size()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            for (int i = 0; i < uploadResults.size(); i++) {
                if (getView() != null && uploadResults.get(i) != null) {
                    getView().saveMedia(uploadResults.get(i), isImage ? 1 : 2, uploadSizes.get(i));
                }
            }
            // Cleared so the next batch starts counting from zero.
            uploadResults.clear();
            uploadSizes.clear();
        }
    }

    public void onSingleUploaded(String fileUrl, boolean isImage, String fileSize) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (getView() != null) {
            getView().saveMedia(fileUrl, isImage ? 1 : 2, fileSize);
        }
    }


    /**
     * No dialog is shown here, but a dialog left showing is dismissed on each answer. Only
     * successes are listed, in completion order.
     */
    public void uploadFiles(Activity activity, List<String> listExtra) {
        uploadedUrls.clear();
        String[] uploadPath = new String[listExtra.size()];
        for (int i = 0; i < listExtra.size(); i++) {
            uploadPath[i] = listExtra.get(i);
            FileUploader.upload(activity, uploadPath[i], new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(String fileUrl) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    uploadedUrls.add(fileUrl);
                    if (getView() != null) {
                        getView().onFilesUploaded(uploadedUrls);
                    }
                }

                @Override
                public void onFailure() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    public void uploadFile(Activity activity, String path, boolean isImage) {
        progressDialog = DialogUtils.showLoadingDialog(activity, "\u4e0a\u4f20\u4e2d...");

        // The size is taken before the upload starts and passed through to saveMedia.
        String fileSize = getFileSizeText(path);
        FileUploader.upload(activity, path, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                onSingleUploaded(fileUrl, isImage, fileSize);
            }

            @Override
            public void onFailure() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void uploadMedia(Activity activity, List<ChevroLocalMedia> selectList, boolean isImage, boolean waterMark) {
        progressDialog = DialogUtils.showLoadingDialog(activity, "\u4e0a\u4f20\u4e2d...");
        String[] uploadPath = new String[selectList.size()];

        // Compression (only with waterMark, keeping the original path if it fails) and
        // HEVC-to-H.264 transcoding run in this loop before each upload is queued; a transcoded
        // video is written to the app's external files directory and uploaded instead of the
        // original.
        for (int i = 0; i < selectList.size(); i++) {
            uploadPath[i] = selectList.get(i).localMedia.getRealPath();

            // 压缩
            if (waterMark) {
                try {
                    uploadPath[i] = ImageUtils.compressImageFile(uploadPath[i]);
                } catch (IOException e) {
                }
            }
            // 转码
            if (!isImage) {
                if (RxFFmpegInvoke.getInstance().getMediaInfo(uploadPath[i]).contains("hevc")) {
                    // hevc转h.264
                    File file = App.getInstance().getExternalFilesDir(null);
                    String newFileName = file.toString() + "/" + System.currentTimeMillis() + "_transcode" + ".mp4";
                    FFmpegUtils.transcodeVideo(uploadPath[i], newFileName);
                    uploadPath[i] = newFileName;
                }
            }
            String fileSize = getFileSizeText(uploadPath[i]);
            final int position = i;

            FileUploader.uploadIndexed(i, activity, uploadPath[i], new FileUploader.IndexedUploadCallback() {
                @Override
                public void onSuccess(String fileUrl, int index) {
                    onUploadResult(fileUrl, index, isImage, selectList.size(), fileSize);
                }

                @Override
                public void onFailure() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The failure is recorded at its own position with a null url so the batch can
                    // still complete.
                    onUploadResult(null, position, isImage, selectList.size(), fileSize);
                }
            });
        }
    }
}
