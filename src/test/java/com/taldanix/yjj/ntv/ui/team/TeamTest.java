/*
 * Robolectric tests for teams, run with two accounts: a captain and a master. setUp registers both
 * and creates the captain's team, keeping its id. Tests switch accounts with logInAs between
 * steps, because an invitation is sent by one user and accepted by the other. join() puts the
 * master in the team through SignalRClient, without going through screens. row() lays a list out
 * so the holder at a position exists before it is read.
 */
package com.taldanix.yjj.ntv.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.ui.message.NoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeamTest extends TestBackend {
    private static final String CAPTAIN = "13900000001";
    private static final String MASTER = "13900000002";
    /**
     * Returned by createTeam in setUp. It is used by join() and when checking membership on the
     * backend.
     */
    private String teamId;

    @Before
    public void setUp() throws Exception {
        register(backend, CAPTAIN, "secret1").displayName = "张师傅";
        register(backend, MASTER, "secret1").displayName = "李师傅";
        // The team exists before any screen opens, so MyTeamActivity finds it on its first load.
        teamId = backend.team.createTeam(CAPTAIN, "张师傅的团队");
    }

    @Test
    public void captainAddsAMasterFoundByPhoneWhoAcceptsTheInvitation() throws Exception {
        logInAs(backend, CAPTAIN);
        MyTeamActivity team = Robolectric.setupActivity(MyTeamActivity.class);
        RecyclerView members = team.findViewById(R.id.rv_team);
        // At first the team holds only the captain.
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        assertEquals("张师傅的团队", ((TextView) team.findViewById(R.id.tv_team_name)).getText().toString());

        shadowOf(team).clickMenuItem(R.id.item_add);
        AddTeamActivity add = Robolectric.buildActivity(AddTeamActivity.class, shadowOf(team).getNextStartedActivity()).setup().get();
        ((SearchView) add.findViewById(R.id.searchView)).setQuery(MASTER, true);
        RecyclerView results = add.findViewById(R.id.rv_member_info);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("李师傅", ((TextView) row(results, 0).findViewById(R.id.tv_name)).getText().toString());
        row(results, 0).findViewById(R.id.bt_add).performClick();
        // After the invitation is sent, the add button changes to "已邀请". row() lays out again on
        // each poll, so the holder shows the current text.
        waitFor(() -> "已邀请".equals(((Button) row(results, 0).findViewById(R.id.bt_add)).getText().toString()));

        // As the invited master, the invitation arrives as one notice.
        logInAs(backend, MASTER);
        NoticeActivity notices = Robolectric.setupActivity(NoticeActivity.class);
        waitFor(() -> notices.adapter.getInnerAdapter().getItemCount() == 1);
        RecyclerView noticeList = notices.findViewById(R.id.lrv);
        // Measuring and laying out the list creates the notice row, so it can be found and
        // clicked.
        noticeList.measure(0, 0);
        noticeList.layout(0, 0, 480, 800);
        noticeList.findViewById(R.id.ll_msg_item).performClick();
        ShowInviteActivity show = next(notices, ShowInviteActivity.class);
        assertEquals("张师傅的团队", ((TextView) show.findViewById(R.id.tv_team_name)).getText().toString());
        show.findViewById(R.id.bt_submit).performClick();
        waitForToast("已加入团队");
        assertTrue(backend.team.members(teamId).contains(backend.user(MASTER).id));
        // Advancing the main looper clock by one second runs the delayed step, after which the
        // invite screen has started MyTeamActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(show).getNextStartedActivity();
        MyTeamActivity joined = Robolectric.buildActivity(MyTeamActivity.class, next).setup().get();
        RecyclerView list = joined.findViewById(R.id.rv_team);
        // The joined team now lists two members: the captain and the master.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anOrderGoesToTheMemberChosenInTransferMode() throws Exception {
        join(MASTER);
        TaskEndpoints.Order order = backend.tasks.addOrder(CAPTAIN, TaskEndpoints.TOBE_APPOINTED);
        logInAs(backend, CAPTAIN);
        // showCB together with orderId opens the team list in transfer mode for that order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTeamActivity.class)
                .putExtra("showCB", true).putExtra("orderId", order.id);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, intent).setup().get();
        RecyclerView members = team.findViewById(R.id.rv_team);
        waitFor(() -> members.getAdapter().getItemCount() == 2);
        // The captain is listed first.
        assertEquals("李师傅", ((TextView) row(members, 1).findViewById(R.id.tv_member_name)).getText().toString());
        // Selecting the member's row and then the transfer menu item sends the order. RESULT_OK
        // marks the transfer as finished.
        row(members, 1).performClick();
        shadowOf(team).clickMenuItem(R.id.item_transform);
        waitFor(() -> shadowOf(team).getResultCode() == Activity.RESULT_OK);
        assertEquals(MASTER, backend.tasks.find(order.id).master);
    }

    @Test
    public void aRefreshThatFindsNoTeamEmptiesTheList() throws Exception {
        join(MASTER);
        MyTeamActivity team = Robolectric.setupActivity(MyTeamActivity.class);
        RecyclerView members = team.findViewById(R.id.rv_team);
        waitFor(() -> members.getAdapter().getItemCount() == 2);
        // A one-element array lets the anonymous observer record the callback, since captured
        // locals must be effectively final.
        boolean[] told = {false};
        members.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // The member is removed directly on the backend, so the screen learns of it only when it
        // refreshes.
        backend.messages.removeTeamMember(teamId, backend.user(MASTER).id);
        SwipeRefreshLayout swiper = team.findViewById(R.id.mSwiper);
        // setRefreshing does not call the listener. The listener is read by reflection from the
        // private field "mListener" and called, which depends on that field name.
        swiper.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swiper, "mListener").onRefresh();
        waitFor(() -> team.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // The list is told that its rows are gone.
        assertTrue(told[0]);
    }

    /** The master joins the team through the message centre: invited by the captain, accepted. */
    private void join(String phone) throws Exception {
        // The captain adds the member, then the member accepts with true. Each flag is awaited in
        // turn, so the join runs only after the add has completed.
        final String id = backend.user(phone).id;
        logInAs(backend, CAPTAIN);
        boolean[] done = new boolean[2];
        SignalRClient.addTeamMember(id, teamId).subscribe(ok -> done[0] = true);
        waitFor(() -> done[0]);
        logInAs(backend, phone);
        SignalRClient.joinTeam(teamId, true, id).subscribe(res -> done[1] = true);
        waitFor(() -> done[1]);
    }

    /** The row view at position of a list, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Exact 1080 by 1920 specs lay out the visible rows. findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
