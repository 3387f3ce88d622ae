/*
 * List of one kind of interaction message, loaded a page at a time. The type comes from the
 * fragment arguments set by newInstance. The first page is requested when the view is created, and
 * the more button asks for the page after the last one that returned messages. getMessageSuccess
 * appends results and advances the page count, while an empty page only shows a tip.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message.action;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.cloud.webtv.huidong.R;
import com.ixnevex.cloud.webtv.huidong.entity.InteractionMessageBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种互动消息的列表，按页加载
 */
public class InteractionFragment extends Fragment implements InteractionContract.InteractionView {

    private InteractionPresenter mPresenter;
    private int mType;
    /**
     * The number of pages that returned messages. The next request asks for mPage + 1.
     */
    private int mPage;
    private TextView mTip;
    private CommonAdapter<InteractionMessageBean> mAdapter;
    private final List<InteractionMessageBean> mList = new ArrayList<>();

    /**
     * The type is stored in the arguments Bundle rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static InteractionFragment newInstance(int type) {
        InteractionFragment fragment = new InteractionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interaction, container, false);
        mType = getArguments().getInt("type");
        mTip = view.findViewById(R.id.list_tip);
        mAdapter = new CommonAdapter<InteractionMessageBean>(getActivity(), R.layout.item_text, mList) {
            @Override
            protected void convert(ViewHolder holder, InteractionMessageBean item, int position) {
                holder.setText(R.id.item_text, item.getNickname() + "：" + item.getContent());
            }
        };
        ((ListView) view.findViewById(R.id.list_view)).setAdapter(mAdapter);
        // For example, after two non-empty pages mPage is 2 and this asks for page 3. An empty
        // reply leaves mPage unchanged, so the next tap asks for the same page again.
        view.findViewById(R.id.list_more).setOnClickListener(v -> mPresenter.getInteractionMessage(mPage + 1, mType));
        mPresenter = new InteractionPresenter(this);
        // The count and list are reset on each view creation, because the fragment instance and
        // mList can outlive a destroyed view. Reloading page 1 without this would duplicate rows.
        mPage = 0;
        mList.clear();
        mPresenter.getInteractionMessage(1, mType);
        mPresenter.clearMessageTip(mType);
        return view;
    }

    @Override
    public void getMessageSuccess(List<InteractionMessageBean> messages, int type) {
        if (messages.isEmpty()) {
            // The tip depends on what has loaded so far: "no messages" when nothing has loaded,
            // otherwise "no more".
            mTip.setText(mPage == 0 ? "暂无消息" : "没有更多了！");
            mTip.setVisibility(View.VISIBLE);
            return;
        }
        // The page counter advances only after a non-empty result, so it always counts pages
        // actually shown.
        mPage++;
        mList.addAll(messages);
        mAdapter.notifyDataSetChanged();
        mTip.setVisibility(View.GONE);
    }

    @Override
    public void getMessageError() {
        mTip.setText("消息获取失败！");
        mTip.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), "消息获取失败！", Toast.LENGTH_SHORT).show();
    }
}
