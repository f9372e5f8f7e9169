/*
 * Groups the view-side callbacks for two team screens: one shows user search results for adding a
 * member, and one lists teams and reports transfers and member removals. Both extend IBaseView.
 */
package com.taldanix.yjj.ntv.ui.team;

import com.taldanix.yjj.ntv.http.task.model.SeachUserRes;
import com.taldanix.yjj.ntv.http.task.model.TeamDataRes;
import com.taldanix.yjj.ntv.ui.base.IBaseView;

import java.util.List;

public interface TeamContract {

    interface IViewAddMember extends IBaseView {


        void showSearchResult(List<SeachUserRes> list);

        void showError(String errorMsg);

    }

    interface IViewList extends IBaseView {

        void showTransferDone();

        void showMemberRemoved(int position, int adapterPosition);

        void showError(String errorMsg);

        void showTeams(List<TeamDataRes> data);
    }
}
