/*
 * Plain list adapter in which each row is the platform simple_list_item_1 filled with a
 * CompanyRepository's getCompanyName, and the row's position serves as its item id.
 */
package com.taldanix.yjj.ntv.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldanix.yjj.ntv.account.CompanyRepository;

import java.util.List;

/**
 * 登录界面企业菜单的各项：公司名称。
 */
public class CompanyMenuAdapter extends BaseAdapter {

    private final List<CompanyRepository> companies;

    public CompanyMenuAdapter(List<CompanyRepository> companies) {
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public CompanyRepository getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; the cast below relies on that
            // platform layout's root being a TextView.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(companies.get(position).getCompanyName());
        return convertView;
    }
}
