/*
 * Sends the app's problem-feedback form to the server and gathers uploaded media for it.
 * loadProblemTypes fetches the category list for the user's region and fills a three-column grid.
 * uploadFile uploads one file, records its url and media type in mediaArray and refreshes
 * fileListJson. submitFeedback posts the form with whatever fileListJson holds, while
 * submitFeedbackWithFiles first rebuilds fileListJson from mediaArray plus the given picture and
 * video lists. Both submit paths share one loading dialog, dismiss it in their callbacks, and open
 * HomeAct when the server answers with code 200.
 */
package com.ellafen.universal_vision_technology.ui.home.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.universal_vision_technology.R;
import com.ellafen.universal_vision_technology.api.ApiClient;
import com.ellafen.universal_vision_technology.api.BaseResponseCallback;
import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.base.LifePresenter;
import com.ellafen.universal_vision_technology.bean.ProblemFeedbackBean;
import com.ellafen.universal_vision_technology.ui.DialogUtils;
import com.ellafen.universal_vision_technology.ui.home.HomeAct;
import com.ellafen.universal_vision_technology.ui.home.adapter.ProblemFeedbackAdapter;
import com.ellafen.universal_vision_technology.utils.FileUploader;
import com.ellafen.universal_vision_technology.utils.UserSession;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Presenter for the feedback form. mediaArray collects the file entries of uploadFile and is never
 * cleared in this class, so every entry added stays in later submissions; submitFeedbackWithFiles
 * adds its lists to a copy. fileListJson is the serialized copy sent as "fileLists".
 */
public class ProblemFeedbackPresenter extends LifePresenter<ProblemFeedbackView> {
    /**
     * Used for every dialog, toast, string lookup, layout manager and the HomeAct launch, so it
     * must stay valid until the async callbacks run.
     */
    private Context context;
    /**
     * Each entry is a JSONObject with "url" and a "type" of "0" for a picture or "1" for a video.
     */
    private JSONArray mediaArray = new JSONArray();
    /**
     * Stays null until uploadFile succeeds or submitFeedbackWithFiles runs, so a first plain
     * submit with no uploads sends no "fileLists" key.
     */
    private String fileListJson;

    public ProblemFeedbackPresenter(Context context) {
        this.context = context;
    }

    /**
     * Held per presenter instance. Each submit dismisses and replaces it, and the
     * callbacks dismiss whatever dialog it holds when they run.
     */
    private Dialog loadingDialog;

    /**
     * Posts the form under the server's keys: name as "userName", problemType as "classify",
     * problemDetail as "content", suggestion as "advise" and phone as "phoneNumber". It adds
     * "fileLists" from the last snapshot when one exists.
     */
    public void submitFeedback(String problemType, String problemDetail, String suggestion, String name, String phone) {
        // Dismisses a dialog still showing from an earlier submit before the field is overwritten,
        // since nothing would reach that dialog afterwards.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogUtils.showLoadingDialog(context, "提交中请稍后......");

        HashMap<String, String> params = new HashMap<>();
        params.put("userName", name);
        params.put("classify", problemType);
        params.put("content", problemDetail);
        params.put("advise", suggestion);
        params.put("phoneNumber", phone);
        if (fileListJson != null && fileListJson != "") {
            params.put("fileLists", fileListJson);
        }
        // The request runs asynchronously and the callbacks read loadingDialog when they fire, so
        // after a newer submit they dismiss that newer dialog.
        ApiClient.getApi().submitProblemFeedback(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {
            @Override
            public void onHttpError(int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The dialog is dismissed first, then the base callback's own HTTP error handling
                // runs.
                super.onHttpError(code);
            }

            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The server's msg is shown for every response that reaches onSuccess, whatever
                // its code.
                Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only code 200 leaves the form by starting HomeAct; with any other code the user
                // stays on the form with the toast as feedback.
                if (response.code == 200) {
                    context.startActivity(new Intent(context, HomeAct.class));
                }
            }


        });
    }

    //修订与意见反馈

    public void submitFeedbackWithFiles(String problemType, String problemDetail, String suggestion, String name, String phone, List<String> pics, List<String> videos) {
        // Sends pics as type "0" and then videos as type "1" after any entries uploadFile
        // already added, in a copy, so a second submit does not send the lists twice. Both lists
        // must be non-null. Example: with an empty array, 2 pics and 1 video give three entries,
        // the two pics first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogUtils.showLoadingDialog(context, "提交中请稍后......");
        JSONArray files = new JSONArray();
        // opt returns the element itself, so the copy holds the same entry objects while
        // mediaArray keeps its own length.
        for (int i = 0; i < mediaArray.length(); i++) files.put(mediaArray.opt(i));
        for (int i = 0; i < pics.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", pics.get(i));
                jsonObject.put("type", "0");
                files.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < videos.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", videos.get(i));
                jsonObject.put("type", "1");
                files.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Replaces the earlier snapshot, so "fileLists" carries this submit's files alone.
        fileListJson = files.toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", name);
        params.put("classify", problemType);
        params.put("content", problemDetail);
        params.put("advise", suggestion);
        params.put("phoneNumber", phone);
        // files.toString() never returns null, so this branch runs on every call; with no uploads
        // and two empty lists the value is "[]".
        if (fileListJson != null && fileListJson != "") {
            params.put("fileLists", fileListJson);
        }

        ApiClient.getApi().submitProblemFeedback(params).enqueue(new BaseResponseCallback<DataResponse<String>>() {

            @Override
            public void onHttpError(int code) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                super.onHttpError(code);
            }

            @Override
            public void onSuccess(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Unlike submitFeedback, this path shows a fixed string resource instead of the
                // server's msg.
                Toast.makeText(context, context.getString(R.string.sdfk), Toast.LENGTH_SHORT).show();
                if (response.code == 200) {
                    context.startActivity(new Intent(context, HomeAct.class));
                }
            }

        });

    }


    /**
     * Requests the category list for the user's region and binds it to the given RecyclerView once
     * the response arrives.
     */
    public void loadProblemTypes(final RecyclerView recyclerView) {
        //type = CN 国内 EN 国际
        HashMap<String, String> params = new HashMap<>();
        // A user type of "HOME" asks for "CN" categories and any other type asks for "EN";
        // getUserInfo() and its type must be non-null or this throws.
        if (UserSession.getInstance().getUserInfo().type.equals("HOME")) {
            params.put("type", "CN");
        } else {
            params.put("type", "EN");
        }

        ApiClient.getApi().getProblemFeedbackTypes(params)
                .enqueue(new BaseResponseCallback<DataResponse<List<ProblemFeedbackBean>>>() {


                    @Override
                    public void onSuccess(Call<DataResponse<List<ProblemFeedbackBean>>> call, DataResponse<List<ProblemFeedbackBean>> response) {
                        //加载问题类型
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        // response.data goes to the adapter as returned, with no null or empty
                        // check here.
                        ProblemFeedbackAdapter problemFeedbackAdapter = new ProblemFeedbackAdapter(response.data);
                        recyclerView.setAdapter(problemFeedbackAdapter);
                    }
                });
    }


    //上传文件
    //type   0,图片 1,视频
    public void uploadFile(String path) {
        // A local dialog, separate from loadingDialog, so an upload's spinner and a submit's
        // spinner are dismissed independently.
        Dialog dialog = DialogUtils.showLoadingDialog(context, "上传中...");
        FileUploader.upload(context, path, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                JSONObject object = new JSONObject();
                JSONObject videoObject = new JSONObject();
                // Takes the suffix from the last dot, dot included: "x/y.mp4" gives ".mp4". A url
                // with no dot makes lastIndexOf return -1, and substring then throws.
                String type = url.substring(url.lastIndexOf("."));
                try {
                    // Matching is exact and case-sensitive: ".mp4" is recorded as type "1" and
                    // ".jpg" as type "0", while ".png" or ".JPG" upload but add nothing to
                    // mediaArray.
                    if (url != null && type.equals(".mp4")) {
                        videoObject.put("url", url);
                        videoObject.put("type", "1");
                        mediaArray.put(videoObject);
                    }
                    if (url != null && type.equals(".jpg")) {
                        object.put("url", url);
                        object.put("type", "0");
                        mediaArray.put(object);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Built from the whole array, so after two successful .jpg uploads fileListJson
                // holds both entries.
                fileListJson = mediaArray.toString();
            }


            @Override
            public void onFailure() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // On failure mediaArray and fileListJson are left as they were.
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }

        });
    }



}
