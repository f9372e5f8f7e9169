package com.taldanix.yjj.ntv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.data.ApiClient;
import com.taldanix.yjj.ntv.general.data.ApiResponse;
import com.taldanix.yjj.ntv.general.data.CacheKeys;
import com.taldanix.yjj.ntv.http.task.model.MasterDataRes;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.ui.me.auth.AuthActivity;
import com.taldanix.yjj.ntv.ui.me.auth.AuthFailedActivity;
import com.taldanix.yjj.ntv.ui.me.auth.AuthedActivity;
import com.taldanix.yjj.ntv.ui.me.auth.ToBeAuditActivity;
import com.taldanix.yjj.ntv.ui.message.NoteActivity;
import com.taldanix.yjj.ntv.ui.team.MyTeamActivity;
import com.taldanix.yjj.ntv.wallet.ui.WalletActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func3;

/**
 * “我的”页：未读消息数，以及消息、钱包、我的团队、实名认证的入口。
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    private TextView unreadCountText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        unreadCountText = (TextView) rootView.findViewById(R.id.tv_unread_count);
        rootView.findViewById(R.id.ll_message).setOnClickListener(this);
        rootView.findViewById(R.id.ll_wallet).setOnClickListener(this);
        rootView.findViewById(R.id.ll_team).setOnClickListener(this);
        rootView.findViewById(R.id.ll_auth).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUnreadCount();
    }

    /**
     * 未读数 = 未读的订单动态、公告和提醒之和；为 0 时不显示。请求失败时保留原来的显示。
     */
    public void refreshUnreadCount() {
        Observable.zip(SignalRClient.getMessages(1, 1, false), SignalRClient.getNotes(1, 1, false),
                SignalRClient.getNotices(1, 1, false), new Func3<Messages, Messages, Messages, Integer>() {
                    @Override
                    public Integer call(Messages orderMessages, Messages notes, Messages notices) {
                        return orderMessages.getCount() + notes.getCount() + notices.getCount();
                    }
                }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                if (unreadCountText == null) {
                    return;
                }
                unreadCountText.setText(count > 99 ? "99+" : String.valueOf(count));
                unreadCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppLike.log("failed to get unread message count: " + throwable);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), NoteActivity.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_team:
                startActivity(new Intent(getActivity(), MyTeamActivity.class));
                break;
            case R.id.ll_auth:
                openCertification();
                break;
            default:
                break;
        }
    }

    /**
     * 按主数据里的认证状态打开对应的认证页：已认证 auth2、待审核 auth3、认证失败 auth4，其余（未认证）去认证。
     */
    private void openCertification() {
        ApiClient.getInstance().getCache(CacheKeys.of("masterData"), MasterDataRes.class)
                .subscribe(new Action1<ApiResponse<MasterDataRes>>() {
                    @Override
                    public void call(ApiResponse<MasterDataRes> res) {
                        String status = null;
                        if (res.hasData() && res.getData().getUidata() != null
                                && res.getData().getUidata().getFapprovestatus() != null) {
                            status = res.getData().getUidata().getFapprovestatus().getId();
                        }
                        Class<?> target;
                        if ("auth2".equals(status)) {
                            target = AuthedActivity.class;
                        } else if ("auth3".equals(status)) {
                            target = ToBeAuditActivity.class;
                        } else if ("auth4".equals(status)) {
                            target = AuthFailedActivity.class;
                        } else {
                            target = AuthActivity.class;
                        }
                        startActivity(new Intent(getActivity(), target));
                    }
                });
    }
}
