/*
 * Searches users and adds them to a team. A submitted query goes to AddTeamPresenter.searchUser,
 * and results come back through showSearchResult into searchResults, the list the adapter also
 * holds. Tapping a row's add control calls addMember, which sends the user's id and the teamId
 * from the intent through SignalRClient.addTeamMember and marks the row with the outcome. The
 * latest add request is unsubscribed in onDestroy.
 */
package com.taldanix.yjj.ntv.ui.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.SeachUserRes;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.ui.base.BaseActivity;
import com.taldanix.yjj.ntv.ui.base.BasePresenter;
import com.taldanix.yjj.ntv.ui.team.adapter.MemberSearchAdapter;
import com.taldanix.yjj.ntv.ui.team.presenter.AddTeamPresenter;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class AddTeamActivity extends BaseActivity implements TeamContract.IViewAddMember, MemberSearchAdapter.MemberClickListener {

    /**
     * The adapter holds this same list object, so it is always refilled in place and never
     * replaced; a new list would leave the adapter showing stale rows.
     */
    private List<SeachUserRes> searchResults = new ArrayList<>();
    private MemberSearchAdapter memberAdapter;
    /**
     * Holds only the most recent add request, which onDestroy unsubscribes.
     */
    private Subscription subscription;
    private String teamId;

    private void initViews() {
        // Null when the starting intent has no "teamId" extra; it is sent with every add request.
        teamId = getIntent().getStringExtra("teamId");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.backarrow_bar_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_member_info);
        memberAdapter = new MemberSearchAdapter(this, searchResults, R.layout.item_search_ret);
        memberAdapter.setOnMemberClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(memberAdapter);
        SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                ((AddTeamPresenter) presenter).searchUser(s);
                // Returning true marks the submit as handled, so SearchView does not run its
                // default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only clearing the text has an effect, emptying the results; other edits return
                // false, so there is no live search while typing.
                if (s.equals("")) {
                    searchResults.clear();
                    memberAdapter.notifyDataSetChanged();
                    return true;
                } else
                    return false;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false keeps SearchView's default close behaviour.
                return false;
            }
        });
    }

    @Override
    public void addMember(final int position) {
        // position indexes searchResults, so the list must not change between the tap and this
        // lookup; the composed stream delivers a Boolean to the subscriber.
        subscription = SignalRClient.addTeamMember(searchResults.get(position).getId(), teamId)
                .compose(ResultTransformer.create())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The row is marked added on success; on error the message is toasted and
                        // the row is marked not added.
                        AddTeamActivity.this.memberAdapter.updateAddState(position, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(AddTeamActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        AddTeamActivity.this.memberAdapter.updateAddState(position, false);
                    }
                });
    }

    @Override
    public void showError(String error) {
        // Shows a fixed "user does not exist" text; the error argument is not used.
        Toast.makeText(this, "用户不存在", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSearchResult(List<SeachUserRes> searchResults) {
        // Clear-then-addAll keeps the list instance the adapter holds.
        this.searchResults.clear();
        this.searchResults.addAll(searchResults);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter createPresenter() {
        return new AddTeamPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team);
        // Must run after setContentView, because initViews looks views up in that layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
