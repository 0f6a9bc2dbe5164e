/*
 * Fetches share content from the wallet server and opens the ShareSDK one-key share panel, and
 * also wraps several invite-reward queries. getShareInfoAndShowShare drives the main path: it
 * first posts the user id, then parses the reply, appends the uid to the invite links and passes
 * everything to GetShaerImage. The image address handed over is HttpConfig.sharePre plus imgPath.
 * The plain query methods build a small JSON body, post it and return the raw reply, and they
 * declare JSONException instead of catching it.
 */
package com.teltania.ttznm.net.http;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.teltania.ttznm.entity.SelfInfo;
import com.brinetec.share.GetShaerImage;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.http.HttpSender;
import com.tortator.util.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http分享的请求及显示
 *
 */
public class HttpShare {

    /**
     * JSONException can only come from building the body. The reply, which may be null, is
     * returned without parsing.
     */
    public static String getShareInfo(int uid) throws JSONException {

        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        String url = HttpConfig.WALLET_ADDR + "/share/rand_info";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    public static void showShare(Activity ctx, String title, String titleUrl, String text, String imgPath, String url, String comment, String site, String siteUrl) {

        // The SDK is initialised before the OnekeyShare is built, and SSO is disabled for
        // authorisation before any field is set.
        ShareSDK.initSDK(ctx);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(titleUrl);// 邀请码 + uid构成 唯一标识，
        oks.setText(text);
        oks.setImagePath(imgPath);
        oks.setUrl(url);
        oks.setComment(comment);
        oks.setSite(site);
        oks.setSiteUrl(siteUrl);
        oks.show(ctx);
    }

    /**
     * 获取后台保存的分享信息，并且对数据进行解析拼接等处理，并进行分享
     *
     * @param ctx
     */
    public static void getShareInfoAndShowShare(final Context ctx) {
        //http请求分享的数据
        AsyncTaskNet.start(ctx, "正在请求分享数据！", true, new AsyncTaskNet.AsyncTaskEneity() {

            // A JSONException while building the request is swallowed here and leaves the result
            // null, which onAfterUIRun reports as a failed request.
            @Override
            public String onThreadRun() {
                String sinfo = null;
                try {
                    sinfo = HttpShare.getShareInfo(SelfInfo.instance().getUID());
                } catch (JSONException e) {
                    //empty
                }
                return sinfo;
            }

            @Override
            public void onAfterUIRun(String res) {
                // A null result gets the request-failed toast. Any other text is parsed as JSON,
                // and text that is not valid JSON lands in the parse-failure toast.
                if (res == null) {
                    Toast.makeText(ctx, "请求分享数据失败，请稍后再试！", Toast.LENGTH_LONG).show();
                } else {
                    try {
                        JSONObject sobj = new JSONObject(res);
                        // getString throws JSONException when a key is missing, so all eight
                        // fields must be present or the parse-failure toast is shown.
                        String title = sobj.getString("title");
                        String titleUrl = sobj.getString("titleUrl");
                        // Appending the uid makes the link unique per user: a titleUrl ending in
                        // code= with uid 1024 becomes one ending in code=1024.
                        titleUrl += SelfInfo.instance().getUID();// 邀请码 + uid构成 唯一标识，
                        String imgPath = sobj.getString("imgPath");
                        String url = sobj.getString("url");
                        url += SelfInfo.instance().getUID();// 邀请码 + uid构成 唯一标识，
                        String comment = sobj.getString("comment");
                        String site = sobj.getString("site");
                        String siteUrl = sobj.getString("siteUrl");
                        siteUrl += SelfInfo.instance().getUID();// 邀请码 + uid构成 唯一标识，
                        String text = sobj.getString("text");
                        // text gets the already uid-suffixed titleUrl appended, so the shared
                        // message carries the personal link.
                        text += titleUrl;
                        // The local cache file is derived from the server's imgPath, while the
                        // download address is HttpConfig.sharePre followed by the same imgPath.
                        String cacheFile = FileUtils.getShareImgPath(imgPath);
                        // ctx is cast to Activity, so this method must be given an Activity
                        // context. Otherwise the cast throws ClassCastException, which the
                        // JSONException catch does not handle.
                        GetShaerImage.setImageUrlAndShowShare(HttpConfig.sharePre + imgPath, new File(cacheFile), (Activity) ctx, title, titleUrl, text, url, comment, site, siteUrl);

                    } catch (JSONException e) {
                        Toast.makeText(ctx, "解析分享数据失败，请稍后再试！", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * 新邀请玩法
     * 获取新分享的好友数量
     */
    public static String get_Friend_Num(int uid) throws JSONException {

        // This and the invite queries below post to WALLET_ADDR under /share and return the raw
        // reply without parsing it.
        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        String url = HttpConfig.WALLET_ADDR + "/share/get_friend_num";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    /**
     * 拉取铃铛数
     */
    public static String get_Invite_Award(int uid) throws JSONException {

        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        String url = HttpConfig.WALLET_ADDR + "/share/get_invite_award";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    /**
     * 提取铃铛数
     */
    public static String draw_Invite_Award(int uid) throws JSONException {

        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        String url = HttpConfig.WALLET_ADDR + "/share/draw_invite_award";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    /**
     * 获取最近邀请好友信息
     */
    public static String get_Invite_Log(int uid) throws JSONException {

        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        String url = HttpConfig.WALLET_ADDR + "/share/get_invite_log";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    /**
     * 获取排行榜信息
     */
    public static String get_Invite_Rank() throws JSONException {

        // No uid is sent; the body is an empty JSON object.
        JSONObject jb = new JSONObject();
        String url = HttpConfig.WALLET_ADDR + "/share/get_invite_rank";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    /**
     * 获取一周排行榜信息
     */
    public static String get_Invite_Week_Rank() throws JSONException {

        JSONObject jb = new JSONObject();
        String url = HttpConfig.WALLET_ADDR + "/share/get_invite_week_rank";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

    //bind接口


    /**
     * 绑定邀请码
     *
     * @param inviteid 邀请人id
     */
    public static String bind_Invite_Uid(String inviteid, int uid) throws JSONException {

        // Unlike the other share calls, this one posts to LOGIN_ADDR and also sends the signed-in
        // token and the inviter id as leadId.
        JSONObject jb = new JSONObject();
        jb.put("uid", uid);
        jb.put("token", SelfInfo.instance().token);
        jb.put("leadId", inviteid);
        String url = HttpConfig.LOGIN_ADDR + "/share/bind_invite";
        String sinfo = HttpSender.post(url, null, jb.toString());

        return sinfo;
    }

}
