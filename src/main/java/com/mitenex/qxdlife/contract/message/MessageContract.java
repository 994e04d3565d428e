/*
 * Declares the message screen's presenter and view pair. Paging values and the selected message id
 * are not passed as arguments; the presenter pulls them from the view with getPageNum, getPageSize
 * and getMessageId at the moment each request is built.
 */
package com.mitenex.qxdlife.contract.message;

import com.mitenex.common.mvp.BaseView;
import com.mitenex.qxdlife.model.Message;
import com.mitenex.qxdlife.model.MessageDetail;

import java.util.List;

public interface MessageContract {
    interface MessagePresenter {
        void loadMessages(String scoreType);
        void loadMessageDetail();
    }

    interface MessageView extends BaseView<MessagePresenter> {
        void showMessages(List<Message.MessageBean> data);
        void showMessageDetail(MessageDetail data);

        int getPageNum();
        int getPageSize();

        String getMessageId();
    }
}
