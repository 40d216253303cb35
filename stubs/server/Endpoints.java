// Part of the stand-in for the vendor's API server (see StubServer): the route table, one handler per endpoint
// path the app calls (relative to the API base .../interface/), working on the in-memory data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.Fail;
import static server.StubServer.Req;
import static server.StubServer.filter;
import static server.StubServer.i;
import static server.StubServer.page;
import static server.StubServer.pick;
import static server.StubServer.pickAll;
import static server.StubServer.s;

class Endpoints {
    interface Handler {
        Object handle(Req r);
    }

    static final String USER_INFO = "createTime,companyCode,password,adminToken,deptName,unionId,userType,id,updateTime,"
            + "companyName,isDelete,deptCode,userName,mobile,saltCode,parentId,userNumber,email,name,isLock,token,type,"
            + "jobNumber,isListing,listingTime,haveIdCard,authStatus,registrationId,appleId,appAlipayId,appOpenId";
    static final String MIN_BEAN = "type,isChild,name,isVisitor,userLabelId,userType,headImg,email,haveIdCard,mobile,"
            + "isBind,userDealerName,userLabelNameEn,applying,authStatus,userDealerNameEn,level,userLabelName,dealerNo,id,"
            + "jobNumber,parentCompanyName,parentUserDealerNo,companyName";
    static final String BASE_INFO = "companyName,headImg,applyTime,mobile,dealerLevel,isBoundApple,name,userLabelId,"
            + "regionSecName,isBoundWechat,isBoundAlipay,userLabelName,userLabelNameEn";
    static final String CERTIFICATION = "country,area,companyName,companyAddress,id,bindMerchant,bindMerchantStatus,"
            + "userCategory,username,dealerCategoryId";
    static final String COMMENT = "id,commentUserHeadImg,img,commentUserName,isRead,name,commentId,typeId,"
            + "commentContent,type,commentTime,commentUserId,content";
    static final String LIKE = "id,likeUserId,likeUserName,likeUserHeadImg,likeTime,type,typeId,isRead,img,content";
    static final String HOME_DEALER = "customerClassificationCode,customerClassificationName,dealerName,userId,deadline,"
            + "companyShortName,id,longitude,level,latitude,dealerNo,detailedAddress,companyName,regionDeptName,regionDeptId,"
            + "commercialOfficerName,applyTime,regionCityName,areaCityName,regionCityId,placeCityName,dealerCategoryName,"
            + "registeredFund,committedContractAmount,areaDistrictId,areaDistrictName,areaCityId,areaProvinceName,"
            + "regionRegionId,regionRegionName,regionMarketId,regionMarketName,areaProvinceId,regionSecId,regionSecName,"
            + "foundingTime,legalPersonName,legalPersonPhone,legalPersonMail,generalManagerName,generalManagerPhone,"
            + "generalManagerMail,technicalDirectorName,technicalDirectorPhone,technicalDirectorMail,commercialOfficerPhone,"
            + "commercialOfficerMail,taxpayerType,url,dealerRoleName,dealerRoleCode,contractTypeName,contractType,postcode,"
            + "faxNumber,storeNum,generalNumber,juniorClientNum,personNum,securityProductProportion,almostYearRevenue,"
            + "recommendYushiSellName,recommendParentDealerName,dealerCategoryId,taxId,sellerName";

    private final StubServer s;

    Endpoints(StubServer s) {
        this.s = s;
    }

    Map<String, Handler> routes() {
        Map<String, Handler> m = new HashMap<>();
        String u = "user_api/api/v1/user/", mine = "user_api/api/v1/mine/", dealer = "user_api/api/v1/userDealer/";
        String home = "homepage_api/api/", cream = "homepage_api/api/v2/homepage/cream/";

        // ---- log in, register, codes, passwords
        m.put(u + "getSaltCode", r -> {
            JsonObject user = account(r.s("userName"));
            if (user == null) throw new Fail(500, "账号不存在");
            Map<String, String> d = new HashMap<>();
            d.put("saltCode", s(user, "saltCode"));
            return d;
        });
        m.put("user_api/api/v2/user/userLogin", r -> {
            JsonObject user = account(r.s("userName"));
            if (user == null || s(user, "passwordHash").isEmpty() || !s(user, "passwordHash").equalsIgnoreCase(r.s("password"))) {
                throw new Fail(500, "账号或密码错误");
            }
            return login(user, r);
        });
        m.put(u + "sendPhoneCode", r -> code(r.s("mobile")));
        m.put(u + "sendEmailCodeForRegister", r -> code(r.s("email")));
        m.put(u + "sendMobileCodeForForgetPassword", r -> code(registered("mobile", r.s("mobile"))));
        m.put(u + "sendEmailCodeForForgetPassword", r -> code(registered("email", r.s("email"))));
        m.put(u + "sendPasswordCode", r -> code(s(r.me(), "mobile").isEmpty() ? s(r.me(), "email") : s(r.me(), "mobile")));
        m.put(u + "mobileLogin", r -> {
            s.checkCode(r.s("mobile"), r.s("code"));
            JsonObject user = s.find("users", "mobile", r.s("mobile"));
            if (user == null) throw new Fail(500, "该手机号未注册");
            return login(user, r);
        });
        m.put(u + "insertInlandUser", r -> {
            if (s.find("users", "mobile", r.s("mobile")) != null) throw new Fail(500, "该手机号已注册");
            s.checkCode(r.s("mobile"), r.s("code"));
            JsonObject user = newUser("用户" + last4(r.s("mobile")), "HOME");
            user.addProperty("mobile", r.s("mobile"));
            user.addProperty("userName", r.s("mobile"));
            user.addProperty("userLabelId", r.s("userLabelId"));
            return login(user, r);
        });
        m.put(u + "insertOverseasUser", r -> {
            if (s.find("users", "email", r.s("email")) != null) throw new Fail(500, "该邮箱已注册");
            samePasswords(r);
            s.checkCode(r.s("email"), r.s("code"));
            JsonObject user = newUser(r.s("email").split("@")[0], "ABROAD");
            user.addProperty("email", r.s("email"));
            user.addProperty("userName", r.s("email"));
            user.addProperty("userLabelId", r.s("userLabelId"));
            StubServer.setPassword(user, r.s("newPassword"));
            return login(user, r);
        });
        m.put(u + "changePasswordByMobile", r -> resetByCode(r, "mobile"));
        m.put(u + "changePasswordByEmail", r -> resetByCode(r, "email"));
        m.put(u + "updatePassword", r -> {
            JsonObject me = r.me();
            String key = r.s("mobile").isEmpty() ? "email" : "mobile";
            if (r.s(key).isEmpty() || !r.s(key).equals(s(me, key))) throw new Fail(500, "手机号或邮箱与当前账号不一致");
            s.checkCode(r.s(key), r.s("code"));
            if (r.s("password").isEmpty()) throw new Fail(500, "密码不能为空");
            StubServer.setPassword(me, r.s("password"));
            return "修改成功";
        });
        m.put(u + "boundWechat", r -> {
            String openId = r.s("openId"), unionId = r.s("unionId");
            if (openId.isEmpty() && unionId.isEmpty()) throw new Fail(500, "微信授权失败");
            JsonObject user = unionId.isEmpty() ? null : s.find("users", "unionId", unionId);
            if (user == null) user = s.find("users", "appOpenId", openId);
            if (user == null) {
                user = newUser("微信用户" + last4(openId + unionId), "HOME");
                user.addProperty("unionId", unionId);
                user.addProperty("appOpenId", openId);
                user.addProperty("userName", "wx_" + (unionId.isEmpty() ? openId : unionId));
            }
            return login(user, r);
        });
        m.put(u + "boundAliPay", r -> {
            if (r.s("authCode").isEmpty()) throw new Fail(500, "支付宝授权失败");
            JsonObject user = s.find("users", "appAlipayId", r.s("authCode"));
            if (user == null) {
                user = newUser("支付宝用户" + last4(r.s("authCode")), "HOME");
                user.addProperty("appAlipayId", r.s("authCode"));
                user.addProperty("userName", "ali_" + r.s("authCode"));
            }
            return login(user, r);
        });
        m.put("user_api/api/v1/userInfo/getIsOneLogin", r -> {
            Map<String, String> d = new HashMap<>();
            d.put("isOneLogin", s(r.me(), "userLabelId").isEmpty() ? "0" : "1");
            return d;
        });
        m.put(u + "exitLogin", r -> {
            if (r.token != null) s.tokens.remove(r.token);
            return "退出成功";
        });
        // push switch (ManagePushActivity): the device's registration id is kept while push is on
        m.put(u + "openJPush", r -> {
            r.me().addProperty("registrationId", r.s("registrationId"));
            r.me().addProperty("pushOpen", "1");
            return "开启成功";
        });
        m.put(u + "closeJPush", r -> {
            r.me().addProperty("pushOpen", "0");
            return "关闭成功";
        });
        // 注销: the account is removed, with every token of it
        m.put(u + "logout", r -> {
            JsonObject me = r.me();
            s.arr("users").remove(me);
            s.tokens.values().removeIf(id -> id.equals(s(me, "id")));
            return "注销成功";
        });

        // ---- profile
        m.put("user_api/api/v1/userInfo/getLoginUserInfo", r -> minBean(r.me()));
        m.put(u + "getUserBasicInfo", r -> {
            JsonObject me = r.me(), o = pick(me, BASE_INFO);
            JsonObject label = s.find("userLabels", "id", s(me, "userLabelId"));
            o.addProperty("userLabelName", s(label, "name"));
            o.addProperty("userLabelNameEn", s(label, "nameEn"));
            o.addProperty("isBoundWechat", s(me, "unionId").isEmpty() && s(me, "appOpenId").isEmpty() ? "0" : "1");
            o.addProperty("isBoundAlipay", s(me, "appAlipayId").isEmpty() ? "0" : "1");
            o.addProperty("isBoundApple", s(me, "appleId").isEmpty() ? "0" : "1");
            return o;
        });
        m.put(u + "updateUserNickName", r -> set(r, "name", "nickName", "昵称不能为空"));
        m.put(u + "updateUserHeadImg", r -> set(r, "headImg", "imgPath", "头像不能为空"));
        m.put(u + "updateUserLabel", r -> {
            if (s.find("userLabels", "id", r.s("userLabelId")) == null) throw new Fail(500, "身份标签不存在");
            return set(r, "userLabelId", "userLabelId", "");
        });
        m.put("user_api/api/v1/userLabel/getUserLabelList", r -> s.arr("userLabels"));
        m.put(u + "againBoundThirdPart", r -> {
            JsonObject me = r.me();
            boolean wechat = "WECHAT".equals(r.s("type"));
            String field = wechat ? "appOpenId" : "appAlipayId";
            if (r.s("code").isEmpty()) throw new Fail(500, "授权失败");
            JsonObject other = wechat && !r.s("unionId").isEmpty() ? s.find("users", "unionId", r.s("unionId")) : s.find("users", field, r.s("code"));
            if (other != null && other != me) throw new Fail(500, wechat ? "该微信已绑定其他账号" : "该支付宝已绑定其他账号");
            me.addProperty(field, r.s("code"));
            if (wechat) me.addProperty("unionId", r.s("unionId"));
            return "绑定成功";
        });
        m.put(u + "unBundlingAccount", r -> {
            JsonObject me = r.me();
            if (s(me, "mobile").isEmpty()) throw new Fail(500, "请先绑定手机号");
            if ("WECHAT".equals(r.s("type"))) {
                me.addProperty("appOpenId", "");
                me.addProperty("unionId", "");
            } else {
                me.addProperty("appAlipayId", "");
            }
            return "解绑成功";
        });
        m.put(mine + "updateMobileSendCodeNext", r -> {
            if (!r.s("mobile").equals(s(r.me(), "mobile"))) throw new Fail(500, "手机号与当前绑定的手机号不一致");
            return code(r.s("mobile"));
        });
        m.put(mine + "mobileCodeCheck", r -> {
            r.me();
            s.checkCode(r.s("mobile"), r.s("code"));
            return "验证成功";
        });
        m.put(mine + "updateMobileSendCodeConfirm", r -> {
            // also right after a log-in without a phone (BindPhoneAct), when the session has no user yet
            if (r.user != null && r.s("mobile").equals(s(r.user, "mobile"))) throw new Fail(500, "新手机号不能与原手机号相同");
            return code(r.s("mobile"));
        });
        m.put(u + "bindingMobile", r -> {
            JsonObject me = bodyOrHeaderUser(r);
            s.checkCode(r.s("mobile"), r.s("code"));
            JsonObject other = s.find("users", "mobile", r.s("mobile"));
            if (other != null && other != me) {
                me.addProperty("pendingMobile", r.s("mobile"));
                r.code = 201;
                r.msg = "该手机号已绑定其他账号，确认后将改绑到当前账号";
                return s(other, "id");
            }
            me.addProperty("mobile", r.s("mobile"));
            return "绑定成功";
        });
        m.put(u + "confirmBindingMobile", r -> {
            JsonObject me = bodyOrHeaderUser(r);
            if (r.s("mobile").isEmpty() || !r.s("mobile").equals(s(me, "pendingMobile"))) throw new Fail(500, "请先验证手机号");
            JsonObject other = s.find("users", "mobile", r.s("mobile"));
            if (other != null) other.addProperty("mobile", "");
            me.addProperty("mobile", r.s("mobile"));
            me.remove("pendingMobile");
            return "绑定成功";
        });
        m.put(mine + "updateEmailSendCode", r -> {
            r.me();
            return code(r.s("email"));
        });
        m.put(mine + "updateEmail", r -> {
            JsonObject me = r.me(), other = s.find("users", "email", r.s("email"));
            if (other != null && other != me) throw new Fail(500, "该邮箱已被其他账号绑定");
            s.checkCode(r.s("email"), r.s("code"));
            me.addProperty("email", r.s("email"));
            if (!r.s("password").isEmpty()) StubServer.setPassword(me, r.s("password"));
            return "绑定成功";
        });
        m.put(mine + "getUserCertificationInfo", r -> pick(r.me(), CERTIFICATION));
        m.put(mine + "daysBetween", r -> {
            Map<String, String> d = new HashMap<>();
            d.put("type", s(r.me(), "auditType").isEmpty() ? "0" : s(r.me(), "auditType"));
            return d;
        });
        m.put(mine + "updateParentDealer", r -> {
            JsonObject me = r.me();
            if (r.s("dealerNo").isEmpty()) throw new Fail(500, "请选择一级商户");
            if ("TOAUDIT".equals(s(me, "bindMerchantStatus"))) throw new Fail(500, "正在审核中");
            JsonObject merchant = s.find("nearbyDealers", "dealerNo", r.s("dealerNo"));
            me.addProperty("bindMerchant", merchant == null ? r.s("dealerNo") : s(merchant, "companyName"));
            me.addProperty("bindMerchantStatus", "TOAUDIT");
            return "已提交审核";
        });
        m.put(mine + "listNearbyDealer", r -> filter(s.arr("nearbyDealers"), d -> s(d, "companyName").contains(r.s("keywords"))));
        // 1 when a sales staff member has this job number, else 0 (the app casts data to a number)
        m.put("user_api/api/v1/userInfo/jobNumber/check", r -> s.find("salesStaff", "jobNumber", first(r, "jobNumber")) == null ? 0 : 1);
        m.put("user_api/api/v1/itr/token/get", r -> {
            Map<String, String> d = new HashMap<>();
            d.put("itrToken", "itr-" + StubServer.md5((s(r.me(), "id") + r.token).getBytes()));
            return d;
        });
        m.put("user_api/api/v3/subAccountApply/isHasOrg", r -> !s(r.me(), "parentId").isEmpty() || "AUTHSUCCESS".equals(s(r.me(), "authStatus")));
        m.put("user_api/api/v2/maintain/checkProduct", r -> {
            Map<String, String> d = new HashMap<>();
            d.put("flag", contains(s.arr("serialNumbers"), first(r, "sn", "snCode", "code")) ? "1" : "0");
            return d;
        });
        m.put("forum_api/api/v2/trainSalon/signInTrainSalon", r -> {
            String text = first(r, "qrCode", "code", "text", "content");
            if (text.isEmpty()) throw new Fail(500, "二维码无效");
            JsonObject sign = new JsonObject();
            sign.addProperty("userId", s(r.me(), "id"));
            sign.addProperty("code", text);
            s.arr("signIns").add(sign);
            return "签到成功";
        });

        // ---- messages, comments, likes, fans
        m.put(u + "getUserNewestMessage", r -> {
            Map<String, String> d = new HashMap<>();
            String[][] kinds = {{"COMMENT", "comment"}, {"LIKE", "like"}, {"CARE", "care"}, {"NOTICE", "notice"}, {"SYSTEM", "system"}};
            for (String[] k : kinds) {
                int n = unread(r.me(), k[0]).size();
                d.put(k[1] + "Count", String.valueOf(n));
                d.put(k[0].equals("NOTICE") || k[0].equals("SYSTEM") ? "isRead" + k[1].substring(0, 1).toUpperCase() + k[1].substring(1)
                        : k[1] + "IsRead", n > 0 ? "1" : "0");
            }
            return d;
        });
        m.put(u + "getUserNewestComment", r -> pickAll(page(messages(r.me(), "COMMENT"), r.body), COMMENT));
        m.put(u + "getUserNewestLike", r -> pickAll(page(messages(r.me(), "LIKE"), r.body), LIKE));
        m.put(u + "aKeyIsRead", r -> {
            for (JsonElement e : messages(r.me(), r.s("type"))) e.getAsJsonObject().addProperty("isRead", "1");
            return "操作成功";
        });
        m.put(u + "readNewestMessage", r -> {
            JsonObject msg = s.find("messages", "id", r.s("messageId"));
            if (msg == null || !s(msg, "userId").equals(s(r.me(), "id"))) throw new Fail(500, "消息不存在");
            msg.addProperty("isRead", "1");
            return "操作成功";
        });
        m.put("user_api/api/v1/comment/evaluationUserComment", r -> {
            r.me();
            if (r.s("content").trim().isEmpty()) throw new Fail(500, "回复内容不能为空");
            JsonObject reply = r.body.deepCopy();
            reply.addProperty("userId", s(r.me(), "id"));
            reply.addProperty("createTime", now());
            s.arr("replies").add(reply);
            return "回复成功";
        });
        m.put("forum_api/api/v1/forum/getUserFansList", r -> {
            String uid = r.s("userId").isEmpty() ? s(r.me(), "id") : r.s("userId");
            JsonArray fans = new JsonArray();
            for (JsonElement e : s.arr("follows")) {
                JsonObject f = e.getAsJsonObject(), fan = s.find("users", "id", s(f, "userId"));
                if (!s(f, "careUserId").equals(uid) || fan == null) continue;
                JsonObject o = pick(fan, "id,name,headImg");
                o.addProperty("isCare", follows(uid, s(fan, "id")) ? "1" : "0");
                fans.add(o);
            }
            return page(fans, r.body);
        });
        m.put("user_api/api/v1/userCare/careUser", r -> {
            String me = s(r.me(), "id"), other = r.s("careUserId");
            if (s.find("users", "id", other) == null) throw new Fail(500, "用户不存在");
            if ("CANCEL".equals(r.s("careType"))) {
                for (Iterator<JsonElement> it = s.arr("follows").iterator(); it.hasNext(); ) {
                    JsonObject f = it.next().getAsJsonObject();
                    if (s(f, "userId").equals(me) && s(f, "careUserId").equals(other)) it.remove();
                }
            } else if (!follows(me, other)) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", me);
                f.addProperty("careUserId", other);
                s.arr("follows").add(f);
                JsonObject msg = new JsonObject();
                msg.addProperty("id", s.newId());
                msg.addProperty("userId", other);
                msg.addProperty("category", "CARE");
                msg.addProperty("isRead", "0");
                s.arr("messages").add(msg);
            }
            return "操作成功";
        });

        // ---- home
        m.put(home + "v1/homepage/banner/listBanner", r -> s.arr("banners"));
        m.put(cream + "getHomepageInformationList", r -> s.arr("informationBanners"));
        m.put(cream + "getHomepageForumList", r -> s.arr("forumBanners"));
        m.put(cream + "getHomepageProgramList", r -> s.arr("programBanners"));
        m.put(cream + "getHomepageVedioList", r -> {
            JsonObject d = new JsonObject();
            d.add("records", page(s.arr("videos"), r.body));
            d.addProperty("total", s.arr("videos").size());
            d.addProperty("current", Math.max(1, i(r.body, "page", 1)));
            d.addProperty("size", i(r.body, "limit", s.arr("videos").size()));
            return d;
        });
        m.put("forum_api/api/v1/vr/vrScene", r -> s(s.db, "vrUrl"));
        m.put(home + "v1/entrance/listUserEntrance", r -> {
            JsonArray ids = r.user != null && r.user.has("entrances") ? r.user.getAsJsonArray("entrances") : s.arr("defaultEntrances");
            JsonArray out = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject e = entrance(id.getAsString());
                if (e != null) out.add(e);
            }
            return out;
        });
        m.put(home + "v1/entrance/addUserEntrance", r -> {
            JsonObject me = r.me();
            JsonArray ids = new JsonArray();
            for (String id : r.s("entranceId").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (entrance(id.trim()) == null) throw new Fail(500, "功能不存在");
                ids.add(id.trim());
            }
            if (ids.size() > 3) throw new Fail(500, "最多添加3个常用功能");
            me.add("entrances", ids);
            return s.arr("entranceCategories");
        });
        m.put(home + "v1/homepage/entrance/entranceCategory", r -> s.arr("entranceCategories"));
        m.put(home + "v1/homepage/entrance/getEntranceByCategory", r -> {
            for (JsonElement e : s.arr("entranceCategories")) {
                JsonObject c = e.getAsJsonObject();
                if (r.s("categoryName").equals(s(c, "entranceCategoryName")) || r.s("categoryName").equals(s(c, "entranceCategoryNameEn"))) {
                    return c.getAsJsonArray("entranceVOList");
                }
            }
            return new JsonArray();
        });
        m.put(home + "v1/homepage/oss/getOSSStsToken", r -> {
            r.me();
            Map<String, String> d = new HashMap<>();
            d.put("accessKeyId", "STS.stub");
            d.put("accessKeySecret", "stub-secret");
            d.put("securityToken", UUID.randomUUID().toString());
            d.put("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600000)));
            d.put("endpoint", s.baseUrl().substring(0, s.baseUrl().length() - 1));
            d.put("bucket", StubServer.BUCKET);
            d.put("objectKey", "/upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + UUID.randomUUID().toString().replace("-", ""));
            return d;
        });

        // ---- downloads: software, manuals, marketing
        m.put("agg_product_api/api/v3/series/listSeries", r -> {
            JsonObject d = new JsonObject();
            d.add("seriesList", filter(s.arr("series"), x -> r.s("type").isEmpty() || r.s("type").equals(s(x, "type"))));
            return d;
        });
        m.put("agg_product_api/api/v3/productCategory/listProductCategoryBySeries", r ->
                filter(s.arr("productCategories"), c -> r.s("name").isEmpty() || r.s("name").equals(s(c, "seriesName"))));
        m.put("product_api/api/v1/homepage/product/listProductVersions", r -> page(filter(s.arr("software"), x ->
                (r.s("seriesId").isEmpty() || r.s("seriesId").equals(s(x, "seriesId"))) && inCategory(x, r.s("productCategoryId"))), r.body));
        m.put("agg_product_api/api/v3/product/queryHandBookByCatalog", r -> page(filter(s.arr("manuals"), x ->
                (r.s("seriesName").isEmpty() || r.s("seriesName").equals(s(x, "seriesName"))) && inCategory(x, r.s("categoryId"))), r.body));
        m.put("product_api/api/v1/homepage/product/getMarketingCategoryList", r -> s.arr("marketingCategories"));
        m.put("product_api/api/v1/homepage/product/getMarketingList", r -> page(filter(s.arr("marketingFiles"), x ->
                (r.s("productCategoryId").isEmpty() || r.s("productCategoryId").equals(s(x, "categoryId")))
                        && (r.s("type").isEmpty() || r.s("type").equals(s(x, "language")))), r.body));

        // ---- service: contacts (each from the asking user's own record and relations), feedback, version, texts
        m.put(u + "getUserLinkMan", r -> {
            JsonObject me = r.me(), link = pick(me, "dealerNo,name,companyName");
            link.addProperty("role", s(me, "userDealerName"));
            link.addProperty("parentNo", s(me, "parentUserDealerNo"));
            return link;
        });
        m.put(u + "getUserServiceStaff", r -> page(filter(s.arr("channelStaff"), p -> s(p, "id").equals(s(r.me(), "serviceStaffId"))), r.body));
        m.put(u + "getUserMarket", r -> page(filter(s.arr("channelStaff"), p -> s(p, "id").equals(s(r.me(), "marketId"))), r.body));
        // his level-1 dealer is the one whose number is his parent number; his level-2 dealers have his number as their parent
        m.put(dealer + "getUserOneDealer", r -> page(dealers("dealerNo", s(r.me(), "parentUserDealerNo")), r.body));
        m.put(dealer + "getUserTwoDealer", r -> page(dealers("parentUserDealerNo", s(r.me(), "dealerNo")), r.body));
        m.put("user_api/api/v1/feedback/getFeedbackTypeList", r -> {
            JsonObject types = s.db.getAsJsonObject("feedbackTypes");
            return types.has(r.s("type")) ? types.get(r.s("type")) : types.get("CN");
        });
        m.put("user_api/api/v1/feedback/createFeedback", r -> {
            r.me();
            if (r.s("content").trim().isEmpty()) throw new Fail(500, "请填写问题描述");
            JsonObject f = r.body.deepCopy();
            f.remove("sign");
            f.remove("timestamp");
            f.addProperty("id", s.newId());
            f.addProperty("userId", s(r.me(), "id"));
            f.addProperty("createTime", now());
            s.arr("feedbacks").add(f);
            return "提交成功";
        });
        m.put("user_api/api/v1/dVersion/checkUpdate", r -> {
            JsonObject v = s.db.getAsJsonObject("version").deepCopy();
            v.addProperty("isUpdate", newer(s(v, "number"), r.s("versionNumber")) ? "0" : "1");
            return v;
        });
        // getConfigByCode / getContentByCode: texts by code (SERVICE_EMAIL, USER_LOGOUT)
        Handler texts = r -> {
            JsonObject all = s.db.getAsJsonObject("contents");
            if (!all.has(r.s("code"))) throw new Fail(500, "配置不存在");
            return all.get(r.s("code"));
        };
        m.put("user_api/api/v1/config/getConfigByCode", texts);
        m.put(u + "getUserBaseInfo", texts);
        m.put("user_api/api/v1/check/listChecks", r -> page(filter(s.arr("reviews"), x ->
                s(x, "parentId").equals(s(r.me(), "id")) && (r.s("type").isEmpty() || r.s("type").equals(s(x, "listType")))), r.body));

        // ---- dealer certification, product lines
        m.put(dealer + "getRegionList", r -> s.arr("regions"));
        m.put(dealer + "getAreaList", r -> s.arr("areas"));
        m.put(dealer + "getDealerAccountsAgency", r -> filter(s.arr("offices"), o -> s(o, "parentId").equals(r.s("parentId"))));
        m.put(dealer + "getDealerDictInfo", r -> {
            JsonObject dict = s.db.getAsJsonObject("dealerDict");
            return dict.has(r.s("type")) ? dict.get(r.s("type")) : new JsonArray();
        });
        m.put("user_api/api/v2/userDealer/getDealerCategoryList", r -> filter(s.arr("dealerCategories"), c ->
                (r.s("level").isEmpty() || r.s("level").equals(s(c, "level"))) && (r.s("type").isEmpty() || r.s("type").equals(s(c, "type")))));
        m.put("user_api/api/v1/dealerCategory/list", r -> s.arr("dealerCategories"));
        m.put("user_api/api/v2/userDealer/submitOneHomeDealer", r -> submitDealer(r, "1"));
        m.put("user_api/api/v2/userDealer/submitTwoHomeDealer", r -> submitDealer(r, "2"));
        m.put("user_api/api/v2/userDealer/getOneHomeDealer", r -> pick(dealerOf(r.me()), HOME_DEALER));
        m.put(dealer + "getOneHomeDealer", r -> pick(dealerOf(r.me()), HOME_DEALER));
        for (String path : new String[]{"updateTwoHomeDealer", "updateOneHomeDealer"}) {
            m.put(dealer + path, r -> {
                JsonObject d = dealerOf(r.me());
                if (!d.has("userId")) throw new Fail(500, "未找到认证信息");
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("sign") && !e.getKey().equals("timestamp")) d.add(e.getKey(), e.getValue());
                }
                return "修改成功";
            });
        }
        m.put(dealer + "productLine/valid/list", r -> filter(s.arr("productLines"), l -> s(l, "userId").equals(s(r.me(), "id"))));
        m.put(dealer + "productLine/default", r -> {
            JsonObject line = myLine(r, first(r, "id", "productLineId"));
            for (JsonElement e : s.arr("productLines")) {
                JsonObject l = e.getAsJsonObject();
                if (s(l, "userId").equals(s(line, "userId"))) l.addProperty("isDefault", l == line ? "1" : "0");
            }
            return null;
        });
        m.put(dealer + "productLine/add", r -> {
            JsonObject me = r.me(), cat = s.find("dealerCategories", "id", first(r, "productTypeId", "dealerCategoryId", "categoryId"));
            if (cat == null) throw new Fail(500, "请选择产品线");
            JsonObject l = new JsonObject();
            l.addProperty("id", s.newId());
            l.addProperty("userId", s(me, "id"));
            l.addProperty("categoryId", s(cat, "id"));
            l.addProperty("categoryName", s(cat, "categoryName"));
            l.addProperty("companyName", s(me, "companyName"));
            l.addProperty("dealerNo", s(me, "dealerNo"));
            l.addProperty("primaryCompanyName", "");
            l.addProperty("saleName", "");
            l.addProperty("deadline", "");
            l.addProperty("isDefault", "0");
            l.addProperty("status", 0);
            l.addProperty("officialLevel", i(cat, "officialLevel", 1));
            l.add("form", r.body.deepCopy());
            s.arr("productLines").add(l);
            return null;
        });
        m.put(dealer + "search/company", r -> filter(s.arr("companies"), c -> s(c, "companyName").contains(first(r, "companyName"))));
        m.put(dealer + "updatePrimary", r -> {
            JsonObject line = myLine(r, r.s("id")), company = s.find("companies", "id", r.s("newPrimaryId"));
            if (company == null) throw new Fail(500, "请选择公司");
            line.addProperty("primaryCompanyName", s(company, "companyName"));
            line.addProperty("status", 0);
            return null;
        });

        // ---- staff
        m.put("user_api/api/v2/user/getUserChildrenAccount", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : staff(r.me())) {
                JsonObject st = e.getAsJsonObject(), o = pick(st, "id,mobile,email,name");
                JsonArray roles = new JsonArray();
                for (String id : s(st, "roleIds").split(",")) {
                    JsonObject role = role(id);
                    if (role != null) roles.add(role);
                }
                o.add("roleName", roles);
                o.addProperty("isCheck", false);
                out.add(o);
            }
            return page(out, r.body);
        });
        m.put("user_api/api/v3/user/insertHomeUserChildrenAccount", r -> {
            JsonObject me = r.me();
            staffFields(r, null);
            JsonObject st = newUser(r.s("name"), s(me, "type"));
            for (String f : new String[]{"level", "authStatus", "companyName", "dealerNo", "userType"}) st.add(f, me.get(f));
            st.addProperty("isChild", "1");
            st.addProperty("parentId", s(me, "id"));
            st.addProperty("mobile", r.s("mobile"));
            st.addProperty("userName", r.s("mobile"));
            st.addProperty("roleIds", r.s("roleIds").isEmpty() ? r.s("roleId") : r.s("roleIds"));
            return "添加成功";
        });
        m.put("user_api/api/v3/user/updateHomeUserChildrenAccount", r -> {
            JsonObject st = s.find("users", "id", r.s("id"));
            if (st == null || !s(st, "parentId").equals(s(r.me(), "id"))) throw new Fail(500, "员工不存在");
            staffFields(r, st);
            st.addProperty("name", r.s("name"));
            st.addProperty("mobile", r.s("mobile"));
            st.addProperty("roleIds", r.s("roleIds").isEmpty() ? r.s("roleId") : r.s("roleIds"));
            return "修改成功";
        });
        m.put("user_api/api/v2/user/delUserChildRenAccount", r -> {
            JsonObject me = r.me();
            JsonArray ids = r.body.has("ids") && r.body.get("ids").isJsonArray() ? r.body.getAsJsonArray("ids") : new JsonArray();
            if (ids.size() == 0) throw new Fail(500, "请选择要删除的员工");
            for (JsonElement id : ids) {
                JsonObject st = s.find("users", "id", id.getAsString());
                if (st != null && s(st, "parentId").equals(s(me, "id"))) {
                    s.arr("users").remove(st);
                    s.tokens.values().removeIf(v -> v.equals(id.getAsString()));
                }
            }
            return "删除成功";
        });
        m.put("user_api/api/v3/subAccountApply/getMainAccountApplyList", r ->
                filter(s.arr("subAccountApplies"), a -> s(a, "parentId").equals(s(r.me(), "id"))));
        m.put("user_api/api/dict/selectDictDataByType", r -> {
            JsonObject dict = s.db.getAsJsonObject("dict");
            String type = first(r, "dictType", "type");
            return dict.has(type) ? dict.get(type) : new JsonArray();
        });
        return m;
    }

    // ---------------------------------------------------------------- helpers

    /** The user a login name stands for: user name, phone number or e-mail address. */
    private JsonObject account(String name) {
        JsonObject u = s.find("users", "userName", name);
        if (u == null) u = s.find("users", "mobile", name);
        return u != null ? u : s.find("users", "email", name);
    }

    private JsonObject login(JsonObject user, Req r) {
        if ("1".equals(s(user, "isLock"))) throw new Fail(601, "账号已被锁定，请联系管理员");
        if (!r.s("registrationId").isEmpty()) user.addProperty("registrationId", r.s("registrationId"));
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, s(user, "id"));
        JsonObject info = pick(user, USER_INFO);
        info.addProperty("token", token);
        info.addProperty("password", "");
        return info;
    }

    private JsonObject newUser(String name, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.newId());
        u.addProperty("name", name);
        u.addProperty("type", type);
        u.addProperty("userType", "USER");
        u.addProperty("authStatus", "UNSUBMIT");
        u.addProperty("level", "");
        u.addProperty("isChild", "0");
        u.addProperty("isLock", "0");
        u.addProperty("isDelete", "0");
        u.addProperty("isVisitor", "0");
        u.addProperty("haveIdCard", "0");
        u.addProperty("bindMerchantStatus", "");
        u.addProperty("createTime", now());
        StubServer.setPassword(u, "");
        s.arr("users").add(u);
        return u;
    }

    private JsonObject minBean(JsonObject u) {
        JsonObject o = pick(u, MIN_BEAN);
        JsonObject label = s.find("userLabels", "id", s(u, "userLabelId"));
        o.addProperty("userLabelName", s(label, "name"));
        o.addProperty("userLabelNameEn", s(label, "nameEn"));
        JsonObject parent = s.find("users", "id", s(u, "parentId"));
        if (parent != null) {
            o.addProperty("parentCompanyName", s(parent, "companyName"));
            o.addProperty("parentUserDealerNo", s(parent, "dealerNo"));
        }
        return o;
    }

    private String code(String to) {
        s.sendCode(to);
        return "验证码已发送";
    }

    private String registered(String field, String value) {
        if (s.find("users", field, value) == null) throw new Fail(500, field.equals("mobile") ? "该手机号未注册" : "该邮箱未注册");
        return value;
    }

    private static void samePasswords(Req r) {
        if (r.s("newPassword").isEmpty()) throw new Fail(500, "密码不能为空");
        if (!r.s("newPassword").equals(r.s("newPasswordTwo"))) throw new Fail(500, "两次输入的密码不一致");
    }

    private String resetByCode(Req r, String field) {
        JsonObject user = s.find("users", field, r.s(field));
        if (user == null) throw new Fail(500, field.equals("mobile") ? "该手机号未注册" : "该邮箱未注册");
        samePasswords(r);
        s.checkCode(r.s(field), r.s("code"));
        StubServer.setPassword(user, r.s("newPassword"));
        return "密码修改成功";
    }

    private String set(Req r, String field, String param, String emptyMsg) {
        if (r.s(param).trim().isEmpty()) throw new Fail(500, emptyMsg);
        r.me().addProperty(field, r.s(param));
        return "修改成功";
    }

    /** The user of the header token, or of a token sent in the body (phone binding right after a log-in). */
    private JsonObject bodyOrHeaderUser(Req r) {
        if (r.user == null && !r.s("token").isEmpty() && s.tokens.containsKey(r.s("token"))) {
            r.user = s.find("users", "id", s.tokens.get(r.s("token")));
        }
        return r.me();
    }

    /** The first non-empty of these body fields, else the first plain value sent (forms whose field names vary). */
    private static String first(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getKey().equals("timestamp") && e.getValue().isJsonPrimitive()) return e.getValue().getAsString();
        }
        return "";
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equalsIgnoreCase(v.trim())) return true;
        return false;
    }

    private JsonArray messages(JsonObject me, String category) {
        return filter(s.arr("messages"), x -> s(x, "userId").equals(s(me, "id")) && (category.isEmpty() || category.equals(s(x, "category"))));
    }

    private JsonArray unread(JsonObject me, String category) {
        return filter(messages(me, category), x -> !"1".equals(s(x, "isRead")));
    }

    private boolean follows(String userId, String careUserId) {
        return filter(s.arr("follows"), f -> s(f, "userId").equals(userId) && s(f, "careUserId").equals(careUserId)).size() > 0;
    }

    private JsonObject entrance(String id) {
        for (JsonElement c : s.arr("entranceCategories")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("entranceVOList")) {
                if (id.equals(s(e.getAsJsonObject(), "entranceId"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether an item lies in a category (first or second level); an empty category takes all. */
    private boolean inCategory(JsonObject item, String categoryId) {
        if (categoryId.isEmpty() || categoryId.equals(s(item, "categoryId"))) return true;
        for (JsonElement e : s.arr("productCategories")) {
            JsonObject c = e.getAsJsonObject();
            if (!categoryId.equals(s(c, "categoryId"))) continue;
            for (JsonElement sub : c.getAsJsonArray("second")) {
                if (s(sub.getAsJsonObject(), "categoryId").equals(s(item, "categoryId"))) return true;
            }
        }
        return false;
    }

    private static boolean newer(String latest, String current) {
        String[] a = latest.split("\\."), b = current.split("\\.");
        for (int k = 0; k < Math.max(a.length, b.length); k++) {
            int x = k < a.length ? Integer.parseInt(a[k].replaceAll("\\D", "0")) : 0;
            int y = k < b.length && !b[k].isEmpty() ? Integer.parseInt(b[k].replaceAll("\\D", "0")) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    /** The dealer record of a user (a child account sees its main account's); an empty one when there is none. */
    private JsonObject dealerOf(JsonObject me) {
        String owner = s(me, "parentId").isEmpty() ? s(me, "id") : s(me, "parentId");
        JsonObject d = s.find("homeDealers", "userId", owner);
        return d != null ? d : new JsonObject();
    }

    private String submitDealer(Req r, String level) {
        JsonObject me = r.me();
        if (r.s("companyName").isEmpty()) throw new Fail(500, "请填写公司名称");
        if ("TOAUDIT".equals(s(me, "authStatus"))) throw new Fail(500, "认证资料正在审核中");
        JsonObject d = s.find("homeDealers", "userId", s(me, "id"));
        if (d != null) s.arr("homeDealers").remove(d);
        d = r.body.deepCopy();
        d.remove("sign");
        d.remove("timestamp");
        d.addProperty("id", s.newId());
        d.addProperty("userId", s(me, "id"));
        d.addProperty("level", level);
        d.addProperty("applyTime", now());
        s.arr("homeDealers").add(d);
        me.addProperty("authStatus", "TOAUDIT");
        me.addProperty("level", level);
        me.addProperty("companyName", r.s("companyName"));
        return "提交成功";
    }

    private JsonObject myLine(Req r, String id) {
        JsonObject line = s.find("productLines", "id", id);
        if (line == null || !s(line, "userId").equals(s(r.me(), "id"))) throw new Fail(500, "产品线不存在");
        return line;
    }

    /** The dealers' main accounts whose field holds that dealer number (none for an empty one), as contact rows. */
    private JsonArray dealers(String field, String dealerNo) {
        return pickAll(filter(s.arr("users"), x -> !dealerNo.isEmpty() && dealerNo.equals(s(x, field)) && !"1".equals(s(x, "isChild"))),
                "id,name,mobile,phone,companyName,headImg,userName");
    }

    private JsonArray staff(JsonObject me) {
        return filter(s.arr("users"), x -> s(x, "parentId").equals(s(me, "id")) && "1".equals(s(x, "isChild")));
    }

    private void staffFields(Req r, JsonObject self) {
        if (r.s("name").trim().isEmpty()) throw new Fail(500, "请输入员工姓名");
        if (!r.s("mobile").matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号");
        JsonObject other = s.find("users", "mobile", r.s("mobile"));
        if (other != null && other != self) throw new Fail(500, "该手机号已注册");
    }

    private JsonObject role(String id) {
        JsonElement roles = s.db.getAsJsonObject("dict").get("ROLE");
        for (JsonElement e : roles.getAsJsonArray()) if (id.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private static String last4(String v) {
        return v.length() > 4 ? v.substring(v.length() - 4) : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
