package com.ellafen.universal_vision_technology.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Singleton wrapper around one registered IWXAPI; each getInstance call replaces that api and the
 * stored context.
 */
public class WxShareHelper {
	private Context context;
	private IWXAPI api;
	public static WxShareHelper instance;
	/**
	 * Lowest getWXAppSupportAPI() value for which isTimelineSupported reports true.
	 */
	private static final int TIMELINE_API_VERSION = 654314752;
	private static final String MINI_PROGRAM_WEBPAGE_URL = "xxxxxx";
	private static final String MINI_PROGRAM_USER_NAME = "xxxxxx";

	/**
	 * @param hb
	 *            原图
	 * @param needRecycle
	 *            是否把原图释放
	 */
	private byte[] compressBitmap(Bitmap hb, boolean needRecycle) {
		/**
		 * 首先裁剪为正方形
		 */
		int height = hb.getHeight();
		// Crops to a square of the shorter side, taken from the top-left corner: 400x300 becomes
		// the left 300x300.
		int width = hb.getWidth();
		int localLength;
		if (height>width) {
			localLength = hb.getWidth();
			height = hb.getWidth();
		} else {
			localLength = hb.getHeight();
			width = hb.getHeight();
		}
		/**
		 * 压缩处理
		 */
		Bitmap compBitmap = Bitmap.createBitmap(localLength, height,
				Bitmap.Config.RGB_565);
		// RGB_565 has no alpha channel, so transparent pixels in the source lose their
		// transparency.
		Canvas canvas = new Canvas(compBitmap);
		Rect rect1 = new Rect(0, 0, localLength, height);
		Rect rect2 = new Rect(0, 0, localLength, height);
		canvas.drawBitmap(hb, rect1, rect2, null);
		// Recycling must come after drawBitmap, which still reads the source; with needRecycle the
		// caller's bitmap is unusable afterwards.
		if (needRecycle) {
			hb.recycle();
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 10;
		compBitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
		// Safe to release here because the PNG bytes are already in baos.
		compBitmap.recycle();// 立即回收
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
		}
		return bytes;
	}

	/**
	 * Unregisters the previous api before registering a new one with this context, so the
	 * singleton always holds the context from the latest call.
	 */
	public static WxShareHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WxShareHelper();
		}
		if (instance.api != null) {
			instance.api.unregisterApp();
		}
		instance.context = context;
		instance.registerApp2();
		return instance;
	}

	private void registerApp2() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(context,
				"YOUR_WECHAT_APP_ID", true);
		// 将应用的appId注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}


	/**
	 * send media with the thumbnail
	 * 
	 * @param mediaObject
	 *            IMediaObject
	 * @param thumb
	 *            thumbnail
	 * @param WxScene
	 *            WxScene
	 * @return true if send media successfully
	 */
	private boolean sendMediaWithThumb(WXMediaMessage.IMediaObject mediaObject, Bitmap thumb,
			int WxScene) {
		return sendMediaMessage(mediaObject, null, thumb, null, WxScene);
	}

	/**
	 * send media with the title
	 * 
	 * @param mediaObject
	 *            IMediaObject
	 * @param title
	 *            title
	 * @param WxScene
	 *            WxScene
	 * @return true if send media successfully
	 */
	private boolean sendMediaWithTitle(WXMediaMessage.IMediaObject mediaObject, String title,
			int WxScene) {
		return sendMediaMessage(mediaObject, title, null, null, WxScene);
	}

	/**
	 * send media message to Weixin
	 * 
	 * @param mediaObject
	 *            IMediaObject
	 * @param title
	 *            the media message title
	 * @param thumb
	 *            the media message thumbnail
	 * @param description
	 *            the media message description
	 * @param WxScene
	 *            the media message scene
	 * @return true if send successfully
	 */
	private boolean sendMediaMessage(WXMediaMessage.IMediaObject mediaObject, String title,
			Bitmap thumb, String description, int WxScene) {
		// Null title or description leave the message fields at their defaults; a non-null thumb
		// is recycled by compressBitmap.
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		if (title != null) {
			msg.title = title;
		}
		if (description != null) {
			msg.description = description;
		}
		if (thumb != null) {
			msg.thumbData = compressBitmap(thumb, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is the current millisecond, so two sends within the same millisecond
		// share an id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = WxScene;
		return api.sendReq(req);
	}

	/**
	 * using the weixin API to check if weixin support TimeLine
	 * 
	 * @return true if it supports TimeLine otherwise false.
	 */
	public boolean isTimelineSupported() {
		// Needs api from registerApp2, which getInstance always runs before returning.
		int wxSdkVersion = api.getWXAppSupportAPI();
		return wxSdkVersion >= TIMELINE_API_VERSION;
	}

	/**
	 * share mini program
	 * 
	 * @param Path
	 * @param title
	 * @param Thumb
	 * @param description
	 * @param wxScene
	 * @return
	 */
	public boolean shareMiniProgram(String Path, String title, Bitmap Thumb,
			String description, int wxScene) {
		/** mini program object */
		WXMiniProgramObject mediaObject = new WXMiniProgramObject();
		/** low version url. */
		mediaObject.webpageUrl = MINI_PROGRAM_WEBPAGE_URL;
		/** 正式版 0 测试版1 开发板 2 . */
		mediaObject.miniprogramType = 1;
		/** mini program original id */
		mediaObject.userName = MINI_PROGRAM_USER_NAME;
		/** mini program path. */
		mediaObject.path = Path;
		/** 压缩 */
		Bitmap scaledThumb = Bitmap.createScaledBitmap(Thumb, 300, 300, true);
		// The caller's bitmap is recycled here and must not be drawn again.
		if (scaledThumb != Thumb) {
			Thumb.recycle();
		}
		return sendMediaMessage(mediaObject, title, scaledThumb, description, wxScene);
	}

	/**
	 * share the image by weixin
	 * 
	 * @param bitmap
	 *            the image object
	 * @param wxScene
	 *            the scene to set on the share message
	 * 
	 * @return true if share successfully
	 */
	public boolean shareImage(Bitmap bitmap, int wxScene) {
		WXImageObject mediaObject = new WXImageObject(bitmap);
		/** 压缩 */
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
		if (scaledBitmap != bitmap) {
			bitmap.recycle();
		}
		return sendMediaWithThumb(mediaObject, scaledBitmap, wxScene);
	}

	/**
	 * share the text by weixin
	 * 
	 * @param text
	 *            the text to share
	 * @param wxScene
	 *            the scene to set on the share message
	 * 
	 * @return true if share successfully
	 */
	public boolean shareText(String text, int wxScene) {
		WXTextObject mediaObject = new WXTextObject();
		mediaObject.text = text;
		// The same text is used as both the shared content and the message title.
		return sendMediaWithTitle(mediaObject, text, wxScene);
	}

	/**
	 * share the web page by weixin
	 * 
	 * @param url
	 *            the application url
	 * @param title
	 *            the share title
	 * @param thumb
	 *            the thumbnail of web page
	 * @param description
	 *            the share description
	 * @param wxScene
	 *            the scene to set on the share message
	 * @return true if share successfully
	 */
	public boolean shareWebpage(String url, String title, Bitmap thumb,
			String description, int wxScene) {
		WXWebpageObject mediaObject = new WXWebpageObject();
		mediaObject.webpageUrl = url;
		/** 压缩 */
		Bitmap scaledThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
		if (scaledThumb != thumb) {
			thumb.recycle();// 回收原图
		}
		return sendMediaMessage(mediaObject, title, scaledThumb, description, wxScene);
	}
}
