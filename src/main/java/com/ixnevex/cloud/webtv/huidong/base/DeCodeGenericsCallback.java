/*
 * Turns an encrypted HTTP reply into an object. It first decrypts the body text with the key, then
 * hands the resulting JSON to the serializer. The serializer targets the class that a subclass
 * binds to T.
 */
package com.ixnevex.cloud.webtv.huidong.base;

import com.ixnevex.cloud.webtv.huidong.utils.DESedeUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Decrypts the reply with the key, then turns the json into the type given by the subclass.
 */
public abstract class DeCodeGenericsCallback<T> extends Callback<T> {

    private final JsonGenericsSerializator mSerializator;
    private final String mKey;

    public DeCodeGenericsCallback(JsonGenericsSerializator serializator, String key) {
        mSerializator = serializator;
        mKey = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body string can be read only once, so it is decrypted and parsed in this single
        // pass.
        String json = DESedeUtil.decryptMode(mKey, response.body().string());
        // T is read from the runtime class's direct generic superclass. This works only when a
        // subclass names a plain class as the type argument, for example new
        // DeCodeGenericsCallback<VoteInfoBean>(...){}. A parameterized argument such as List<Foo>
        // is not a Class, so this cast throws.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return mSerializator.transform(json, type);
    }
}
