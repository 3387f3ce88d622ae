/*
 * Tells the society API that the current user's system reminders have been read, using the same
 * encrypted POST pattern as the other circle requests. The reply is parsed, but no result is
 * passed back to any caller.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message;

import android.util.Log;

import com.ixnevex.cloud.webtv.huidong.base.BaseBean;
import com.ixnevex.cloud.webtv.huidong.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.huidong.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.huidong.common.AppContext;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleMessageModel implements CircleMessageContract.CircleMessageModel {

    @Override
    public void systemMsgFlag() {
        String url = DESedeUtil.encodeUrl("http://societyapi.example/api");
        // Only the user name is sent with the method; no message id goes in the body.
        String sourceString = "siteId=179" + "&method=systemMsgFlag" + "&username=" + MyConfig.userName;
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
                        // Calls cancelled through the application-context tag also arrive here;
                        // they are skipped so that only real failures are logged.
                        if (!call.isCanceled()) {
                            Log.e("error_http", String.valueOf(e.getMessage()));
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 200) {

                        }
                    }
                });

    }
}
