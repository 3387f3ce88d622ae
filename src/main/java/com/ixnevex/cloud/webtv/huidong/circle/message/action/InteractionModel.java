/*
 * Sends the requests behind the interaction-message screen. Both methods build a query string,
 * encrypt it with DESedeUtil under MyConfig.codeKey, and post the Base64 text to one fixed API
 * address. The listing call reports back through InteractionPresenter with either the message list
 * or an error, while the clear call only logs failures. Both read the static MyConfig.userName at
 * call time, so it must be set after login.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message.action;

import android.util.Log;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.huidong.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.huidong.common.AppContext;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.json.JsonInteractionMessage;
import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class InteractionModel implements InteractionContract.InteractionModel {

    /**
     * Callback target set once by the constructor; InteractionPresenter passes itself in, so the
     * two objects refer to each other.
     */
    private final InteractionPresenter mPresenter;

    InteractionModel(InteractionPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getInteractionMessage(int page, final int type) {
        // The fixed address holds only letters and characters from the allowed set, so encodeUrl
        // returns it unchanged.
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        // For type 1 and page 2 this reads
        // siteId=179&method=interactionMsg&username=<name>&type=1&page=2; a null userName is
        // written as the text null.
        String sourceString = "siteId=179" + "&method=interactionMsg" + "&username=" + MyConfig.userName +
                "&type=" + type + "&page=" + page;
        // Encryption runs while the request is being built, so a cipher failure throws
        // IllegalArgumentException here rather than reaching onError.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(AppContext.getContext())
                .content(DESedeUtil.encryptMode(MyConfig.codeKey, sourceString))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonInteractionMessage>(new JsonGenericsSerializator(), MyConfig.codeKey) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error_http", String.valueOf(e.getMessage()));
                        mPresenter.getMessageError();
                    }

                    @Override
                    public void onResponse(JsonInteractionMessage response, int id) {
                        // Only code 200 counts as success; type is passed back so the receiver
                        // knows which type the page was requested for.
                        if (response.getCode() == 200) {
                            mPresenter.getMessageSuccess(response.getData(), type);
                        } else {
                            mPresenter.getMessageError();
                        }
                    }
                });
    }

    @Override
    public void clearMessageTip(int type) {
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        // Same scheme as the listing call, but with method=clearMsgTip and no page.
        String sourceString = "siteId=179" + "&method=clearMsgTip" + "&username=" + MyConfig.userName + "&type=" + type;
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
                        // Failures are only logged and the presenter is not told; a successful
                        // response is ignored as well.
                        Log.e("error_http", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                    }
                });
    }
}
