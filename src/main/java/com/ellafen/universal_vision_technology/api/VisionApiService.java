/*
 * Declares the client-side contract for the app's remote HTTP API as a Retrofit interface, which a
 * Retrofit instance turns into a working implementation at runtime. Every method is a POST whose
 * path is relative, so it is resolved against the base URL of that Retrofit instance. The first
 * path segment (user_api, homepage_api, product_api, agg_product_api, forum_api, program_api)
 * picks the backend service. Each method returns a Call wrapping DataResponse. Nothing is sent
 * until the caller runs execute() or enqueue() on that Call. Request bodies are Maps or form
 * objects, serialized by whatever converter factory the Retrofit instance was built with.
 */
package com.ellafen.universal_vision_technology.api;

import com.ellafen.universal_vision_technology.base.DataResponse;
import com.ellafen.universal_vision_technology.bean.AdvertisementBean;
import com.ellafen.universal_vision_technology.bean.AreaBean;
import com.ellafen.universal_vision_technology.bean.BannerBean;
import com.ellafen.universal_vision_technology.bean.BaseInfoBean;
import com.ellafen.universal_vision_technology.bean.BindWechatResultBean;
import com.ellafen.universal_vision_technology.bean.CertificationBean;
import com.ellafen.universal_vision_technology.bean.CityBean;
import com.ellafen.universal_vision_technology.bean.CodeResultBean;
import com.ellafen.universal_vision_technology.bean.CommentBean;
import com.ellafen.universal_vision_technology.bean.ContactsBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.FansBean;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.ellafen.universal_vision_technology.bean.LikeBean;
import com.ellafen.universal_vision_technology.bean.MarketBean;
import com.ellafen.universal_vision_technology.bean.MarketingCategoryBean;
import com.ellafen.universal_vision_technology.bean.MarketingListBean;
import com.ellafen.universal_vision_technology.bean.MessageNumBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.ellafen.universal_vision_technology.bean.OneLogin;
import com.ellafen.universal_vision_technology.bean.OssBean;
import com.ellafen.universal_vision_technology.bean.ProblemFeedbackBean;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.ellafen.universal_vision_technology.bean.ProductManualBean;
import com.ellafen.universal_vision_technology.bean.ProgramBannerBean;
import com.ellafen.universal_vision_technology.bean.ReViewBean;
import com.ellafen.universal_vision_technology.bean.SQBannerBeans;
import com.ellafen.universal_vision_technology.bean.SoftwareBean;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.bean.StrBean;
import com.ellafen.universal_vision_technology.bean.ToolBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.bean.UserLinkBean;
import com.ellafen.universal_vision_technology.bean.VersionBean;
import com.ellafen.universal_vision_technology.bean.VideoBean;
import com.ellafen.universal_vision_technology.bean.ZXBannerBean;
import com.ellafen.universal_vision_technology.bean.form.AddStaffForm;
import com.ellafen.universal_vision_technology.bean.form.BindPhoneForm;
import com.ellafen.universal_vision_technology.bean.form.CheckJobNumberForm;
import com.ellafen.universal_vision_technology.bean.form.ConfirmBindingForm;
import com.ellafen.universal_vision_technology.bean.form.DictTypeForum;
import com.ellafen.universal_vision_technology.bean.form.ProductLineIdForm;
import com.ellafen.universal_vision_technology.bean.form.SearchCompanyForm;
import com.ellafen.universal_vision_technology.bean.form.SignForm;
import com.ellafen.universal_vision_technology.bean.form.SnCodeForm;
import com.ellafen.universal_vision_technology.bean.form.UpdateMobileCodeForm;
import com.ellafen.universal_vision_technology.bean.form.UpdatePrimaryForm;
import com.ellafen.universal_vision_technology.bean.form.UpdateStaffForm;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.bean.vo.ITRToken;
import com.ellafen.universal_vision_technology.bean.vo.SearchCompanyVo;
import com.ellafen.universal_vision_technology.bean.vo.SubAccountApplyVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Has no implementation of its own; Retrofit.create builds a proxy that reads each method's
 * annotations and parameters to assemble the request. Each returned Call can be executed or
 * enqueued once only, so a retry needs clone(). A few methods return raw DataResponse with no type
 * argument, which leaves their payload untyped for the caller. One path starts with "/" and one
 * lacks a service prefix, so those do not follow the base-URL-plus-prefix pattern the rest share.
 */
public interface VisionApiService {
    /**
     * Unlike the other Map bodies, both key and value are typed Object here. How non-String keys
     * end up in the JSON depends on the converter, so callers pass String keys in practice to keep
     * the field names predictable. The result is wrapped as a OneLogin payload.
     */
    @POST("user_api/api/v1/userInfo/getIsOneLogin")
    Call<DataResponse<OneLogin>> checkOneLogin(@Body Map<Object, Object> param);

    /**
     * Posts the caller's map to the user service's Alipay binding endpoint. It returns the same
     * UserInfo payload as the account, mobile, email and WeChat login methods, so one response
     * handler can serve every login path.
     */
    @POST("user_api/api/v1/user/boundAliPay")
    Call<DataResponse<UserInfo>> alipayLogin(@Body Map<String, String> param);

    /**
     * The payload is typed as a plain String, so any structured data the server returns would have
     * to fit in that string or be dropped by the converter. Callers typically only check the
     * DataResponse status.
     */
    @POST("user_api/api/v1/user/sendPhoneCode")
    Call<DataResponse<String>> getPhoneCode(@Body Map<String, String> param);

    /**
     * Mirrors alipayLogin but targets the WeChat binding endpoint. It yields UserInfo, so the
     * result can go through the same post-login handling as the other login calls.
     */
    @POST("user_api/api/v1/user/boundWechat")
    Call<DataResponse<UserInfo>> wechatLogin(@Body Map<String, String> param);

    /**
     * The body is Map<String, Object> rather than Map<String, String>, so callers can send numbers
     * or nested values (for example a page index 1 as an Integer) without turning them into
     * strings first. The reply is a single VideoBean, not a list.
     */
    @POST("homepage_api/api/v2/homepage/cream/getHomepageVedioList")
    Call<DataResponse<VideoBean>> getHomeProducts(@Body Map<String, Object> param);

    /**
     * The payload is declared as Object, so the converter decides its runtime shape and the caller
     * must inspect or cast it. Compare getBaseInfo and getMineInfo, which return typed beans.
     */
    @POST("user_api/api/v1/user/getUserBaseInfo")
    Call<DataResponse<Object>> getUserBaseInfo(@Body Map<String, String> param);

    /**
     * Uses the v2 dealer endpoint and returns only a String payload. The submitted fields come
     * entirely from the caller's map, so this interface checks none of them.
     */
    @POST("user_api/api/v2/userDealer/submitOneHomeDealer")
    Call<DataResponse<String>> submitLevelOneIdentify(@Body Map<String, String> param);

    /**
     * Same return type as the other login methods. The email address and whatever credential
     * fields the server expects travel in the map unchanged.
     */
    @POST("user_api/api/v1/user/emailLogin")
    Call<DataResponse<UserInfo>> emailLogin(@Body Map<String, String> param);

    /**
     * The {path} value is inserted as given, so a "/" inside it adds levels under v1. A null value
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @POST("user_api/api/v1/{path}")
    Call<DataResponse<List<ContactsBean>>> requestByUrl(@Path(value = "path", encoded = true) String path, @Body Map<String, Object> param);

    /**
     * Takes no parameters. Because the request is a POST, Retrofit sends an empty request body, so
     * the server has to identify the user from something else, such as headers added by the HTTP
     * client.
     */
    @POST("user_api/api/v1/user/sendPasswordCode")
    Call<DataResponse<String>> sendCode();

    /**
     * Lives under product_api and takes a Map<String, Object> body, so mixed-type filters can be
     * sent. It returns a list of MarketingListBean.
     */
    @POST("product_api/api/v1/homepage/product/getMarketingList")
    Call<DataResponse<List<MarketingListBean>>> getMarketingList(@Body Map<String, Object> param);

    /**
     * The path value is URL-encoded because encoded is not set. A value such as "a/b" is sent as
     * "a%2Fb", so it addresses one segment under userDealer, unlike requestByUrl. A null value
     * makes Retrofit throw IllegalArgumentException while building the request. getCodata uses the
     * same template and return type.
     */
    @POST("user_api/api/v1/userDealer/{path}")
    Call<DataResponse<String>> updateDealer(@Path("path") String path, @Body Map<String, String> param);

    /**
     * Hits the same endpoint as sendUpdateMobileCode. This overload sends a Map, while that one
     * sends an UpdateMobileCodeForm, so the JSON field names come from the map keys here and from
     * the form's serialized fields there.
     */
    @POST("user_api/api/v1/mine/updateMobileSendCodeConfirm")
    Call<DataResponse<String>> updateMobileSendCodeConfirm(@Body Map<String, String> param);

    /**
     * 查询子账号列表
     */
    @POST("user_api/api/v3/subAccountApply/getMainAccountApplyList")
    Call<DataResponse<List<SubAccountApplyVo>>> getSubAccountApplyList();

    /**
     * 首页标签列表
     */
    @POST("homepage_api/api/v1/entrance/listUserEntrance")
    Call<DataResponse<List<HomeTagBean>>> getHomeTags();

    /**
     * Posts to mine/updateParentDealer. It returns only a status String, so the caller has to
     * reload any dealer data it shows to see the new binding.
     */
    @POST("user_api/api/v1/mine/updateParentDealer")
    Call<DataResponse<String>> changeBindMerchant(@Body Map<String, String> param);

    /**
     * sncode验证
     */
    @POST("user_api/api/v2/maintain/checkProduct")
    Call<DataResponse<CodeResultBean>> checkSnCode(@Body SnCodeForm snCodeForm);

    /**
     * 判断是否已经加入主账号
     */
    @POST("user_api/api/v3/subAccountApply/isHasOrg")
    Call<DataResponse<Boolean>> getGuideStatus();

    /**
     * 获取OSS STS凭证
     */
    @POST("homepage_api/api/v1/homepage/oss/getOSSStsToken")
    Call<DataResponse<OssBean>> getOssToken();

    /**
     * Has no body, so Retrofit sends an empty POST body, and the server must work out which user's
     * certification to return from the request context.
     */
    @POST("user_api/api/v1/mine/getUserCertificationInfo")
    Call<DataResponse<CertificationBean>> getCertificationInfo();

    /**
     * Marks one message as read, using whatever identifier the caller puts in the map. markAllRead
     * uses a separate endpoint for the bulk case, and getMessageNum reads the unread count.
     */
    @POST("user_api/api/v1/user/readNewestMessage")
    Call<DataResponse<String>> markMessageRead(@Body Map<String, String> param);

    /**
     * Sends the code for the forgot-password flow by mobile. sendEmailCode is the email
     * counterpart. Both return only a status String.
     */
    @POST("user_api/api/v1/user/sendMobileCodeForForgetPassword")
    Call<DataResponse<String>> sendMobileCode(@Body Map<String, String> param);

    /**
     * Sends free-form feedback fields as strings. Any attachment has to be uploaded beforehand,
     * for example with uploadManyFile, and referenced by a value in the map, because this method
     * does not accept multipart parts.
     */
    @POST("user_api/api/v1/feedback/createFeedback")
    Call<DataResponse<String>> submitProblemFeedback(@Body Map<String, String> param);

    /**
     * Changes the mobile number under the mine/ endpoints, next to updateMobileSendCodeNext and
     * updateMobileSendCodeConfirm, which handle the code steps. Only a status String comes back.
     */
    @POST("user_api/api/v1/mine/updateMobile")
    Call<DataResponse<String>> updateMobile(@Body Map<String, String> param);

    /**
     * 添加首页标签
     */
    @POST("homepage_api/api/v1/entrance/addUserEntrance")
    Call<DataResponse<List<HomeTypeBean>>> saveEntrances(@Body Map<String, String> param);

    /**
     * 登录接口
     */
    @POST("user_api/api/v2/user/userLogin")
    Call<DataResponse<UserInfo>> accountLogin(@Body Map<String, String> param);

    /**
     * Rebinds a third-party login through againBoundThirdPart. unBundlingAccount undoes such a
     * binding.
     */
    @POST("user_api/api/v1/user/againBoundThirdPart")
    Call<DataResponse<String>> bindAccount(@Body Map<String, String> param);

    /**
     * Posts to user/updatePassword. Any salting or hashing of the password has to happen before
     * the map is built, because the map's values are sent as given.
     */
    @POST("user_api/api/v1/user/updatePassword")
    Call<DataResponse<String>> resetPassword(@Body Map<String, String> param);

    /**
     * 确认绑定已有手机号码
     */
    @POST("user_api/api/v1/user/confirmBindingMobile")
    Call<DataResponse> confirmBinding(@Body ConfirmBindingForm confirmBindingForm);

    /**
     * 获取banner列表
     */
    @POST("homepage_api/api/v1/homepage/banner/listBanner")
    Call<DataResponse<List<BannerBean>>> getBannerList();

    /**
     * 用户经销商类别
     */
    @POST("user_api/api/v2/userDealer/getDealerCategoryList")
    Call<DataResponse<List<DealerCategoryBean>>> getDealerTypes(@Body Map<String, String> param);

    /**
     * 短信发送接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/login/sendSmsCaptcha")
    Call<DataResponse> sendSmsCaptcha(@Body HashMap<String, String> param);


    /**
     * 查询国内经销商-代理商 查询国外经销商-客户
     */
    @POST("user_api/api/v1/userDealer/getDealerAccountsAgency")
    Call<DataResponse<List<OfficeBean>>> getOfficesByParentId(@Body Map<String, String> param);

    /**
     * 查询市场
     */

    @POST("user_api/api/v1/user/getUserMarket")
    Call<DataResponse<MarketBean>> getUserMarket(@Body Map<String, String> param);

    /**
     * 获取入口分类
     */
    @POST("homepage_api/api/v1/homepage/entrance/entranceCategory")
    Call<DataResponse<List<HomeTypeBean>>> getEntranceTypes();


    /**
     * 手机号登录接口
     */
    @POST("user_api/api/v1/user/mobileLogin")
    Call<DataResponse<UserInfo>> mobileLogin(@Body Map<String, String> param);

    /**
     * banner信息列表
     */
    @POST("homepage_api/api/v2/homepage/cream/getHomepageInformationList")
    Call<DataResponse<List<ZXBannerBean>>> getZxBanners(@Body Map<String, String> param);

    /**
     * 首页查询默认经销商
     */
    @POST("user_api/api/v2/userDealer/getOneHomeDealer")
    Call<DataResponse<HomeDealer>> getHomeDealer();


    /**
     * 查询国外经销商-经销商
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerType")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerType(@Body Map<String, String> param);

    /**
     * 产品线默认
     */
    @POST("user_api/api/v1/userDealer/productLine/default")
    Call<DataResponse> removeProductLine(@Body ProductLineIdForm idForm);

    /**
     * 修改用户头像接口
     */
    @POST("user_api/api/v1/user/updateUserHeadImg")
    Call<DataResponse<String>> updateHeadImage(@Body Map<String, String> param);

    /**
     * 通过验证码修改手机号
     */
    @POST("user_api/api/v1/mine/updateMobileSendCodeConfirm")
    Call<DataResponse<String>> sendUpdateMobileCode(@Body UpdateMobileCodeForm updateMobileCodeForm);

    /**
     * 经销商首页
     */
    @POST("user_api/api/v1/userDealer/getOneHomeDealer")
    Call<DataResponse<HomeDealer>> getOneHomeDealerTwo();

    /**
     * 获取地区列表
     */
    @POST("user_api/api/v1/userDealer/getRegionList")
    Call<DataResponse<List<CityBean>>> getCities();

    /**
     * 查询公共字典
     */
    @POST("user_api/api/dict/selectDictDataByType")
    Call<DataResponse<List<DictVo>>> getDictList(@Body DictTypeForum dictTypeForum);

    /**
     * 邮箱注册、绑定已有邮箱、手机号注册、绑定已有手机
     */
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<UserInfo>> registerUser(@Path("path") String path, @Body Map<String, String> param);

    /**
     * 查询产品线列表
     */
    @POST("user_api/api/v1/userDealer/productLine/valid/list")
    Call<DataResponse<List<ProductLine>>> getProductLines();

    /**
     * 根据分类获取首页标签
     */
    @POST("homepage_api/api/v1/homepage/entrance/getEntranceByCategory")
    Call<DataResponse<List<ToolBean>>> queryTools(@Body Map<String, String> param);

    /**
     * 查询审核列表
     */
    @POST("user_api/api/v1/check/listChecks")
    Call<DataResponse<List<ReViewBean>>> getReviewList(@Body Map<String, String> param);

    /**
     * 关注用户
     */
    @POST("user_api/api/v1/userCare/careUser")
    Call<DataResponse<String>> careUser(@Body Map<String, String> param);

    /**
     * 计算加入时长
     */

    @POST("user_api/api/v1/mine/daysBetween")
    Call<DataResponse<StrBean>> getAuditType();


    /**
     * 修改子账号
     */
    @POST("user_api/api/v3/user/updateHomeUserChildrenAccount")
    Call<DataResponse<String>> updateStaff(@Body UpdateStaffForm updateStaffForm);

    /**
     * 上传多张图
     */
    @Multipart
    @POST("user_api/api/v1/upload/uploadManyFile")
    Call<DataResponse<String>> uploadManyFile(@Part List<MultipartBody.Part> files);


    /**
     * 校验验证码
     */
    @POST("user_api/api/v1/mine/mobileCodeCheck")
    Call<DataResponse<String>> bindPhone(@Body Map<String, String> param);

    /**
     * 获取未读消息数量
     */
    @POST("user_api/api/v1/user/getUserNewestMessage")
    Call<DataResponse<MessageNumBean>> getMessageNum();

    /**
     * 单个图片上传
     */
    @Multipart
    @POST("/api/v1/uploadimg")
    Call<DataResponse<String>> uploadFile(@Part MultipartBody.Part fileList);

    /**
     * 查询国外经销商-地区
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerRegion")
    Call<DataResponse<OfficeBean>> getAbroadDealerRegion(@Body Map<String, String> param);


    /**
     * 国内客户-国外客户 国外经销商-国内经销商
     */
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<UserInfo>> getData(@Path("path") String path, @Body Map<String, String> param);


    /**
     * 用户绑定插入邮箱
     */
    @POST("user_api/api/v1/mine/updateEmail")
    Call<DataResponse<String>> bindEmail(@Body Map<String, String> param);

    /**
     * 首页廣告
     */
    @POST("homepage_api/api/v1/homepage/adpage/getAdpageList")
    Call<DataResponse<List<AdvertisementBean>>> getAdpageList();

    /**
     * 首页论坛列表
     */
    @POST("homepage_api/api/v2/homepage/cream/getHomepageForumList")
    Call<DataResponse<List<SQBannerBeans>>> getSqBanners(@Body Map<String, String> param);


    /**
     * 查询国外经销商-国内经销商,查询国内经销商-国外经销商
     */
    @POST("user_api/api/v1/userDealer/{path}")
    Call<DataResponse<String>> getCodata(@Path("path") String path, @Body Map<String, String> param);

    /**
     * 按系列查询产品分类
     */
    @POST("agg_product_api/api/v3/productCategory/listProductCategoryBySeries")
    Call<DataResponse<List<ProductClassificationBean>>> getProductCategories(@Body Map<String, String> param);

    /**
     * 查询市场列表
     */
    @POST("product_api/api/v1/homepage/product/getMarketingCategoryList")
    Call<DataResponse<List<MarketingCategoryBean>>> getMarketingCategories();

    /**
     * 主账号或子账号从别的主账号绑定
     */
    @POST("user_api/api/v1/mine/bindParentDealer")
    Call<DataResponse<String>> bindParentDealer(@Body Map<String, String> param);

    /**
     * 查询国外经销商-客户区域
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerCity")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerCity();

    /**
     * 获取ITR令牌
     */
    @POST("user_api/api/v1/itr/token/get")
    Call<DataResponse<ITRToken>> requestItrToken();


    /**
     * 查询国内经销商-产品线-区域
     */
    @POST("user_api/api/v1/userDealer/getDealerDictInfo")
    Call<DataResponse<List<OfficeBean>>> getOfficesByType(@Body Map<String, String> param);

    /**
     * 用户提交评价
     */
    @POST("user_api/api/v1/comment/evaluationUserComment")
    Call<DataResponse<String>> replyComment(@Body Map<String, String> param);

    /**
     * vr场景
     */
    @POST("forum_api/api/v1/vr/vrScene")
    Call<DataResponse<String>> getVrUrl();

    /**
     * 更新用户昵称
     */
    @POST("user_api/api/v1/user/updateUserNickName")
    Call<DataResponse<String>> modifyNickName(@Body Map<String, String> param);


    /**
     * 查询常用联系人
     */
    @POST("user_api/api/v1/user/getUserLinkMan")
    Call<DataResponse<UserLinkBean>> getUserLink();

    /**
     * 解绑其他登录方式接口
     */
    @POST("user_api/api/v1/user/unBundlingAccount")
    Call<DataResponse<String>> unBundlingAccount(@Body Map<String, String> param);

    /**
     * 享学堂 / 取消享学堂是否签到
     */
    @POST("forum_api/api/v2/trainSalon/signInTrainSalon")
    Call<DataResponse> sign(@Body SignForm signForm);

    /**
     * 一键已读消息
     */
    @POST("user_api/api/v1/user/aKeyIsRead")
    Call<DataResponse<String>> markAllRead(@Body Map<String, String> param);

    /**
     * 用户标签列表
     */
    @POST("user_api/api/v1/userLabel/getUserLabelList")
    Call<DataResponse<List<UserLabelBean>>> getUserLabels();

    /**
     * 检查更新接口
     */
    @POST("user_api/api/v1/dVersion/checkUpdate")
    Call<DataResponse<VersionBean>> checkVersion(@Body Map<String, String> param);

    /**
     * 用户最新的评论
     */
    @POST("user_api/api/v1/user/getUserNewestComment")
    Call<DataResponse<List<CommentBean>>> getCommentList(@Body Map<String, String> param);

    /**
     * 忘记密码发送邮箱验证码
     */
    @POST("user_api/api/v1/user/sendEmailCodeForForgetPassword")
    Call<DataResponse<String>> sendEmailCode(@Body Map<String, String> param);

    /**
     * 畅销产品列表
     */
    @POST("product_api/api/v1/homepage/product/listSellWellProduct")
    Call<DataResponse<List<ProductBean>>> listSellWellProduct(@Body Map<String, String> param);


    /**
     * The only call to the forum service's forum path. The caller's map goes in the body, and the
     * reply is a list of FansBean.
     */
    @POST("forum_api/api/v1/forum/getUserFansList")
    Call<DataResponse<List<FansBean>>> getFansList(@Body Map<String, String> param);

    /**
     * 第一步修改手机号下一步验证
     */
    @POST("user_api/api/v1/mine/updateMobileSendCodeNext")
    Call<DataResponse<String>> sendSmsCode(@Body Map<String, String> param);

    /**
     * 修改邮箱发送邮箱验证码
     */
    @POST("user_api/api/v1/mine/updateEmailSendCode")
    Call<DataResponse<String>> updateEmailSendCode(@Body Map<String, String> param);

    /**
     * 搜索公司名称
     */
    @POST("user_api/api/v1/userDealer/search/company")
    Call<DataResponse<List<SearchCompanyVo>>> searchCompany(@Body SearchCompanyForm searchCompanyForm);

    /**
     * 查询国外经销商-客户类型
     */
    @POST("user_api/api/v1/userDealer/getAbroadCustomerType")
    Call<DataResponse<List<OfficeBean>>> getAbroadCustomerType(@Body Map<String, String> param);

    /**
     * 首页方案
     */
    @POST("homepage_api/api/v2/homepage/cream/getHomepageProgramList")
    Call<DataResponse<List<ProgramBannerBean>>> getProgramBanners(@Body Map<String, String> param);

    /**
     * 开启推送
     */
    @POST("user_api/api/v1/user/openJPush")
    Call<DataResponse<String>> openJPush(@Body Map<String, String> param);

    /**
     * 查询国内经销商-产品线-片区列表
     */
    @POST("user_api/api/v1/userDealer/getAreaList")
    Call<DataResponse<List<AreaBean>>> getAreas();

    /**
     * 查询国外经销商-经销商签单
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerSignType")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerSignType();

    /**
     * 跳转经销商认证网页
     */
    @POST("user_api/api/v2/userDealer/getAgentAuthenticateInfo")
    Call<DataResponse<String>> getAgentAuthenticateInfo();

    /**
     * 删除子账号
     */
    @POST("user_api/api/v2/user/delUserChildRenAccount")
    Call<DataResponse<String>> deleteStaff(@Body Map<String, List<String>> param);

    /**
     * 产品版本列表
     */
    @POST("product_api/api/v1/homepage/product/listProductVersions")
    Call<DataResponse<List<SoftwareBean>>> getSoftwareList(@Body Map<String, Object> param);

    /**
     * 注册发送邮箱验证码
     */
    @POST("user_api/api/v1/user/sendEmailCodeForRegister")
    Call<DataResponse<String>> getEmailCode(@Body Map<String, String> param);

    /**
     * 关闭推送
     */

    @POST("user_api/api/v1/user/closeJPush")
    Call<DataResponse<String>> closeJPush();

    /**
     * 获取登录用户信息接口
     */
    @POST("user_api//api/v1/userInfo/getLoginUserInfo")
    Call<DataResponse<MinBean>> getMineInfo();

    /**
     * 产品方案列表
     */
    @POST("program_api/api/v1/program/getCommonProgramList")
    Call<DataResponse<List<ProductBean>>> getCommonProgramList(@Body Map<String, String> param);

    /**
     * 修改个人信息(昵称,性别,出生日期,常用邮箱,工作邮箱,常用邮箱验证码)
     */
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<String>> changePassword(@Path("path") String path, @Body Map<String, String> param);

    /**
     * 注销账号
     */
    @POST("user_api/api/v1/user/logout")
    Call<DataResponse<String>> cancelAccount();

    /**
     * 按编码取配置内容（SERVICE_EMAIL 客服邮箱、USER_LOGOUT 注销须知）
     */
    @POST("user_api/api/v1/config/getConfigByCode")
    Call<DataResponse<Object>> getConfigByCode(@Body Map<String, String> param);

    /**
     * 切换主经销商
     */
    @POST("user_api/api/v1/userDealer/updatePrimary")
    Call<DataResponse> updatePrimary(@Body UpdatePrimaryForm primaryFormList);

    /**
     * 绑定手机号码
     */
    @POST("user_api/api/v1/user/bindingMobile")
    Call<DataResponse> bindNewPhone(@Body BindPhoneForm bindPhoneForm);

    /**
     * 退出登陆
     */
    @POST("user_api/api/v1/user/exitLogin")
    Call<DataResponse<String>> exitLogin();

    /**
     * 手册列表
     */
    @POST("agg_product_api/api/v3/product/queryHandBookByCatalog")
    Call<DataResponse<List<ProductManualBean>>> getProductManualList(@Body Map<String, Object> param);

    /**
     * 手机号码绑定微信
     */
    @POST("user_api/api/v1/user/mobileBoundWechat")
    Call<DataResponse<BindWechatResultBean>> mobileBoundWechat(@Body BindPhoneForm bindPhoneForm);

    /**
     * 查询用户的子账号信息
     */
    @POST("user_api/api/v2/user/getUserChildrenAccount")
    Call<DataResponse<List<StaffBean>>> getStaffList(@Body Map<String, String> param);

    /**
     * 添加子账号
     */
    @POST("user_api/api/v3/user/insertHomeUserChildrenAccount")
    Call<DataResponse<String>> addStaff(@Body AddStaffForm staffForm);

    /**
     * 用户最新的喜欢
     */
    @POST("user_api/api/v1/user/getUserNewestLike")
    Call<DataResponse<List<LikeBean>>> getLikeList(@Body Map<String, Object> param);

    /**
     * 附近经销商
     */
    @POST("user_api/api/v1/mine/listNearbyDealer")
    Call<DataResponse<List<NearbyDealer>>> getNearbyDealers(@Body Map<String, String> param);

    /**
     * 提交二级经销商
     */
    @POST("user_api/api/v2/userDealer/submitTwoHomeDealer")
    Call<DataResponse<String>> submitOtherLevelIdentify(@Body Map<String, String> param);

    /**
     * 查询经销商类别
     */
    @POST("user_api/api/v1/dealerCategory/list")
    Call<DataResponse<List<DealerCategoryVo>>> getDealerCategories();

    /**
     * 添加产品线
     */
    @POST("user_api/api/v1/userDealer/productLine/add")
    Call<DataResponse> addProductLine(@Body ProductLineIdForm productLineIdForm);

    /**
     * 反馈类型列表
     */
    @POST("user_api/api/v1/feedback/getFeedbackTypeList")
    Call<DataResponse<List<ProblemFeedbackBean>>> getProblemFeedbackTypes(@Body Map<String, String> param);

    /**
     * 校验工号
     */
    @POST("user_api/api/v1/userInfo/jobNumber/check")
    Call<DataResponse> checkJobNumber(@Body CheckJobNumberForm checkJobNumberForm);

    /**
     * 查询系列
     */
    @POST("agg_product_api/api/v3/series/listSeries")
    Call<DataResponse<listSeriesBean>> getSeriesList(@Body Map<String, String> param);

    /**
     * 获取用户基本信息
     */
    @POST("user_api/api/v1/user/getUserBasicInfo")
    Call<DataResponse<BaseInfoBean>> getBaseInfo();

    /**
     * 修改用户标签
     */
    @POST("user_api/api/v1/user/updateUserLabel")
    Call<DataResponse<String>> deleteUserLabel(@Body Map<String, String> param);

    /**
     * 获取盐值
     */
    @POST("user_api/api/v1/user/getSaltCode")
    Call<DataResponse<Map<String, String>>> getSaltCode(@Body Map<String, String> param);


}
