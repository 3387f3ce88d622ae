/*
 * Talks to the vote campaign backend over HTTP GET and hands each outcome to the view it was built
 * with, which is its only state. Every request targets MyConfig.HttpCodeUrl, selects the server
 * action with a "method" parameter and sends site id 179. The abstract inner callbacks turn the
 * response body into beans with Gson in parseNetworkResponse. The anonymous subclasses in each
 * request method then route success, empty or error to the matching view method.
 */
package com.ixnevex.cloud.webtv.huidong.activity.votecampaign;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.cloud.webtv.huidong.config.MyConfig;
import com.ixnevex.cloud.webtv.huidong.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteCampaignCatalogBean;
import com.ixnevex.cloud.webtv.huidong.entity.VoteInfoBean;
import com.ixnevex.cloud.webtv.huidong.entity.VotePlayerBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the contract's presenter side; the view is fixed at construction and is the only
 * object notified of results.
 */
public class VoteCamPaignPresenter implements VoteCampaignContract.VoteCampaignPresenter {
    private VoteCampaignContract.VoteCampaignView voteCampaignView;

    public VoteCamPaignPresenter(VoteCampaignContract.VoteCampaignView voteCampaignView)  {
        this.voteCampaignView = voteCampaignView;
    }

    @Override
    public void start() {
        // Initialisation is delegated entirely to the view; no request is sent here.
        voteCampaignView.init();
    }


    @Override
    public void getDetailHttpInvoke(String activityID) {

        // Sends UserName from MyConfig alongside the activity id, so the detail may depend on the
        // current user.
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method","getActivityDetails")
                .addParams("SiteID",String.valueOf(179))
                .addParams("ActivityID",activityID)
                .addParams("UserName",MyConfig.userName)
                .build().execute(new VoteCampaignDetailCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Exceptions without a message are logged with a placeholder string, because
                // e.getMessage() can be null.
                Log.i("VoteCampagin",e.getMessage()==null?"空":e.getMessage());

                voteCampaignView.detailError();
            }

            @Override
            public void onResponse(OffLineCampaignDetailBean response, int id) {
                // A null parsed bean is shown as an empty state rather than an error, which keeps
                // it apart from network failures that reach detailError.
                if (response==null){
                    voteCampaignView.showEmpty();
                }else {

                    Log.i("投票报名活动",response.toString());
                    voteCampaignView.detailSuccess(response);
                }
            }
        });

    }

    @Override
    public void getCatalogHttpInvoke(String id) {
        // Parameter keys are case-sensitive query names; this request sends "siteID", while the
        // detail request sends "SiteID".
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method","getActivityCatalog")
                .addParams("siteID",String.valueOf(179))
                .addParams("ActivityID",id)
                .build().execute(new VoteCampaignCatalogCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("投票现场栏目出错信息;",e.getMessage()==null?"空":e.getMessage());
                voteCampaignView.catalogError();
            }

            @Override
            public void onResponse(List<VoteCampaignCatalogBean> response, int id) {
                // Both a null and an empty list go to catalogError, so showCatalog only ever
                // receives at least one entry.
                if (response!=null&&response.size()>0){
                    voteCampaignView.showCatalog(response);
                }else {
                    voteCampaignView.catalogError();
                }
            }
        });
    }

    @Override
    public void getPlayerListHttpInvoke(String id) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method","getActivityPlayerList")
                .addParams("siteID",String.valueOf(179))
                .addParams("activityId",id)
                .build().execute(new VoteCampaignPlayerCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.i("参赛选手信息获取错误",e.getMessage()==null?"空":e.getMessage());
                voteCampaignView.playerListError();
            }

            @Override
            public void onResponse(List<VotePlayerBean> response, int id) {

                // Unlike the catalog, an empty list still reaches showPlayerList; only null is
                // treated as an error.
                if (response!=null){
                    voteCampaignView.showPlayerList(response);
                }else {
                    voteCampaignView.playerListError();
                }

            }
        });
    }


    @Override
    public void voteForPlayer(String activityID, String playerName, String playerId) {

        // Identifies the vote by activity, player id and player name plus the current user name.
        OkHttpUtils.get().url(MyConfig.HttpCodeUrl)
                .addParams("method","voteActivityPlayer")
                .addParams("SiteID",String.valueOf(179))
                .addParams("ActivityID",activityID)
                .addParams("PlayerID",playerId)
                .addParams("PlayerName",playerName)
                .addParams("UserName",MyConfig.userName)
                .build().execute(new VoteInfoCallBack() {
            // A failed vote is only logged, and the view gets no callback in this case.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("@@@@投票出错信息：",e.getMessage()==null?"空":e.getMessage());
            }

            @Override
            public void onResponse(VoteInfoBean response, int id) {
                // The parsed VoteInfoBean is passed on without a null check, so the view must
                // handle null itself.
                voteCampaignView.showVoteInfo(response);
            }
        });
    }

    /**
     * Requests the getActivityCatalog action but reads the reply as a raw string and only logs it,
     * so no view method is called on either path.
     */
    @Override
    public void scanActivity(String activityID) {
        OkHttpUtils.get()
                .url(MyConfig.HttpCodeUrl)
                .addParams("method","getActivityCatalog")
                .addParams("ActivityID",activityID)
                .addParams("siteId",String.valueOf(179))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.i("@@@@投票活动访问计数出错",e.getMessage()==null?"空":e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("@@@@线下活动",response);
            }
        });
    }

    /**
     * Each callback base class supplies only parsing; request methods subclass it anonymously to
     * add onError and onResponse.
     */
    public abstract class VoteCampaignDetailCallBack extends Callback<OffLineCampaignDetailBean>{

        @Override
        public OffLineCampaignDetailBean parseNetworkResponse(Response response, int i) throws Exception {
            // The body string can be read only once, so the same json value is both logged and
            // parsed.
            String json=response.body().string();
            Log.i("@@@@投票活动",json);
            Gson gson=new Gson();
            return gson.fromJson(json,OffLineCampaignDetailBean.class);
        }
    }

    public abstract class VoteCampaignCatalogCallBack extends Callback<List<VoteCampaignCatalogBean>>{

        @Override
        public List<VoteCampaignCatalogBean> parseNetworkResponse(Response response, int i) throws Exception {
            String json=response.body().string();
            // A TypeToken carries the element type that erasure would otherwise drop, letting Gson
            // build VoteCampaignCatalogBean objects rather than generic maps.
            Type type=new TypeToken<ArrayList<VoteCampaignCatalogBean>>(){}.getType();
            Gson gson=new Gson();
            return gson.fromJson(json,type);
        }
    }

    public abstract class VoteCampaignPlayerCallBack extends Callback<List<VotePlayerBean>>{

        @Override
        public List<VotePlayerBean> parseNetworkResponse(Response response, int i) throws Exception {
            String json=response.body().string();
            Log.i("@@@@@@@参赛选手信息",json);
            // Same list parsing as the catalog callback, with the raw JSON logged first.
            Type type=new TypeToken<ArrayList<VotePlayerBean>>(){}.getType();
            Gson gson=new Gson();
            return gson.fromJson(json,type);
        }
    }


    public abstract class VoteInfoCallBack extends Callback<VoteInfoBean>{

        @Override
        public VoteInfoBean parseNetworkResponse(Response response, int i) throws Exception {
            // Parses the vote result as a single object, not a list.
            String json=response.body().string();
            Log.i("@@@@@投票信息：",json);
            Gson gson=new Gson();
            return gson.fromJson(json,VoteInfoBean.class);
        }
    }


}
