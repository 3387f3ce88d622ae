/*
 * Sends like, unlike and delete-post requests for one circle item to the society API, and reports
 * each outcome back to the presenter that created it. Every request follows the same path. It
 * builds a query-style string from the site id, the method name, the current MyConfig.userName and
 * the target id. It encrypts that string with MyConfig.codeKey and POSTs the bytes. A
 * DeCodeGenericsCallback holding the same key turns the reply into a BaseBean. Code 200 counts as
 * success; any other code, or a transport error, goes to the matching presenter error method. The
 * TextView and bean arguments are never touched here; they are passed through so the view can
 * update the exact row.
 */
package com.ixnevex.cloud.webtv.huidong.circle.itemview;

import android.util.Log;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.huidong.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.huidong.common.AppContext;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.huidong.utils.LoginUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ItemViewModel implements ItemViewContract.ItemModel{

    /**
     * Receives every success and error result; it is the presenter that constructs this model.
     */
    private ItemViewPresenter mPresenter;

    public ItemViewModel(ItemViewPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void doLove(String topicId, final TextView likeBtn, final CircleHomeBean bean) {
        // All three actions use the same endpoint; only the method value inside the encrypted body
        // selects the operation.
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        // MyConfig.userName is read when the call is made, so the request goes out as whoever is
        // logged in at that moment.
        String sourceString = "siteId=179" + "&method=loveTopic" + "&username=" + MyConfig.userName +
                "&topicId=" + topicId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, sourceString))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        // A transport failure always shows the fixed network-error text, whatever
                        // the exception was; the exception message only goes to the log.
                        mPresenter.doLoveError("网络异常，点赞失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.doLoveSuccess(likeBtn, bean);
                        } else {
                            Log.e("error_love", response.getCode() + "," + response.getMessage());
                            // A server-side failure turns the numeric code into user text through
                            // LoginUtils.getCircleMessage, so a different non-200 code can show a
                            // different message.
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(response.getCode()), likeBtn);
                        }
                    }
                });
    }

    @Override
    public void undoLove(String topicId, final TextView likeBtn, final CircleHomeBean bean) {
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        // Works the same way as doLove, apart from the method value cancleLove and the undo
        // callbacks it reports to.
        String sourceString = "siteId=179" + "&method=cancleLove" + "&username=" + MyConfig.userName +
                "&topicId=" + topicId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, sourceString))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.undoLoveError("网络异常，取消失败！", likeBtn);
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            mPresenter.undoLoveSuccess(likeBtn, bean);
                        }else {
                            Log.e("error_love", response.getCode() + "," + response.getMessage());
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(response.getCode()), likeBtn);
                        }
                    }
                });
    }

    @Override
    public void deleteComment(String postId, final List<CircleHomeBean.PostList> beanList, final CommonAdapter commonAdapter) {
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        String sourceString = "siteId=179" + "&method=deletePost" + "&username=" + MyConfig.userName +
                "&postId=" + postId;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, sourceString))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the like actions, this path logs nothing and leaves the list
                        // unchanged.
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {
                            // On success the local list is edited to match the server: the entry
                            // whose getId() equals the parsed postId is removed, and the same list
                            // and adapter then go to the presenter for refresh. postId must be a
                            // decimal integer string because Integer.parseInt runs on it at every
                            // comparison; for example, "42" removes the entry whose id is 42.
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).getId() == Integer.parseInt(postId)) {
                                    beanList.remove(i);
                                }
                            }
                            mPresenter.deleteSuccess(beanList, commonAdapter);
                        }else {
                            // Any non-200 code gets this "possibly already deleted, refresh and
                            // retry" text, and the code itself is not consulted.
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }
}
