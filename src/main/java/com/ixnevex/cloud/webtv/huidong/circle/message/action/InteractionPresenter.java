/*
 * Relays between the interaction view and InteractionModel and keeps no state of its own. Requests
 * from the view go straight to the model, and the model's success or error callbacks go straight
 * to the view.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message.action;

import com.ixnevex.cloud.webtv.huidong.entity.InteractionMessageBean;

import java.util.List;

public class InteractionPresenter implements InteractionContract.InteractionPresenter {

    private final InteractionContract.InteractionView mView;
    private final InteractionModel mModel;

    InteractionPresenter(InteractionContract.InteractionView view) {
        mView = view;
        // Passing this lets the model report its results back to this presenter.
        mModel = new InteractionModel(this);
    }

    @Override
    public void getInteractionMessage(int page, int type) {
        mModel.getInteractionMessage(page, type);
    }

    @Override
    public void getMessageSuccess(List<InteractionMessageBean> messages, int type) {
        mView.getMessageSuccess(messages, type);
    }

    @Override
    public void getMessageError() {
        mView.getMessageError();
    }

    @Override
    public void clearMessageTip(int type) {
        mModel.clearMessageTip(type);
    }
}
