/*
 * Declares the app's HTTP API as a Retrofit service. Each method maps one server endpoint to a
 * POST request and returns a Call whose response body is converted into a DataResponse, with a
 * payload type where one is given. Retrofit builds the implementation at runtime, so callers get
 * an instance from a configured Retrofit object and then run each Call with execute or enqueue.
 * Request data goes out as a map, a form object or multipart parts, or the request has no body at
 * all. Several methods share one URL template and take the last segment as a path argument, so the
 * caller picks the endpoint they reach.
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
import com.ellafen.universal_vision_technology.bean.ContactsBean;
import com.ellafen.universal_vision_technology.bean.DealerCategoryBean;
import com.ellafen.universal_vision_technology.bean.HomeDealer;
import com.ellafen.universal_vision_technology.bean.HomeTagBean;
import com.ellafen.universal_vision_technology.bean.HomeTypeBean;
import com.ellafen.universal_vision_technology.bean.MarketBean;
import com.ellafen.universal_vision_technology.bean.MinBean;
import com.ellafen.universal_vision_technology.bean.NearbyDealer;
import com.ellafen.universal_vision_technology.bean.OfficeBean;
import com.ellafen.universal_vision_technology.bean.OneLogin;
import com.ellafen.universal_vision_technology.bean.OssBean;
import com.ellafen.universal_vision_technology.bean.ProductBean;
import com.ellafen.universal_vision_technology.bean.ProductLine;
import com.ellafen.universal_vision_technology.bean.ProductManualBean;
import com.ellafen.universal_vision_technology.bean.ProgramBannerBean;
import com.ellafen.universal_vision_technology.bean.ReViewBean;
import com.ellafen.universal_vision_technology.bean.SoftwareBean;
import com.ellafen.universal_vision_technology.bean.StaffBean;
import com.ellafen.universal_vision_technology.bean.StrBean;
import com.ellafen.universal_vision_technology.bean.ToolBean;
import com.ellafen.universal_vision_technology.bean.UserInfo;
import com.ellafen.universal_vision_technology.bean.UserLabelBean;
import com.ellafen.universal_vision_technology.bean.UserLinkBean;
import com.ellafen.universal_vision_technology.bean.VersionBean;
import com.ellafen.universal_vision_technology.bean.VideoBean;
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
import com.ellafen.universal_vision_technology.bean.vo.DealerCategoryVo;
import com.ellafen.universal_vision_technology.bean.vo.DictVo;
import com.ellafen.universal_vision_technology.bean.vo.SearchCompanyVo;
import com.ellafen.universal_vision_technology.bean.MarketingCategoryBean;
import com.ellafen.universal_vision_technology.bean.MarketingListBean;
import com.ellafen.universal_vision_technology.bean.ProblemFeedbackBean;
import com.ellafen.universal_vision_technology.bean.ProductClassificationBean;
import com.ellafen.universal_vision_technology.bean.SQBannerBeans;
import com.ellafen.universal_vision_technology.bean.ZXBannerBean;
import com.ellafen.universal_vision_technology.bean.listSeriesBean;
import com.ellafen.universal_vision_technology.bean.CommentBean;
import com.ellafen.universal_vision_technology.bean.FansBean;
import com.ellafen.universal_vision_technology.bean.LikeBean;
import com.ellafen.universal_vision_technology.ui.msg.bean.MessageNumBean;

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

public interface ApiService {

    //上传文件
    @Multipart
    @POST("/api/v1/uploadimg")
    Call<DataResponse<String>> uploadimg(@Part MultipartBody.Part file);

    @POST("user/login/sendSmsCaptcha")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<DataResponse> sendSmsCaptcha(@Body HashMap<String, String> params);

    //通过手机号修改密码
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<String>> changePasswordByMobile(@Path("path") String path, @Body Map<String, String> params);

    //获取盐值
    @POST("user_api/api/v1/user/getSaltCode")
    Call<DataResponse<Map<String, String>>> getSaltCode(@Body Map<String, String> params);

    //国内用户注册
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<UserInfo>> insertInlandUser(@Path("path") String path, @Body Map<String, String> params);

    //手机号登录
    @POST("user_api/api/v1/user/{path}")
    Call<DataResponse<UserInfo>> userLogin(@Path("path") String path, @Body Map<String, String> params);

    //登录接口（更新）
    @POST("user_api/api/v2/user/userLogin")
    Call<DataResponse<UserInfo>> userLoginTwo(@Body Map<String, String> params);


    //查询基本信息
    @POST("user_api/api/v1/user/getUserBaseInfo")
    Call<DataResponse<Object>> getUserBaseInfo(@Body Map<String, String> params);

    //验证码获取
    @POST("user_api/api/v1/user/sendPhoneCode")
    Call<DataResponse<String>> sendPhoneCode(@Body Map<String, String> params);

    //发送邮箱注册验证码
    @POST("user_api/api/v1/user/sendEmailCodeForRegister")
    Call<DataResponse<String>> sendEmailCodeForRegister(@Body Map<String, String> params);

    //发送邮箱验证码修改密码
    @POST("user_api/api/v1/user/sendEmailCodeForForgetPassword")
    Call<DataResponse<String>> sendEmailCodeForForgetPassword(@Body Map<String, String> params);

    //发送手机号验证码修改密码
    @POST("user_api/api/v1/user/sendMobileCodeForForgetPassword")
    Call<DataResponse<String>> sendMobileCodeForForgetPassword(@Body Map<String, String> params);

    //修改密码
    @POST("user_api/api/v1/user/updatePassword")
    Call<DataResponse<String>> updatePassword(@Body Map<String, String> params);

    //邮箱登录
    @POST("user_api/api/v1/user/emailLogin")
    Call<DataResponse<UserInfo>> emailLogin(@Body Map<String, String> params);

    //退出登录
    @POST("user_api/api/v1/user/exitLogin")
    Call<DataResponse<String>> exitLogin();

    //注销登录
    @POST("user_api/api/v1/user/logout")
    Call<DataResponse<String>> logOut();

    /**
     * 软件版本列表
     *
     * @return
     */
    @POST("product_api/api/v1/homepage/product/listProductVersions")
    Call<DataResponse<List<SoftwareBean>>> softwareVersion(@Body Map<String, String> params);

    //产品系列
    @POST("agg_product_api/api/v3/series/listSeries")
    Call<DataResponse<listSeriesBean>> listSeries(@Body Map<String, String> params);

    //产品品类
    @POST("agg_product_api/api/v3/productCategory/listProductCategoryBySeries")
    Call<DataResponse<List<ProductClassificationBean>>> productClassification(@Body Map<String, String> params);


    /**
     * 首页  我的 行业资讯,软件使用教程,动态交流区.
     *
     * @return
     */
    @POST("homepage_api/api/v1/entrance/listUserEntrance")
    Call<DataResponse<List<HomeTagBean>>> listUserEntrance();

    /**
     * Posts the caller's map to add an entrance. The reply is parsed as a list of HomeTypeBean,
     * the same element type entranceCategory returns. It is not the HomeTagBean list that
     * listUserEntrance reads, so a caller that refreshes the user's entrances from this reply
     * works with a different bean than the listing call.
     */
    @POST("homepage_api/api/v1/entrance/addUserEntrance")
    Call<DataResponse<List<HomeTypeBean>>> addUserEntrance(@Body Map<String, String> params);

    /**
     * 首页下面的模块 初始化获取
     *
     * @return
     */
    @POST("homepage_api/api/v1/homepage/entrance/entranceCategory")
    Call<DataResponse<List<HomeTypeBean>>> entranceCategory();

    //工具简介接口
    @POST("homepage_api/api/v1/homepage/entrance/getEntranceByCategory")
    Call<DataResponse<List<ToolBean>>> getEntranceByCategory(@Body Map<String, String> params);

    //创建反馈
    @POST("user_api/api/v1/feedback/createFeedback")
    Call<DataResponse<String>> createFeedback(@Body Map<String, String> params);

    //问题反馈
    @POST("user_api/api/v1/feedback/getFeedbackTypeList")
    Call<DataResponse<List<ProblemFeedbackBean>>> getFeedbackTypeList(@Body Map<String, String> params);


    //设置jpush
    @POST("user_api/api/v1/user/openJPush")
    Call<DataResponse<String>> openJPush(@Body Map<String, String> params);


    //评价商家
    @POST("user_api/api/v1/comment/evaluationUserComment")
    Call<DataResponse<String>> evaluationComment(@Body Map<String, String> params);

    //关注用户
    @POST("user_api/api/v1/userCare/careUser")
    Call<DataResponse<String>> careUser(@Body Map<String, String> params);

    @POST("homepage_api/api/v1/homepage/banner/listBanner")
    Call<DataResponse<List<BannerBean>>> getBanner();

    /**
     * Sends an empty body, so a caller cannot narrow the advertisement list through this method.
     * Whatever list the server returns is parsed straight into AdvertisementBean elements.
     */
    @POST("homepage_api/api/v1/homepage/adpage/getAdpageList")
    Call<DataResponse<List<AdvertisementBean>>> getAdvertisement();

    /**
     * Fetches a single OssBean with an empty POST body. The payload type is fixed in this
     * signature, so if the server renames or reshapes the fields it returns, OssBean has to change
     * with it or the converter will leave those fields unset.
     */
    @POST("homepage_api/api/v1/homepage/oss/getOSSStsToken")
    Call<DataResponse<OssBean>> getOSSStsToken();

    /**
     * Differs from getUserBaseInfo above in two ways. That method posts a params map and declares
     * DataResponse<Object>, leaving the payload untyped. This one sends no body and asks the
     * converter for a BaseInfoBean. Code that switches between the two has to handle the different
     * payload shapes.
     */
    @POST("user_api/api/v1/user/getUserBasicInfo")
    Call<DataResponse<BaseInfoBean>> getUserBasicInfo();

    /**
     * 首页 获取用户等级和未读消息数
     *
     * @return
     */
    @POST("user_api/api/v1/user/getUserMarket")
    Call<DataResponse<MarketBean>> getUserMarket(@Body Map<String, String> params);

    /**
     * 上传头像
     *
     * @return
     */
    @POST("user_api/api/v1/user/updateUserHeadImg")
    Call<DataResponse<String>> updateUserHeadImg(@Body Map<String, String> params);

    /**
     * 开发者信息、顾问信息
     * @return
     */
    @POST("user_api/api/v1/{path}")
    Call<DataResponse<List<ContactsBean>>> getLists(@Path("path") String path, @Body Map<String, String> params);

    //获取开发者信息和顾问信息
    @POST("user_api/api/v1/user/getUserLinkMan")
    Call<DataResponse<UserLinkBean>> getUserLinkMan();

    //获取用户信息
    @POST("user_api//api/v1/userInfo/getLoginUserInfo")
    Call<DataResponse<MinBean>> getLoginUserInfo();

    /**
     * 科创会 获取，修改用户昵称
     *
     * @return
     */
    @POST("user_api/api/v1/user/updateUserNickName")
    Call<DataResponse<String>> updateUserNickName(@Body Map<String, String> params);

    /**
     * 获取用户标签列表
     *
     * @return
     */
    @POST("user_api/api/v1/userLabel/getUserLabelList")
    Call<DataResponse<List<UserLabelBean>>> getUserLabelList();

    /**
     * 修改用户标签
     *
     * @return
     */
    @POST("user_api/api/v1/user/updateUserLabel")
    Call<DataResponse<String>> updateUserLabel(@Body Map<String, String> params);


    /**
     * The parameter is named param rather than params, but it is sent the same way: the converter
     * serializes the map as the request body. The result is a list of ProductBean, the same
     * element type listSellWellProduct returns. Code that renders ProductBean can therefore serve
     * both lists.
     */
    @POST("program_api/api/v1/program/getCommonProgramList")
    Call<DataResponse<List<ProductBean>>> getCommonProgramList(@Body Map<String, String> param);

    /**
     * 获取系统消息，关注消息的提示是否显示
     *
     * @return
     */
    @POST("user_api/api/v1/user/getUserNewestMessage")
    Call<DataResponse<MessageNumBean>> NewestMessage();

    /**
     * 点赞列表
     *
     * @return
     */
    @POST("user_api/api/v1/user/getUserNewestLike")
    Call<DataResponse<List<LikeBean>>> LikeList(@Body Map<String, String> params);

    /**
     * The comment-list counterpart of LikeList just above. It uses the same user_api user path
     * family and the same string-map body, but each element is parsed as a CommentBean. Any paging
     * or filter keys have to be put in the map by the caller, because this signature adds nothing
     * of its own.
     */
    @POST("user_api/api/v1/user/getUserNewestComment")
    Call<DataResponse<List<CommentBean>>> CommentList(@Body Map<String, String> params);


    /**
     * 获取粉丝列表
     *
     * @param params
     * @return
     */
    @POST("forum_api/api/v1/forum/getUserFansList")
    Call<DataResponse<List<FansBean>>> Fanslist(@Body Map<String, String> params);

    //消息已读
    @POST("user_api/api/v1/user/readNewestMessage")
    Call<DataResponse<String>> readMessage(@Body Map<String, String> params);

    //科创会首页
    @POST("homepage_api/api/v2/homepage/cream/getHomepageVedioList")
    Call<DataResponse<VideoBean>> getVideoListBySort(@Body Map<String, String> params);

    //获取产品手册
    @POST("agg_product_api/api/v3/product/queryHandBookByCatalog")
    Call<DataResponse<List<ProductManualBean>>> manualList(@Body Map<String, Object> params);

    //获取noitice
    @POST("homepage_api/api/v2/homepage/cream/getHomepageInformationList")
    Call<DataResponse<List<ZXBannerBean>>> getHomeInformation(@Body Map<String, String> params);

    /**
     * One of four homepage cream v2 endpoints, alongside getVideoListBySort, getHomeInformation
     * and getHomeForumList. Each posts a string map, but each parses a different payload type.
     * This one reads a list of ProgramBannerBean, while getVideoListBySort reads a single
     * VideoBean rather than a list.
     */
    @POST("homepage_api/api/v2/homepage/cream/getHomepageProgramList")
    Call<DataResponse<List<ProgramBannerBean>>> getHomepageProgramList(@Body Map<String, String> params);

    //获取论坛
    @POST("homepage_api/api/v2/homepage/cream/getHomepageForumList")
    Call<DataResponse<List<SQBannerBeans>>> getHomeForumList(@Body Map<String, String> params);

    //设置是否已读
    @POST("user_api/api/v1/user/aKeyIsRead")
    Call<DataResponse<String>> isRead(@Body Map<String, String> params);

    //附近经销商列表
    @POST("user_api/api/v1/mine/listNearbyDealer")
    Call<DataResponse<List<NearbyDealer>>> listNearbyDealer(@Body Map<String, String> params);

    //科创会天数内天数
    @POST("user_api/api/v1/mine/daysBetween")
    Call<DataResponse<StrBean>> daysBetween();

    //绑定上级经销商
    @POST("user_api/api/v1/mine/bindParentDealer")
    Call<DataResponse<String>> bindParentDealer(@Body Map<String, String> params);

    //修改上级经销商
    @POST("user_api/api/v1/mine/updateParentDealer")
    Call<DataResponse<String>> updateParentDealer(@Body Map<String, String> params);

    /**
     * 查询是否一键登录
     */
    @POST("user_api/api/v1/userInfo/getIsOneLogin")
    Call<DataResponse<OneLogin>> getIsOneLogin(@Body Map<Object, Object> params);

    /**
     * 获取pc端获取的验证码
     *
     * @return
     */
    @POST("user_api/api/v1/user/sendPasswordCode")
    Call<DataResponse<String>> sendPasswordCode();

    /**
     * 热销产品列表
     * @return
     */
    @POST("product_api/api/v1/homepage/product/listSellWellProduct")
    Call<DataResponse<List<ProductBean>>> listSellWellProduct(@Body Map<String, String> params);

    /**
     * 营销活动
     * @return
     */
    @POST("product_api/api/v1/homepage/product/getMarketingCategoryList")
    Call<DataResponse<List<MarketingCategoryBean>>> MarketingCategory();

    /**
     * Takes a params map, unlike MarketingCategory above, which sends an empty body. The two are
     * used as a pair: the category list comes from one call, and this call's result is parsed into
     * MarketingListBean elements. Which keys the map needs is not fixed by this signature.
     */
    @POST("product_api/api/v1/homepage/product/getMarketingList")
    Call<DataResponse<List<MarketingListBean>>> MarketingList(@Body Map<String, String> params);

    /**
     * 首页 经销商列表
     * @return
     */
    @POST("user_api/api/v1/userDealer/getOneHomeDealer")
    Call<DataResponse<HomeDealer>> getOneHomeDealer();

    /**
     * Same bean and same path tail as getOneHomeDealer, but under the v2 prefix. Both parse the
     * reply into HomeDealer, so a change to that class affects both versions at once. Neither
     * sends a request body, so the dealer returned is chosen by the server from the request alone.
     */
    @POST("user_api/api/v2/userDealer/getOneHomeDealer")
    Call<DataResponse<HomeDealer>> getOneHomeDealer2();

    //代理商认证信息
    @POST("user_api/api/v2/userDealer/getAgentAuthenticateInfo")
    Call<DataResponse<String>> getAgentAuthenticateInfo();

    /**
     * 获取系列产品
     * @return
     */
    @POST("user_api/api/v1/userDealer/productLine/list")
    Call<DataResponse<List<ProductLine>>> getProductLine();

    /**
     * 设置默认产品
     * @return
     */
    @POST("user_api/api/v1/userDealer/productLine/default")
    Call<DataResponse> setProductDefault(@Body ProductLineIdForm productLineForm);

    /**
     * 提交经销商信息(国内)
     * @return
     */
    @POST("user_api/api/v2/userDealer/submitOneHomeDealer")
    Call<DataResponse<String>> submitOneHomeDealer2(@Body Map<String, String> params);

    /**
     * The v2 sibling of submitOneHomeDealer2. Both post a string map and expect a String payload.
     * Because the body is an untyped map, a missing or misspelled key is not caught at compile
     * time and only shows up in the server's reply.
     */
    @POST("user_api/api/v2/userDealer/submitTwoHomeDealer")
    Call<DataResponse<String>> submitTwoHomeDealer(@Body Map<String, String> params);

    /**
     * 获取二级经销商
     *
     * @return
     */
    @POST("user_api/api/v1/userDealer/getDealerAccountsAgency")
    Call<DataResponse<List<OfficeBean>>> getDealerAccountsAgency(@Body Map<String, String> params);

    /**
     * 获取省市
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAreaList")
    Call<DataResponse<List<AreaBean>>> getAreaList();

    //获取地区列表
    @POST("user_api/api/v1/userDealer/getRegionList")
    Call<DataResponse<List<CityBean>>> getRegionList();

    /**
     * 国内所有城市信息
     * @return
     */
    @POST("user_api/api/v1/userDealer/getDealerDictInfo")
    Call<DataResponse<List<OfficeBean>>> getDealerDictInfo(@Body Map<String, String> params);

    /**
     * 修改一级经销商信息（国内）
     *
     * @return
     */
    @POST("user_api/api/v1/userDealer/{path}")
    Call<DataResponse<String>> updateOneHomeDealer(@Path("path") String path, @Body Map<String, String> params);

    /**
     * 上传文件,可以多个
     *
     * @param files
     * @return
     */
    @Multipart
    @POST("user_api/api/v1/upload/uploadManyFile")
    Call<DataResponse<String>> uploadimg(@Part List<MultipartBody.Part> files);

    /**
     * 获取国外客户类型
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAbroadCustomerType")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerCategory(@Body Map<String, String> params);

    /**
     * 获取国外经销商类型
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerType")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerType(@Body Map<String, String> params);


    /**
     * 获取国外国家地区
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerCity")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerCity();

    /**
     * 查询国外国家地区
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerRegion")
    Call<DataResponse<OfficeBean>> getAbroadDealerRegion(@Body Map<String, String> params);

    /**
     * 提交国外经销商
     *
     * @return
     */
    @POST("user_api/api/v1/userDealer/{path}")
    Call<DataResponse<String>> submitAbroadDealer(@Path("path") String path, @Body Map<String, String> params);

    /**
     * 签约细节分类（国外）
     * @return
     */
    @POST("user_api/api/v1/userDealer/getAbroadDealerSignType")
    Call<DataResponse<List<OfficeBean>>> getAbroadDealerSignType();

    /**
     * 修改电话号码，发送界面
     *
     * @param params
     * @return
     */
    @POST("user_api/api/v1/mine/updateMobileSendCodeNext")
    Call<DataResponse<String>> updateMobileSendCodeNext(@Body Map<String, String> params);

    /**
     * 下一步的到信息，修改
     * 下一步后的检验　
     *
     * @param params
     * @return
     */
    @POST("user_api/api/v1/mine/updateMobileSendCodeConfirm")
    Call<DataResponse<String>> updateMobileSendCodeConfirm(@Body Map<String, String> params);

    /**
     * 发送验证码，去绑定新邮箱
     *
     * @param params
     * @return
     */
    @POST("user_api/api/v1/mine/updateEmailSendCode")
    Call<DataResponse<String>> updateEmailSendCode(@Body Map<String, String> params);

    /**
     * 绑定新邮箱
     *
     * @param params
     * @return
     */
    @POST("user_api/api/v1/mine/updateEmail")
    Call<DataResponse<String>> updateEmail(@Body Map<String, String> params);

    //发送手机验证码,绑定新的手机号码
    @POST("user_api/api/v1/mine/updateMobile")
    Call<DataResponse<String>> updateMobile(@Body Map<String, String> params);

    //发送旧的手机验证码
    @POST("user_api/api/v1/mine/updateMobileSendCodeConfirm")
    Call<DataResponse<String>> updateMobileSendCode(@Body UpdateMobileCodeForm updateMobileCodeForm);

    //匹配旧的手机验证码
    @POST("user_api/api/v1/mine/mobileCodeCheck")
    Call<DataResponse<String>> mobileCodeCheck(@Body Map<String, String> params);

    //科创会3页面显示数据
    @POST("user_api/api/v1/mine/getUserCertificationInfo")
    Call<DataResponse<CertificationBean>> getUserCertificationInfo();

    /**
     * @return 获取版本号
     */
    @POST("user_api/api/v1/dVersion/checkUpdate")
    Call<DataResponse<VersionBean>> checkUpdate(@Body Map<String, String> params);

    //获取vrid
    @POST("forum_api/api/v1/vr/vrScene")
    Call<DataResponse<String>> getVrScene();

    //解绑账户
    @POST("user_api/api/v1/user/unBundlingAccount")
    Call<DataResponse<String>> unBundlingAccount(@Body Map<String, String> params);

    //是否有一机一码
    @POST("user_api/api/v1/check/listChecks")
    Call<DataResponse<List<ReViewBean>>> getListChecks(@Body Map<String, String> params);

    //绑定支付宝并且检验
    @POST("user_api/api/v1/user/boundAliPay")
    Call<DataResponse<UserInfo>> checkAlipayClient(@Body Map<String, String> params);

    //绑定微信并且检验
    @POST("user_api/api/v1/user/boundWechat")
    Call<DataResponse<UserInfo>> checkWechatClient(@Body Map<String, String> params);

    //手机号绑定微信
    @POST("user_api/api/v1/user/mobileBoundWechat")
    Call<DataResponse<BindWechatResultBean>> mobileBoundWechat(@Body BindPhoneForm bindPhoneForm);

    /**
     * 科创会 二级经销商列表
     */
    @POST("user_api/api/v2/userDealer/getDealerCategoryList")
    Call<DataResponse<List<DealerCategoryBean>>> getDealerCategoryList(@Body Map<String, String> map);

    /**
     * Distinct from getDealerCategoryList above. That method uses the v2 path, posts a map and
     * returns DealerCategoryBean elements. This one uses v1, sends an empty body and returns
     * DealerCategoryVo elements, so the two lists are parsed into different classes.
     */
    @POST("user_api/api/v1/dealerCategory/list")
    Call<DataResponse<List<DealerCategoryVo>>> listDealerCategory();

    //一级经销商列表
    @POST("user_api/api/v1/userDealer/search/company")
    Call<DataResponse<List<SearchCompanyVo>>> searchCompany(@Body SearchCompanyForm searchCompanyForm);

    //申请升级
    @POST("user_api/api/v1/userDealer/updatePrimary")
    Call<DataResponse> updatePrimary(@Body UpdatePrimaryForm updatePrimaryForm);

    //校验工号
    @POST("user_api/api/v1/userInfo/jobNumber/check")
    Call<DataResponse> checkJobNumber(@Body CheckJobNumberForm checkJobNumberForm);

    /**
     * Its path has no version segment, unlike the other user_api endpoints. The body is a
     * DictTypeForum object that the converter serializes, so the request keys follow that class's
     * fields rather than map keys chosen by the caller. The reply is a list of DictVo.
     */
    @POST("user_api/api/dict/selectDictDataByType")
    Call<DataResponse<List<DictVo>>> selectDictDataByType(@Body DictTypeForum dictTypeForum);

    //绑定手机号
    @POST("user_api/api/v1/user/bindingMobile")
    Call<DataResponse> bindingMobile(@Body BindPhoneForm bindPhoneForm);

    //确认绑定手机号
    @POST("user_api/api/v1/user/confirmBindingMobile")
    Call<DataResponse> confirmBindingMobile(@Body ConfirmBindingForm confirmBindingForm);

    //一机一码流程签到
    @POST("forum_api/api/v2/trainSalon/signInTrainSalon")
    Call<DataResponse> signInTrainSalon(@Body SignForm signForm);

    //扫一机一码
    @POST("user_api/api/v2/maintain/checkProduct")
    Call<DataResponse<CodeResultBean>> checkProduct(@Body SnCodeForm snCodeForm);

    //加入经销商列表
    @POST("user_api/api/v1/userDealer/productLine/add")
    Call<DataResponse> addProductLine(@Body ProductLineIdForm productLineIdForm);

    //删除员工
    @POST("user_api/api/v2/user/delUserChildRenAccount")
    Call<DataResponse<String>> delUserChildRenAccount(@Body Map<String, List<String>> map);

    //新增员工
    @POST("user_api/api/v3/user/insertHomeUserChildrenAccount")
    Call<DataResponse<String>> insertUserChildrenAccount(@Body AddStaffForm addStaffForm);

    //编辑员工
    @POST("user_api/api/v3/user/updateHomeUserChildrenAccount")
    Call<DataResponse<String>> updateUserChildrenAccount(@Body UpdateStaffForm updateStaffForm);

    //获取员工列表
    @POST("user_api/api/v2/user/getUserChildrenAccount")
    Call<DataResponse<List<StaffBean>>> getUserChildrenAccount(@Body Map<String, String> map);

    //手机号验证码登录
    @POST("user_api/api/v1/user/mobileLogin")
    Call<DataResponse<UserInfo>> mobileLogin(@Body Map<String, String> map);

    //再次绑定经销商
    @POST("user_api/api/v1/user/againBoundThirdPart")
    Call<DataResponse<String>> againBoundThirdPart(@Body Map<String, String> map);

    //关闭推送
    @POST("user_api/api/v1/user/closeJPush")
    Call<DataResponse<String>> closeJPush();
}
