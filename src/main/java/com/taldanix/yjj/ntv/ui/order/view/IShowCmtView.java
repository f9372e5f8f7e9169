/*
 * View contract that receives a single comment response to display.
 */
package com.taldanix.yjj.ntv.ui.order.view;

import com.taldanix.yjj.ntv.http.task.model.CommentRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface IShowCmtView extends IBaseView {
    void showComment(CommentRes commentRes);
}
