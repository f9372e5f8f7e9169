/*
 * Lists the members of the user's team, loaded through MyTeamPresenter and shown with captains
 * moved to the top, or an empty view when there are none. The "showCB" intent extra picks the
 * mode. In transfer mode, tapping a member reveals a transfer menu item that sends orderId and the
 * member's fid to the presenter. Otherwise an add item opens AddTeamActivity for the first
 * member's team. Removal asks for confirmation before calling the presenter, and results return
 * through showTeams, showError, showMemberRemoved and showTransferDone.
 */
package com.taldanix.yjj.ntv.ui.team;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.TeamDataRes;
import com.taldanix.yjj.ntv.util.CallIntents;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.team.adapter.TeamMemberAdapter;
import com.taldanix.yjj.ntv.ui.team.presenter.MyTeamPresenter;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends ToolbarActivity implements TeamContract.IViewList, TeamMemberAdapter.TransformClickListener {

    private SwipeRefreshLayout refreshLayout;
    private TextView teamNameView;
    private RecyclerView memberRecyclerView;
    private TeamMemberAdapter memberAdapter;
    /**
     * The adapter holds this same list, so updates happen in place; after updateMemberList, index
     * 0 is a captain whenever the team has one.
     */
    private List<TeamDataRes> teams = new ArrayList<>();

    private MyTeamPresenter teamPresenter;
    private LinearLayout emptyView;
    /**
     * Read once from the intent; it decides both the adapter mode and which menu is inflated.
     */
    private boolean showTransform;
    private String orderId;
    /**
     * Fid of the last tapped member, sent with transferOrder.
     */
    private String selectedFid;
    private MenuItem transformMenuItem;

    // Captains are placed at the top of the list
    private void updateMemberList(List<TeamDataRes> list) {
        teams.clear();
        for (TeamDataRes memberInfo : list) {
            // A captain is one whose flag equals the string "1".
            if (memberInfo.getFiscaptain().equals("1")) {
                teams.add(0, memberInfo);
            } else {
                teams.add(memberInfo);
            }
        }
    }

    private void loadMembers() {
        teamPresenter.loadTeamMembers();
    }

    /**
     * position indexes teams, while adapterPosition is what the adapter animates; the two are kept
     * apart and used for different purposes.
     */
    private void showRemoveConfirm(final int position, final int adapterPosition) {
        new AlertDialog.Builder(MyTeamActivity.this)
                .setTitle("删除确认")
                .setMessage("您是否确定要移除该成员？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定移除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ids are read when "confirm" is tapped, so the list must still hold the same
                // member at position.
                teamPresenter.removeMember(teams.get(position).getTid(),
                        teams.get(position).getFid(),
                        position,
                        adapterPosition);
            }
        }).create().show();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra means normal mode, and orderId stays null there.
            showTransform = intent.getBooleanExtra("showCB", false);
            orderId = intent.getStringExtra("orderId");
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwiper);
        teamNameView = (TextView) findViewById(R.id.tv_team_name);
        memberRecyclerView = (RecyclerView) findViewById(R.id.rv_team);
        memberAdapter = new TeamMemberAdapter(this, teams);
        memberAdapter.setShowTransform(showTransform);
        memberAdapter.setListener(this);
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberRecyclerView.addItemDecoration(new SpaceItemDecoration(2));
        memberRecyclerView.setAdapter(memberAdapter);

        emptyView = (LinearLayout) findViewById(R.id.ll_no_data);
        findViewById(R.id.bt_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CallIntents.buildDialIntent("0755-00000000"));
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the list; showTeams or showError stops the spinner.
                teamPresenter.loadTeamMembers();
            }
        });
    }

    @Override
    public void showTransferDone() {
        Intent intent = new Intent();
        // Tells the caller the transfer succeeded through RESULT_OK and an "isSuccess" extra
        // before the screen closes.
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finishDelayed();
    }

    @Override
    public void updateTransformMenu(int position) {
        // With a non-null fid, each call flips the item: hidden becomes visible and visible
        // becomes hidden. A null fid or an absent menu item just hides it or does nothing.
        selectedFid = teams.get(position).getFid();
        if (selectedFid != null && transformMenuItem != null && !transformMenuItem
                .isVisible()) {
            transformMenuItem.setVisible(true);
        } else if (transformMenuItem != null) {
            transformMenuItem.setVisible(false);
        }
    }

    @Override
    public void showMemberRemoved(int position, int adapterPosition) {
        // The data row is removed before the adapter is notified at its own position, so the
        // counts match when the adapter animates.
        teams.remove(position);
        memberAdapter.notifyItemRemoved(adapterPosition);
    }

    @Override
    public void showError(String s) {
        // Stops the pull-to-refresh spinner if it is running, then shows the message.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTeams(List<TeamDataRes> list) {
        Log.i("MyTeamActivity", "onGetMembers: 获取到成员数据");
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        updateMemberList(list);
        if (teams.size() > 0) {
            memberRecyclerView.setVisibility(View.VISIBLE);
            teamNameView.setVisibility(View.VISIBLE);
            // The captain state is passed to the adapter before notifying, so the rows bind with
            // it.
            memberAdapter.setCaptainState(teamPresenter.getCaptainState());
            memberAdapter.notifyDataSetChanged();
            // The team name comes from the first member, a captain when the team has one.
            teamNameView.setText(teams.get(0).getTname());
            emptyView.setVisibility(View.GONE);
        } else {
            // The adapter is still notified when the list is empty, so rows from an earlier load
            // disappear.
            memberAdapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            teamNameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmRemove(int position, int adapterPosition) {
        showRemoveConfirm(position, adapterPosition);
    }

    @Override
    public BasePresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "我的团队";
    }

    @OnClick(R.id.bt_contact)
    public void onClick(View v){
        startActivity(CallIntents.buildCallIntent("0755-00000000"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // Created before initViews and loadMembers, because their listeners and the first load use
        // it.
        teamPresenter = new MyTeamPresenter(this);
        initViews();
        loadMembers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (showTransform) {
            // In transfer mode the item starts hidden and appears only after updateTransformMenu
            // runs.
            getMenuInflater().inflate(R.menu.menu_transform, menu);
            transformMenuItem = menu.findItem(R.id.item_transform);
            transformMenuItem.setVisible(false);
        } else
            getMenuInflater().inflate(R.menu.menu_team, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (showTransform) {
            if (item.getItemId() == R.id.item_transform) {
                // Sends the order and the picked member's fid; the item is only visible after a
                // pick.
                teamPresenter.transferOrder(orderId, selectedFid);
                return true;
            }
        } else {
            if (item.getItemId() == R.id.item_add) {
                // Adding needs a team; its id is taken from the first member, so an empty list
                // only shows a hint.
                if (teams.size() == 0) {
                    Toast.makeText(this, "还未加入任何团队，无法添加成员！", Toast.LENGTH_SHORT).show();
                    return true;
                }
                Intent intent = new Intent(this, AddTeamActivity.class);
                intent.putExtra("teamId", teams.get(0).getTid());
                startActivity(intent);
                return true;
            }
        }
        // Any other item, such as toolbar navigation, gets the default handling.
        return super.onOptionsItemSelected(item);
    }
}
