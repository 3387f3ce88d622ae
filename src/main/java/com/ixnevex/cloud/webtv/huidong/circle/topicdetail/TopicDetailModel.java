/*
 * Loads a tag's topic page in three kinds of request: the paged topic list, the tag's header info,
 * and a new comment. Each request posts a query string, encrypted with MyConfig.codeKey, through
 * OkHttpUtils, and DeCodeGenericsCallback decodes the reply into a typed JSON entity. Results
 * arrive asynchronously and reach the screen only through the presenter given to the constructor.
 * For the list, a lastTopicId of "0" marks the first page, and that decides which error key or
 * append flag the presenter gets.
 */
package com.ixnevex.cloud.webtv.huidong.circle.topicdetail;

import android.util.Log;

import com.ixnevex.cloud.webtv.huidong.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.huidong.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.huidong.common.AppContext;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.huidong.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.huidong.entity.json.JsonCircleTag;
import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.huidong.utils.LoginUtils;
import com.ixnevex.cloud.webtv.huidong.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.MediaType;

public class TopicDetailModel implements TopicDetailContract.TopicDetailModel {

    public TopicDetailModel(TopicDetailPresenter topicDetailPresenter) {
        mPresenter = topicDetailPresenter;
    }

    /**
     * Set once by the constructor and read inside every callback, so each response is routed back
     * to the presenter that created this model.
     */
    private TopicDetailPresenter mPresenter;

    /**
     * Requests one page of topics for tagId, starting after lastTopicId. lastTopicId must not be
     * null, because every callback calls equals on it. For example, "0" with code 200 and three
     * topics gives setDatas(list, false), which replaces the list, while "57" with an empty list
     * gives setError(3, "no more").
     */
    @Override
    public void getDatas(String tagId, final String lastTopicId) {
        String url = DESedeUtil.encodeUrl("http://api.example/api");
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=179&method=tagPage&username=" + MyConfig.userName + "&lastTopicId=" + lastTopicId + "&tagId=" + tagId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleHome>(new JsonGenericsSerializator(), MyConfig.codeKey) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // A network failure on the first page (key 0) is reported differently from
                        // a failed load-more (key 1), so the presenter can pick a different view
                        // method for each.
                        if (lastTopicId.equals("0")) {
                            mPresenter.setError(0, "网络异常，加载失败！");
                        } else {
                            mPresenter.setError(1, "网络异常，获取失败！");
                        }
                    }

                    @Override
                    public void onResponse(JsonCircleHome jsonCircleHome, int i) {
                        if (jsonCircleHome.getCode() == 200) {

                            // A null data list fails the first check and falls into the empty
                            // branch below, so getData() is never sized when it is null.
                            if (jsonCircleHome.getData() != null && jsonCircleHome.getData().size() > 0) {

                                if (lastTopicId.equals("0")) {
                                    mPresenter.setDatas(jsonCircleHome.getData(), false);
                                } else {
                                    mPresenter.setDatas(jsonCircleHome.getData(), true);
                                }

                            } else {
                                // An empty first page is still passed to setDatas, with false and
                                // possibly a null list, so the view decides what an empty tag
                                // looks like. An empty later page means the end of paging and is
                                // reported as key 3.
                                if (lastTopicId.equals("0")) {
                                    mPresenter.setDatas(jsonCircleHome.getData(), false);
                                } else {
                                    mPresenter.setError(3, "no more");
                                }
                            }
                        } else {
                            // A non-200 server code is turned into readable text by
                            // LoginUtils.getCircleMessage, and the key again separates the first
                            // page (4) from a later page (5).
                            if (lastTopicId.equals("0")) {
                                mPresenter.setError(4, LoginUtils.getCircleMessage(jsonCircleHome.getCode()));
                            } else {
                                mPresenter.setError(5, LoginUtils.getCircleMessage(jsonCircleHome.getCode()));
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the tag's header info, sending only tagId with no username. A 200 reply passes its
     * data to setBase, and any other code reports a fixed parse-failure message instead of the
     * server's code.
     */
    @Override
    public void getBaseInfo(String tagId) {
        String url = DESedeUtil.encodeUrl("http://api.example/api");
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=179&method=tagInfo&tagId=" + tagId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleTag>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.setBaseError("网络异常，信息获取失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleTag jsonCircleTag, int id) {
                        if (jsonCircleTag.getCode() == 200) {
                            mPresenter.setBase(jsonCircleTag.getData());
                        } else {
                            mPresenter.setBaseError("解析异常，信息获取失败！");
                        }
                    }
                });
    }

    /**
     * Posts a comment on topicId. A non-empty dstUsername makes it a reply to that user. The three
     * fields are URL-encoded first so that '&' or '=' in free text cannot split the query: "a&b=c"
     * is sent as "a%26b%3Dc".
     */
    @Override
    public void sendComment(String topicId, String content, final String dstUsername) {
        String url = DESedeUtil.encodeUrl("http://api.example/api");
        OkHttpUtils.postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, "siteId=179&method=createPost&username=" + MyConfig.userName + "&topicId=" + encodeParam(topicId) + "&content=" + encodeParam(content) + "&reply=" + encodeParam(dstUsername)))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleComment>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleComment jsonCircleComment, int id) {
                        if (jsonCircleComment.getCode() == 200) {
                            // 1 marks a reply to another user, 0 a plain comment
                            if (StringUtils.isNotEmpty(dstUsername)) {
                                // The new post's id is returned from the response so the view can
                                // add the comment without reloading the list.
                                mPresenter.commentSuccess(jsonCircleComment.getData().getPostId(), "评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess(jsonCircleComment.getData().getPostId(), "评论成功！", 0);
                            }
                        } else {
                            // Failures reuse the same code-to-message mapping as the topic list.
                            mPresenter.commentError(LoginUtils.getCircleMessage(jsonCircleComment.getCode()));
                        }
                    }
                });
    }

    /**
     * Returns null unchanged. Otherwise it applies form encoding, so a space becomes "+". UTF-8 is
     * always available in Java, so the catch branch, which sends the raw value, is only a
     * fallback.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
