/*
 * Third tab of the order detail screen, holding three rows that open related screens. The
 * appointment records and boot history screens get the order id, and the feedback list gets the
 * bill number. Both values come from the arguments bundle that OrderDetailActivity sets before
 * adding the fragment.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.BaseFragment;
import com.taldanix.yjj.ntv.ui.order.boot.BootHistoryActivity;
import com.taldanix.yjj.ntv.ui.order.feedback.FeedbackListActivity;

public class OtherFragment extends BaseFragment {

    private String orderId, orderNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Expects arguments to have been set before creation; the "orderNumber" key carries the
        // activity's billNumber.
        orderId = getArguments().getString("orderId");
        orderNumber = getArguments().getString("orderNumber");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows are wired in onViewCreated, so a recreated view gets fresh listeners each time.
        view.findViewById(R.id.rl_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AppointRecordActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.rl_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FeedbackListActivity.class);
                // The feedback list is keyed by the bill number rather than the order id.
                intent.putExtra("orderNumber", orderNumber);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.rl_boot_hisotry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context, but it is still started
                // through the fragment's startActivity.
                Intent intent = new Intent(AppLike.getAppContext(), BootHistoryActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
    }
}
