/*
 * Declares the interaction-message contract. The presenter asks the model for one page of messages
 * of a given type, and the resulting list, or an error, is handed on to the view through matching
 * methods.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message.action;

import com.ixnevex.cloud.webtv.huidong.entity.InteractionMessageBean;

import java.util.List;

public class InteractionContract {

    interface InteractionPresenter{
        //获取消息
        void getInteractionMessage(int page, int type);

        public void getMessageSuccess(List<InteractionMessageBean> messages, int type);

        public void getMessageError();

        //清除消息提示标志
        void clearMessageTip(int type);
    }


    interface InteractionModel{
        //获取消息
        void getInteractionMessage(int page, int type);

        //清除消息提示标志
        void clearMessageTip(int type);
    }

    interface InteractionView{

        public void getMessageSuccess(List<InteractionMessageBean> messages, int type);

        public void getMessageError();

    }

}
