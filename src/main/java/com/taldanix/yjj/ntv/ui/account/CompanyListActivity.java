/*
 * Shows all companies in one list without paging so the user can pick one. The presenter loads
 * companies on the initial load and on reload. showCompanyList fills the list the adapter already
 * holds. saveCompany records the chosen id and name. The apply menu item either returns that
 * choice as the activity result or, when opened from login, stores it in AppPrefs. If nothing was
 * chosen, the stored company is used.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.account.CompanyListPresenter;
import com.taldanix.yjj.ntv.account.LoginContract;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.http.task.model.CompanyListRes;
import com.taldanix.yjj.ntv.ui.account.adapter.CompanyListAdapter;
import com.taldanix.yjj.ntv.ui.base.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseListActivity
        implements LoginContract.IRegisterView, CompanyListAdapter.OnCompanyClickListener {
    /**
     * The same instance is handed to the adapter in createAdapter; showCompanyList changes it in
     * place so the adapter sees the new rows.
     */
    private List<CompanyListRes.Company> companies = new ArrayList<>();
    private CompanyListPresenter companyListPresenter;
    /**
     * Taken from the "selected_company_id" extra and passed to the adapter.
     */
    private String initialCompanyId;
    /**
     * Stays null until saveCompany runs; the apply item then falls back to the id and name stored
     * in AppPrefs.
     */
    private String companyId;
    private String companyName;
    /**
     * False when there is no intent or the "from_login" extra is missing, which selects the
     * activity-result path.
     */
    private boolean fromLogin;

    private void initFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromLogin = intent.getBooleanExtra("from_login", false);
        }
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void loadPage(int page) {
        //不使用分页
    }

    @Override
    public void showCompanyList(CompanyListRes res) {
        List<CompanyListRes.Company> companys = res.getCompanys();
        // A null or empty response reports a failed load and returns before clearing, so rows from
        // an earlier load stay on screen.
        if (companys == null || companys.size() == 0) {
            onLoadComplete(false, false);
            return;
        }
        companies.clear();
        companies.addAll(companys);
        onLoadComplete(true, false);
    }

    @Override
    public void saveCompany(String id, String name) {
        this.companyId = id;
        this.companyName = name;
    }

    @Override
    public void onRegisterResult(boolean success) {

    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Paging is off, which matches loadPage doing nothing.
        recyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        TextView tips = new TextView(this);
        tips.setText("请选择要进入的公司");
        tips.setPadding(8, 8, 8, 8);
        adapter.addHeaderView(tips);
        tips.setLeft(50);
    }

    @Override
    public void loadInitialData() {
        // companyListPresenter is null until onCreate has passed super.onCreate, so this and
        // reloadData rely on being called after that.
        companyListPresenter.loadCompanies();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        initialCompanyId = getIntent().getStringExtra("selected_company_id");
        CompanyListAdapter adapter = new CompanyListAdapter(companies, initialCompanyId, layoutManager);
        adapter.setOnCompanyClickListener(this);
        return adapter;
    }

    @Override
    public void reloadData() {
        companyListPresenter.loadCompanies();
    }

    @Override
    protected boolean shouldReloadOnResume() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "选择企业";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFromIntent();
        companyListPresenter = new CompanyListPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_company, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_apply) {
            // If no company was clicked, companyId and companyName come from AppPrefs, so
            // confirming at once keeps the stored company.
            if (companyId == null) {
                companyId = AppPrefs.getCompanyId();
                companyName = AppPrefs.getCompanyName();
            }
            // Opened from elsewhere, the choice goes back as extras with RESULT_OK. Opened from
            // login, it is written to AppPrefs and no result is set.
            if (!fromLogin) {
                Intent intent = new Intent();
                intent.putExtra("selected_company_id", companyId);
                intent.putExtra("selected_company_name", companyName);
                setResult(Activity.RESULT_OK, intent);
            } else {
                AppPrefs.saveCompanyName(companyName);
                AppPrefs.saveCompanyId(companyId);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
