/*
 * Plain id and name pairs serialised with Gson into one shared-preferences string. saveCompanies
 * runs during login from LoginPresenter.saveSession and rewrites the whole list, and getCompanies
 * reads it back.
 */
package com.taldanix.yjj.ntv.account;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.http.account.model.AuthenticateResponse;
import com.taldanix.yjj.ntv.http.account.model.CompanyAssociate;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号所属的公司，按上次登录时服务端返回的记在本地（sp_yjj 里的 JSON），登录界面的企业菜单从这里列出。
 */
public class CompanyRepository {

    private static final String KEY_COMPANIES = "associated_companies";

    private String companyId;
    private String companyName;

    public CompanyRepository(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * 上次登录记下的公司；还没有登录过时为空列表。
     */
    public static List<CompanyRepository> getCompanies() {
        String json = AppLike.getInstance().getSP().getString(KEY_COMPANIES, "");
        // Nothing saved yet yields a new empty list instead of parsing.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // CompanyRepository objects from their fields rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<List<CompanyRepository>>() {
        }.getType());
    }

    static void saveCompanies(List<AuthenticateResponse.CompanyWrapper> wrappers) {
        List<CompanyRepository> companies = new ArrayList<>();
        // A null list or a wrapper with a null value adds nothing, and each save replaces the
        // earlier list, so a login with no companies stores an empty one. Example: two wrappers
        // holding two and one companies give three entries in that order. apply writes to disk
        // asynchronously.
        if (wrappers != null) {
            for (AuthenticateResponse.CompanyWrapper wrapper : wrappers) {
                if (wrapper.getValue() == null) {
                    continue;
                }
                for (CompanyAssociate company : wrapper.getValue()) {
                    companies.add(new CompanyRepository(company.getCompanyId(), company.getCompanyName()));
                }
            }
        }
        AppLike.getInstance().getSP().edit().putString(KEY_COMPANIES, new Gson().toJson(companies)).apply();
    }
}
