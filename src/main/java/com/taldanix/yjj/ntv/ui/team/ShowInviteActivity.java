/*
 * Shows a team invitation built from the launching Intent's extras and lets the user accept it.
 * onCreate sets the layout, registers with the default EventBus and fills the views, and onDestroy
 * unregisters, so server messages reach onSimpleMsgEvent only while the screen exists. Pressing
 * submit calls SignalRClient.joinTeam and reacts to its result or error. A successful join opens
 * MyTeamActivity and closes this screen. A message that arrives through EventBus either closes the
 * screen with a toast or pops up a dialog.
 */
package com.taldanix.yjj.ntv.ui.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.AccountManager;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.SimpleMessage;
import com.taldanix.yjj.ntv.signalR.event.SimpleMsgEvent;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.widget.CircleImageView;
import com.taldanix.yjj.ntv.util.StringUtils;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示邀请信息
 */

public class ShowInviteActivity extends ToolbarActivity {

    /**
     * Filled by Picasso only when the masterAvatar extra is non-empty; otherwise it keeps whatever
     * the layout gives it.
     */
    private CircleImageView avatarView;

    // 管理员手机号
    private String masterPhone;

    @Override
    public String getTitleText() {
        return "加入团队";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_invite);
        // Paired with unregister in onDestroy, so onSimpleMsgEvent receives posts only between
        // these two calls.
        EventBus.getDefault().register(this);
        bindTeamInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindTeamInfo() {
        Intent intent = getIntent();
        // Every extra is read as a String; a missing key yields null, and a TextView given null
        // shows an empty field.
        final String teamName = intent.getStringExtra("teamName");
        String masterAvatar = intent.getStringExtra("masterAvatar");
        String description = intent.getStringExtra("description");
        masterPhone = intent.getStringExtra("masterPhoneNumber");
        final String teamId = intent.getStringExtra("teamId");
        String scale = intent.getStringExtra("teamScale");
        String masterName = intent.getStringExtra("masterName");
        avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
        TextView subject = (TextView) findViewById(R.id.tv_subject);
        TextView teamNameTv = (TextView) findViewById(R.id.tv_team_name);
        TextView scaleTv = (TextView) findViewById(R.id.tv_team_member_count);
        subject.setText(String.format(getResources().getString(R.string.remind_msg_desc2), StringUtils.formatName(masterName)));
        teamNameTv.setText(teamName);
        scaleTv.setText(scale);
        Button submitBt = (Button) findViewById(R.id.bt_submit);
        submitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teamId is final so the listener can capture it. The call also passes true and
                // the current user's id from AccountManager, and the returned observable is
                // subscribed with one action for the result and one for an error.
                SignalRClient.joinTeam(teamId, true, AccountManager.getInstance().getUserId())
                        .subscribe(new Action1<ResponseWrapper>() {
                            @Override
                            public void call(final ResponseWrapper wrapper) {
                                // The server's simple message is shown for success and failure
                                // alike.
                                Toast.makeText(ShowInviteActivity.this, wrapper.getOperationResult().getSimpleMessage(), Toast.LENGTH_SHORT).show();
                                // new Handler() binds to the looper of the thread running this
                                // callback. The 1000 ms delay leaves the toast on this screen for
                                // a second before the success check runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a successful result navigates; on failure the user
                                        // stays here and can press submit again.
                                        if (wrapper.getOperationResult().isIsSuccess()) {
                                            Intent intent = new Intent(ShowInviteActivity.this, MyTeamActivity.class);
                                            startActivity(intent);
                                            // finish drops the invitation from the back stack, so
                                            // Back from MyTeamActivity does not return to it.
                                            finish();
                                        }
                                    }
                                }, 1000);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are logged and shown; the screen stays open.
                                AppLike.log("error occurred while joining team: " + teamId + " ===>" + throwable.getMessage());
                                Toast.makeText(ShowInviteActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        if (!StringUtils.isEmpty(masterAvatar)) {
            Picasso.with(this)
                    .load(masterAvatar)
                    .placeholder(R.mipmap.avatar_default)
                    .error(R.mipmap.avatar_default)
                    .into(avatarView);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the toast, finish and dialog below run there
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSimpleMsgEvent(SimpleMsgEvent event) {
        SimpleMessage message = event.getMessage();
        // Putting the constant first means a null type takes the dialog branch instead of
        // throwing.
        if ("info".equals(message.getType())) {
            Toast.makeText(this, message.getContent(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // 显示为Dialog
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(message.getContent())
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
