/*
 * Single-choice company list in which selectedId decides the checked state at bind time. A tap on
 * a name updates the visible rows and selectedId, then hands the company's id and name to the
 * listener. Visible rows are reached through the LinearLayoutManager passed in, which has to be
 * the one laying out this list.
 */
package com.taldanix.yjj.ntv.ui.account.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;

import java.util.List;

/**
 * 可选的公司，单选：点中的一项打勾，原先勾着的取消，并告诉监听者所选公司的 id 和名称。
 */
public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ViewHolder> {

    private final List<CompanyListRes.Company> companies;
    private final LinearLayoutManager layoutManager;
    /**
     * Id of the checked company; rows are checked by equals against it, so a company with a null
     * id is never checked.
     */
    private String selectedId;
    private OnCompanyClickListener listener;

    /**
     * selectedId 是一开始勾着的公司，可为 null。
     */
    public CompanyListAdapter(List<CompanyListRes.Company> companies, String selectedId, LinearLayoutManager layoutManager) {
        this.companies = companies;
        this.selectedId = selectedId;
        this.layoutManager = layoutManager;
    }

    public void setOnCompanyClickListener(OnCompanyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CompanyListRes.Company company = companies.get(position);
        holder.name.setText(company.getName());
        // Rebinding reads selectedId, so a recycled row scrolled back in shows the current choice,
        // e.g. after tapping row 5 and scrolling back, row 0 binds unchecked.
        holder.name.setChecked(company.getId() != null && company.getId().equals(selectedId));
        // 点的是名称这一项本身：整行的点击由外层列表（LRecyclerViewAdapter）接管
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏幕上的各项里只留这一项打勾
                for (int i = 0; i < layoutManager.getChildCount(); i++) {
                    // Only attached child views are visited; off-screen rows get their state from
                    // onBindViewHolder instead. Children lacking tv_company give null and are
                    // skipped.
                    CheckedTextView other = (CheckedTextView) layoutManager.getChildAt(i).findViewById(R.id.tv_company);
                    if (other != null) {
                        other.setChecked(false);
                    }
                }
                holder.name.setChecked(true);
                // Saved before the listener runs, so any rebind it triggers already sees the new
                // choice.
                selectedId = company.getId();
                // Tapping the already-checked company calls the listener again with the same id.
                if (listener != null) {
                    listener.saveCompany(company.getId(), company.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    public interface OnCompanyClickListener {
        void saveCompany(String id, String name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (CheckedTextView) itemView.findViewById(R.id.tv_company);
        }
    }
}
