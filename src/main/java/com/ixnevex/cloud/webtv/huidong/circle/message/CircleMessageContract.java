/*
 * Declares the mark-as-read operation shared by the message presenter and model; the view contract
 * declares no methods.
 */
package com.ixnevex.cloud.webtv.huidong.circle.message;

public class CircleMessageContract {

    interface CircleMessagePresenter{

        //系统提醒标记已读
        void systemMsgFlag();

    }

    interface CircleMessageModel{

        //系统提醒标记已读
        void systemMsgFlag();

    }

    interface CirclMessageView{

    }

}
